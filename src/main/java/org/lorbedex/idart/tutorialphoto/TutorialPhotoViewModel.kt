/*
 * Folds the controller's results into view states: each result is reduced into the previous
 * ViewState, starting from an empty one, and pushed into the base class's state, while actions go
 * straight to the controller.
 */
package org.lorbedex.idart.tutorialphoto

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.tutorialphoto.domain.TutorialPhotoAction
import org.lorbedex.idart.tutorialphoto.domain.TutorialPhotoController
import org.lorbedex.idart.tutorialphoto.domain.TutorialPhotoResult

class TutorialPhotoViewModel(
    controller: TutorialPhotoController
) : BaseViewModel<TutorialPhotoAction, TutorialPhotoViewModel.ViewState, TutorialPhotoResult>() {

    /**
     * Declared above init because init passes it to scan; the when has no else, so each new result
     * type needs a branch.
     */
    override var reducer: BiFunction<ViewState, TutorialPhotoResult, ViewState> =
        BiFunction { currentState, result ->
            when (result) {
                is TutorialPhotoResult.SetTutorialIsRead -> currentState.setTutorialIsRead()
            }
        }

    init {
        controller.resultStream()
            .subscribeOn(Schedulers.single())
            .scan(ViewState(), reducer)
            .subscribe(state)
            .addTo(disposeBag)

        controller.subscribeToActions(actions).addTo(disposeBag)
    }

    private fun ViewState.setTutorialIsRead(): ViewState = copy(tutorialPhotoIsRead = true)

    data class ViewState(
        val tutorialPhotoIsRead: Boolean? = null
    ) : org.lorbedex.idart.app.presentation.ViewState

    data class Factory(private val controller: TutorialPhotoController) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds a TutorialPhotoViewModel from the held controller.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TutorialPhotoViewModel(controller) as T
        }
    }
}
