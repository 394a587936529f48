package org.lorbedex.idart.app.data.mapper

import org.lorbedex.idart.app.api.WorkOfArtJson
import org.lorbedex.idart.app.data.WorkOfArt

fun WorkOfArtJson.mapToDomain(): WorkOfArt {
    return MapperWorkOfArt.mapToDomain(this)
}

/**
 * Keeps list order; an empty list maps to an empty list.
 */
fun List<WorkOfArtJson>.mapToDomain(): List<WorkOfArt> {
    return this.map { it.mapToDomain() }
}
