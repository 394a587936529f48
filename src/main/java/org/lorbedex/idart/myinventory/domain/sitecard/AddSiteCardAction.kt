/*
 * Defines the closed set of actions, each an Action, that carry input for adding or editing a site
 * card; because the class is sealed, a when over it can cover every case without an else branch.
 * Payload-carrying actions are data classes that compare by value, while the rest are single data
 * objects.
 */
package org.lorbedex.idart.myinventory.domain.sitecard

import android.content.Intent
import java.util.Date
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.domain.Action
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.SiteCard
import org.lorbedex.idart.myinventory.presentation.sitecard.AddSiteCardType
import org.lorbedex.idart.search.domain.ArtworkTagType

sealed class AddSiteCardAction : Action {

    data class SelectedDateSiteCard(val date: Date, val typeDate: AddSiteCardType) : AddSiteCardAction()

    /**
     * Both data and pictureFileAbsolutePath are nullable, so whoever handles this action must cope
     * with either one being absent.
     */
    data class SaveImagesSiteCard(
        val requestCode: Int, val data: Intent?,
        val pictureFileAbsolutePath: String?
    ) : AddSiteCardAction()

    data object GetLocalisation : AddSiteCardAction()

    data class EditSiteCard(val siteCard: SiteCard) : AddSiteCardAction()

    data class SaveSiteCard(val siteCard: SiteCard) : AddSiteCardAction()

    data class DeleteImageSiteCard(val imageAndThumbnail: ImageAndThumbnail) : AddSiteCardAction()

    data class LoadInfoEditSiteCard(val siteCard: SiteCard) : AddSiteCardAction()

    data object GetTutorialPhotoIsRead : AddSiteCardAction()

    data object StopImagesProcessing : AddSiteCardAction()

    data object DeleteTempSiteCard : AddSiteCardAction()

    /**
     * Selections is a Set, so duplicate tags collapse into one, as judged by ArtworkTag's own
     * equals.
     */
    data class ConfirmSelectedArtworkTags (val type: ArtworkTagType, val selections: Set<ArtworkTag>) : AddSiteCardAction()

    data class DeselectArtworkTag(val type: ArtworkTagType, val artworkTag: ArtworkTag) : AddSiteCardAction()

}
