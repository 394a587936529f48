/*
 * Room type converters that store int lists as Gson JSON text, enums by their names, and dates as
 * epoch milliseconds.
 */
package org.lorbedex.idart.app.data

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Date

import org.lorbedex.idart.myinventory.data.LinkEntity
import org.lorbedex.idart.search.domain.ArtworkTagType

class Converter {

    /**
     * Null passes through as null; an empty list becomes "[]", and [1, 2] becomes "[1,2]".
     */
    @TypeConverter
    fun fromListInt(countryLang: List<Int>?): String? {
        if (countryLang == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<Int>?>() {}.type
        return gson.toJson(countryLang, type)
    }

    @TypeConverter
    fun toListInt(countryLangString: String?): List<Int>? {
        if (countryLangString == null) {
            return null
        }
        val gson = Gson()
        val type = object : TypeToken<List<Int>?>() {}.type
        return gson.fromJson<List<Int>>(countryLangString, type)
    }

    /**
     * Any stored name that does not match a constant maps to NONE instead of throwing.
     */
    @TypeConverter
    fun toArtworkTagType(artworkTagTypeName: String): ArtworkTagType {
        return try {
            ArtworkTagType.valueOf(artworkTagTypeName)
        } catch (exception: Throwable) {
            ArtworkTagType.NONE
        }
    }

    @TypeConverter
    fun fromArtworkTagType(artworkTagType: ArtworkTagType): String {
        return artworkTagType.name
    }


    /**
     * Unlike toArtworkTagType, an unknown name here makes valueOf throw IllegalArgumentException.
     */
    @TypeConverter
    fun toLinkType(linkTypeName: String): LinkEntity.LinkType {
        return LinkEntity.LinkType.valueOf(linkTypeName)
    }

    @TypeConverter
    fun fromLinkType(linkType: LinkEntity.LinkType): String {
        return linkType.name
    }

    /**
     * Null maps to null; otherwise the long is read as milliseconds since the epoch, so 0 gives
     * the epoch itself.
     */
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    fun fromDate(date: Date?): Long? {
        return date?.time
    }
}
