/*
 * Turns an image listing into a flat list of URL strings: Gson hands the "_embedded" object to the
 * nested deserializer, which walks each entry of its "images" array down to _links.self.href.
 */
package org.lorbedex.idart.app.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class ImagesListResponseJson(
    @SerializedName("_embedded")
    @JsonAdapter(value = ImagesListJsonDeserializer::class)
    val imageUrls: List<String>,
){
    class ImagesListJsonDeserializer: JsonDeserializer<List<String>>{
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<String> {
            // Keeps the array order, and each entry must hold every key along that path.
            return json.asJsonObject
                .getAsJsonArray("images")
                .map{it.asJsonObject}
                .map{it["_links"].asJsonObject}
                .map{it["self"].asJsonObject}
                .map{it["href"].asString}
        }
    }
}
