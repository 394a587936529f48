/*
 * Mutable record for one translation, linked to its tag by id and type.
 */
package org.lorbedex.idart.app.data.entity

import org.lorbedex.idart.search.domain.ArtworkTagType

data class TranslationEntity(
    var id: Int,
    var description: String,
    var upDescription: String,
    var artworkTagId: Int,
    var artworkTagType: ArtworkTagType
)
