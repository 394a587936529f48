/*
 * Describes the full record of one work of art. The twelve summary fields are plain constructor
 * parameters handed to WorkOfArtJson, whose annotations and adapters decide how they are read.
 * Each added property maps a snake_case key such as "type_object" or "immagini_num". Tag-like
 * values use ArtworkTagJson, alone or in lists, and numeric values use Number so that any JSON
 * number fits. Gson sets the inherited fields through those base annotations, not through this
 * constructor.
 */
package org.lorbedex.idart.app.api

import com.google.gson.annotations.SerializedName

/**
 * Built directly in Kotlin, this constructor requires non-null title, dimensions, status, country,
 * period and thumbnailUrl, which the base class accepts as null. Only artist may be null in both.
 * As a plain class rather than a data class, it compares by reference.
 */
class WorkOfArtDetailJson(
    woaId: Number,
    title: String,
    height: Number,
    width: Number,
    weight: Number,
    depth: Number,
    diameter: Number,
    status: String,
    country: String,
    period: String,
    artist: List<ArtistJson>?,
    thumbnailUrl: String,
    @SerializedName("type_object")
    val typeObject: ArtworkTagJson?,

    @SerializedName("colours")
    val colourEntities: List<ArtworkTagJson>?,

    @SerializedName("shape")
    val shapeEntity: ArtworkTagJson?,

    @SerializedName("inscriptions_markings")
    val inscriptionsMarkings: String?,

    @SerializedName("signature_state")
    val signatureState: ArtworkTagJson?,

    @SerializedName("signature_location")
    val signatureLocationEntity: ArtworkTagJson?,

    @SerializedName("information")
    val information: String?,

    @SerializedName("subject")
    val subject: Number?,

    @SerializedName("date")
    val date: String?,

    @SerializedName("ipsg_ref")
    val ipsgRef: String,

    @SerializedName("security_level")
    val securityLevel: Number,

    @SerializedName("description_sbj")
    val descriptionEntitySbj: ArtworkTagJson,

    @SerializedName("descriptions")
    val descriptionEntities: List<ArtworkTagJson>?,

    @SerializedName("mediums")
    val mediumEntities: List<ArtworkTagJson>?,

    @SerializedName("gallery_pid")
    val galleryPid: String,

    @SerializedName("immagini_num")
    val immaginiNum: Number,

    @SerializedName("visibility")
    val visibility: String?,

    @SerializedName("last_modified")
    val lastModified: String,

    @SerializedName("delete_date")
    val deleteDate: String,

    @SerializedName("approve_date")
    val approvedDate: String,

    @SerializedName("reject_date")
    val rejectDate: String,

    @SerializedName("marking")
    val marking: String?,

    @SerializedName("marking_location")
    val markingLocation: String?,

    @SerializedName("part_of_group")
    val partOfGroupEntity: ArtworkTagJson,

    @SerializedName("technical_executions")
    val technicalExecutions: List<ArtworkTagJson>,

    @SerializedName("materials")
    val materialEntity: List<ArtworkTagJson>?,

    @SerializedName("country_mail")
    val countryMail: String,

) : WorkOfArtJson(
    woaId = woaId,
    title = title,
    height = height,
    width = width,
    weight = weight,
    depth = depth,
    diameter = diameter,
    status = status,
    country = country,
    period = period,
    artist = artist,
    thumbnailUrl = thumbnailUrl,
)
