/*
 * Keeps the visual search screen's state by folding each SearchResult from a SearchController into
 * a VisualSearchViewState through the reducer, starting from the default state. Tag, image and
 * tutorial results copy the previous state, and any other result passes it through. The
 * OBJECT_TYPE and MEDIUM groups are linked, so deselecting or confirming OBJECT_TYPE tags can
 * reset MEDIUM.
 */
package org.lorbedex.idart.search.presentation.visual

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.domain.MapperSearchParams
import org.lorbedex.idart.search.domain.SearchAction
import org.lorbedex.idart.search.domain.SearchController
import org.lorbedex.idart.search.domain.SearchResult

class VisualSearchViewModel(controller: SearchController) :
    BaseViewModel<SearchAction, VisualSearchViewState, SearchResult>() {
    override var reducer: BiFunction<VisualSearchViewState, SearchResult, VisualSearchViewState> =
        BiFunction { previousState: VisualSearchViewState, result: SearchResult ->
            when (result) {
                is SearchResult.ConfirmedSelectedArtworkTags -> {
                    confirmSelections(previousState, result.type, result.selections)
                }
                is SearchResult.DeselectedArtworkTags -> {
                    deselectedArtworkTag(previousState, result)
                }
                is SearchResult.SelectedImage -> {
                    previousState.copy(selectedImage = result.image)
                }
                is SearchResult.MappedArtworkTagIdsToListGroupVisual -> {
                    mapToVisual(previousState, result.image, result.artworkTags)
                }
                is SearchResult.GotTutorialPhotoIsRead -> {
                    gotTutorialPhotoIsRead(previousState, result.isRead)
                }
                else -> {
                    previousState
                }
            }
        }

    init {
        // scan emits the default VisualSearchViewState first, then one state per result, each
        // built from the one before it and pushed into state.
        controller.resultStream().subscribeOn(Schedulers.single())
            .scan(VisualSearchViewState(), reducer).subscribe(state::accept).addTo(disposeBag)
        controller.subscribeToActions(actions).addTo(disposeBag)
    }

    class Factory(private val controller: SearchController) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a VisualSearchViewModel, so the unchecked cast
         * holds only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (VisualSearchViewModel(controller) as T)
        }
    }

    private fun gotTutorialPhotoIsRead(
        state: VisualSearchViewState,
        isRead: Boolean
    ): VisualSearchViewState {
        return state.copy(tutorialIsRead = isRead)
    }


    private fun mapToVisual(
        state: VisualSearchViewState,
        image: VisualSearchImage?,
        artworkTags: Map<ArtworkTagType, List<ArtworkTag>>,
    ): VisualSearchViewState {

        // Each map entry replaces the tags of the group with the same type, e.g. {MEDIUM: [a, b]}
        // gives MEDIUM [a, b] and leaves OBJECT_TYPE and MATERIAL unchanged; first throws
        // NoSuchElementException for a key with no group, and selectedImage is overwritten even
        // with null.
        var listItemsHolder = state.listItems

        artworkTags.forEach { entry ->
            listItemsHolder.first { it.type == entry.key }.copy(artworkTags = entry.value.toList())
                .let { changedGroup ->
                    listItemsHolder = listItemsHolder.map {
                        if (it.type == changedGroup.type) changedGroup else it
                    }
                }
        }

        return state.copy(
            selectedImage = image,
            listItems = listItemsHolder
        )
    }

    private fun deselectedArtworkTag(
        state: VisualSearchViewState,
        result: SearchResult.DeselectedArtworkTags
    ): VisualSearchViewState {

        // Find clicked group
        val clickedGroup = state.listItems.first { it.type == result.type }

        // The first call above throws if the state has no group of result.type.
        val changedGroup = removeTagsInGroup(clickedGroup, result.artworkTags)

        /*
        Deselecting an OBJECT_TYPE tag with a two-letter international code
        (a country code) wipes the MEDIUM group.
        */
        val listItems = state.listItems.map {
            // The changed group is matched first, so when result.type is MEDIUM, MEDIUM only loses
            // the deselected tags and is not wiped.
            if (it.type == changedGroup.type) {
                changedGroup
            } else if (it.type == ArtworkTagType.MEDIUM && result.type == ArtworkTagType.OBJECT_TYPE &&
                result.artworkTags.any { artworkTag -> artworkTag.internationalCode.length == 2 }
            )
                // Rebuilt from its type alone, so every other field of the group returns to its
                // default.
                ArtworkTagListGroup(
                    type = it.type
                )

            else it
        }

        return state.copy(listItems = listItems)
    }

    private fun removeTagsInGroup(
        group: ArtworkTagListGroup,
        tags: Collection<ArtworkTag>
    ): ArtworkTagListGroup {
        // Works on a copy so the previous state's list stays intact; removeAll drops every equal
        // element, and tags absent from the group are ignored.
        val holder = group.artworkTags.toMutableList()
        holder.removeAll(tags)
        return group.copy(artworkTags = holder)
    }

    /**
     * Applies the confirmed selection to its group.
     * If type is OBJECT_TYPE the MEDIUM is set as EMPTY if the code of
     * its first tag does not contain the code of the first selected tag,
     * e.g. Country Code 'IT' and MEDIUM's MEDIUM_prototype_IT_1 ->
     * do nothing; a MEDIUM code that does not contain 'DE' -> Wipe MEDIUM
     */
    private fun confirmSelections(
        state: VisualSearchViewState,
        type: ArtworkTagType?,
        selections: Set<ArtworkTag>
    ): VisualSearchViewState {
        // Return when group does not exist
        val clickedGroup = state.listItems.firstOrNull { it.type == type }
        // When no group has this type, the state comes back unchanged and the MEDIUM check never
        // runs.
        if (clickedGroup == null) return state

        // Change clicked Group
        val changedGroup = clickedGroup.copy(artworkTags = selections.toList())

        // The fallback is used only for the comparison below; map rewrites existing entries and
        // never inserts it.
        val mediumGroup =
            state.listItems.firstOrNull { it.type == ArtworkTagType.MEDIUM } ?: ArtworkTagListGroup(
                ArtworkTagType.MEDIUM
            )

        // The selection replaces the group's tags wholesale in the Set's iteration order, which
        // decides which tag counts as first below.
        val list = state.listItems.map {
            if (it.type == changedGroup.type) {
                changedGroup
            } else if (it.type == ArtworkTagType.MEDIUM
                && type == ArtworkTagType.OBJECT_TYPE
            ) {
                // Only the first tag of each group is compared, by case-sensitive substring. An
                // empty selection wipes MEDIUM too.
                if (mediumGroup.artworkTags.isNotEmpty() &&
                    changedGroup.artworkTags.firstOrNull()?.internationalCode.let {
                        // e.g. MEDIUM's first code "X_FR_1" with a first selected code "FR" keeps
                        // MEDIUM, while "DE" wipes it.
                        it == null || !mediumGroup.artworkTags[0].internationalCode.contains(it)
                    }
                )
                    // A MEDIUM group with no tags is kept as is, whatever the selection.
                    ArtworkTagListGroup(it.type)
                else it
            } else
                it
        }
        return state.copy(listItems = list)
    }

    fun mapToSerializedParams(): Map<ArtworkTagType, List<ArtworkTag>> {
        // !! throws NullPointerException when currentState() returns null, so this needs a current
        // state.
        return MapperSearchParams.mapToEntity(currentState()!!)
    }
}
