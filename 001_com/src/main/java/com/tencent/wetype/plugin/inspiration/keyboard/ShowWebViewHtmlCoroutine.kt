/*
 * Switches the keyboard to web-view content and shows the given html with a do-nothing completion
 * callback.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.hld.ai.StreamTextView

internal class ShowWebViewHtmlCoroutine(
    private val keyboard: S35RequestAIKeyboard,
    private val html: String
) {
    fun invoke() {
        // The content type is switched first, so it is already WebView when showHtml runs.
        keyboard.contentType = StreamTextView.ContentType.WebView
        // 第二个参数使用默认值
        keyboard.showHtml(html, onFinish = NoOpCompletionAction)
    }
}
