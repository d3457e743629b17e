/*
 * Calls task straight away in the calling coroutine, with no delay or thread switch.
 */
package com.tencent.wetype.plugin.hld.model

internal class ImmediateRewriteTask(private val task: () -> Unit) {
    suspend fun run() {
        task()
    }
}
