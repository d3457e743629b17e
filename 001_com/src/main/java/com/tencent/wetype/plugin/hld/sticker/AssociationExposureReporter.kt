/*
 * Reports one sticker-stat event for an association exposure. The reporter holds the keyword, test
 * info, exposed items and the item's text and type. On invoke it adds the chosen action, the
 * shared StickerStateManager.statInfo and the keyboard's default state, and sends everything to
 * ImeLogReporter.reportStickerStat.
 */
package com.tencent.wetype.plugin.hld.sticker

import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S11EmojiKeyboard
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportStickerStat
import app.beltalio.EmojiAction2
import java.util.ArrayList

internal class AssociationExposureReporter(
    private val plainKeyword: String,
    private val abTestHitInfo: String,
    private val exposureItem: ArrayList<StickerReportItem>,
    private val itemText: String,
    private val itemType: Int
) : (EmojiAction2) -> Unit {
    override fun invoke(action: EmojiAction2) {
        // statInfo and the default state are read on each call, not when the reporter is built.
        // plainKeyword goes in as superRecId, and statInfo.reqText as keywordMd5.
        ImeLogReporter.reportStickerStat(
            action = action,
            sdInfo = StickerStateManager.statInfo,
            defaultState = S11EmojiKeyboard.Companion.getDefaultState(),
            null,
            superRecId = plainKeyword, keywordMd5 = StickerStateManager.statInfo.reqText,
            abTestParam = abTestHitInfo, exposureItem = exposureItem,
            txt = itemText, actionItemType = itemType
        )
    }
}
