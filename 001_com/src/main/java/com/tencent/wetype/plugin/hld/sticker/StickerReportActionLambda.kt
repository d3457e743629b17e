/*
 * Captures panel state and A/B test info in a function that reports a sticker action when given an
 * EmojiAction2; statistics and the default keyboard state are read from shared objects at each
 * call.
 */
package com.tencent.wetype.plugin.hld.sticker

import app.beltalio.EmojiAction2
import com.tencent.wetype.plugin.ime.view.KeyboardViewState
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S11EmojiKeyboard
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportStickerStat

class StickerReportActionLambda(
  private val panelState: KeyboardViewState,
  private val abTestHitInfo: String,
) : (EmojiAction2) -> Unit {
  override fun invoke(action: EmojiAction2) = reportAction(action)

  private fun reportAction(action: EmojiAction2) {
    ImeLogReporter.reportStickerStat(
      action = action,
      sdInfo = StickerStateManager.statInfo,
      defaultState = S11EmojiKeyboard.Companion.defaultState,
      stickerInfo = null,
      fitToEditor = panelState,
      abTestParam = abTestHitInfo
    )
  }
}
