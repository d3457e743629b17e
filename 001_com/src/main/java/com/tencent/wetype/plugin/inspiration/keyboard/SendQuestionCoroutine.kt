/*
 * Suspending handler that opens the AI chat from the question panel, then reports the action and
 * resets the keyboard. An existing chat result takes priority and reopens that chat by its sync
 * key; otherwise a new chat starts from the keyboard's texts. The keyboard reset always runs last.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.hld.jsapi.ImeJsEvent
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.beltalio.AiAction
import kotlinx.coroutines.CoroutineScope

class SendQuestionCoroutine(
    private val keyboard: S35RequestAIKeyboard,
    private val fromWebView: Boolean
) {
    suspend fun invoke(scope: CoroutineScope) {
        val chatResult = S35RequestAIKeyboard.getAiChatResultOf(keyboard)
        if (chatResult != null) {
            // the two arguments after the sync key keep their defaults
            WxElroDex.openAiChat(
                keyboard.context,
                "",
                false,
                chatResult.synckey,
                source = ImeJsEvent.ChatSource.AiQuestionPanel.source
            )
        } else {
            // The two texts prefer opposite sources, and each falls back to the other, then to
            // empty. Example: action text null and origin "hi" gives "hi" for both; action "a" and
            // origin "b" gives "a" then "b".
            val emptyString = S35RequestAIKeyboard.getActionTextOf(keyboard)
                ?: S35RequestAIKeyboard.getOriginTextOf(keyboard)
                ?: ""
            val emptyString2 = S35RequestAIKeyboard.getOriginTextOf(keyboard)
                ?: S35RequestAIKeyboard.getActionTextOf(keyboard)
                ?: ""
            WxElroDex.openAiChat(
                keyboard.context,
                emptyString,
                true,
                0L,
                emptyString2,
                "",
                ImeJsEvent.ChatSource.AiQuestionPanel.source
            )
        }

        // fromWebView true reports jump_ai_chat; false reports keep_ask.
        val reportAction = if (fromWebView) {
            AiAction.wt_ai_question_action_click_jump_ai_chat
        } else {
            AiAction.wt_ai_question_action_click_keep_ask
        }
        keyboard.reportAction(reportAction)
        ImeKeyboardSwitch.resetKeyboardState()
    }
}
