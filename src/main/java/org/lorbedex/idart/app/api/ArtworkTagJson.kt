package org.lorbedex.idart.app.api

import com.google.gson.annotations.SerializedName

/**
 * A tag of the shared vocabulary, sent by its international code; its text comes from the local
 * tag database.
 */
data class ArtworkTagJson(
    @SerializedName("international_code")
    val internationalCode: String?,
)
