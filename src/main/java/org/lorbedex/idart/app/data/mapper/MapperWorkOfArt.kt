/*
 * Maps work-of-art JSON to the domain model, for one object or a list, and hands the nested
 * artists to MapperArtist.
 */
package org.lorbedex.idart.app.data.mapper

import org.lorbedex.idart.app.api.WorkOfArtJson
import org.lorbedex.idart.app.data.WorkOfArt

object MapperWorkOfArt {
    fun mapToDomain(workOfArtJson: WorkOfArtJson): WorkOfArt {
        // The title is uppercased with locale-independent rules, and a null title stays null, as
        // does a null artist list.
        return WorkOfArt(
            workOfArtJson.woaId.toInt(),
            workOfArtJson.title?.uppercase(),
            workOfArtJson.height,
            workOfArtJson.width,
            workOfArtJson.weight,
            workOfArtJson.depth,
            workOfArtJson.diameter,
            workOfArtJson.status,
            workOfArtJson.country,
            workOfArtJson.period,
            MapperArtist.mapToDomain(workOfArtJson.artist),
            workOfArtJson.thumbnailUrl
        )
    }
}

/**
 * Extension forms for one object and for a list, both routing through MapperWorkOfArt.
 */
fun WorkOfArtJson.mapToDomain(): WorkOfArt {
    return MapperWorkOfArt.mapToDomain(this)
}

fun List<WorkOfArtJson>.mapToDomain(): List<WorkOfArt> {
    return this.map { it.mapToDomain() }
}
