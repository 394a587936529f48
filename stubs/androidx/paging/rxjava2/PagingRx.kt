// Stand-in for androidx.paging:paging-rxjava2 (not served): Pager.observable and cachedIn for Observable<PagingData>.
package androidx.paging.rxjava2

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import io.reactivex.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch

/**
 * Converts through the private helpers below rather than through kotlinx-coroutines-rx2's
 * asObservable and asFlow, which the library uses.
 */
val <Key : Any, Value : Any> Pager<Key, Value>.observable: Observable<PagingData<Value>>
    get() = flow.conflate().toObservable()

fun <T : Any> Observable<PagingData<T>>.cachedIn(scope: CoroutineScope): Observable<PagingData<T>> =
    toFlow().cachedIn(scope).toObservable()

/**
 * The same members called Java-style, as PagingRx.getObservable(pager) and PagingRx.cachedIn(o, scope).
 */
object PagingRx {
    fun <Key : Any, Value : Any> getObservable(pager: Pager<Key, Value>): Observable<PagingData<Value>> = pager.observable

    fun <T : Any> cachedIn(observable: Observable<PagingData<T>>, scope: CoroutineScope): Observable<PagingData<T>> =
        observable.cachedIn(scope)
}

@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
private fun <T : Any> Flow<T>.toObservable(): Observable<T> = Observable.create { emitter ->
    val job = GlobalScope.launch(Dispatchers.Unconfined) {
        try {
            collect { emitter.onNext(it) }
            emitter.onComplete()
        } catch (e: Throwable) {
            if (e !is CancellationException) emitter.tryOnError(e)
        }
    }
    emitter.setCancellable { job.cancel() }
}

private fun <T : Any> Observable<T>.toFlow(): Flow<T> = callbackFlow {
    // When the channel's buffer is full, trySend drops the item, whereas the library's Observable
    // cachedIn keeps the latest item.
    val d = subscribe({ trySend(it) }, { close(it) }, { close() })
    awaitClose { d.dispose() }
}
