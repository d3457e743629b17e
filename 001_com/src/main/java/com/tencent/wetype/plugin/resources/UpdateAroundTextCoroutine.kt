/*
 * Suspending wrapper that just runs the given callback once.
 */
package com.tencent.wetype.plugin.resources

/**
 * 更新内容
 */
internal suspend fun updateAroundTextCoroutine(callback:()->Unit) {
    callback.invoke()
}
