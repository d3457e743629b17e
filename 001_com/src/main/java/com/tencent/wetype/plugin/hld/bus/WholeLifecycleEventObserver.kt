/*
 * Ties an EventBus subscription to the whole lifetime of a lifecycle owner: ON_CREATE subscribes
 * with delivery on the Main dispatcher, and ON_DESTROY unsubscribes with the stored id.
 */
package com.tencent.wetype.plugin.hld.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.Dispatchers

/**
 * activity/fragment中绑定此观测器, 在Create时订阅; 在Destroy时取消对应订阅
 */
class WholeLifecycleEventObserver<T>(private val eventClass: Class<T>, private val onNext: suspend (T)->Unit, private val onError: ((Throwable)->Unit)? = null) :
    LifecycleObserver {

    /**
     * This stays -1, an id EventBus never issues, if destroy arrives without a prior create, so
     * unsubscribe does nothing.
     */
    private var subscriptionId = -1L

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        subscriptionId = EventBus.subscribe(eventClass = eventClass, onNext = onNext, onError = onError, eventDispatcher = Dispatchers.Main)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        EventBus.unsubscribe(eventClass = eventClass, id = subscriptionId)
    }

}
