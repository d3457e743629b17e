package com.tencent.wetype.plugin.hld.translatingwhilewriting

import com.tencent.wetype.plugin.resources.WxHldService

internal suspend fun currentAroundTextCoroutine(): CharSequence {
    val imeService = WxHldService.callbackProxy as? WxHldService
    // Reads at most 2000 plain-text chars before the cursor. Returns an empty string when there is
    // no service or connection.
    return imeService?.getInputConnection(true)?.getTextBeforeCursor(2000, 0) ?: ""
}
