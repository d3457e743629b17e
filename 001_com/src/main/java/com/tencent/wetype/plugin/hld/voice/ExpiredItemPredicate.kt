/*
 * Matches a RetryData that succeeded or whose retryTagTime is more than 5000 ms before
 * currentTime.
 */
package com.tencent.wetype.plugin.hld.voice

internal class ExpiredItemPredicate(private val currentTime: Long) : (RetryData) -> Boolean {
    override fun invoke(retryData: RetryData): Boolean {
        return retryData.retrySuccess || (currentTime - retryData.retryTagTime > (5 * 1000L))
    }
}
