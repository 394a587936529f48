package org.lorbedex.idart.app.api

/**
 * One tag of a bundled vocabulary asset. Gson fills it without a constructor, so every file entry
 * must carry translations and children (an empty array for a leaf); parentId may be null.
 */
data class ArtworkTagLocalJson(
    val id: Int,
    val parentId: Int?,
    val labelId: Int,
    val familyCode: String,
    val internationalCode: String,
    val translations: List<TranslationJson>,
    val children: List<ArtworkTagLocalJson>
)
