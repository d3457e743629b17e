package com.tencent.wetype.plugin.hld.utils

import app.log.Logger2

/**
 * What the try-typing screen sends with its Done key: kept as the last text sent there, as a chat
 * keeps its last message, and logged by length only.
 */
object TextSubmitUtils {
    private const val TAG = "WxIme.TextSubmitUtils"

    var lastSubmittedText: String = ""
        private set

    fun submit(text: String) {
        lastSubmittedText = text
        Logger2.info(TAG, "submit length:${text.length}")
    }
}
