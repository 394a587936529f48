package org.lorbedex.idart.app.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a HAL link object {"href": "..."} as its href string.
 */
class WorkOfArtContinuationLinkSerializer : JsonDeserializer<String> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): String? {
        return json.asJsonObject.get("href")?.asString
    }
}
