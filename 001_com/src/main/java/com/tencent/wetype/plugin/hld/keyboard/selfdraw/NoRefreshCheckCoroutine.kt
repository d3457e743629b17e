/*
 * Suspends for one second, then calls WxElroDex.killImeProcess2. Cancelling the coroutine during
 * the delay skips that call.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import com.tencent.wetype.plugin.hld.utils.WxElroDex

import kotlinx.coroutines.delay

// startNoRefreshCheck：延时 1 秒后执行检查
internal suspend fun noRefreshCheckCoroutine() {
    delay(1000)
    WxElroDex.killImeProcess2()
}
