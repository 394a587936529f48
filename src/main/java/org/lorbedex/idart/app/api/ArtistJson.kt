/*
 * Gson model of one artist with snake_case keys; every field is nullable.
 */
package org.lorbedex.idart.app.api

import com.google.gson.annotations.SerializedName

data class ArtistJson(
    @SerializedName("artist_id")
    val artistId: Number?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
) {
    /**
     * Concrete list type for Gson.
     */
    class ArtistJsonList : ArrayList<ArtistJson>()
}
