/*
 * Reports a user action on a product activity item to the keyboard log reporter twice: as an input
 * event, and as a correction selection that also carries the text around the cursor and the A/B
 * test parameter.
 */
package com.tencent.wetype.plugin.hld.productactivity

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import app.beltalio.EmojiAction

object ImeProductActivityReportMgr : TagProvider {
    override val TAG: String
        get() = "WxIme.ImeProductActivityReportMgr"

    fun reportActionForActivity(
        action: EmojiAction,
        itemId: String,
        keyWord: String,
        actionContext: String
    ) {
        val edtDataProxy = WxHldService.callbackProxy
        // The query is empty when no callback proxy is set or it returns no text.
        val query = edtDataProxy?.getAroundTextAt(2000)?.text.orEmpty()
        val abTestParam = ImeLogReportMgr.getAbTestParam()
        // The user-level string logs the full texts; the info one logs only their lengths.
        userOrInfo(
            this,
            userStr = { "reportActionForActivityKeyboard action: $action, itemId: $itemId, keyWord: $keyWord, query: $query, actionContext: $actionContext" },
            iStr = { "reportActionForActivityKeyboard action: $action, itemId: ${itemId.length}, " +
                    "keyWord: ${keyWord.length}, query: ${query.length}, actionContext: ${actionContext.length}" }
        )
        // Both reports use click position 0 and share the same action, item, keyword and context.
        ImeLogReporter.reportInputEvent(
            action = action,
            itemId = itemId,
            keyWord = keyWord,
            actionContext = actionContext,
            clickPos = 0,
        )
        ImeLogReporter.reportCorrectionSelection(
            action = action,
            itemId = itemId,
            query = query,
            keyWord = keyWord,
            abExp = abTestParam,
            clickPos = 0,
            actionContext = actionContext,
        )
    }
}
