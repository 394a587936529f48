/*
 * Turns results from the site card controller into a sequence of view states, and passes user
 * actions to that controller. The init block subscribes to the controller's result stream on a
 * single-thread scheduler. It folds each result into the previous state through the reducer,
 * starting from a seed state, and pushes every state into the inherited state member. A second
 * subscription hands the inherited actions source to the controller, and both subscriptions are
 * added to disposeBag. The reducer's private helpers each copy the state and change only the image
 * list, a tag group or a date, and Factory builds the view model around one controller.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardAction
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardController
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.ConfirmedSelectedArtworkTags
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.DeletedImageSiteCard
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.DeselectedArtworkTag
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.EditedSiteCard
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.GettingLocalisation
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.GotLocalisation
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.GotTutorialPhotoIsRead
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.ImagesProcessed
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.LoadedInfoSiteCard
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.ProcessingImage
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.SavedSiteCard
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.SavingSiteCard
import org.lorbedex.idart.myinventory.domain.sitecard.AddSiteCardResult.SelectedDateSiteCard
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup

/**
 * Property initializers and init blocks run in declaration order, so reducer must stay above the
 * init block that passes it to scan, or scan would receive an uninitialized reducer.
 */
class AddSiteCardViewModel(
    addSiteCardController: AddSiteCardController
) : BaseViewModel<AddSiteCardAction, AddSiteCardViewState, AddSiteCardResult>() {

    /**
     * Most results set deletedImageSiteCard and tutorialIsRead back to null, so those two act as
     * one-shot signals that hold a value only until the next result clears them.
     */
    override var reducer: BiFunction<AddSiteCardViewState, AddSiteCardResult, AddSiteCardViewState> =
        BiFunction { state: AddSiteCardViewState, result: AddSiteCardResult ->
            when (result) {
                is ProcessingImage ->
                    state.copy(imagesBeingProcessed = true, tutorialIsRead = null)

                is SavingSiteCard ->
                    state.copy(loadingSiteCard = true)

                is GettingLocalisation ->
                    state.copy(loadingLocalization = true)

                 is GotLocalisation.Success ->
                    state.copy(
                        loadingLocalization = false,
                        localizationIsFound = true,
                        localization = result.localisation,
                        deletedImageSiteCard = null,
                        tutorialIsRead = null
                    )


                is SavedSiteCard.Success ->
                    state.copy(
                        loadingSiteCard = false,
                        imagesBeingProcessed = false,
                        savedSiteCard = result.savedSiteCard,
                        deletedImageSiteCard = null,
                        tutorialIsRead = null
                    )

                is ConfirmedSelectedArtworkTags ->
                    selectedArtworkTags(state, result)

                is DeselectedArtworkTag ->
                    deselectedArtworkTag(state, result)

                is EditedSiteCard.Success ->
                    state.copy(editedSiteCard = true, deletedImageSiteCard = null, tutorialIsRead = null)

                is SelectedDateSiteCard ->
                    setDateSiteCardSelected(state, result)

                is ImagesProcessed ->
                    addImageSiteCard(state, result)

                is EditedSiteCard.Error ->
                    state.copy(
                        editedSiteCard = false,
                        errorSiteCard = result.error,
                        deletedImageSiteCard = null,
                        tutorialIsRead = null
                    )

                is DeletedImageSiteCard.Success -> {
                    // A successful delete goes through deleteImage, which sets
                    // deletedImageSiteCard to true, and that true lasts only until the next result
                    // that clears it.
                    deleteImage(state, result.imageAndThumbnail)
                }


                is GotLocalisation.Error -> {
                    // A failed lookup sets localizationIsFound to false but does not touch
                    // localization, so the last known coordinate stays in the state.
                    state.copy(
                        loadingLocalization = false,
                        localizationIsFound = false,
                        deletedImageSiteCard = null,
                        tutorialIsRead = null
                    )
                }

                is LoadedInfoSiteCard -> {
                    // localizationIsFound stays null, not false, when the card has no coordinate, which
                    // keeps "never located" apart from a failed lookup. Tag groups are rebuilt as
                    // exactly GENERAL_CONDITION then IMPACT, with missing tags as empty lists.
                    // Images are replaced, not appended.
                    state.copy(
                        localization = result.siteCard.coordinate,
                        localizationIsFound = if (result.siteCard.coordinate == null) null else true,
                        observationDate = result.siteCard.observationDate,
                        eventDate = result.siteCard.eventDate,
                        listArtworkTagListGroup = listOf(
                            ArtworkTagListGroup(
                                ArtworkTagType.GENERAL_CONDITION,
                                result.siteCard.generalCondition ?: listOf()
                            ),
                            ArtworkTagListGroup(
                                ArtworkTagType.IMPACT,
                                result.siteCard.impact ?: listOf()
                            ),
                        ),
                        deletedImageSiteCard = null,
                        imagesAndThumbnails = result.siteCard.imagesAndThumbnails,
                        tutorialIsRead = null
                    )
                }

                is SavedSiteCard.Error -> state.copy(
                    loadingSiteCard = false,
                    imagesBeingProcessed = false,
                    errorSiteCard = result.error,
                    savedSiteCard = result.savedSiteCard,
                    deletedImageSiteCard = null,
                    tutorialIsRead = null
                )

                is DeletedImageSiteCard.Error -> {
                    // The image list is left as it was, and the flag becomes false, so the UI can
                    // tell a failed delete (false) from a done one (true) and from nothing pending
                    // (null).
                    state.copy(deletedImageSiteCard = false, tutorialIsRead = null)
                }

                is GotTutorialPhotoIsRead -> {
                    // This does not clear deletedImageSiteCard.
                    state.copy(tutorialIsRead = result.tutorialIsRead)
                }

            }
        }

    /**
     * remove drops only the first element equal to the given one. If none matches, the list is
     * unchanged but deletedImageSiteCard is still set to true.
     */
    private fun deleteImage(
        state: AddSiteCardViewState,
        imageAndThumbnail: ImageAndThumbnail
    ): AddSiteCardViewState {
            // toMutableList builds a new list, so the previous state keeps its own image list and
            // the removal only shows in the returned copy.
            val imagesAndThumbnails = state.imagesAndThumbnails.toMutableList()
            imagesAndThumbnails.remove(imageAndThumbnail)

            return state.copy(
                deletedImageSiteCard = true,
                imagesAndThumbnails = imagesAndThumbnails,
                tutorialIsRead = null
            )

    }

    /**
     * Appends to the current images, unlike LoadedInfoSiteCard, which replaces them: with two
     * images in the state and three in the result, the new state holds five in that order, and
     * duplicates are not filtered.
     */
    private fun addImageSiteCard(
        state: AddSiteCardViewState,
        result: ImagesProcessed
    ): AddSiteCardViewState {
        val imagesAndThumbnails = state.imagesAndThumbnails.toMutableList()
        imagesAndThumbnails.addAll(result.imageAndThumbnail)

        // Clears imagesBeingProcessed, which ProcessingImage set to true, so the busy indicator
        // ends once the processed images arrive.
        return state.copy(
            imagesBeingProcessed = false,
            deletedImageSiteCard = null,
            imagesAndThumbnails = imagesAndThumbnails,
            tutorialIsRead = null
        )
    }

    /**
     * Changes only the date that typeDate names; the other date is passed its current value, so it
     * is kept as it was.
     */
    private fun setDateSiteCardSelected(
        state: AddSiteCardViewState,
        result: SelectedDateSiteCard
    ): AddSiteCardViewState {
        // A when used as an expression over an enum must be exhaustive, so any new AddSiteCardType
        // value will not compile here until it gets its own branch.
        return when (result.typeDate) {
            AddSiteCardType.OBSERVATION_DATE -> {
                state.copy(
                    observationDate = result.date,
                    eventDate = state.eventDate,
                    deletedImageSiteCard = null,
                    tutorialIsRead = null
                )
            }

            AddSiteCardType.EVENT_DATE -> {
                state.copy(
                    observationDate = state.observationDate,
                    eventDate = result.date,
                    deletedImageSiteCard = null,
                    tutorialIsRead = null
                )
            }
        }
    }

    /**
     * Selections replace the group's whole tag list. If no group has result.type, the state is
     * returned untouched, including deletedImageSiteCard and tutorialIsRead.
     */
    private fun selectedArtworkTags(
        state: AddSiteCardViewState,
        result: ConfirmedSelectedArtworkTags
    ): AddSiteCardViewState {
        // Example: with groups GENERAL_CONDITION [a, b] and IMPACT [c], a result of type IMPACT
        // with selections d and e gives IMPACT [d, e], and GENERAL_CONDITION stays [a, b]; the new
        // list follows the iteration order of selections.
        return state.listArtworkTagListGroup
            .firstOrNull { it.type == result.type }?.let { oldListGroup ->
                val newListGroup = oldListGroup.copy(artworkTags = result.selections.toList())
                // map keeps the order of the groups and swaps in the new group wherever the type
                // matches; the two groups built by LoadedInfoSiteCard have one group per type.
                val newListArtworkTagListGroup = state.listArtworkTagListGroup.map { oldGroup ->
                    if (oldGroup.type == newListGroup.type) newListGroup else oldGroup
                }
                // Only the branch that finds a matching group clears the one-shot flags; the
                // fallback path returns the original state.
                state.copy(
                    listArtworkTagListGroup = newListArtworkTagListGroup,
                    deletedImageSiteCard = null,
                    tutorialIsRead = null
                )
            } ?: state
    }

    /**
     * Unlike selectedArtworkTags, this has no fallback: first throws NoSuchElementException when
     * no group has result.type, and that exception is raised inside the reducer that scan is
     * running.
     */
    private fun deselectedArtworkTag(
        state: AddSiteCardViewState,
        result: DeselectedArtworkTag
    ): AddSiteCardViewState {
        val listGroup = state.listArtworkTagListGroup
            .first { it.type == result.type }
            .removeTagInGroup(result.artworkTag)
        // Puts the reduced group back in its original position by matching on type, leaving every
        // other group as the same instance.
        val listArtworkTagListGroup = state.listArtworkTagListGroup.map { oldGroup ->
            if (oldGroup.type == listGroup.type) listGroup else oldGroup
        }
        // Every deselection clears both one-shot flags, even when the tag was not in the group and
        // the tag list is unchanged.
        return state.copy(
            listArtworkTagListGroup = listArtworkTagListGroup,
            deletedImageSiteCard = null,
            tutorialIsRead = null
        )
    }

    /**
     * remove drops only the first tag equal to the given one, so [x, y, x] minus x gives [y, x]. A
     * tag that is absent returns a copy with the same tags.
     */
    private fun ArtworkTagListGroup.removeTagInGroup(tag: ArtworkTag): ArtworkTagListGroup {
        val tags = this.artworkTags.toMutableList()
        tags.remove(tag)
        return this.copy(artworkTags = tags)
    }

    init {
        // scan emits the seed state before any result, so observers always start from a state with
        // deletedImageSiteCard null. Each later state is folded from the previous one in result order.
        addSiteCardController
            .resultStream()
            .subscribeOn(Schedulers.single())
            .scan(AddSiteCardViewState(deletedImageSiteCard = null), reducer)
            .subscribe(state::accept)
            .addTo(disposeBag)

        // The controller consumes the actions stream, and the Disposable it returns goes into the
        // same disposeBag as the result subscription, so disposing the bag stops both together.
        addSiteCardController
            .subscribeToActions(actions)
            .addTo(disposeBag)
    }

    /**
     * Holds one controller and passes that same instance to each view model it creates.
     */
    class Factory(
        private val addSiteCardController: AddSiteCardController
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, and the unchecked cast always yields an AddSiteCardViewModel, so
         * this factory must only be asked for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AddSiteCardViewModel(
                addSiteCardController
            ) as T
    }


}
