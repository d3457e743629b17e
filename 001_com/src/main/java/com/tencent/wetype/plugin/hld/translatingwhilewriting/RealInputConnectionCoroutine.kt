/*
 * Checks whether any text follows the cursor by reading at most one character after it. A missing
 * service or connection counts as no text.
 */
package com.tencent.wetype.plugin.hld.translatingwhilewriting

import android.os.SystemClock
import com.tencent.wetype.plugin.resources.WxHldService
import app.log.Logger2

suspend fun realInputConnectionCoroutine(): Boolean {
    val beginTime = SystemClock.elapsedRealtime()
    val imeService = WxHldService.callbackProxy as? WxHldService
    val afterText = imeService?.getInputConnection(true)?.getTextAfterCursor(1, 0) ?: ""
    Logger2.debug(TranslatingWhileWritingManager.TAG, "afterText:$afterText, total cost:${SystemClock.elapsedRealtime() - beginTime}")
    return afterText.isNotEmpty()
}
