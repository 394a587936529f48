package org.lorbedex.idart.myinventory.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.lorbedex.idart.search.domain.ArtworkTagType

/**
 * One row per tag on a card; the type lets general-condition and impact tags be read back
 * separately.
 */
@Entity(tableName = "site_card_artwork_tag")
data class SiteCardArtworkTagEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val siteCardId: Int,
    val artworkTagId: Int,
    val artworkTagType: ArtworkTagType
)
