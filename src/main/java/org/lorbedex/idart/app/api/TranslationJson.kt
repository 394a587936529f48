/*
 * Holds one translation entry; Gson fills languageId from either an "id" key or a "languageId"
 * key.
 */
package org.lorbedex.idart.app.api

import com.google.gson.annotations.SerializedName

data class TranslationJson(

    @SerializedName(value = "id", alternate = ["languageId"])
    var languageId: Int,

    var description: String,
    var upDescription: String,

)
