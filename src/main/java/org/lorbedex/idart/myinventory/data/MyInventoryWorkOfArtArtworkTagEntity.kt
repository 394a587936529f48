/*
 * Pairs one inventory artwork id with one tag id and that tag's type.
 */
package org.lorbedex.idart.myinventory.data

import org.lorbedex.idart.search.domain.ArtworkTagType

data class MyInventoryWorkOfArtArtworkTagEntity(
    val id: Int?,
    val myInventoryWorkOfArtId: Int,
    val artworkTagId: Int,
    val artworkTagType: ArtworkTagType,
)
