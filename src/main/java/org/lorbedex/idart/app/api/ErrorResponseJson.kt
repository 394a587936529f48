/*
 * Gson model of an error body; code and message may each be missing.
 */
package org.lorbedex.idart.app.api

import com.google.gson.annotations.SerializedName

data class ErrorResponseJson(
    @SerializedName("error_code")
    val errorCode: Int?,
    @SerializedName("error_message")
    val errorMessage: String?,
)
