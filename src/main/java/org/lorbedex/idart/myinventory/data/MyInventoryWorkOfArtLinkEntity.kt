package org.lorbedex.idart.myinventory.data

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows each link once per work of art. A repeated pair conflicts and is
 * skipped by the IGNORE insert.
 */
@Entity(
    tableName = "MyInventoryworkofartlink",
    primaryKeys = ["MyInventoryworkofartid", "linkId"]
)
data class MyInventoryWorkOfArtLinkEntity(
    @ColumnInfo(name = "MyInventoryworkofartid")
    val myInventoryWorkOfArtId: Int,
    val linkId: String
)
