/*
 * Holds the manual search form's state and rebuilds it from the search controller's results. The
 * controller's result stream is scanned through the reducer, starting from a blank
 * ManualSearchViewState, and each new state is pushed to the inherited state relay. The view's
 * actions go to the controller in the other direction. The handlers for tag, text and signature
 * changes build the next state and then call process with a SearchCountByCriteria action built
 * from that state, so the count follows every such edit. The public mapping methods lay typed text
 * over the current state to build parameters for saving or updating a search.
 */
package org.lorbedex.idart.search.presentation.manual

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.app.util.localeDecimalToDot
import org.lorbedex.idart.search.domain.ArtworkTagType
import org.lorbedex.idart.search.domain.CustomEditTextType
import org.lorbedex.idart.search.domain.MapperSearchParams
import org.lorbedex.idart.search.domain.SearchAction
import org.lorbedex.idart.search.domain.SearchByCriteriaParams
import org.lorbedex.idart.search.domain.SearchByCriteriaTextParams
import org.lorbedex.idart.search.domain.SearchController
import org.lorbedex.idart.search.domain.SearchResult
import org.lorbedex.idart.search.presentation.visual.ArtworkTagListGroup

class ManualSearchViewModel(
    controller: SearchController
) : BaseViewModel<SearchAction, ManualSearchViewState, SearchResult>() {

    /**
     * Pure fold from (previous state, result) to the next state. Result types not listed here fall
     * to else and leave the state unchanged.
     */
    override var reducer: BiFunction<ManualSearchViewState, SearchResult, ManualSearchViewState> = BiFunction { prev: ManualSearchViewState, result: SearchResult ->
        when (result) {
            is SearchResult.Searching -> {
                // A count is in progress. Clearing saved and edited keeps an old save or edit
                // outcome from being shown again.
                prev.copy(loading = true, saved = null, edited = null)
            }
            is SearchResult.SearchedCount -> {
                prev.copy(loading = false, resultCount = result.count, saved = null, edited = null)
            }
            is SearchResult.TextChanged -> {
                textChanged(prev, result)
            }
            is SearchResult.ConfirmedSelectedArtworkTags -> {
                selectedArtworkTags(prev, result)
            }
            is SearchResult.DeselectedArtworkTags -> {
                deselectedArtworkTag(prev, result)
            }
            is SearchResult.MappedArtworkTagIdsToListGroup -> {
                // Builds a whole new state instead of copying prev. Any field not passed there
                // (dimensions, period, information, loading, resultCount) goes back to its
                // constructor default.
                mapToViewState(result.params, result.artworkTagListGroup)
            }
            is SearchResult.LoadedSignaturePosition -> {
                loadLocationSignature(prev, result)
            }
            is SearchResult.SignaturePositionChanged -> {
                signaturePositionChanged(prev, result.idItem)
            }
            is SearchResult.SavedSearch -> {
                prev.copy(error = result.error, saved = result.saved, edited = null)
            }
            is SearchResult.EditedSavedSearch -> {
                prev.copy(error = result.error, saved = null, edited = result.edited)
            }
            else -> prev
        }
    }

    /**
     * Sets up the result-to-state pipeline first, then forwards actions. Both subscriptions go
     * into disposeBag, so they end with the view model.
     */
    init {
        // The seeded scan first emits the blank ManualSearchViewState, then one state per result.
        // Subscription happens on the single scheduler.
        controller.resultStream()
            .subscribeOn(Schedulers.single())
            .scan(ManualSearchViewState(), reducer)
            .subscribe(state::accept)
            .addTo(disposeBag)

        controller.subscribeToActions(actions)
            .addTo(disposeBag)
    }

    private fun mapToViewState(
        params: SearchByCriteriaParams,
        artworkTagListGroup: List<ArtworkTagListGroup>
    ): ManualSearchViewState {

        return ManualSearchViewState(
            listArtworkTagListGroup = artworkTagListGroup,
            title = params.title,
            author = params.author,
            signaturePosition = params.signaturePosition,
            markingText = params.markingText,
            markingLocation = params.markingLocation,
            countryCode = params.countryCode,
            searchName = params.searchName
        )
    }

    private fun textChanged(
        prev: ManualSearchViewState,
        textChanged: SearchResult.TextChanged
    ): ManualSearchViewState {

        // Each text field is matched to one state property. Text types not listed here fall to
        // else and return prev unchanged.
        val state = when (textChanged.textType) {
            CustomEditTextType.TITLE -> {
                prev.copy(title = textChanged.text, saved = null)
            }
            CustomEditTextType.AUTHOR -> {
                prev.copy(author = textChanged.text)
            }
            CustomEditTextType.INFORMATION -> {
                prev.copy(information = textChanged.text, saved = null)
            }
            CustomEditTextType.PERIOD -> {
                prev.copy(period = textChanged.text, saved = null)
            }
            // Numeric bounds pass through localeDecimalToDot and then toFloatOrNull. Text that
            // still does not parse yields null, which clears that bound instead of keeping the
            // last valid number.
            CustomEditTextType.HEIGHT_FROM -> {
                prev.copy(
                    heightFrom = textChanged.text.localeDecimalToDot().toFloatOrNull()
                )
            }
            CustomEditTextType.HEIGHT_TO -> {
                prev.copy(
                    heightTo = textChanged.text.localeDecimalToDot().toFloatOrNull(),
                    saved = null
                )
            }
            CustomEditTextType.WIDTH_FROM -> {
                prev.copy(
                    widthFrom = textChanged.text.localeDecimalToDot().toFloatOrNull(),
                    saved = null
                )
            }
            CustomEditTextType.WIDTH_TO -> {
                prev.copy(
                    widthTo = textChanged.text.localeDecimalToDot().toFloatOrNull(),
                    saved = null
                )
            }
            CustomEditTextType.WEIGHT_FROM -> {
                prev.copy(
                    weightFrom = textChanged.text.localeDecimalToDot().toFloatOrNull(),
                    saved = null
                )
            }
            CustomEditTextType.WEIGHT_TO -> {
                prev.copy(
                    weightTo = textChanged.text.localeDecimalToDot().toFloatOrNull(),
                    saved = null
                )
            }
            CustomEditTextType.DEPTH_FROM -> {
                prev.copy(
                    depthFrom = textChanged.text.localeDecimalToDot().toFloatOrNull(),
                    saved = null
                )
            }
            CustomEditTextType.DEPTH_TO -> {
                prev.copy(
                    depthTo = textChanged.text.localeDecimalToDot().toFloatOrNull()
                )
            }
            CustomEditTextType.DIAMETER_FROM -> {
                prev.copy(
                    diameterFrom = textChanged.text.localeDecimalToDot().toFloatOrNull(),
                    saved = null
                )
            }
            CustomEditTextType.DIAMETER_TO -> {
                prev.copy(
                    diameterTo = textChanged.text.localeDecimalToDot().toFloatOrNull(),
                    saved = null
                )
            }
            // Parsed as a whole number: "12" gives 12, while "1.5" or "x" gives null.
            CustomEditTextType.SIGNATURE_POSITION -> {
                prev.copy(
                    signaturePosition = textChanged.text.toIntOrNull(),
                    saved = null
                )
            }
            CustomEditTextType.MARKING_TEXT -> {
                prev.copy(
                    markingText = textChanged.text,
                    saved = null
                )
            }
            CustomEditTextType.MARKING_LOCATION -> {
                prev.copy(
                    markingLocation = textChanged.text
                )
            }
            else -> prev
        }

        // The count is requested only when the result asks for it. It is built from the new state,
        // so it already includes this edit.
        if (textChanged.countResult) {
            process(SearchAction.SearchCountByCriteria(MapperSearchParams.mapToEntity(state)))
        }
        return state
    }

    private fun loadLocationSignature(
        prev: ManualSearchViewState,
        result: SearchResult.LoadedSignaturePosition
    ) = prev.copy(artworkTagsSignaturePosition = result.artworkTags, saved = null)

    /**
     * Sets or clears (with null) the selected signature position, then always asks for a fresh
     * count.
     */
    private fun signaturePositionChanged(
        prev: ManualSearchViewState,
        idItem: Int?
    ): ManualSearchViewState {

        val state = prev.copy(signaturePosition = idItem, saved = null, edited = null)
        process(SearchAction.SearchCountByCriteria(MapperSearchParams.mapToEntity(state)))
        return state
    }

    /**
     * Replaces the selected tags of one group with the confirmed selection. If no group of that
     * type exists, prev is returned and no count is requested.
     */
    private fun selectedArtworkTags(
        prev: ManualSearchViewState,
        result: SearchResult.ConfirmedSelectedArtworkTags
    ): ManualSearchViewState {

        val listArtworkTagListGroup = prev.listArtworkTagListGroup
        val artworkTagListGroup =
            listArtworkTagListGroup.find { it.type == result.type } ?: return prev

        val updatedArtworkTagListGroup = artworkTagListGroup.copy(
            artworkTags = result.selections.toList() // copies List
        )

        // Falls back to an empty medium group when none exists. Its empty tag list then fails the
        // isNotEmpty check below, so nothing is cleared.
        val mediumArtworkTagListGroup = listArtworkTagListGroup
            .find { it.type == ArtworkTagType.MEDIUM }
            ?: ArtworkTagListGroup(ArtworkTagType.MEDIUM)

        // Medium clearing applies only when the object type selection changes and medium already
        // has tags. For example, an object type code "AB" keeps a medium whose first code is
        // "ABC1". Code "XY", or no object type selected at all, resets medium to an empty group.
        val newList = listArtworkTagListGroup.map { artworkTagListGroup: ArtworkTagListGroup ->
            when {
                artworkTagListGroup.type == updatedArtworkTagListGroup.type ->
                    updatedArtworkTagListGroup
                // Clear the medium group when no object type is left or its first tag code doesn't contain the selected object type's code
                artworkTagListGroup.type == ArtworkTagType.MEDIUM
                        && result.type == ArtworkTagType.OBJECT_TYPE
                        && mediumArtworkTagListGroup.artworkTags.isNotEmpty()
                        && updatedArtworkTagListGroup.artworkTags.firstOrNull()?.internationalCode
                    .let { it == null || !mediumArtworkTagListGroup.artworkTags[0].internationalCode.contains(it) } ->
                    ArtworkTagListGroup(artworkTagListGroup.type)
                else -> artworkTagListGroup
            }
        }

        // countryCode is rebuilt only when the country group changed; otherwise the previous value
        // is kept.
        val state = prev.copy(
            listArtworkTagListGroup = newList,
            countryCode = if (result.type == ArtworkTagType.COUNTRY) {
                mapCoutryArtworkTagToString(updatedArtworkTagListGroup.artworkTags)
            } else prev.countryCode,
            saved = null,
            edited = null
        )

        process(SearchAction.SearchCountByCriteria(MapperSearchParams.mapToEntity(state)))
        return state
    }

    /**
     * Joins the tags' internationalCode values with commas: codes "FR" and "DE" give "FR,DE". An
     * empty list returns null rather than a string. The builder is created only when there is at
     * least one tag.
     */
    private fun mapCoutryArtworkTagToString(artworkTagList: List<ArtworkTag>): String? {
        var countryCodes: StringBuilder? = null
        if (artworkTagList.isNotEmpty()) {
            countryCodes = StringBuilder()
            for (artworkTag in artworkTagList) {
                if (countryCodes!!.isNotEmpty()) {
                    countryCodes.append(",")
                }
                countryCodes.append(artworkTag.internationalCode)
            }
        }
        return countryCodes?.toString()
    }

    /**
     * Removes the given tags from their group and asks for a new count. first throws
     * NoSuchElementException if the state has no group of result.type, so that group must already
     * be present.
     */
    private fun deselectedArtworkTag(
        prev: ManualSearchViewState,
        result: SearchResult.DeselectedArtworkTags
    ): ManualSearchViewState {

        val listArtworkTagListGroup = prev.listArtworkTagListGroup
        val artworkTagListGroup = listArtworkTagListGroup.first { it.type == result.type }

        val updatedArtworkTagListGroup = removeTagsInGroup(
            group = artworkTagListGroup,
            tags = result.artworkTags
        )

        // Medium clearing here depends only on code length. Deselecting an object type whose code
        // is "AB" clears medium, while deselecting "ABC" leaves it alone.
        val newList = listArtworkTagListGroup.map { artworkTagListGroup: ArtworkTagListGroup ->
            when {
                artworkTagListGroup.type == updatedArtworkTagListGroup.type ->
                    updatedArtworkTagListGroup
                // Clear the medium group when a two-letter object type code is deselected
                artworkTagListGroup.type == ArtworkTagType.MEDIUM
                        && result.type == ArtworkTagType.OBJECT_TYPE
                        && result.artworkTags.any { it.internationalCode.length == 2 } ->
                    ArtworkTagListGroup(artworkTagListGroup.type)
                else -> artworkTagListGroup
            }
        }

        val state = prev.copy(
            listArtworkTagListGroup = newList,
            countryCode = if (result.type == ArtworkTagType.COUNTRY) {
                mapCoutryArtworkTagToString(updatedArtworkTagListGroup.artworkTags)
            } else prev.countryCode,
            saved = null,
            edited = null
        )

        process(SearchAction.SearchCountByCriteria(MapperSearchParams.mapToEntity(state)))
        return state
    }

    /**
     * Works on a mutable copy, so prev's list is not changed. removeAll drops every element equal
     * to any element of tags, including duplicates.
     */
    private fun removeTagsInGroup(
        group: ArtworkTagListGroup,
        tags: Collection<ArtworkTag>
    ): ArtworkTagListGroup {

        return group.copy(
            artworkTags = group.artworkTags.toMutableList().also {
                it.removeAll(tags)
            }
        )
    }

    /**
     * Lays the four text criteria over the current state and clears saved and edited before
     * mapping. The !! throws NullPointerException if currentState() returns null.
     */
    fun mapToSerializedParams(textCriteria: SearchByCriteriaTextParams): SearchByCriteriaParams {
        return MapperSearchParams.mapToEntity(
            currentState()!!.copy(
                title = textCriteria.title,
                author = textCriteria.author,
                markingText = textCriteria.markingText,
                markingLocation = textCriteria.markingLocation,
                saved = null,
                edited = null
            )
        )
    }

    /**
     * Like mapToSerializedParams, but also writes the saved search's id, name and date into the
     * state. It then maps through mapToEntityToUpdate instead of mapToEntity.
     */
    fun mapToSerializedParamsToUpdate(
        textCriteria: SearchByCriteriaTextParams,
        idEditSavedSearch: Int,
        searchNameEditSavedSearch: String,
        dateEditSavedSearch: String
    ): SearchByCriteriaParams {
        return MapperSearchParams.mapToEntityToUpdate(
            currentState()!!.copy(
                title = textCriteria.title,
                author = textCriteria.author,
                markingText = textCriteria.markingText,
                markingLocation = textCriteria.markingLocation,
                searchName = searchNameEditSavedSearch,
                saved = null,
                edited = null,
                idKey =  idEditSavedSearch,
                date = dateEditSavedSearch
            )
        )
    }

    class Factory(
        private val controller: SearchController
    ) : ViewModelProvider.Factory {

        /**
         * Ignores modelClass and always returns a ManualSearchViewModel. The unchecked cast
         * therefore only holds when that class is the one requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ManualSearchViewModel(controller = controller) as T
        }
    }
}
