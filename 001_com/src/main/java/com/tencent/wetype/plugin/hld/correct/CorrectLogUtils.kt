/*
 * Offers a logging hook for correction code and reads the raw text around the cursor, or an empty
 * string when no callback proxy exists.
 */
package com.tencent.wetype.plugin.hld.correct

import com.tencent.wetype.plugin.resources.WxHldService

/**
 * Log utils for correct.
 */
object CorrectLogUtils {

    fun log(tag: String, msg: () -> String) {
    }

    fun getAroundText(length: Int = 2000, safeMode: Boolean = false): String {
        val text = WxHldService.callbackProxy?.getAroundText(length, safeMode)
        return text?.getRawText() ?: ""
    }
}
