/*
 * Turns search actions into results pushed on the inherited result relay. An image search builds a
 * paged listing and emits it at once, while a criteria search first emits Searching, records a
 * dated history entry, then runs the query and emits Searched. Loading-state updates are passed
 * straight through, and any other action is ignored.
 */
package org.lorbedex.idart.search.domain

import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.search.data.PagedListing
import org.lorbedex.idart.search.data.SearchHistoryRepository
import org.lorbedex.idart.search.data.SearchRepository
import timber.log.Timber

class SearchResultsController(
    private val searchRepository: SearchRepository,
    private val searchHistoryRepository: SearchHistoryRepository
) : BaseController<SearchResult, SearchAction>() {

    /**
     * Holds the running criteria search so that the next one can cancel it.
     */
    private var searchDisposable: Disposable? = null

    override fun processImpl(action: SearchAction) {
        when (action) {
            is SearchAction.SearchByImage -> searchByImage(action)
            is SearchAction.SearchByCriteria -> searchByCriteria(action.params)
            is SearchAction.UpdateLoadingState -> resultRelay.accept(
                SearchResult.LoadStateChanged(
                    action.loadingState
                )
            )
            else -> {}
        }
    }

    private fun searchByImage(action: SearchAction.SearchByImage) {
        val params =
            SearchByImageParams(action.imageUri, action.criteria, action.activity)
        val listing: PagedListing<WorkOfArt> = searchRepository.searchByImage(params)
        resultRelay.accept(SearchResult.SearchedByImage(listing))
    }

    private fun searchByCriteria(params: SearchByCriteriaParams) {
        resultRelay.accept(SearchResult.Searching)
        // Disposing here keeps a slower earlier search from emitting its result after a newer one.
        searchDisposable?.dispose()
        // The history entry is stamped with today's date; a failed save does not block the search
        val updatedParams = params.copy(date = getCurrentDate())
        // The query uses the original params without the date, and a search error is only logged,
        // so nothing reaches the relay.
        searchDisposable = searchHistoryRepository
            .saveHistorySearchCriteria(updatedParams)
            .onErrorComplete()
            .andThen(searchRepository.searchByCriteria(params))
            .map(SearchResult::Searched)
            .subscribe(resultRelay::accept, Timber::e)
    }

    private fun getCurrentDate(): String {
        // Formats the current device time as a zero-padded year/month/day string.
        val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
        return dateFormat.format(Calendar.getInstance().time)
    }
}
