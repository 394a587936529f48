/*
 * Nullable display fields that list rows read from any artwork-like item.
 */
package org.lorbedex.idart.app.presentation

interface ArtworkListItem {
    val title: String?
    val subtitle: String?
    val sideTitle: String?
    val thumbnailUrl: String?
}
