/*
 * Converts a parsed TranslationJson into a Translation, copying languageId into id and both
 * description texts unchanged.
 */
package org.lorbedex.idart.app.api

import org.lorbedex.idart.app.data.Translation

/**
 * Because it implements the function type, an instance can be passed straight to map.
 */
class TranslationJsonToTranslationMapper : (TranslationJson) -> Translation {
    override fun invoke(t: TranslationJson): Translation {
        return Translation(
            id = t.languageId,
            description = t.description,
            upDescription = t.upDescription,
        )
    }
}
