/*
 * Turns the results emitted by AddMyInventoryItemController into view states for the add or edit
 * work-of-art screen. In init, the results are folded through the reducer, starting from a state
 * whose deletedImage is null, and each state is pushed to state. The controller is then subscribed
 * to the actions stream so that user actions reach it. The reducer sends each result type to a
 * private helper, or builds a copy of the previous state inline, so no existing state object is
 * changed in place. The helpers rebuild the tag groups, the image list and the signature position.
 */
package org.lorbedex.idart.myinventory.presentation.mywoa.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt
import org.lorbedex.idart.myinventory.domain.mywoa.AddMyInventoryItemController
import org.lorbedex.idart.myinventory.domain.mywoa.MyInventoryAction
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtsListResult
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup

class AddMyWorkOfArtViewModel(
    controller: AddMyInventoryItemController
) : BaseViewModel<MyInventoryAction, MyWorkOfArtsListViewState, MyWorkOfArtsListResult>() {

    /**
     * Most branches reset deletedImage and tutorialIsRead to null so they do not carry into later
     * states. Unmatched results return the previous state unchanged.
     */
    override var reducer: BiFunction<MyWorkOfArtsListViewState, MyWorkOfArtsListResult, MyWorkOfArtsListViewState> =
        BiFunction { previousState: MyWorkOfArtsListViewState, result: MyWorkOfArtsListResult ->
        when (result) {
            is MyWorkOfArtsListResult.LoadedSignaturePosition -> loadLocationSignature(
                previousState,
                result
            )
            is MyWorkOfArtsListResult.SignaturePositionChanged -> signaturePositionChanged(
                previousState,
                result.idItem
            )

            is MyWorkOfArtsListResult.ConfirmedSelectedArtworkTags -> selectedArtworkTags(previousState, result)

            is MyWorkOfArtsListResult.Searching -> previousState.copy(loading = true)

            is MyWorkOfArtsListResult.ProcessingImage -> previousState.copy(
                imagesBeingProcessed = true,
                tutorialIsRead = null
            )

            is MyWorkOfArtsListResult.ImagesProcessed -> addSelectedImages(previousState, result.imageAndThumbnail)

            is MyWorkOfArtsListResult.SavedWOA.Success -> previousState.copy(
                loading = false,
                imagesBeingProcessed = false,
                savedWOA = result.savedWOA,
                deletedImage = null,
                tutorialIsRead = null
            )
            is MyWorkOfArtsListResult.SavedWOA.Error -> previousState.copy(
                loading = false,
                imagesBeingProcessed = false,
                error = result.error,
                savedWOA = result.savedWOA,
                deletedImage = null,
                tutorialIsRead = null
            )

            is MyWorkOfArtsListResult.DeletedImageMyWOA.Success -> deleteImage(previousState, result.imageAndThumbnail)
            is MyWorkOfArtsListResult.DeletedImageMyWOA.Error -> previousState.copy(
                deletedImage = false, tutorialIsRead = null
            )

            is MyWorkOfArtsListResult.EditedWOA.Success -> previousState.copy(
                editedWOA = true,
                deletedImage = null, tutorialIsRead = null
            )

            is MyWorkOfArtsListResult.DeselectedArtworkTag -> deselectedArtworkTag(previousState, result)

            is MyWorkOfArtsListResult.EditedWOA.Error -> previousState.copy(
                error = result.error,
                editedWOA = false, deletedImage = null,
                tutorialIsRead = null
            )

            is MyWorkOfArtsListResult.LoadedInfoEditMyWOA -> loadedInfoEditMyWOA(previousState, result.myWOA)

            is MyWorkOfArtsListResult.GotTutorialPhotoIsRead -> previousState.copy(tutorialIsRead = result.tutorialIsRead)
            else -> previousState
        }
    }

    /**
     * The state feed is wired up before the actions are handed to the controller, and both
     * subscriptions go into disposeBag so they can be disposed together.
     */
    init {
        // scan first emits the seed state and then one state per result, each reduced from the
        // state before it, on the single-thread scheduler.
        val allFeeds = controller.resultStream()
            .subscribeOn(Schedulers.single())
            .scan(
                MyWorkOfArtsListViewState(
                    deletedImage = null
                ),
                reducer
            )

        allFeeds.subscribe(state::accept).addTo(disposeBag)
        controller.subscribeToActions(actions).addTo(disposeBag)
    }

    /**
     * Replaces all tag groups with six groups rebuilt from the stored work of art, so any tags
     * selected earlier are dropped.
     */
    private fun loadedInfoEditMyWOA(
        currentState: MyWorkOfArtsListViewState,
        myWOA: MyInventoryWorkOfArt
    ): MyWorkOfArtsListViewState {
        // The object type group lists the parents in reverse order followed by the type itself, so
        // parents [B, A] give [A, B, type]. Shape and signature state are single optional values
        // and become a one-element list or an empty list.
        val listArtworkTagListGroup = listOf(
            ArtworkTagListGroup(
                ArtworkTagType.OBJECT_TYPE, (myWOA.objectType.parents.reversed().toMutableList() +
                        myWOA.objectType).toMutableList()
            ),
            ArtworkTagListGroup(
                ArtworkTagType.MEDIUM,
                myWOA.medium ?: mutableListOf()
            ),
            ArtworkTagListGroup(
                ArtworkTagType.MATERIAL,
                myWOA.material ?: mutableListOf()
            ),
            ArtworkTagListGroup(
                ArtworkTagType.SHAPE,
                myWOA.shape?.let { listOf(it) }?.toMutableList() ?: mutableListOf()
            ),
            ArtworkTagListGroup(
                ArtworkTagType.DESCRIPTION,
                myWOA.description ?: mutableListOf()
            ),
            ArtworkTagListGroup(
                ArtworkTagType.STATE_SIGNATURE,
                myWOA.signatureState?.let { listOf(it) }?.toMutableList()
                    ?: mutableListOf()
            ),

            )

        // The signature position is kept only as its id and is null when the work of art has none.
        return currentState.copy(
            listArtworkTagListGroup = listArtworkTagListGroup,
            signaturePosition = myWOA.signaturePosition?.id,
            deletedImage = null,
            imagesAndThumbnails = myWOA.imagesAndThumbnails
        )
    }

    private fun deleteImage(
        currentState: MyWorkOfArtsListViewState,
        imageAndThumbnail: ImageAndThumbnail
    ): MyWorkOfArtsListViewState {
        // Works on a copy so the previous state's list is not changed. remove() drops only the
        // first equal entry. If none matches, the list is unchanged but deletedImage is still true.
        val newImagesAndThumbnails = currentState.imagesAndThumbnails.toMutableList()
        newImagesAndThumbnails.remove(imageAndThumbnail)
        return currentState.copy(
            deletedImage = true,
            imagesAndThumbnails = newImagesAndThumbnails, tutorialIsRead = null
        )
    }

    /**
     * Appends the processed images after the existing ones without removing duplicates, and clears
     * the imagesBeingProcessed flag that ProcessingImage set.
     */
    private fun addSelectedImages(
        currentState: MyWorkOfArtsListViewState,
        imagesAndThumbnails: List<ImageAndThumbnail>
    ): MyWorkOfArtsListViewState {
        val newImagesAndThumbnails = currentState.imagesAndThumbnails.toMutableList()
        newImagesAndThumbnails.addAll(imagesAndThumbnails)
        return currentState.copy(
            imagesBeingProcessed = false,
            imagesAndThumbnails = newImagesAndThumbnails,
            deletedImage = null, tutorialIsRead = null
        )
    }

    /**
     * Stores only the tags offered as signature positions and leaves the selected position as it
     * is.
     */
    private fun loadLocationSignature(
        currentState: MyWorkOfArtsListViewState,
        result: MyWorkOfArtsListResult.LoadedSignaturePosition
    ): MyWorkOfArtsListViewState {
        return currentState.copy(
            artworkTagsSignaturePosition = result.artworkTags,
            deletedImage = null, tutorialIsRead = null
        )
    }


    /**
     * A null idItem clears the selected signature position.
     */
    private fun signaturePositionChanged(
        currentState: MyWorkOfArtsListViewState,
        idItem: Int?
    ): MyWorkOfArtsListViewState {
        return currentState.copy(signaturePosition = idItem, deletedImage = null, tutorialIsRead = null)
    }

    private fun selectedArtworkTags(
        currentState: MyWorkOfArtsListViewState,
        result: MyWorkOfArtsListResult.ConfirmedSelectedArtworkTags
    ): MyWorkOfArtsListViewState {

        val listArtworkTagListGroup = currentState.listArtworkTagListGroup
        // If no group of the result's type exists yet, the state is returned unchanged.
        val selectedArtworkTagListGroup = listArtworkTagListGroup.find { it.type == result.type } ?: return currentState
        val newArtworkTagListGroup = selectedArtworkTagListGroup.copy(artworkTags = result.selections.toList())

        // The empty fallback group makes the medium check below see no tags, so nothing is
        // cleared.
        val oldArtworkMedium =
            listArtworkTagListGroup.find { it.type == ArtworkTagType.MEDIUM } ?: ArtworkTagListGroup(
            ArtworkTagType.MEDIUM
        )

        // clear the media when no object type is left or the new one no longer matches the selected medium
        val newList = listArtworkTagListGroup.map { item ->
            if (item.type == newArtworkTagListGroup.type) newArtworkTagListGroup
            else if (item.type == ArtworkTagType.MEDIUM && result.type == ArtworkTagType.OBJECT_TYPE &&
                oldArtworkMedium.artworkTags.isNotEmpty() &&
                newArtworkTagListGroup.artworkTags.firstOrNull()?.internationalCode.let {
                    // Only the first tag of each group is compared, using a substring check. With
                    // medium code "0102", a new object type code "01" keeps the media, "03" clears
                    // them, and an empty object type (null) also clears them.
                    it == null || !oldArtworkMedium.artworkTags[0].internationalCode.contains(it)
                }
            ) {
                ArtworkTagListGroup(item.type)
            } else item
        }
        return currentState.copy(
            listArtworkTagListGroup = newList,
            deletedImage = null, tutorialIsRead = null
        )
    }

    private fun deselectedArtworkTag(
        currentState: MyWorkOfArtsListViewState,
        result: MyWorkOfArtsListResult.DeselectedArtworkTag
    ): MyWorkOfArtsListViewState {
        return with(currentState) {
            // first throws NoSuchElementException when no group of that type exists, unlike
            // selectedArtworkTags, which returns the state unchanged in that case.
            val selectedArtworkTagGroup =
                listArtworkTagListGroup.first { it.type == result.type }
            val newArtworkTagGroup = removeTagInGroup(selectedArtworkTagGroup, result.artworkTag)

            val oldList: List<ArtworkTagListGroup> = listArtworkTagListGroup
            // The medium check depends on the code length. Deselecting object type "01" (length 2)
            // empties the medium group, but deselecting "0102" leaves it as it is.
            val newList = oldList.map {
                if (it.type == newArtworkTagGroup.type) newArtworkTagGroup
                else if (it.type == ArtworkTagType.MEDIUM && result.type == ArtworkTagType.OBJECT_TYPE &&
                    result.artworkTag.internationalCode.length == 2) {
                    //remove all media if a top level object type is deselected
                    ArtworkTagListGroup(it.type)
                } else it
            }
            copy(
                listArtworkTagListGroup = newList,
                deletedImage = null, tutorialIsRead = null
            )
        }
    }

    /**
     * Removes only the first equal tag from a copy. If the tag is absent, an unchanged copy of the
     * group is returned.
     */
    private fun removeTagInGroup(group: ArtworkTagListGroup, tag: ArtworkTag): ArtworkTagListGroup {
        val mutableList = group.artworkTags.toMutableList()
        mutableList.remove(tag)
        return group.copy(artworkTags = mutableList)
    }

    /**
     * Always builds AddMyWorkOfArtViewModel, whatever modelClass is requested, and returns it
     * through an unchecked cast.
     */
    class Factory(
        private val controller: AddMyInventoryItemController
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AddMyWorkOfArtViewModel(controller) as T
        }
    }
}
