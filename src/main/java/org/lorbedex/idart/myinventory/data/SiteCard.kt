/*
 * Domain model of a site card that is Serializable and shown in artwork lists through
 * ArtworkListItem, with only the title and thumbnail filled in.
 */
package org.lorbedex.idart.myinventory.data

import java.io.Serializable
import java.util.Date

import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.presentation.ArtworkListItem

data class SiteCard(
    val id: Int?,
    val name: String,
    val location: String?,
    val coordinate: Location?,
    val observationDate: Date,
    val generalCondition: List<ArtworkTag>?,
    val impact: List<ArtworkTag>?,
    val eventDate: Date?,
    val cause: String?,
    val observations: String?,
    val additionalInfo: String?,
    val imagesAndThumbnails: List<ImageAndThumbnail>
) : Serializable, ArtworkListItem {
    override val title: String
        get() = name

    override val subtitle: String?
        get() = null

    override val sideTitle: String?
        get() = null

    /**
     * The first image's thumbnail stands for the whole card, and a card with no images gives the
     * list item null.
     */
    override val thumbnailUrl: String?
        get() = imagesAndThumbnails.firstOrNull()?.thumbnailUrl

    companion object {
        /**
         * Submission needs only a name, so a null or empty name fails and every other field is
         * ignored.
         */
        fun canSubmit(
            name: String?
        ): Boolean {
            return name != null && name.isNotEmpty()
        }
    }
}
