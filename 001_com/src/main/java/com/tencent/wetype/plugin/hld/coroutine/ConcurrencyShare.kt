package com.tencent.wetype.plugin.hld.coroutine

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Per-key async deduplication.
 *
 * Use when multiple coroutines may request the same asynchronous work and should observe the
 * same result. [cancelPreviousThenRun] replaces a running task by cancelling the old one.
 * [joinPreviousOrRun] joins the running task, or starts one if none is active.
 *
 * A caller cancellation only removes that caller from the waiter set; cancelling the shared
 * coroutine is reference-counted and happens only after the last waiter leaves.
 */
class ConcurrencyShare(
    private val keepAliveMillis: Long = 300L,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob() + ViewScopes.exceptionHandler)
) {
    /**
     * A shared task together with the number of callers waiting on it
     */
    private class SharedTask<T>(
        val task: Deferred<T>,
        val counter: AtomicInteger = AtomicInteger(1)
    )

    private val tasks = ConcurrentHashMap<String, SharedTask<*>>()

    /**
     * Cancel previous one and runs block, returning its result to every caller
     */
    suspend fun <T> cancelPreviousThenRun(key: String, block: suspend CoroutineScope.() -> T): T {
        /**
         * Dropping the caller's Job keeps its dispatcher and other context elements but detaches
         * the shared work from it, so one caller's cancellation does not cancel the work other
         * callers share.
         */
        val callerContext = coroutineContext.minusKey(Job)
        /**
         * The work is lazy, so it does not start until the first await.
         */
        val sharedWork = scope.async(start = CoroutineStart.LAZY) {
            withContext(callerContext) {
                block()
            }
        }
        val currentTask = SharedTask(sharedWork)
        /**
         * The cleanup handler removes only this exact entry, so it never evicts a newer task
         * stored under the same key.
         */
        invokeWhenCompletion(key, currentTask, 0)
        val candidate = tasks.put(key, currentTask)
        /**
         * The old task is fully stopped before the new one is awaited.
         */
        candidate?.task?.cancelAndJoin()
        return awaitItem(currentTask)
    }

    /**
     * Join previous task if a task is running, otherwise runs block immediately
     */
    suspend fun joinPreviousOrRun(key: String, block: suspend CoroutineScope.() -> Unit) {
        var currentTask: SharedTask<Unit>
        while (true) {
            val candidate = tasks[key]
            if (candidate == null) {
                val callerContext = coroutineContext.minusKey(Job)
                val sharedWork = scope.async(start = CoroutineStart.LAZY) {
                    withContext(callerContext) {
                        block()
                    }
                }
                currentTask = SharedTask(sharedWork)
                invokeWhenCompletion(key, currentTask, 0)
                break
            }
            // A finished entry may stay in the map until its completion handler removes it. Yield
            // and look again.
            if (candidate.task.isCancelled) {
                yield()
                continue
            }
            if (candidate.task.isCompleted) {
                yield()
                continue
            }
            val oldCount = candidate.counter.get()
            // A count of -1 means the keep-alive cancellation has claimed this task, so it can no
            // longer be joined.
            if (oldCount < 0) {
                yield()
                continue
            }
            // The compare-and-set fails if the count moved, including to -1, so a join never
            // revives a task being cancelled.
            if (candidate.counter.compareAndSet(oldCount, oldCount + 1)) {
                awaitItem(candidate)
                return
            }
            yield()
        }
        while (true) {
            // Another caller may have published a task since the first loop. In that case, join
            // theirs and discard this unstarted lazy task.
            val candidate = tasks.putIfAbsent(key, currentTask)
            if (candidate == null) {
                awaitItem(currentTask)
                return
            }
            if (candidate.task.isCancelled) {
                yield()
                continue
            }
            if (candidate.task.isCompleted) {
                // this block has executed
                return
            }
            val oldCount = candidate.counter.get()
            if (oldCount < 0) {
                // the candidate cancellation is running, yield current operation and retry
                yield()
                continue
            }
            if (candidate.counter.compareAndSet(oldCount, oldCount + 1)) {
                currentTask.task.cancel()
                awaitItem(candidate)
                return
            }
            yield()
        }
    }

    /**
     * Waits for the shared result. The task is cancelled only after its waiter set reaches zero
     * and remains zero through the keep-alive interval.
     */
    private suspend fun <T> awaitItem(item: SharedTask<T>): T {
        try {
            return item.task.await()
        } finally {
            // With a keep-alive of 300 ms, a waiter joining 200 ms after the count hits 0 raises
            // it to 1, so the cancellation below is skipped.
            if (item.counter.decrementAndGet() == 0 && item.task.isActive) {
                scope.launch {
                    delay(keepAliveMillis)
                    if (item.counter.compareAndSet(0, -1) && item.task.isActive) {
                        item.task.cancel()
                    }
                }
            }
        }
    }

    private fun invokeWhenCompletion(key: String, item: SharedTask<*>, keepAlive: Long) {
        item.task.invokeOnCompletion { error ->
            if (error != null) {
                tasks.remove(key, item)
            } else {
                scope.launch {
                    delay(keepAlive)
                    tasks.remove(key, item)
                }
            }
        }
    }

    companion object {
        private val defaultInstance = lazy { ConcurrencyShare() }
        private val mainInstance = lazy {
            ConcurrencyShare(
                scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob() + ViewScopes.exceptionHandler)
            )
        }

        fun getInstance(): ConcurrencyShare = defaultInstance.value
        fun getMainInstance(): ConcurrencyShare = mainInstance.value

        /** The main-thread instance, made on first use. */
        val mainLazy: ConcurrencyShare get() = mainInstance.value
    }
}
