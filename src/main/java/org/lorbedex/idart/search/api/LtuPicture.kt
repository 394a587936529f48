/*
 * Maps one picture result from JSON through Gson, sending the Data field to a custom adapter that
 * builds a WorkOfArt. The nested List subclass gives a concrete type for reading an array of
 * results.
 */
package org.lorbedex.idart.search.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import org.lorbedex.idart.app.data.WorkOfArt

data class LtuPicture(
    @SerializedName("_objectId")
    val objectId: String,
    @SerializedName("Id")
    val id: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Data")
    @JsonAdapter(DataDeserializer::class)
    val data: WorkOfArt,
    @SerializedName("OrganizationId")
    val organizationId: String,
    @SerializedName("BigThumbnailUrl")
    val bigThumbnailUrl: String,
    @SerializedName("SessionId")
    val sessionId: String,
    @SerializedName("RecognitionScore")
    val recognitionScore: String,
    @SerializedName("ResultInfo")
    val resultInfo: String
) {
    /**
     * Fixing the element type in a subclass keeps it available at runtime, so Gson can read an
     * array into List::class.java without a TypeToken.
     */
    class List() : ArrayList<LtuPicture>()

    // The "Data" value arrives as a JSON document encoded in a string, so it is parsed again.
    class DataDeserializer : JsonDeserializer<WorkOfArt> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WorkOfArt {
            // asString needs a JSON string primitive; the text becomes a tree, which the context
            // then maps onto WorkOfArt.
            return context.deserialize<WorkOfArt>(JsonParser().parse(json.asString), WorkOfArt::class.java)
        }
    }
}
