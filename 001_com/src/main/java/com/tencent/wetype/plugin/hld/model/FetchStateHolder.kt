/*
 * Tracks one asynchronous fetch: a state, a single result or a list of results, and the fetch and
 * timeout jobs, plus a sequence number drawn once at construction and shown in describe(). Callers
 * mark it with startFetching, then end it through receive, receiveList, delayFinish, timeOut or
 * cancel. Each of receive, receiveList, delayFinish and cancel stops and drops the fetch job.
 */
package com.tencent.wetype.plugin.hld.model

import kotlinx.coroutines.Job

internal class FetchStateHolder<T>() {
    // 抓取状态
    private var state = FetchState.Idle
    private val sequence = CoroutineScopeHolder.nextSequence()
    private var value: T? = null
    private var values: List<T>? = null
    private var timeoutJob: Job? = null
    private var fetchJob: Job? = null

    fun getValue(): T? = value

    fun getValues(): List<T>? = values

    fun getState(): FetchState = state

    fun getSequence(): Int = sequence

    /** The sequence and the state, as a request is logged. */
    fun describe(): String = "$sequence:$state"

    /**
     * Only cancel also stops the timeout job, and it clears both results, so getValue and
     * getValues return null afterwards.
     */
    fun cancel() {
        state = FetchState.Cancel
        fetchJob?.cancel()
        fetchJob = null
        timeoutJob?.cancel()
        timeoutJob = null
        value = null
        values = null
    }

    fun delayFinish(value: T) {
        state = FetchState.DelayFinish
        this.value = value
        fetchJob?.cancel()
        fetchJob = null
    }

    fun startFetching() {
        state = FetchState.Fetching
    }

    fun receive(value: T) {
        state = FetchState.Received
        this.value = value
        fetchJob?.cancel()
        fetchJob = null
    }

    fun receiveList(values: List<T>) {
        state = FetchState.Received
        this.values = values
        fetchJob?.cancel()
        fetchJob = null
    }

    /**
     * Clears both results but leaves both jobs as they are.
     */
    fun timeOut() {
        state = FetchState.TimeOut
        value = null
        values = null
    }

    fun setTimeoutJob(job: Job) {
        timeoutJob = job
    }

    fun setFetchJob(job: Job) {
        fetchJob = job
    }

}
