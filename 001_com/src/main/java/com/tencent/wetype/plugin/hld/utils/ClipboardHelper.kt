/*
 * Keeps a persisted "close clip" text in the keyboard's key-value store, and separately copies
 * plain text to the system clipboard; the two parts share no state.
 */
package com.tencent.wetype.plugin.hld.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.log.AppContext2 as AppContext
import ime.storage.ImeKvStore

object ClipboardHelper : TagProvider {
    /**
     * Falls back to an empty string when the store is unavailable or the key was never written.
     */
    fun getCloseClipContent(): String {
        return ImeKvStore.getWxkbStore()
            ?.getString("ime_close_clip_content", "") ?: ""
    }

    fun setCloseClipContent(content: CharSequence) {
        ImeKvStore.getWxkbStore()
            ?.putString("ime_close_clip_content", content.toString())
    }

    fun copyToClipboard(text: CharSequence?) {
        if (text == null) {
            return
        }

        val clip = ClipData.newPlainText("Label", text)

        val clipboard = AppContext.getContext().getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager
        clipboard.setPrimaryClip(clip)
    }
}
