/*
 * Artwork summary that Gson parses, with the woa_id JSON key filling id, and that list screens
 * display as an ArtworkListItem through title and thumbnailUrl.
 */
package org.lorbedex.idart.app.data

import com.google.gson.annotations.SerializedName
import org.lorbedex.idart.app.presentation.ArtworkListItem

data class WorkOfArt(
    @SerializedName("woa_id") val id: Int,
    override val title: String?,
    val height: Number?,
    val width: Number?,
    val weight: Number?,
    val depth: Number?,
    val diameter: Number?,
    val status: String?,
    val country: String?,
    val period: String?,
    val artists: List<Artist>?,
    override val thumbnailUrl: String?
) : ArtworkListItem {
    /**
     * Rows of this type show no subtitle or side title.
     */
    override val subtitle: String?
        get() = null
    override val sideTitle: String?
        get() = null
}
