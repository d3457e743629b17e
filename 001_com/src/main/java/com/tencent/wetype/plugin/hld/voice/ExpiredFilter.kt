/*
 * Predicate that is true when the retry succeeded or its tag time is more than 5000 ms before
 * currentTime.
 */
package com.tencent.wetype.plugin.hld.voice

class ExpiredFilter(private val currentTime: Long) : (RetryData) -> Boolean {
    override fun invoke(it: RetryData) = it.retrySuccess || currentTime - it.retryTagTime > 5000L
}
