/*
 * Turns history actions into view states. Actions are handed to the controller, and the
 * controller's results are folded by the reducer into a HistoryViewState that is pushed to state.
 * Both subscriptions are added to disposeBag.
 */
package org.lorbedex.idart.search.presentation.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.search.domain.HistorySearchController
import org.lorbedex.idart.search.domain.SearchAction
import org.lorbedex.idart.search.domain.SearchResult

class HistorySearchViewModel(controllerHistory: HistorySearchController) :
    BaseViewModel<SearchAction, HistoryViewState, SearchResult>() {
    /**
     * Both list results replace listHistoryParams and clear deletedSavedSearch. A deletion result
     * keeps the list but sets error and the deleted flag. Any other result returns the current
     * state unchanged.
     */
    override var reducer: BiFunction<HistoryViewState, SearchResult, HistoryViewState> =
        BiFunction<HistoryViewState, SearchResult, HistoryViewState> { current, result ->
            when (result) {
                is SearchResult.GetHistoryParams -> {
                    return@BiFunction current.copy(
                        listHistoryParams = result.historyParams,
                        deletedSavedSearch = null
                    )
                }
                is SearchResult.GetSavedSearch -> {
                    return@BiFunction current.copy(
                        listHistoryParams = result.savedSearch,
                        deletedSavedSearch = null
                    )
                }
                is SearchResult.DeletedSavedSearch -> {
                    return@BiFunction current.copy(
                        error = result.error,
                        deletedSavedSearch = result.deleted
                    )
                }
                else -> current
            }
        }

    init {
        controllerHistory.resultStream()
            .subscribeOn(Schedulers.single())
            .scan(HistoryViewState(), reducer)
            .subscribe(state::accept).addTo(disposeBag)
        controllerHistory.subscribeToActions(actions).addTo(disposeBag)
    }

    class Factory(private val controllerHistory: HistorySearchController) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a view model from the controller held by the factory, whatever modelClass is
            // asked for.
            return HistorySearchViewModel(controllerHistory) as T
        }
    }
}
