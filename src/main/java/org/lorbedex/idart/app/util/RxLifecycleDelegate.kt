package org.lorbedex.idart.app.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Relays the lifecycle events its owner reports: lifecycle(event) emits once, when that event is
 * reported, for use with takeUntil.
 */
class RxLifecycleDelegate {

    enum class ActivityEvent { PAUSE, STOP, DESTROY }

    enum class FragmentEvent { PAUSE, STOP, DESTROY_VIEW, DESTROY }

    private val activityEvents = PublishSubject.create<ActivityEvent>()
    private val fragmentEvents = PublishSubject.create<FragmentEvent>()

    fun onActivityPause() = activityEvents.onNext(ActivityEvent.PAUSE)

    fun onActivityStop() = activityEvents.onNext(ActivityEvent.STOP)

    fun onActivityDestroy() = activityEvents.onNext(ActivityEvent.DESTROY)

    fun lifecycle(event: ActivityEvent): Observable<ActivityEvent> =
        activityEvents.filter { it == event }.take(1)

    fun lifecycle(event: FragmentEvent): Observable<FragmentEvent> =
        fragmentEvents.filter { it == event }.take(1)
}
