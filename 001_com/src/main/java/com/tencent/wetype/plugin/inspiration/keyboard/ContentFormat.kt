package com.tencent.wetype.plugin.inspiration.keyboard

/** How an AI answer is shown: as streamed markdown text, or as a web page. */
enum class ContentFormat {
    MARKDOWN,
    WEBVIEW,
}
