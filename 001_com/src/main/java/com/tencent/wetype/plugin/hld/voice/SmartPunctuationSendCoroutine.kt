/*
 * Runs as a coroutine body after text is sent following voice input. It measures how the sent text
 * differs from the recorded voice words, the full voice text and the raw voice text, and whether
 * it holds bracket tags or applied user-dictionary words. It reads shared state from
 * ImeVoiceInputMgr and reports everything as one voice send action. Only then does it pass the
 * pre-send surrounding text to VoiceSmartPunctuationManager.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.warn
import evaluation.TextDiffEvaluator
import app.ext.boolToInt
import app.ext.containsBracketTag
import app.ext.diffText
import app.beltalio.SceneType2
import app.beltalio.VoiceInputAction
import kotlinx.coroutines.CoroutineScope

internal class SmartPunctuationSendCoroutine(
    private val sendString: String,
    private val voiceAllText: String,
    private val voiceRawText: String,
    private val rowText: String,
    private val sendReportId: String,
    private val requestId: String,
    private val chatId: String,
    private val isChat: Boolean,
    private val isTextRefinement: Long,
    private val sendStatus: Long,
    private val lastAroundText: ImeAroundText,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Every value is computed before the report call, and the smart-punctuation hand-off runs only
     * after that call returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Two diff results are kept: this one, against the recorded voice words, goes into
        // extContent as is_diff. The one against voiceAllText fills the isDiffType field.
        val isDiffType = sendString.diffText(ImeVoiceInputMgr.getRecordVoiceInputWord())
        val isDiffTypeNew = sendString.diffText(voiceAllText)
        val hasEmoji = sendString.containsBracketTag()
        val isDiffEvaluation = TextDiffEvaluator.evaluate(voiceRawText, sendString)

        // Merges the user-dictionary words recorded for every entry of this send and removes
        // duplicates, so a word recorded twice is checked once.
        val ocrWordSet = ImeVoiceInputMgr.recordUserDictWordsInOnceSend.values.flatten().distinct()
        val isDiffUserDict = ImeVoiceInputMgr.computeApplyStateStatic(ocrWordSet, sendString, rowText)

        warn(ImeVoiceInputMgr, "handleSendForSmartPunctuation reportVoiceInputAction isDiffType=$isDiffType, isDiffTypeNew=$isDiffTypeNew, hasEmoji=$hasEmoji")
        // Source is 2 when a voice send has already happened in this input and 1 otherwise.
        val keyboardSource = if (ImeVoiceInputMgr.hasVoiceSent()) 2L else 1L
        ImeLogReporter.reportVoiceInputAction(
            action = VoiceInputAction.voice_input_action_send,
            scene = SceneType2.voice_input_scene_other,
            refinedWordCount = sendString.length,
            extContent = "is_diff=${isDiffType.value}&has_emoji=${hasEmoji.boolToInt()}",
            isShowOfflineResult = ImeVoiceInputMgr.hasOfflineDetected(),
            sendReportId = sendReportId,
            requestId = requestId,
            chatId = chatId,
            isChat = isChat,
            isDiffType = isDiffTypeNew.value,
            rowText = ImeVoiceInputMgr.voiceResultContents.joinToString("&"),
            rawWordCount = ImeVoiceInputMgr.totalRecordWordCount,
            isDiffEvaluation = isDiffEvaluation,
            isDiffUserDict = isDiffUserDict,
            keyboardSource = keyboardSource,
            isTextRefinement = isTextRefinement,
            sendStatus = sendStatus,
        )

        VoiceSmartPunctuationManager.handleSendTextAfterVoiceInput(lastAroundText)
    }
}
