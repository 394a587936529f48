/*
 * Pairs one artwork tag record with its list of translation records.
 */
package org.lorbedex.idart.app.data.entity

data class ArtworkTagEntityWithTranslations(
    var artworkTagEntity: ArtworkTagEntity,

    var translations: List<TranslationEntity>
)
