/*
 * Routes multi-turn chat data to one of two callbacks. Null or blank html is logged, lastLoadTime
 * is zeroed and handleFailed runs. Any other html goes to handleHtml, so exactly one callback runs
 * per call.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.hld.aichat.model.AiChatData
import com.tencent.wetype.plugin.hld.utils.verbose

internal class MultiTurnHtmlHandler(
    private val keyboard: S35RequestAIKeyboard,
    private val handleFailed: () -> Unit,
    private val handleHtml: (String) -> Unit
) : (AiChatData) -> Unit {
    fun handleData(data: AiChatData) {
        val html = data.html
        if (html.isNullOrBlank()) {
            keyboard.verbose("loadMultiTurnHtml 1 data.html.isNullOrBlank")
            keyboard.lastLoadTime = 0L
            handleFailed.invoke()
            // Returning here keeps handleHtml from receiving blank html after the failure has been
            // reported.
            return
        }
        handleHtml.invoke(html)
    }

    override fun invoke(data: AiChatData) {
        handleData(data)
    }
}
