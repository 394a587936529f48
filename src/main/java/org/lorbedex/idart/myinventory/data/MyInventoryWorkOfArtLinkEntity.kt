/*
 * Join row tying a work of art to one link; the composite key stops the same pair appearing twice.
 */
package org.lorbedex.idart.myinventory.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "my_inventory_work_of_art_link",
    primaryKeys = ["myInventoryWorkOfArtId", "linkId"]
)
data class MyInventoryWorkOfArtLinkEntity(
    @ColumnInfo(name = "myInventoryWorkOfArtId")
    val myInventoryWorkOfArtId: Int,
    val linkId: String
)
