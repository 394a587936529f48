/*
 * Handles the history-related search actions: loading the search history, loading saved searches
 * and deleting a saved search, each reported as a SearchResult on the base controller's relay. All
 * three requests share one Disposable, so starting any of them disposes whatever request was still
 * running. A successful delete reports success and then reloads the saved searches. Failures do
 * not end the stream: loads emit an empty list with the throwable, and a failed delete emits a
 * false flag with the error, which is also logged.
 */
package org.lorbedex.idart.search.domain

import io.reactivex.disposables.Disposable

import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.search.data.SearchHistoryRepository

import timber.log.Timber

class HistorySearchController(
    private val searchHistoryRepository: SearchHistoryRepository,
) : BaseController<SearchResult, SearchAction>() {
    private var searchDisposable: Disposable? = null

    override fun processImpl(action: SearchAction) = when (action) {
        is SearchAction.GetHistory -> {
            getHistoryParams()
        }
        is SearchAction.GetSavedSearch -> {
            getSavedSearch()
        }
        is SearchAction.DeleteSavedSearch -> {
            deleteSearch(action.idSavedSearch)
        }
        else -> {}
    }

    private fun deleteSearch(idSavedSearch: Int) {
        searchDisposable?.dispose()

        searchDisposable = searchHistoryRepository.deleteSearch(idSavedSearch).subscribe(
            {
                resultRelay.accept(SearchResult.DeletedSavedSearch(true, null))
                getSavedSearch()
            }, {
                resultRelay.accept(SearchResult.DeletedSavedSearch(false, it))
                Timber.e(it)
            }
        )
    }

    private fun getHistoryParams() {
        // Searching is emitted before the earlier request is disposed, so observers see the
        // loading state even when this call replaces a running load.
        resultRelay.accept(SearchResult.Searching)
        searchDisposable?.dispose()

        searchDisposable = searchHistoryRepository.allHistory()
            .map { l -> SearchResult.GetHistoryParams(l, null) }
            .onErrorReturn { SearchResult.GetHistoryParams(emptyList(), it) }
            .subscribe(resultRelay::accept)
    }

    private fun getSavedSearch() {
        resultRelay.accept(SearchResult.Searching)
        searchDisposable?.dispose()

        searchDisposable = searchHistoryRepository.getSavedSearch()
            .map { l -> SearchResult.GetSavedSearch(l, null) }
            .onErrorReturn { SearchResult.GetSavedSearch(emptyList(), it) }
            .subscribe(resultRelay::accept)
    }
}
