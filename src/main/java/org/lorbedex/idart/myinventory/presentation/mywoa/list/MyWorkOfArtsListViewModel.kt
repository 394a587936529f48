/*
 * Folds the controller's results into view states for the works-of-art list screen. The actions
 * held by the base class are handed to the controller, and its result stream is reduced with scan,
 * starting from a default MyWorkOfArtsListViewState, into the state subject that the fragment
 * observes. Both subscriptions are kept in disposeBag. Factory builds the view model around a
 * given controller.
 */
package org.lorbedex.idart.myinventory.presentation.mywoa.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.lorbedex.idart.app.presentation.BaseViewModel
import org.lorbedex.idart.myinventory.domain.mywoa.MyInventoryAction
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtsListController
import org.lorbedex.idart.myinventory.domain.mywoa.MyWorkOfArtsListResult

class MyWorkOfArtsListViewModel(myWorkOfArtsListController: MyWorkOfArtsListController) :
    BaseViewModel<MyInventoryAction, MyWorkOfArtsListViewState, MyWorkOfArtsListResult>() {

    /**
     * Each result makes a new state by copying the previous one. Success sets the list and clears
     * loading, Failure sets the error and leaves the list as it was, and Loading only sets loading
     * to true.
     */
    override var reducer: BiFunction<MyWorkOfArtsListViewState, MyWorkOfArtsListResult, MyWorkOfArtsListViewState> =
        BiFunction { previousState: MyWorkOfArtsListViewState, result: MyWorkOfArtsListResult ->
            when (result) {
                is MyWorkOfArtsListResult.LoadedMyWorkOfArtsListResult.Success -> {
                    previousState.copy(
                        loading = false,
                        itemList = result.myInventoryItems
                    )
                }
                is MyWorkOfArtsListResult.LoadedMyWorkOfArtsListResult.Failure -> {
                    previousState.copy(loading = false, error = result.error)
                }
                is MyWorkOfArtsListResult.LoadingMyWorkOfArtsListResult -> {
                    previousState.copy(loading = true)
                }
                else -> {
                    previousState
                }
            }
        }

    init {
        myWorkOfArtsListController
            .resultStream()
            .subscribeOn(Schedulers.single())
            .scan(
                MyWorkOfArtsListViewState(),
                reducer
            )
            .subscribe(state)
            .addTo(disposeBag)

        myWorkOfArtsListController
            .subscribeToActions(actions)
            .addTo(disposeBag)
    }

    class Factory(private val myWorkOfArtsListController: MyWorkOfArtsListController) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Returns this view model whatever modelClass is asked for; the cast is unchecked.
            return MyWorkOfArtsListViewModel(myWorkOfArtsListController) as T
        }
    }
}
