/*
 * Turns the controller's results into a stream of view states for the stolen item detail screen
 * and passes user actions back to the controller. In init, the result stream is folded through the
 * reducer, starting from a default state, and each new state is pushed into state. Actions are
 * forwarded through subscribeToActions. Both subscriptions are added to disposeBag. The class also
 * serves as the screen's PdfViewModel by holding a PdfPrint instance.
 */
package org.lorbedex.idart.stolenitem.presentation.detail

import android.print.PdfPrint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.app.presentation.pdf.PdfViewModel
import org.lorbedex.idart.stolenitem.domain.detail.StolenItemAction
import org.lorbedex.idart.stolenitem.domain.detail.StolenItemController
import org.lorbedex.idart.stolenitem.domain.detail.StolenItemResult
import org.lorbedex.idart.stolenitem.domain.detail.StolenItemResult.GetImagesResult
import org.lorbedex.idart.stolenitem.domain.detail.StolenItemResult.GetStolenItemResult

class StolenItemViewModel(stolenItemController: StolenItemController) :
  BaseViewModel<StolenItemAction, StolenItemViewState, StolenItemResult>(), PdfViewModel {

  /**
   * Provides the PdfPrint that PdfViewModel requires.
   */
  override val pdfPrint: PdfPrint = PdfPrint()

  // Folds each controller result into the next view state
  override var reducer: BiFunction<StolenItemViewState, StolenItemResult, StolenItemViewState> =
    BiFunction { viewState, result ->
      when (result) {
        is GetStolenItemResult.Success -> viewState.copy(
          loading = false,
          workOfArtDetail = result.stolenItem
        )
        is GetStolenItemResult.Loading -> viewState.copy(
          loading = true
        )
        is GetStolenItemResult.Failure -> viewState.copy(
          loading = false,
          error = result.error
        )
        is GetImagesResult.Success -> viewState.copy(
          loading = false,
          imagesAndThumbnailsLinks = result.imagesAndThumbnails
        )
        is GetImagesResult.Loading -> viewState.copy(
          loading = true
        )
        is GetImagesResult.Failure -> viewState.copy(
          loading = false,
          error = result.error
        )
      }
    }

  init {
    // scan emits the seed StolenItemViewState() before any result arrives. Each reducer step
    // copies the previous state, so fields a result does not set stay as they were; for example,
    // an earlier error is still present after a later success.
    stolenItemController.resultStream()
      .subscribeOn(Schedulers.single())
      .scan(StolenItemViewState(), reducer)
      .subscribe(state)
      .addTo(disposeBag)

    // Both subscriptions belong to disposeBag, so they end when the bag is disposed.
    stolenItemController.subscribeToActions(actions)
      .addTo(disposeBag)
  }

  class Factory(private val stolenItemController: StolenItemController) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // The cast cannot be checked because modelClass is ignored, and a StolenItemViewModel is
      // returned for any requested class.
      @Suppress("UNCHECKED_CAST")
      return StolenItemViewModel(stolenItemController) as T
    }
  }
}
