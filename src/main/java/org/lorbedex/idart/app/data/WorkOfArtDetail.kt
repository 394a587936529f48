/*
 * Full artwork record that adds type, signature, shape, marking and free-text fields to the
 * summary fields; only id is non-null.
 */
package org.lorbedex.idart.app.data

/**
 * material, description and medium default to empty strings when a constructor call omits them.
 */
data class WorkOfArtDetail(
    val id: Int,
    val title: String?,
    val typeObject: String?,
    val height: Number?,
    val width: Number?,
    val weight: Number?,
    val depth: Number?,
    val diameter: Number?,
    val status: String?,
    val country: String?,
    val period: String?,
    val artists: List<Artist>?,
    val information: String?,
    val signature: String?,
    val signaturePosition: String?,
    val shape: String?,
    val material: String? = "",
    val description: String? = "",
    val medium: String? = "",
    val markingLocation: String?,
    val marking: String?
)
