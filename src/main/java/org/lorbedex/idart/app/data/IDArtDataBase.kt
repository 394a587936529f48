/*
 * Room database subclass whose body Room generates; each abstract method hands out one DAO over
 * the same database.
 */
package org.lorbedex.idart.app.data

import androidx.room.RoomDatabase

import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArtDao
import org.lorbedex.idart.myinventory.data.SiteCardDao

abstract class IDArtDataBase : RoomDatabase() {
    abstract fun artworkTagDao(): ArtworkTagDao
    abstract fun myInventoryWorkOfArtDao(): MyInventoryWorkOfArtDao
    abstract fun searchByCriteriaParamsDAO(): SearchByCriteriaDAO
    abstract fun siteCardDao(): SiteCardDao
}
