/*
 * Builds the stolen item list state from the controller's results. Actions are forwarded to the
 * controller, and reducer folds its result stream into state, starting from a default
 * StolenItemListViewState. A successful search does not put the list into the state directly.
 * Instead it pushes the PagedListing into a relay, whose paging stream is cached in the view model
 * scope and merged with the latest state as workOfArts. Failures, network changes and adapter load
 * states change only the loading, error and connection fields.
 */
package org.lorbedex.idart.stolenitem.presentation.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.rxjava2.cachedIn
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.search.data.PagedListing
import org.lorbedex.idart.stolenitem.domain.list.StolenItemListAction
import org.lorbedex.idart.stolenitem.domain.list.StolenItemListController
import org.lorbedex.idart.stolenitem.domain.list.StolenItemListResult

class StolenItemListViewModel(
    stolenItemListController: StolenItemListController,
) : BaseViewModel<StolenItemListAction, StolenItemListViewState, StolenItemListResult>() {

    /**
     * Holds only the latest listing, so a new search result replaces the previous one.
     */
    private val pagedListing =
        BehaviorRelay.create<PagedListing<WorkOfArt>>()

    /**
     * switchMap drops the previous listing's paging stream when a new listing arrives. cachedIn
     * keeps the loaded pages for the life of the view model, so a new subscriber such as a
     * recreated view does not reload them.
     */
    private val pagedList = pagedListing.switchMap {
        it.pagedList.cachedIn(viewModelScope)
    }

    override var reducer: BiFunction<StolenItemListViewState, StolenItemListResult, StolenItemListViewState> =
        BiFunction { currentState, result ->
            when (result) {
                is StolenItemListResult.GetStolenItemListResult.Success -> {
                    searchResult(currentState, result.stolenItems)
                }

                is StolenItemListResult.GetStolenItemListResult.Failure -> {
                    loadingFailure(currentState, result)
                }

                is StolenItemListResult.GetStolenItemListResult.NetworkStateChanged -> {
                    networkStateChanged(currentState, result)
                }

                is StolenItemListResult.LoadStateChanged -> {
                    loadStateChanged(currentState, result.loadState)
                }
            }
        }

    init {
        // scan emits the seed state first and then one reduced state for each result.
        stolenItemListController.resultStream()
            .subscribeOn(Schedulers.single())
            .scan(StolenItemListViewState(), reducer)
            .subscribe(state)
            .addTo(disposeBag)

        // withLatestFrom drops any list that arrives before state has emitted. Otherwise it copies
        // the list into the latest state.
        pagedList
            .withLatestFrom(state) { newList, currentState ->
                currentState.copy(workOfArts = newList)
            }
            .subscribe(state)
            .addTo(disposeBag)

        stolenItemListController.subscribeToActions(actions).addTo(disposeBag)
    }

    private fun searchResult(
        currentState: StolenItemListViewState,
        listing: PagedListing<WorkOfArt>,
    ): StolenItemListViewState {
        // The state is returned unchanged, and the list reaches it later through the pagedList
        // pipeline set up in init.
        pagedListing.accept(listing)
        return currentState
    }

    private fun loadingFailure(
        currentState: StolenItemListViewState,
        result: StolenItemListResult.GetStolenItemListResult.Failure,
    ): StolenItemListViewState =
        currentState.copy(
            loading = false,
            error = result.error,
        )

    /**
     * loading stays true only if it was already true and the network is connected. For example,
     * loading true followed by a disconnect gives false. Any error is cleared.
     */
    private fun networkStateChanged(
        currentState: StolenItemListViewState,
        result: StolenItemListResult.GetStolenItemListResult.NetworkStateChanged,
    ): StolenItemListViewState =
        currentState.copy(
            loading = (currentState.loading && result.isNetworkConnected),
            error = null,
            isNetworkConnected = result.isNetworkConnected,
        )

    private fun loadStateChanged(currentState: StolenItemListViewState,
                         loadState: LoadState): StolenItemListViewState {
        // Loading gives loading true and no error, Error gives loading false with its throwable,
        // and NotLoading clears both.
        val error = if (loadState is LoadState.Error) loadState.error else null
        return currentState.copy(
            loading = loadState is LoadState.Loading,
            error = error
        )
    }

    class Factory(
        private val stolenItemListController: StolenItemListController,
    ) : ViewModelProvider.Factory {
        /**
         * Returns this view model for any modelClass, and the cast is unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return StolenItemListViewModel(stolenItemListController) as T
        }
    }
}
