/*
 * Builds the splash screen state by folding controller results into a ViewState. In init, the
 * result stream is scanned from a default ViewState, and each accumulated state is pushed into the
 * inherited state relay. The actions stream is then handed to the controller. The reducer turns
 * the tag-initialization result into databaseReady = true and copies the acceptance flag from the
 * CGU result. Factory builds the view model around a given controller.
 */
package org.lorbedex.idart.splash.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.splash.domain.SplashScreenController
import org.lorbedex.idart.splash.domain.SplashScreenAction
import org.lorbedex.idart.splash.domain.SplashScreenResult

class SplashScreenViewModel(controller: SplashScreenController) :
    BaseViewModel<SplashScreenAction, SplashScreenViewModel.ViewState, SplashScreenResult>() {

    override var reducer: BiFunction<ViewState, SplashScreenResult, ViewState> = BiFunction { currentState: ViewState, result: SplashScreenResult ->
        when (result) {
            is SplashScreenResult.InitializedArtworkTags -> {
                return@BiFunction populatedDatabase(currentState)
            }
            is SplashScreenResult.GotCguAccepted -> currentState.copy(
                isCGUAccepted = result.accepted
            )
        }
    }

    init {
        // scan first emits the default ViewState(false, null), then one state per result.
        controller.resultStream()
            .subscribeOn(Schedulers.single())
            .scan(ViewState(), reducer)
            .subscribe(state::accept)
            .addTo(disposeBag)

        controller.subscribeToActions(actions).addTo(disposeBag)
    }

    /**
     * Only sets the flag. The acceptance value already in the state is kept.
     */
    private fun populatedDatabase(currentState: ViewState): ViewState {
        return currentState.copy(databaseReady = true)
    }

    data class ViewState(
        val databaseReady: Boolean = false,
        val isCGUAccepted: Boolean? = null
    ) : org.lorbedex.idart.app.presentation.ViewState

    data class Factory(private val controller: SplashScreenController) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns this view model whatever modelClass is asked for, so the cast holds only
            // when SplashScreenViewModel is requested.
            return SplashScreenViewModel(controller) as T
        }
    }
}
