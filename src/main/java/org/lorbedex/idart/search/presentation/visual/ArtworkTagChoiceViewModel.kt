/*
 * Turns search results into view state for the artwork tag choice screen. Results from the
 * controller are folded by scan through the reducer, starting from a default state, and each new
 * state is pushed to state. The same init block hands actions to the controller, and both
 * subscriptions are added to disposeBag.
 */
package org.lorbedex.idart.search.presentation.visual

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.search.domain.SearchAction
import org.lorbedex.idart.search.domain.SearchController
import org.lorbedex.idart.search.domain.SearchResult

class ArtworkTagChoiceViewModel(
    controller: SearchController
) : BaseViewModel<SearchAction, ArtworkTagChoiceViewState, SearchResult>() {

    class Factory(private val controller: SearchController) :
        ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ArtworkTagChoiceViewModel(controller) as T
        }

    }

    /**
     * Results other than the four handled kinds return the current state unchanged.
     * SelectedArtworkTag replaces the whole selection and sets the main item in one step.
     */
    override var reducer: BiFunction<ArtworkTagChoiceViewState, SearchResult, ArtworkTagChoiceViewState> =
        BiFunction { currentState: ArtworkTagChoiceViewState, result: SearchResult ->
            when (result) {
                is SearchResult.Searching -> currentState.copy(loading = true)
                is SearchResult.LoadedArtworkTagsForType ->
                    loadedArtworkTagsForType(currentState, result)
                is SearchResult.SelectedArtworkTag ->
                    currentState.copy(
                        selectedItems = result.artworkTags,
                        mainSelectedItem = result.selectedArtworkTag
                    )
                is SearchResult.DeselectedArtworkTagsInArtworkTagChoice ->
                    syncSelectedArtworkTags(currentState, result.artworkTags)
                else ->
                    currentState
            }
        }

    /**
     * scan emits the default state first, before any result arrives.
     */
    init {
        controller.resultStream()
            .subscribeOn(Schedulers.single())
            .scan(ArtworkTagChoiceViewState(), reducer)
            .subscribe(state::accept)
            .addTo(disposeBag)

        controller
            .subscribeToActions(actions)
            .addTo(disposeBag)
    }

    /**
     * Replaces type, list, selection, single-choice mode and error together from one result.
     */
    private fun loadedArtworkTagsForType(
        currentState: ArtworkTagChoiceViewState,
        result: SearchResult.LoadedArtworkTagsForType
    ): ArtworkTagChoiceViewState =
        currentState.copy(
            type = result.type,
            listItems = result.artworkTags,
            selectedItems = result.selectedArtworkTags,
            isSingleChoice = result.isSingleChoiceType,
            error = result.error
        )

    /**
     * Toggles each tag in the result against the current selection, using ArtworkTag equality. For
     * example, selection {A, B} with changes [B, C] becomes {A, C}, and a tag listed twice toggles
     * back to where it started.
     */
    private fun syncSelectedArtworkTags(
        currentState: ArtworkTagChoiceViewState,
        artworkTags: Collection<ArtworkTag>
    ): ArtworkTagChoiceViewState {
        // Copies into a new set so the previous state's collection is left untouched.
        val newSelectedItems = currentState.selectedItems.toMutableSet()

        artworkTags.forEach { changedTag ->
            if (newSelectedItems.contains(changedTag))
                newSelectedItems.remove(changedTag)
            else
                newSelectedItems.add(changedTag)
        }

        return currentState.copy(selectedItems = newSelectedItems)
    }

}
