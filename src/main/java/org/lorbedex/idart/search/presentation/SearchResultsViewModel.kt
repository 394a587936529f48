/*
 * Turns the controller's search results into screen state. A reducer folds each result into a
 * SearchResultsViewState. Searches that yield a paged listing are pushed into a relay, and that
 * relay supplies both the paging data and the total count. The subscriptions set up in init write
 * into the inherited state and are held in disposeBag.
 */
package org.lorbedex.idart.search.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.rxjava2.PagingRx
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.data.WorkOfArt
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.app.util.OneTimeEvent
import org.lorbedex.idart.search.data.PagedListing
import org.lorbedex.idart.search.domain.SearchAction
import org.lorbedex.idart.search.domain.SearchResult
import org.lorbedex.idart.search.domain.SearchResultsController
import timber.log.Timber

class SearchResultsViewModel(
    controller: SearchResultsController
) : BaseViewModel<SearchAction, SearchResultsViewState, SearchResult>() {

    /**
     * Holds the current listing and is written only by the two search handlers below; as a
     * BehaviorRelay it replays that listing to each new subscriber.
     */
    private val pagedListing = BehaviorRelay.create<PagedListing<WorkOfArt>>()
    private val pagedList: Observable<PagingData<WorkOfArt>> = pagedListing
        .switchMap {
            // switchMap drops the previous search's paging stream, and cachedIn keeps loaded pages
            // in viewModelScope so re-subscribers don't reload them.
            PagingRx.cachedIn(it.pagedList, viewModelScope)
        }
        .doOnError(Timber::e)

    /**
     * Only the two search results have a side effect: they feed the relay and return the state
     * unchanged. Any unlisted result type sets isLoading.
     */
    override var reducer =
        BiFunction<SearchResultsViewState, SearchResult, SearchResultsViewState> { previousState, result ->
            when (result) {
                is SearchResult.SearchedByImage -> searchedByImage(previousState, result.listing)
                is SearchResult.Searched -> searchManual(previousState, result.searchResults)
                is SearchResult.Searching -> previousState.copy(isLoading = true)
                is SearchResult.LoadStateChanged -> loadStateChanged(previousState, result.loadState)
                else -> previousState
                    .copy(isLoading = true)
            }
        }

    init {
        // scan starts from the default state, so an empty, non-loading state is emitted before any
        // result arrives.
        val stateObservable = controller.resultStream()
            .scan(SearchResultsViewState(), reducer)
            .distinctUntilChanged()

        // -1 marks a total count that is not known yet
        val totalCountStream = Observable
            .just(-1)
            .concatWith(
                pagedListing.switchMap { it.totalCount }
            )
            .doOnError(Timber::e)
            .distinctUntilChanged()

        // combineLatest waits until both streams have a value; the -1 seed lets state flow before
        // any listing exists.
        Observable
            .combineLatest(stateObservable, totalCountStream, BiFunction { state, count ->
                state.copy(totalCount = count)
            })
            .distinctUntilChanged()
            .doOnError(Timber::e)
            .subscribeOn(Schedulers.single())
            .subscribe(state)
            .addTo(disposeBag)

        // Each new PagingData is copied onto the latest state; data that arrives before state has
        // emitted is dropped by withLatestFrom.
        pagedList
            .withLatestFrom(state) { newPagedList, previousState ->
                previousState.copy(pagedList = newPagedList)
            }
            .doOnError(Timber::e)
            .subscribe(state::accept)
            .addTo(disposeBag)

        // Subscribed after the pipelines above, so results triggered by actions find them already
        // listening.
        controller.subscribeToActions(actions)
            .addTo(disposeBag)
    }

    private fun searchManual(
        previousState: SearchResultsViewState,
        listing: PagedListing<WorkOfArt>
    ): SearchResultsViewState {
        pagedListing.accept(listing)
        return previousState
    }

    private fun searchedByImage(
        previousState: SearchResultsViewState,
        listing: PagedListing<WorkOfArt>
    ): SearchResultsViewState {
        pagedListing.accept(listing)
        return previousState
    }

    private fun loadStateChanged(
        previousState: SearchResultsViewState,
        loadState: LoadState
    ): SearchResultsViewState {

        // Only an Error yields an event; Loading and NotLoading give null, which clears any
        // earlier error from the state.
        val errorEvent = when (loadState) {
            is LoadState.Error -> loadState.error?.let { OneTimeEvent(it) }
            else -> null
        }

        // isLoading is true only for Loading, so both NotLoading and Error clear it.
        return previousState.copy(
            isLoading = loadState is LoadState.Loading,
            errors = errorEvent
        )
    }

    class Factory(
        private val controller: SearchResultsController
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so every request returns a SearchResultsViewModel whatever
            // type was asked for.
            return SearchResultsViewModel(controller) as T
        }

    }

}
