/*
 * Holds one inventory artwork's descriptive fields and serializes them as a whole. It serves as a
 * list item whose thumbnail comes from its images and which has no side title or subtitle. A
 * companion check decides whether its required fields are filled.
 */
package org.lorbedex.idart.myinventory.data

import java.io.Serializable

import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.presentation.ArtworkListItem

data class MyInventoryWorkOfArt(
    val id: Int? = null,
    override val title: String? = null,
    val artist: String? = null,
    val imagesAndThumbnails: List<ImageAndThumbnail>,
    val objectType: ArtworkTag,
    val medium: List<ArtworkTag>? = null,
    val material: List<ArtworkTag>? = null,
    val description: List<ArtworkTag>? = null,
    val period: String? = null,
    val shape: ArtworkTag? = null,
    val height: Float? = null,
    val width: Float? = null,
    val weight: Float? = null,
    val depth: Float? = null,
    val diameter: Float? = null,
    val signatureState: ArtworkTag? = null,
    val signaturePosition: ArtworkTag? = null,
    val marking: String? = null,
    val markingLocation: String? = null,
    val information: String? = null
) : Serializable, ArtworkListItem {
    /**
     * Uses only the first entry's thumbnail, so an empty image list yields null rather than
     * throwing.
     */
    override val thumbnailUrl: String?
        get() = imagesAndThumbnails.firstOrNull()?.thumbnailUrl

    override val sideTitle: String?
        get() = null

    override val subtitle: String?
        get() = null

    companion object {
        /**
         * Example: title "Vase", one image and an object type whose id is 3 give true, while an
         * empty title, a null or empty image list, or a tag with a null id gives false.
         */
        fun canSubmit(title: String?, imagesAndThumbnails: List<ImageAndThumbnail>?, objectType: ArtworkTag?): Boolean =
            !title.isNullOrEmpty() && !imagesAndThumbnails.isNullOrEmpty() && objectType?.id != null
    }
}
