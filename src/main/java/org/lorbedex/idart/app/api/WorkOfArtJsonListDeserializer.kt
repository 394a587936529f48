/*
 * Gson adapter that returns an empty list instead of failing when the embedded object has no
 * works_of_art array.
 */
package org.lorbedex.idart.app.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Unwraps "_embedded" into the works of art found under its "works_of_art" array.
 */
class WorkOfArtJsonListDeserializer : JsonDeserializer<List<WorkOfArtJson>> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<WorkOfArtJson> {
        // The concrete list class tells Gson to read each array entry as a WorkOfArtJson.
        return json.asJsonObject.getAsJsonArray("works_of_art")
            ?.let { context.deserialize<List<WorkOfArtJson>>(it, WorkOfArtJson.WorkOfArtJsonList::class.java) }
            ?: emptyList()
    }
}
