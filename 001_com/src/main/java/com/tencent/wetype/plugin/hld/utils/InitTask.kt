/*
 * Loads the emoji list, mapping, history and skin history in that order, then marks WxImeEmojiUtil
 * as initialized.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.Context

class InitTask(private val context: Context) : () -> Unit {

    override fun invoke() {
        WxImeEmojiUtil.loadEmojiList(context)
        WxImeEmojiUtil.loadEmojiMapping(context)
        WxImeEmojiUtil.loadEmojiHistory(context)
        WxImeEmojiUtil.loadSkinHistory()
        WxImeEmojiUtil.isInitialized = true
    }

}
