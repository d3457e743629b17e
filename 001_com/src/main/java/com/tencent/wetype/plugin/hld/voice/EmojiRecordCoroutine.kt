package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText

/**
 * Records emoji usage from the text around the cursor and the words typed by voice.
 */
internal object EmojiRecordCoroutine {
    /**
     * Passes the whole surrounding text, not only the cursor part, together with the recorded
     * voice words.
     */
    fun run(lastAroundText: ImeAroundText) {
        VoiceSmartEmojiMgr.handleEmojiRecordAfterVoiceInput(lastAroundText.getFullText(), ImeVoiceInputMgr.getRecordVoiceInputWord())
    }
}
