/*
 * Decides after a send whether to show the default enter-to-send guide. It stops early if the
 * digit guide accepts the text before the cursor (empty when there is none), on the English
 * keyboard, or when the recorded cursor result is missing, is not a newline, or is too old.
 */
package com.tencent.wetype.plugin.resources

import android.os.SystemClock
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import java.util.concurrent.TimeUnit

internal class CallOnSendNewlineCoroutine (
    private val lastAroundText: ImeAroundText?,
    private val service: WxHldService
) {
    fun run() {
        val beforeText = lastAroundText?.getText() ?: ""
        if (FunctionGuideMgr.checkDigitGuide(beforeText)) return

        // The pair holds the committed text first and its elapsedRealtime timestamp second, as the
        // age check below reads it.
        val pair = service.lastCursorResult
        if (pair == null || ImeSettingUtil.isEnglishKeyboard() || pair.first != "\n")
            return
        // 超过10秒，不再显示提示了
        if (SystemClock.elapsedRealtime() - pair.second > TimeUnit.SECONDS.toMillis(10)) return

        FunctionGuideMgr.showDefaultEnterSendGuide()
        // Clearing the record means the guide shows at most once for a given newline.
        service.lastCursorResult = null
    }
}
