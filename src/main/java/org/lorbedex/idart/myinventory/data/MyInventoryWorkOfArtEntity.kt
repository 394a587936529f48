/*
 * Room table for a work of art's scalar details; its tags and images live in other tables keyed by
 * this row's id.
 */
package org.lorbedex.idart.myinventory.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "my_inventory_work_of_art")
class MyInventoryWorkOfArtEntity(
    @PrimaryKey(true) val id: Int?,
    val title: String?,
    val artist: String?,
    val height: Float?,
    val width: Float?,
    val weight: Float?,
    val depth: Float?,
    val diameter: Float?,
    val period: String?,
    @ColumnInfo(name = "markingText")
    val markingText: String?,
    val markingLocation: String?,
    val information: String?
)
