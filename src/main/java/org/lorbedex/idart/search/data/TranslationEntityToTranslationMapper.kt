/*
 * Converts a translation entity into a Translation by copying id, description and upDescription.
 * Being a function type, it can be passed directly as a mapper.
 */
package org.lorbedex.idart.search.data

import org.lorbedex.idart.app.data.Translation
import org.lorbedex.idart.app.data.entity.TranslationEntity

class TranslationEntityToTranslationMapper : (TranslationEntity) -> Translation {
    override fun invoke(entity: TranslationEntity): Translation = Translation(
            entity.id,
            entity.description,
            entity.upDescription
    )
}
