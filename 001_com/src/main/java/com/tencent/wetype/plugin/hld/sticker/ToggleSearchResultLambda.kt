/*
 * Runs once a sticker search request id exists: it stores a placeholder StickerModel under that id
 * in the shared model cache, records the search key, logs the click, then hands the id to the
 * timeout action.
 */
package com.tencent.wetype.plugin.hld.sticker

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.utils.WxElroDex

class ToggleSearchResultLambda(
  private val reqText: String,
  private val scene: Int,
  private val clickStickerFakeCandidate: Boolean,
  private val emojiSynthesisStatus: Boolean,
  private val ip: String,
  private val timeoutAction: (Int) -> Unit,
  private val forceRefreshKeyboard: Boolean,
) : (Int) -> Unit {
  override fun invoke(reqId: Int) = onRequestCreated(reqId)

  private fun onRequestCreated(reqId: Int) {
    // Placeholder entry for the pending request; results are filled in when the search answers
    val candidate = StickerModel(
      reqId,
      reqText,
      "",
      "",
      scene,
      ArrayList(),
      timestamp = ServerClock.currentTimeMillis(),
      resultType = 0,
      isSendEnabled = clickStickerFakeCandidate,
      isSearchable = emojiSynthesisStatus,
      ip = ip
    )
    // Caching before timeoutAction runs lets a timeout keyed by reqId find this entry already
    // present.
    StickerStateManager.modelCache[reqId] = candidate
    StickerStateManager.lastSearchKey = reqText
    WxElroDex.logUserClickData("WxIme.StickerStateManager") {
      "toggleCloudStickersSearch toggle sticker search keywords: text:$reqText scene:$scene reqId:$reqId $forceRefreshKeyboard"
    }
    timeoutAction(reqId)
  }
}
