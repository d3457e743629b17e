/*
 * Delivers events to subscribers registered under the event's exact runtime class, either at once
 * on the caller's thread or after a delay from a coroutine on the Default dispatcher. Each
 * subscriber is stored under a numeric id, taken from released ids first and from a counter
 * otherwise. If the class's BackPressure annotation sets sticky, the last dispatched event is kept
 * and replayed to every new subscriber. Dispatch and registration lock on the same class object,
 * so a subscriber added during a dispatch still ends up with the latest sticky event.
 */
package com.tencent.wetype.plugin.hld.bus

import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object EventBus {
    val instance: EventBus get() = this

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the scope, so other delayed
     * posts keep running.
     */
    private val supervisorJob: CompletableJob = SupervisorJob()
    private val scope = CoroutineScope(context = Dispatchers.Default + supervisorJob)

    /**
     * The outer key is the exact class, so an event of a subclass never reaches subscribers of its
     * superclass.
     */
    private val subscribers = ConcurrentHashMap<Class<*>, ConcurrentHashMap<Long, EventDispatcher<*>>>()
    private val stickyEvents = ConcurrentHashMap<Class<*>, Any>()

    private val idCounter = AtomicLong(0)
    private val freeIds = LinkedList<Long>()

    // 发送事件
    fun post(event: Any, delayTime: Long = 0) {
        if (delayTime > 0) {
            scope.launch {
                delay(delayTime)
                dispatchEvent(event)
            }
        } else {
            dispatchEvent(event)
        }
    }

    // 转发事件
    private fun dispatchEvent(event: Any) {
        val eventClass = event::class.java
        // This is null when no one has subscribed to the class yet, but the sticky event is still
        // stored below.
        val eventSubscribers = subscribers[eventClass]
        // 以事件类为锁, 与订阅互斥
        synchronized(eventClass) {
            eventSubscribers?.values?.forEach {
                (it as EventDispatcher<Any>).post(event)
            }
            val backPressure = eventClass.getAnnotation(BackPressure::class.java)
            if (backPressure?.sticky == true) {
                stickyEvents[eventClass] = event
            }
        }
    }

    fun <T> subscribe(
        eventDispatcher: CoroutineDispatcher = Dispatchers.Main, eventClass: Class<T>, onNext: suspend (T)->Unit, onError: ((Throwable)->Unit)? = null
    ): Long {
        val eventSubscribers: ConcurrentHashMap<Long, EventDispatcher<*>> = if (subscribers.containsKey(eventClass)) {
            subscribers[eventClass]!!
        } else {
            val newSubscribers = ConcurrentHashMap<Long, EventDispatcher<*>>()
            // putIfAbsent returns the map another thread already inserted, so racing subscribers
            // share one map.
            subscribers.putIfAbsent(eventClass, newSubscribers) ?: newSubscribers
        }
        // push and poll both work at the list head, so the most recently released id is reused
        // first; the counter only grows when the list is empty.
        val nextId = synchronized(freeIds) {
            freeIds.poll()
        } ?: idCounter.getAndIncrement()
        val subscriber = EventDispatcher(
            eventClass = eventClass, coroutineScope = scope, eventDispatcher = eventDispatcher, onNext = onNext, onError = onError
        )
        // 以事件类为锁, 与分发互斥
        synchronized(eventClass) {
            eventSubscribers[nextId] = subscriber
            val backPressure = eventClass.getAnnotation(BackPressure::class.java)
            if (backPressure?.sticky == true) {
                stickyEvents[eventClass]?.let {
                    subscriber.post(it as T)
                }
            }
        }
        return nextId
    }

    fun <T> unsubscribe(eventClass: Class<T>, id: Long) {
        val eventSubscribers = subscribers[eventClass] ?: return
        // remove yields null for an unknown id, so a repeated unsubscribe cannot put the same id
        // into the free list twice.
        eventSubscribers.remove(id)?.let {
            it.cancel()
            synchronized(freeIds) {
                freeIds.push(id)
            }
        }
    }

    fun <T> unsubscribeAll(eventClass: Class<T>) {
        val eventSubscribers = subscribers[eventClass] ?: return
        for (id in eventSubscribers.keys) {
            unsubscribe(eventClass, id)
        }
    }

}
