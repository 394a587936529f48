/*
 * Immutable state for the add-site-card screen, covering loading flags, an error, the found
 * location, dates, tag groups, action outcomes and images. The nullable Booleans start as null, so
 * a screen can tell an outcome that has not happened yet from an explicit false.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

import java.util.Date

import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.Location
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup

/**
 * As a data class, copy() gives a changed state and leaves the old one as it was. The default tag
 * list holds a group built from GENERAL_CONDITION followed by one built from IMPACT.
 */
data class AddSiteCardViewState(
        val loadingSiteCard: Boolean = false,
        val imagesBeingProcessed: Boolean = false,
        val loadingLocalization: Boolean = false,
        val errorSiteCard: Throwable? = null,
        val localization: Location? = null,
        val localizationIsFound: Boolean? = null,
        val observationDate: Date? = null,
        val eventDate: Date? = null,
        val listArtworkTagListGroup: List<ArtworkTagListGroup> = listOf(ArtworkTagListGroup(ArtworkTagType.GENERAL_CONDITION), ArtworkTagListGroup(ArtworkTagType.IMPACT)),
        val savedSiteCard: Boolean? = null,
        val editedSiteCard: Boolean? = null,
        val deletedImageSiteCard: Boolean? = null,
        val imagesAndThumbnails: List<ImageAndThumbnail> = emptyList(),
        val tutorialIsRead: Boolean? = null

) : ViewState
