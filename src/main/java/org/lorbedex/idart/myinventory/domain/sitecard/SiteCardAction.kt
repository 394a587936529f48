/*
 * Defines the two requests SiteCardController accepts: loading one site card by id, or deleting it
 * together with its images and thumbnails.
 */
package org.lorbedex.idart.myinventory.domain.sitecard

import org.lorbedex.idart.app.domain.Action
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail

sealed class SiteCardAction: Action {
    data class LoadSiteCard(val siteCardId: Int): SiteCardAction()
    data class DeleteSiteCard(val siteCardId: Int,
                              val imagesAndThumbnails: List<ImageAndThumbnail>): SiteCardAction()
}
