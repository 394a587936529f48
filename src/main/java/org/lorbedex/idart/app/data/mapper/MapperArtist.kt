/*
 * Maps a list of artist JSON objects to domain artists.
 */
package org.lorbedex.idart.app.data.mapper

import org.lorbedex.idart.app.api.ArtistJson
import org.lorbedex.idart.app.data.Artist

object MapperArtist {
    fun mapToDomain(listArtistJson: List<ArtistJson?>?): List<Artist>? {
        return listArtistJson?.map {
            // Null entries become Artist(-1, "", ""), so the list length is kept; a null list
            // yields null.
            Artist(
                it?.artistId ?: -1,
                it?.firstName ?: "",
                it?.lastName ?: ""
            )
        }
    }
}
