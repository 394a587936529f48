/*
 * Holds Room schema migrations. The only one moves version 6 to 7 by adding a non-null
 * thumbnailUrl column to link and filling it from each row's url.
 */
package org.lorbedex.idart.app.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import timber.log.Timber

object Migrations {

    private val migrationFromV6ToV7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("ALTER TABLE `link` ADD COLUMN `thumbnailUrl` TEXT NOT NULL DEFAULT 'default'")
                database.execSQL("UPDATE `link` SET `thumbnailUrl` = `url`")
            } catch (exception: Exception) {
                // Errors are logged and not rethrown.
                Timber.e(exception)
            }
        }
    }

    fun allMigrations() = arrayOf(migrationFromV6ToV7)
}
