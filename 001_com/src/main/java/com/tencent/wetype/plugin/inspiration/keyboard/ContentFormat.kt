package com.tencent.wetype.plugin.inspiration.keyboard

/** How an AI answer is shown: streamed markdown text, or a web page. */
enum class ContentFormat {
    MARKDOWN,
    WEBVIEW
}
