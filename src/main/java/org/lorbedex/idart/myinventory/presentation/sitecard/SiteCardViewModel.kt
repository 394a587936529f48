/*
 * Turns the results of a SiteCardController into one SiteCardViewState stream for a single site
 * card screen, and also exposes a PdfPrint instance. Results flow from the controller's result
 * stream through reducer via scan into the inherited state. The inherited actions are handed to
 * the controller. Both subscriptions are made at construction and held in disposeBag.
 */
package org.lorbedex.idart.myinventory.presentation.sitecard

import android.print.PdfPrint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.app.presentation.pdf.PdfViewModel
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardAction
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardController
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardResult
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardResult.DeletedSiteCard
import org.lorbedex.idart.myinventory.domain.sitecard.SiteCardResult.GetSiteCardResult

class SiteCardViewModel(
    siteCardController: SiteCardController
) : BaseViewModel<SiteCardAction, SiteCardViewState, SiteCardResult>(), PdfViewModel {

    override val pdfPrint = PdfPrint()

    /**
     * Folds each result into the previous state. Every get-result sets deleted back to null, so a
     * delete outcome is visible only until the next load result. A delete outcome changes only
     * deleted and, on failure, error, and leaves loading and siteCardDetails as they were.
     */
    override var reducer: BiFunction<SiteCardViewState, SiteCardResult, SiteCardViewState> =
        BiFunction { previousState, result ->
            when (result) {
                is GetSiteCardResult.Loading ->
                    previousState.copy(
                        loading = true,
                        deleted = null
                    )
                is GetSiteCardResult.Success ->
                    previousState.copy(
                        loading = false,
                        siteCardDetails = result.siteCard,
                        deleted = null
                    )
                is GetSiteCardResult.Failure ->
                    previousState.copy(
                        loading = false,
                        deleted = null,
                        error = result.error
                    )
                is DeletedSiteCard.Success ->
                    previousState.copy(
                        deleted = true
                    )
                is DeletedSiteCard.Failure -> {
                    previousState.copy(
                        deleted = false,
                        error = result.error
                    )
                }
            }
        }

    /**
     * scan emits the default SiteCardViewState seed before any result arrives, so subscribers of
     * state first see a non-loading state with no card. The controller's stream is subscribed on
     * the single-thread scheduler.
     */
    init {
        siteCardController.resultStream()
            .subscribeOn(Schedulers.single())
            .scan(SiteCardViewState(), reducer)
            .subscribe(state)
            .addTo(disposeBag)

        siteCardController.subscribeToActions(actions)
            .addTo(disposeBag)
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val siteCardController: SiteCardController) : ViewModelProvider.Factory {
        /**
         * modelClass is not checked, so every request yields a new SiteCardViewModel that shares
         * this factory's controller.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SiteCardViewModel(siteCardController) as T
    }
}
