/*
 * Applies a voice view state to the shared flow when invoked. Only the NORMAL state finishes
 * composing text and, after a short wait, reloads the voice text from the field.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.utils.user
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @param status VoiceViewState
 */
internal class VoiceInputStatusUpdateAction(private val status: VoiceViewState) : () -> Unit {
    override fun invoke() {
        ImeVoiceInputMgr.voiceInputViewStateFlow.value = status
        if (status == VoiceViewState.NORMAL) {
            val service = WxHldService.callbackProxy ?: WxHldService.callbackProxy
            service?.finishComposingText()
            // The 200 ms wait happens before the full surrounding text is read. A missing service
            // or missing text leaves the voice text empty.
            ImeVoiceInputMgr.coroutineScope.launch {
                delay(200)
                var startText = ""
                val aroundText = service?.getFullAroundText()
                if (aroundText != null) {
                    startText = aroundText.getRawText()
                }
                ImeVoiceInputMgr.setVoiceText(startText)
                user(ImeVoiceInputMgr, "updateVoiceInputStatus recordFullWordInVoiceInput = ${ImeVoiceInputMgr.voiceWordList}")
            }
        }
        // The composing job is cleared for every status, without waiting for the launched
        // coroutine.
        ImeVoiceInputMgr.setComposingTextJob(null)
    }
}
