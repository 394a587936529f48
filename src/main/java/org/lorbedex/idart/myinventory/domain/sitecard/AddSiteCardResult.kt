/*
 * Defines the closed set of outcomes the add-site-card flow emits as Result values: progress
 * markers for image processing, localisation and saving, and payloads carrying processed images,
 * chosen dates, loaded cards and tag selections. Because the hierarchy is sealed, a when over
 * AddSiteCardResult can be exhaustive.
 */
package org.lorbedex.idart.myinventory.domain.sitecard

import java.util.Date
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.domain.Result
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.Location
import org.lorbedex.idart.myinventory.data.SiteCard
import org.lorbedex.idart.myinventory.presentation.sitecard.AddSiteCardType
import org.lorbedex.idart.search.domain.ArtworkTagType

sealed class AddSiteCardResult : Result {
    data object ProcessingImage : AddSiteCardResult()
    data class ImagesProcessed(val imageAndThumbnail: List<ImageAndThumbnail>) : AddSiteCardResult()
    data class GotTutorialPhotoIsRead(val tutorialIsRead: Boolean) : AddSiteCardResult()
    data class SelectedDateSiteCard(val date: Date, val typeDate: AddSiteCardType) : AddSiteCardResult()
    data object GettingLocalisation: AddSiteCardResult()
    /**
     * Success and Error here extend AddSiteCardResult directly, not GotLocalisation, so an is
     * GotLocalisation check matches neither and they must be matched by their qualified names. The
     * same holds for the nested classes below.
     */
    sealed class GotLocalisation : AddSiteCardResult() {
        data class Success(val localisation: Location) : AddSiteCardResult()
        data object Error : AddSiteCardResult()
    }
    data class LoadedInfoSiteCard(val siteCard: SiteCard) : AddSiteCardResult()
    data object SavingSiteCard : AddSiteCardResult()
    sealed class SavedSiteCard : AddSiteCardResult() {
        data class Success(val savedSiteCard: Boolean) : AddSiteCardResult()
        /**
         * Error keeps the savedSiteCard flag alongside the Throwable, so a failure result still
         * reports that flag.
         */
        data class Error(val savedSiteCard: Boolean, val error: Throwable) : AddSiteCardResult()
    }
    sealed class EditedSiteCard : AddSiteCardResult()  {
        data object Success : AddSiteCardResult()
        data class Error(val error: Throwable) : AddSiteCardResult()
    }
    sealed class DeletedImageSiteCard : AddSiteCardResult()  {
        data class Success(val imageAndThumbnail: ImageAndThumbnail) : AddSiteCardResult()
        data object Error : AddSiteCardResult()
    }
    data class DeselectedArtworkTag(val type: ArtworkTagType, val artworkTag: ArtworkTag) : AddSiteCardResult()
    data class ConfirmedSelectedArtworkTags(val type: ArtworkTagType, val selections: Set<ArtworkTag>) : AddSiteCardResult()
}
