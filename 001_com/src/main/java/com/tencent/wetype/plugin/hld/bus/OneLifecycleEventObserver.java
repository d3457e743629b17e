/*
 * Ties an EventBus subscription to a lifecycle: ON_START subscribes on the main dispatcher with
 * the event class, handler and error callback, and ON_STOP unsubscribes, with subscriptionId
 * holding the returned id.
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

public final class OneLifecycleEventObserver<T> implements LifecycleObserver {
    private Class<T> eventClass;

    private Function1<Throwable, Unit> onError;

    /**
     * -1 marks that no subscription is active.
     */
    private long subscriptionId = -1L;

    private Function2<T, Continuation<? super Unit>, Object> handler;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onCreate() {
        // 已订阅时不再重复订阅
        if (this.subscriptionId != -1L) {
            return;
        }
        this.subscriptionId = EventBus.INSTANCE.subscribe(Dispatchers.getMain(), this.eventClass, this.handler, this.onError);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onDestroy() {
        EventBus.INSTANCE.unsubscribe(this.eventClass, this.subscriptionId);
        // Resetting to -1 lets the next ON_START subscribe again instead of being skipped.
        this.subscriptionId = -1L;
    }
}
