/*
 * Turns MainController results into MainViewState values. The init block subscribes to
 * resultStream on a single-thread scheduler and uses scan to fold each result into the previous
 * state with reducer, starting from a default MainViewState. Every resulting state is pushed into
 * state, and actions are handed to the controller. Both subscriptions are added to disposeBag.
 */
package org.lorbedex.idart.app.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.domain.MainAction
import org.lorbedex.idart.app.domain.MainController
import org.lorbedex.idart.app.domain.MainResult
import org.lorbedex.idart.app.util.OneTimeEvent

class MainViewModel(mainController: MainController) :
    BaseViewModel<MainAction, MainViewState, MainResult>() {

    /**
     * Each result replaces only its own field through copy. For example,
     * NetworkStateChanged(false) sets isNetworkConnected to false and keeps the tutorial fields.
     */
    override var reducer: BiFunction<MainViewState, MainResult, MainViewState> =
        BiFunction { vs, result ->
            when (result) {
                is MainResult.NetworkStateChanged -> {

                    vs.copy(isNetworkConnected = result.isNetworkConnected)
                }
                is MainResult.ShouldShowTutorialApp -> {
                    vs.copy(showTutorialAppIsRead = OneTimeEvent(result.show))
                }
                is MainResult.SetShowTutorialApp -> {

                    vs.copy(setTutorialAppIsRead = OneTimeEvent(true))
                }

            }
        }

    class Factory(private val mainController: MainController) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked, so a MainViewModel is returned for any requested class.
            return MainViewModel(mainController = mainController) as T

        }

    }

    init {

        mainController.resultStream()
            .subscribeOn(Schedulers.single())
            .scan(MainViewState(), reducer)
            .subscribe(state)
            .addTo(disposeBag)

        mainController.subscribeToActions(actions)
            .addTo(disposeBag)
    }

}
