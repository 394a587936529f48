/*
 * Builds the site card list's state from a SiteCardsListController. The controller's results are
 * folded by reducer into SiteCardsListViewState with scan and pushed into the inherited state, and
 * the inherited actions are passed to the controller. Both subscriptions are made in the
 * constructor and kept in disposeBag.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardsListAction
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardsListController
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardsListResult
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardsListResult.LoadedSiteCards
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardsListResult.LoadingSiteCards

class SiteCardsListViewModel(
    siteCardsListController: SiteCardsListController
) : BaseViewModel<SiteCardsListAction, SiteCardsListViewState, SiteCardsListResult>() {
    /**
     * Loading only raises the flag. A success replaces siteCards and a failure records the error,
     * and both lower the flag. Fields that a result does not name keep their previous values, so a
     * failed reload still leaves the last loaded cards in the state.
     */
    override var reducer: BiFunction<SiteCardsListViewState, SiteCardsListResult, SiteCardsListViewState> =
        BiFunction { previousState, result ->
            when (result) {
                is LoadingSiteCards ->
                    previousState.copy(
                        loading = true
                    )
                is LoadedSiteCards.Success ->
                    previousState.copy(
                        loading = false,
                        siteCards = result.siteCards
                    )
                is LoadedSiteCards.Error ->
                    previousState.copy(
                        loading = false,
                        error = result.error
                    )
            }
        }

    init {
        // scan emits this seed before any result, so the fragment first renders the empty-content
        // group.
        val initialState = SiteCardsListViewState(
            loading = false,
            siteCards = null,
            error = null
        )
        siteCardsListController.resultStream()
            .subscribeOn(Schedulers.single())
            .scan(initialState, reducer)
            .subscribe(state)
            .addTo(disposeBag)

        siteCardsListController.subscribeToActions(actions)
            .addTo(disposeBag)
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val siteCardsListController: SiteCardsListController) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, so each call creates a new SiteCardsListViewModel on the shared
         * controller.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SiteCardsListViewModel(siteCardsListController) as T
    }
}
