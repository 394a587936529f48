/*
 * Folds controller results into MyWorkOfArtsViewState through reducer, starting from the
 * all-default state, and pushes each new state into state from BaseViewModel. User actions flow
 * the other way, from actions into the controller. Both subscriptions are made once in init and
 * kept in disposeBag. reducer must be set before init runs, and Kotlin's declaration-order
 * initialization ensures this.
 */
package org.lorbedex.idart.myinventory.presentation.mywoa.detail

import android.print.PdfPrint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.app.presentation.pdf.PdfViewModel
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtDetailAction
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtDetailController
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtDetailResult

/**
 * View model for displaying a single work of art in detail. This view model connects
 * to an instance of MyWorkOfArtDetailController in the constructor and binds the state and actions
 * streams.
 */
@Suppress("UNCHECKED_CAST")
class MyWorkOfArtFragmentViewModel(myWorkOfArtDetailController: MyWorkOfArtDetailController) :
        BaseViewModel<MyWorkOfArtDetailAction, MyWorkOfArtsViewState, MyWorkOfArtDetailResult>(),
        PdfViewModel {
    override val pdfPrint: PdfPrint = PdfPrint()

    /**
     * Each branch copies the previous state, so unnamed fields carry over. For example, a load
     * Failure after a Success keeps the loaded work of art and sets loading false, deleted null
     * and error.
     */
    override var reducer: BiFunction<MyWorkOfArtsViewState, MyWorkOfArtDetailResult, MyWorkOfArtsViewState> =
            BiFunction { previousState, result ->
    when (result) {
                is MyWorkOfArtDetailResult.GetMyWOAResult.Success -> {
                        previousState.copy(
                                loading = false,
                                myInventoryWorkOfArt = result.myWOA,
                                deleted = null
                        )
                }
                is MyWorkOfArtDetailResult.GetMyWOAResult.Loading -> {
                        previousState.copy(loading = true,
                                deleted = null)
                }
                is MyWorkOfArtDetailResult.GetMyWOAResult.Failure -> {
                    previousState.copy(loading = false,
                            deleted = null,
                            error = result.error)
                }
                is MyWorkOfArtDetailResult.DeletedMyWOA.Success -> {
                    // Deletion results leave loading and the loaded item unchanged.
                    previousState.copy(deleted = true)
                }
                is MyWorkOfArtDetailResult.DeletedMyWOA.Failure -> {
                    previousState.copy(deleted = false,
                            error = result.error)
                }

                else -> throw NoWhenBranchMatchedException()
            }
    }
    init {
        // scan first emits the default state, then one state per result.
        myWorkOfArtDetailController.resultStream()
                .subscribeOn(Schedulers.single())
                .scan(MyWorkOfArtsViewState(), reducer)
                .subscribe(state)
                .addTo(disposeBag)
        myWorkOfArtDetailController
                .subscribeToActions(actions)
                .addTo(disposeBag)
    }

    class Factory(
            private val myWorkOfArtDetailController: MyWorkOfArtDetailController) :
            ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds this class whatever modelClass is requested, so the unchecked cast holds only
            // for this class or its supertypes.
            return MyWorkOfArtFragmentViewModel(myWorkOfArtDetailController) as T
        }
    }
}
