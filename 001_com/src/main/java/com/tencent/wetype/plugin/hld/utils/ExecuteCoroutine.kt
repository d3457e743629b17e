/*
 * Runs the given block once, directly in the calling coroutine.
 */
package com.tencent.wetype.plugin.hld.utils

suspend fun executeCoroutine(execute: () -> Unit) {
    execute()
}
