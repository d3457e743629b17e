/*
 * Runs the block directly in the caller's coroutine; it neither switches dispatcher nor suspends
 * by itself.
 */
package com.tencent.wetype.plugin.hld.voice

internal suspend fun uiThreadCoroutine(execute: () -> Unit) {
    execute()
}
