/*
 * Schedules a loading timeout for a sticker search request, finishing that request's loading
 * through StickerStateManager after 5000 ms in scenes 1 and 4; other scenes get no timer.
 */
package com.tencent.wetype.plugin.hld.sticker

import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToggleSearchTimeoutLambda(private val scene: Int) : (Int) -> Unit {
  override fun invoke(reqId: Int) = onScheduleTimeout(reqId)

  private fun onScheduleTimeout(reqId: Int) {
    // Only these scenes finish loading on their own after a timeout
    if (scene == 1 || scene == 4) {
      ViewScopes.appScope.launch {
        // One shared key cancels any earlier pending timeout, so only the latest request's timer
        // can fire.
        ConcurrencyShare.getInstance().cancelPreviousThenRun("sticker_time_out") {
          delay(5000L)
          StickerStateManager.handleLoadingFinished(reqId)
        }
      }
    }
  }
}
