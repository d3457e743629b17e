/*
 * Reports a single sticker item's stat for an association action. It takes the given action and
 * sends ImeLogReporter.reportStickerItemStat the shared statInfo, the default keyboard state, the
 * fixed secretQuery false and the fields held here.
 */
package com.tencent.wetype.plugin.hld.sticker

import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S11EmojiKeyboard
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.reportStickerItemStat
import app.beltalio.EmojiAction2
import kotlin.jvm.internal.Ref

/**
 * itemId is a Ref.ObjectRef, so whatever value it holds when invoke runs is reported, not the
 * value it had at construction.
 */
internal class AssociationItemReporter(
    private val itemId: Ref.ObjectRef<String>,
    private val secretKeyword: String,
    private val abTestHitInfo: String,
    private val itemText: String,
    private val itemType: Int
) : (EmojiAction2) -> Unit {
    override fun invoke(action: EmojiAction2) {
        // statInfo.reqText is sent as textRecomResultId. itemId.element becomes superRecId.
        ImeLogReporter.reportStickerItemStat(
            action = action,
            statInfo = StickerStateManager.statInfo,
            keyboardInfo = S11EmojiKeyboard.Companion.getDefaultState(),
            secretQuery = false, superRecId = itemId.element,
            secretKeyWord = secretKeyword,
            abTestHitInfo = abTestHitInfo,
            txt = itemText, actionItemType = itemType,
            textRecomResultId = StickerStateManager.statInfo.reqText
        )
    }
}
