/*
 * Sends a sticker candidate only when sending is ready, first recording it as the last emitted
 * candidate.
 */
package com.tencent.wetype.plugin.hld.sticker

import android.content.Context
import app.sticker.isWxSendReady
import app.sticker.sendStickerToWx

fun sendStickerToEditorCoroutine(
  candidate: LocalExpressionCandidate,
  context: Context
) {
  if (isWxSendReady()) {
    StickerStateManager.lastEmitCandidate = candidate
    sendStickerToWx(candidate, context)
  }
}
