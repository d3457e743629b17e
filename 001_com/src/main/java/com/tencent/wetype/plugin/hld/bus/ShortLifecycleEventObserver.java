/*
 * Keeps an EventBus subscription alive only while the lifecycle is resumed: ON_RESUME subscribes
 * on the main dispatcher with the event class, handler and error callback given to the
 * constructor, and ON_PAUSE unsubscribes using the stored id.
 */
package com.tencent.wetype.plugin.hld.bus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;

public final class ShortLifecycleEventObserver<T> implements LifecycleObserver {
    private Class<T> eventClass;

    private Function2<T, Continuation<? super Unit>, Object> handler;

    private Function1<Throwable, Unit> onError;

    /**
     * Set by each ON_RESUME and read by the following ON_PAUSE; it is not reset after
     * unsubscribing.
     */
    private long subscriptionId;

    public ShortLifecycleEventObserver(Class<T> eventClass, Function2<T, Continuation<? super Unit>, Object> handler, Function1<Throwable, Unit> onError) {
        this.eventClass = eventClass;
        this.handler = handler;
        this.onError = onError;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        EventBus.INSTANCE.unsubscribe(this.eventClass, this.subscriptionId);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        // Each resume overwrites the stored id, so resume and pause must alternate for the
        // matching subscription to be removed.
        this.subscriptionId = EventBus.INSTANCE.subscribe(Dispatchers.getMain(), this.eventClass, this.handler, this.onError);
    }
}
