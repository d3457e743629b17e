/*
 * Keeps two pieces of typing state current through WxHldService events after register(): the last
 * space-to-screen mode, and a cache that maps committed text to a computed code.
 * storeWordEmojiInfo fills the cache in the background, and matchWordEmojiCount reads it against
 * the text before the cursor. Sending or hiding the window empties the cache. The space mode is
 * set by updateLastSpaceToScreenMode and drops back to 0 when the window hides or the before-text
 * stops ending in a space.
 */
package com.tencent.wetype.plugin.hld.key

import app.ext.computeCode
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/** Some callers name the space and word-emoji state by the name its log tag uses. */
typealias ImeSpaceMgr = ImeInfoMgr

object ImeInfoMgr : EmptyImeEventListener() {

    /**
     * 0 is the reset value, used on hide and when the trailing space disappears.
     */
    var lastSpaceMode = 0; private set

    private val wordEmojiCache = HashMap<String, Int>()

    fun getWordEmojiCache(): HashMap<String, Int> = wordEmojiCache

    fun getSpaceMode(): Int = lastSpaceMode

    fun register() {
        WxHldService.addActionCallback(this)
    }

    private fun resetSpaceMode() {
        lastSpaceMode = 0
    }

    fun clearWordEmojiCache() {
        if (wordEmojiCache.isNotEmpty()) {
            wordEmojiCache.clear()
        }
    }

    /**
     * Text already cached is skipped. The value is written later from a Dispatchers.Default
     * coroutine inside withTimeout(500), so it is not present when this call returns. runCatching
     * swallows errors thrown while launching.
     */
    fun storeWordEmojiInfo(text: String) {
        runCatching {
            if (!wordEmojiCache.containsKey(text)) {
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    withTimeout(500) {
                        wordEmojiCache[text] = text.computeCode()
                    }
                }
            }
        }
    }

    /**
     * Returns the value of the first key, in HashMap iteration order, that the text before the
     * cursor ends with. Returns 0 for an empty cache, a missing callbackProxy or no match.
     * Example: with the cache {"ok": 3} and before-text "say ok", the result is 3.
     */
    fun matchWordEmojiCount(): Int {
        if (wordEmojiCache.isEmpty()) {
            return 0
        }
        val surrounding = WxHldService.callbackProxy?.getAroundTextAt(2000) ?: return 0
        var emojiCount: Int
        for ((k, v) in wordEmojiCache) {
            emojiCount = v
            if (surrounding.getBefore().endsWith(k)) return emojiCount
        }
        return 0
    }

    override fun onSend(dd: ImeAroundText?) {
        super.onSend(dd)
        clearWordEmojiCache()
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        resetSpaceMode()
        clearWordEmojiCache()
    }

    override fun updateAroundText(
        aroundText: ImeAroundText,
        newAt: ImeAroundText?,
        isRecentForward: Boolean,
        isRefreshShown: Boolean,
        morinpCodePartial: Boolean,
    ) {
        super.updateAroundText(aroundText, newAt, isRecentForward, isRefreshShown, morinpCodePartial)
        // While morinpCodePartial is set, the mode is left alone. Example: with mode 1, the
        // before-text "hi " keeps it, while "hi" sets it to 0.
        if (morinpCodePartial) return
        if (lastSpaceMode != 0 && (
                    aroundText.getBefore().isEmpty() || !aroundText.getBefore().endsWith(" ")
                    )
        ) {
            updateLastSpaceToScreenMode(0)
            debugLazyTag("WxIme.ImeSpaceMgr") { "updateAroundText reset last space to screen mode." }
        }
    }

    fun updateLastSpaceToScreenMode(mode: Int) {
        debugLazyTag("WxIme.ImeSpaceMgr") { "updateLastSpaceToScreenMode mode:$mode" }
        lastSpaceMode = mode
    }
}
