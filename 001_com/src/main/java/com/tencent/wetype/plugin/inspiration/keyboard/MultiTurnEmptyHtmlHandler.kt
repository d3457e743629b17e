/*
 * Callback for multi-turn chat data that acts only when html is null or blank: it logs and zeroes
 * lastLoadTime, and ignores non-empty html.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.hld.aichat.model.AiChatData
import com.tencent.wetype.plugin.hld.utils.verbose

internal class MultiTurnEmptyHtmlHandler(
    private val keyboard: S35RequestAIKeyboard
) : (AiChatData) -> Unit {
    fun handleData(data: AiChatData) {
        val html = data.html
        // Unlike MultiTurnHtmlHandler, no failure callback runs here, so the reset is the only
        // effect.
        if (html.isNullOrBlank()) {
            keyboard.verbose("loadMultiTurnHtml 2 data.html.isNullOrBlank")
            keyboard.lastLoadTime = 0L
        }
    }

    override fun invoke(data: AiChatData) {
        handleData(data)
    }
}
