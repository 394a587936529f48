/*
 * Base for view models that receive actions and publish states. Actions enter through process into
 * a PublishRelay, and states are held in a BehaviorRelay that the view observes on the main
 * thread. Subclasses provide the reducer and whatever subscriptions link actions to state, adding
 * them to disposeBag so onCleared releases them.
 */
package org.lorbedex.idart.app.presentation

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import org.lorbedex.idart.app.domain.Action
import org.lorbedex.idart.app.domain.Result

@Suppress("PropertyName")
abstract class BaseViewModel<A : Action, S : ViewState, R : Result> : ViewModel() {

    protected val disposeBag = CompositeDisposable()

    // State as relay
    protected val state: BehaviorRelay<S> = BehaviorRelay.create()

    // Action as relay
    protected val actions: PublishRelay<A> = PublishRelay.create()

    /**
     * Combines the current state and a result into the next state.
     */
    protected abstract var reducer: BiFunction<S, R, S>

    fun process(action: A) {
        // A PublishRelay drops actions accepted while no subscriber is attached.
        actions.accept(action)
    }

    /**
     * The BehaviorRelay replays the latest state to each new subscriber.
     */
    fun stateStream(): Observable<S> = state.observeOn(AndroidSchedulers.mainThread())

    /**
     * Null until a first state has been accepted.
     */
    fun currentState(): S? = state.value

    // CleanUp
    @CallSuper
    override fun onCleared() {
        super.onCleared()
        disposeBag.clear()
    }
}
