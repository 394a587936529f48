package org.lorbedex.idart.myinventory.presentation.mywoa.list

import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup

/**
 * Immutable view snapshot. The tag-group list defaults to six groups in a fixed order, from
 * OBJECT_TYPE to STATE_SIGNATURE. deletedImage defaults to null.
 * itemList starts as null, which is distinct from an empty list.
 */
data class MyWorkOfArtsListViewState(
    val loading: Boolean = false,
    val imagesBeingProcessed: Boolean = false,
    val itemList: List<MyInventoryWorkOfArt>? = null,
    val error: Throwable? = null,
    val listArtworkTagListGroup: List<ArtworkTagListGroup> = listOf(
        ArtworkTagListGroup(
            ArtworkTagType.OBJECT_TYPE
        ),
        ArtworkTagListGroup(
            ArtworkTagType.MEDIUM
        ),
        ArtworkTagListGroup(
            ArtworkTagType.MATERIAL
        ),
        ArtworkTagListGroup(
            ArtworkTagType.DESCRIPTION
        ),
        ArtworkTagListGroup(
            ArtworkTagType.SHAPE
        ),
        ArtworkTagListGroup(
            ArtworkTagType.STATE_SIGNATURE
        )
    ),
    val signaturePosition: Int? = null,
    val artworkTagsSignaturePosition: List<ArtworkTag>? = null,
    val savedWOA: Boolean? = null,
    val editedWOA: Boolean? = null,
    val deletedImage: Boolean? = null,
    val imagesAndThumbnails: List<ImageAndThumbnail> = emptyList(),
    val tutorialIsRead: Boolean? = null,
) : ViewState
