package org.lorbedex.idart.app.domain

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Simple bidirectional black box between an Action and a Result.
 */
abstract class BaseController<R : Result, A : Action> {

    /**
     * A PublishRelay does not replay, so results sent before a subscriber attaches are lost.
     */
    val resultRelay: PublishRelay<R> = PublishRelay.create()

    /**
     * Subscribe on the action stream of type [A] on a single background thread.
     */
    fun subscribeToActions(actionStream: Observable<A>): Disposable {
        // One shared thread, so processImpl runs one action at a time, in arrival order, off the
        // caller's thread.
        return actionStream
            .observeOn(Schedulers.single())
            .subscribe { processImpl(it) }
    }

    /**
     * Expose result stream to the UI.
     */
    fun resultStream(): Observable<R> {
        return resultRelay
    }

    /**
     * Process action as recieved, normally, inside the Repository and send the result inside
     * the [resultRelay].
     */
    protected abstract fun processImpl(action: A)
}
