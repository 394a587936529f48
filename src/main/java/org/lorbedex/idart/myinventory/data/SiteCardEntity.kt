/*
 * Room row for site_card holding a card's plain fields, while tags and images sit in other tables;
 * a null id lets Room generate the key.
 */
package org.lorbedex.idart.myinventory.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "site_card")
data class SiteCardEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,

    val name: String,

    val location: String?,

    val coordinate: Location?,

    val observationDate: Date,

    val eventDate: Date?,

    val cause: String?,

    val observations: String?,

    val additionalInfo: String?
)
