/*
 * Wraps a sticker search report as a function of EmojiAction2, so the caller fixes the search
 * word, panel state and A/B test info now and reports later. Each call reads
 * StickerStateManager.statInfo and S11EmojiKeyboard's default state when it runs, not when it is
 * constructed.
 */
package com.tencent.wetype.plugin.hld.sticker

import app.beltalio.EmojiAction2
import com.tencent.wetype.plugin.ime.view.KeyboardViewState
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S11EmojiKeyboard
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportStickerSearchStat

class SearchReportActionLambda(
  private val searchKey: String?,
  private val panelState: KeyboardViewState,
  private val abTestHitInfo: String,
) : (EmojiAction2) -> Unit {
  override fun invoke(action: EmojiAction2) = reportSearchAction(action)

  private fun reportSearchAction(action: EmojiAction2) {
    ImeLogReporter.reportStickerSearchStat(
      action = action,
      statInfo = StickerStateManager.statInfo,
      defaultState = S11EmojiKeyboard.Companion.defaultState,
      action_status2 = StickerStateManager.statInfo.forStickerStateReport(
        S11EmojiKeyboard.Companion.defaultState.type
      ),
      searchWord = searchKey,
      fitToEditor = panelState,
      imeAbtestHitInfo = abTestHitInfo
    )
  }
}
