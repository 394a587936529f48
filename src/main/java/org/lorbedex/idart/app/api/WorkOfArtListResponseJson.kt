/*
 * Gson model of a list response holding a total, the works decoded from "_embedded" by a custom
 * list adapter, and "_links" continuation data.
 */
package org.lorbedex.idart.app.api

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

data class WorkOfArtListResponseJson(
    @SerializedName("total")
    val total: Int,
    @SerializedName("_embedded")
    @JsonAdapter(WorkOfArtJsonListDeserializer::class)
    val worksOfArt: List<WorkOfArtJson>,
    @SerializedName("_links")
    val continuation: WorkOfArtContinuationJson
)
