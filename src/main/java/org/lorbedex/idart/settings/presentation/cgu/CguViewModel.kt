/*
 * Turns controller results into screen state and forwards view actions to the controller. Results
 * are observed on the single scheduler and folded by the reducer, starting from an empty
 * CguViewState. Scan emits that seed first, so the stream opens with a null acceptance flag.
 */
package org.lorbedex.idart.settings.presentation.cgu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.settings.domain.CguAction
import org.lorbedex.idart.settings.domain.CguController
import org.lorbedex.idart.settings.domain.CguResult

class CguViewModel(cguController: CguController):
    BaseViewModel<CguAction, CguViewState, CguResult>() {

    /**
     * Copies the accepted flag into the state: a null state plus DidSetIsCguAccepted(true) gives
     * isCguAccepted = true.
     */
    override var reducer = BiFunction<CguViewState, CguResult, CguViewState> { viewState, result ->
        when (result) {
            is CguResult.DidSetIsCguAccepted ->
                viewState.copy(isCguAccepted = result.isAccepted)
        }
    }

    init {
        cguController
            .resultStream()
            .subscribeOn(Schedulers.single())
            .scan(CguViewState(), reducer)
            .subscribe(state)
            .addTo(disposeBag)

        cguController.subscribeToActions(actions).addTo(disposeBag)
    }

    /**
     * create ignores modelClass and always returns a CguViewModel cast to T.
     */
    class Factory(private val controller: CguController): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CguViewModel(controller) as T
    }
}
