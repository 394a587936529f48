/*
 * Defines the outcomes reported while listing, editing and tagging inventory artworks, as one
 * sealed hierarchy that implements Result. Each case is an immutable data class holding that
 * step's payload, or a data object when there is none. Data classes compare by their fields, and
 * each data object is a single instance. Because the root is sealed, a `when` over it can cover
 * every case without an else branch.
 */
package org.lorbedex.idart.myinventory.domain.mywoa

import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.domain.Result
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt
import org.lorbedex.idart.search.domain.ArtworkTagType

sealed class MyWorkOfArtsListResult : Result {

    data class GotTutorialPhotoIsRead(val tutorialIsRead: Boolean) : MyWorkOfArtsListResult()

    data class LoadedSignaturePosition(val artworkTags: List<ArtworkTag>) : MyWorkOfArtsListResult()

    data object LoadingMyWorkOfArtsListResult : MyWorkOfArtsListResult()

    data object Searching : MyWorkOfArtsListResult()

    /**
     * idItem may be null, and nothing here limits its values.
     */
    data class SignaturePositionChanged(val idItem: Int?) : MyWorkOfArtsListResult()

    data object ProcessingImage : MyWorkOfArtsListResult()
    /**
     * The list may be empty; no size is checked.
     */
    data class ImagesProcessed(val imageAndThumbnail: List<ImageAndThumbnail>) :
        MyWorkOfArtsListResult()
    sealed class DeletedImageMyWOA : MyWorkOfArtsListResult() {
        data object Error : MyWorkOfArtsListResult()
        data class Success(
            val imageAndThumbnail: ImageAndThumbnail,
        ) : MyWorkOfArtsListResult()
    }

    sealed class EditedWOA : MyWorkOfArtsListResult() {
        data object Success : MyWorkOfArtsListResult()
        data class Error(
            val error: Throwable,
        ) : MyWorkOfArtsListResult()
    }

    /**
     * Success and Failure both extend this class, so one `is` check or an exhaustive `when` over
     * it handles both outcomes.
     */
    sealed class LoadedMyWorkOfArtsListResult : MyWorkOfArtsListResult() {
        data class Success(val myInventoryItems: List<MyInventoryWorkOfArt>) : LoadedMyWorkOfArtsListResult()
        data class Failure(val error: Throwable) : LoadedMyWorkOfArtsListResult()
    }

    /**
     * A Set holds each tag once, as decided by ArtworkTag's equals.
     */
    data class SelectedArtworkTag(val type : ArtworkTagType, val artworkTag: Set<ArtworkTag>) : MyWorkOfArtsListResult()

    data class ConfirmedSelectedArtworkTags(val type : ArtworkTagType, val selections: Set<ArtworkTag>) : MyWorkOfArtsListResult()

    data class DeselectedArtworkTag(val type : ArtworkTagType, val artworkTag: ArtworkTag) : MyWorkOfArtsListResult()

    data class DeselectedArtworkTagInArtworkTagChoice(val type : ArtworkTagType, val artworkTag: ArtworkTag) : MyWorkOfArtsListResult()



    /**
     * error is nullable and sits beside the lists, so a value can hold both tags and an error. A
     * null parentId is kept as is.
     */
    data class LoadedArtworkTagsForType(
        val type: ArtworkTagType,
        val parentId: Int?,
        val artworkTags: List<ArtworkTag>,
        val selectedArtworkTags: Set<ArtworkTag>,
        val error: Throwable?
    ): MyWorkOfArtsListResult()

    data class LoadedInfoEditMyWOA(val myWOA: MyInventoryWorkOfArt): MyWorkOfArtsListResult()

    /**
     * Holds the same type and parentId as LoadedArtworkTagsForType, without the tags or error.
     */
    data class LoadingArtworkTagsForType(
        val type: ArtworkTagType,
        val parentId: Int?
    ): MyWorkOfArtsListResult()


    sealed class SavedWOA : MyWorkOfArtsListResult() {
        /**
         * Success also carries a Boolean, so a value with false is still of type Success.
         */
        data class Success(val savedWOA : Boolean) : MyWorkOfArtsListResult()
        data class Error(val savedWOA : Boolean,
                         val error: Throwable) : MyWorkOfArtsListResult()
    }
}
