/*
 * Reads the summary of one work of art. Plain fields map by name, while the "_embedded" and
 * "_links" objects pass through two nested deserializers that pull out the artist list and the
 * thumbnail URL. WorkOfArtJsonList gives Gson a concrete type for decoding an array of these
 * records.
 */
package org.lorbedex.idart.app.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

open class WorkOfArtJson(
    @SerializedName("woa_id")
    val woaId: Number,

    @SerializedName("title")
    val title: String?,

    @SerializedName("height")
    val height: Number?,

    @SerializedName("width")
    val width: Number?,

    @SerializedName("weight")
    val weight: Number?,

    @SerializedName("depth")
    val depth: Number?,

    @SerializedName("diameter")
    val diameter: Number?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("country")
    val country: String?,

    @SerializedName("period")
    val period: String?,

    @JsonAdapter(ArtistJsonListDeserializer::class)
    @SerializedName("_embedded")
    val artist: List<ArtistJson>?,

    @JsonAdapter(ThumbnailUrlJsonDeserializer::class)
    @SerializedName("_links")
    val thumbnailUrl: String?,

) {

    class ArtistJsonListDeserializer : JsonDeserializer<List<ArtistJson>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): List<ArtistJson> {
            // Hands the "artists" array to the context as ArtistJson.ArtistJsonList, so each
            // element is decoded with ArtistJson's own mappings.
            return context.deserialize(json.asJsonObject.getAsJsonArray("artists"), ArtistJson.ArtistJsonList::class.java)
        }
    }

    class ThumbnailUrlJsonDeserializer : JsonDeserializer<String> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): String? {
            // Returns null when "_links" has no "thumbnail" object, which is why the override
            // widens the return type to String?. A thumbnail that is present must contain an
            // "href" primitive.
            return json.asJsonObject
                .getAsJsonObject("thumbnail")
                ?.let { it.getAsJsonPrimitive("href").asString }
        }
    }

    /**
     * A concrete class Gson can be given in place of the erased List<WorkOfArtJson>.
     */
    class WorkOfArtJsonList: ArrayList<WorkOfArtJson>()

}
