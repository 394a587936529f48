/*
 * Turns a detail response into the display model, replacing tag codes with text looked up in the
 * local tag database.
 */
package org.lorbedex.idart.app.data.mapper

import org.lorbedex.idart.app.api.ArtworkTagJson
import org.lorbedex.idart.app.api.WorkOfArtDetailJson
import org.lorbedex.idart.app.data.IDArtDataBase
import org.lorbedex.idart.app.data.LocationManager
import org.lorbedex.idart.app.data.WorkOfArtDetail
import org.lorbedex.idart.search.domain.ArtworkTagType

object MapperWorkOfArtDetail {
    /**
     * Each tag becomes its text in the current language from the local tag database; a code
     * missing there is shown as the code itself. Tag lists are joined with ", ".
     */
    fun mapToDomain(json: WorkOfArtDetailJson, db: IDArtDataBase, locationManager: LocationManager): WorkOfArtDetail {
        // Read once, so every tag of this work uses the same language.
        val languageId = locationManager.getCurrentLanguageId()
        fun text(type: ArtworkTagType, tag: ArtworkTagJson?): String? {
            // A missing tag, or a tag without a code, gives null, so the field stays empty.
            val code = tag?.internationalCode ?: return null
            // Falls back to the code when the tag is unknown, when it has no translation whose id
            // equals the language id, or when that translation's description is null.
            return db.artworkTagDao().fetchWithTranslationsByInternationalCode(type, code)
                ?.translations?.firstOrNull { it.id == languageId }?.description ?: code
        }
        fun texts(type: ArtworkTagType, tags: List<ArtworkTagJson>?): String? =
            tags?.mapNotNull { text(type, it) }?.joinToString(", ")

        return WorkOfArtDetail(
            id = json.woaId.toInt(),
            title = json.title,
            typeObject = text(ArtworkTagType.OBJECT_TYPE, json.typeObject),
            height = json.height,
            width = json.width,
            weight = json.weight,
            depth = json.depth,
            diameter = json.diameter,
            status = json.status,
            country = json.country,
            period = json.period,
            artists = MapperArtist.mapToDomain(json.artist),
            information = json.information,
            signature = text(ArtworkTagType.STATE_SIGNATURE, json.signatureState),
            signaturePosition = text(ArtworkTagType.LOCATION_SIGNATURE, json.signatureLocationEntity),
            shape = text(ArtworkTagType.SHAPE, json.shapeEntity),
            material = texts(ArtworkTagType.MATERIAL, json.materialEntity),
            description = texts(ArtworkTagType.DESCRIPTION, json.descriptionEntities),
            medium = texts(ArtworkTagType.MEDIUM, json.mediumEntities),
            markingLocation = json.markingLocation,
            marking = json.marking,
        )
    }
}
