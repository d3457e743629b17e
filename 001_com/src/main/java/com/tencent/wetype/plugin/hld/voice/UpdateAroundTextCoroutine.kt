/*
 * Reacts to a change in the text around the cursor during voice input. It stores the new selection
 * start and may clear the send-after-voice flag. When the trailing text length no longer matches
 * the recorded one while input or recognition is active, it restarts the voice state. An empty
 * field makes it wait briefly, then mark the chat id.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class UpdateAroundTextCoroutine(private val aroundText: ImeAroundText) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The selection start is stored through setAmplitudeRate and read back as amplitudeRate.
        // The log below calls it lastSelStart.
        ImeVoiceInputMgr.setAmplitudeRate(aroundText.getSelectionStart())

        WxHldService.callbackProxy?.let {
            // A cursor at offset 0 in an active field clears the pending send-after-voice flag.
            if (it.isInputActive() && ImeVoiceInputMgr.amplitudeRate == 0 && ImeVoiceInputMgr.isSendAfterVoiceInput()) {
                ImeVoiceInputMgr.setSendAfterVoiceInput(false)
            }
        }
        warn(ImeVoiceInputMgr, "updateAroundText lastSelStart=${ImeVoiceInputMgr.amplitudeRate} startOffset=${aroundText.getStartOffset()}")

        if (ImeVoiceInputMgr.isInput() || ImeVoiceInputMgr.isRecognizing()) {
            val currentCursorSourceState = ImeCursorMgr.getCursorSourceState()
            // Cursor source state 9 skips the trailing-length check altogether.
            if (currentCursorSourceState != 9) {
                val currentFullAfterTextLength = ImeVoiceInputMgr.currentFullAfterTextLength
                val fullAfterLength = aroundText.getTrailingLength()
                warn(ImeVoiceInputMgr, "updateAroundText currentCursorSourceState = $currentCursorSourceState, currentFullAfterTextLength = $currentFullAfterTextLength, fullAfterLength = $fullAfterLength")
                // For example, with a recorded trailing length of 5 and a new trailing length of
                // 3, the voice state restarts.
                if (currentFullAfterTextLength != fullAfterLength) {
                    ImeVoiceInputMgr.restartVoiceState(true)
                }
            }
        }
        if (aroundText.getRawText().isEmpty()) {
            // This is a suspending delay, so cancelling the coroutine here also skips
            // markChatIdStatic.
            delay(300)
            ImeVoiceInputMgr.markChatIdStatic()
        }
    }
}
