package org.lorbedex.idart.app.presentation

/**
 * Every getter may return null; rows must cope with missing text or thumbnail.
 */
interface ArtworkListItem {
    fun getTitle(): String?
    fun getSubtitle(): String?
    fun getSideTitle(): String?
    fun getThumbnailUrl(): String?
}
