package com.tencent.wetype.plugin.hld.translatingwhilewriting

import kotlinx.coroutines.CoroutineScope
import com.tencent.wetype.plugin.resources.WxHldService

internal suspend fun currentAroundTextCoroutine(): CharSequence {
    val imeService = WxHldService.callbackProxy as? WxHldService
    // Reads at most 2000 plain-text chars before the cursor. Returns an empty string when there is
    // no service or connection.
    return imeService?.getInputConnection(true)?.getTextBeforeCursor(2000, 0) ?: ""
}

/** Reads the text before the cursor on the main thread (see currentAroundTextCoroutine). */
internal class CurrentAroundTextReader : suspend (CoroutineScope) -> CharSequence {
    override suspend fun invoke(scope: CoroutineScope): CharSequence = currentAroundTextCoroutine()
}
