/*
 * Builds and sends the report for one voice input send. The sent text is diffed against the full
 * recognized text, and a punctuation type is derived from the raw recognized text. Both go to
 * ImeLogReporter.reportVoiceSend together with session state read from ImeVoiceInputMgr. After
 * that, the ASR result is reported from the row text, the sent text and the recognized origin
 * words.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.keyboard.model.report.DiffDictFlag
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import app.ext.diffText
import app.beltalio.VoiceInputAction
import textdiff.TextDiffUtil

/**
 * Reports a sent voice input text and the recognized words behind it.
 */
internal object SendForReportCoroutine {
    fun run(
        sendString: String, voiceAllText: String, voiceRawText: String, allUserDictWords: List<String>,
        actionContext: String, currentSendReportId: String, currentRequestId: String, currentChatId: String,
        rowText: String, isDiffUserDict: DiffDictFlag,
        isEndFlag: Long, refinementText: String, isTextRefinement: Long, sendStatus: Long, lastSend: String, preText: String
    ) {
        // Compares the sent text with the full recognized text, and only the value of the diff is
        // reported.
        val diffResult = sendString.diffText(voiceAllText)
        val punctuationType = TextDiffUtil.getPunctuationType(voiceRawText, sendString)
        // List fields are joined with '&', and take cuts the joined session contents to at most
        // voiceTimeout characters.
        ImeLogReporter.reportVoiceSend(
            VoiceInputAction.voice_input_action_send,
            sendString,
            actionContext,
            currentSendReportId,
            currentRequestId,
            currentChatId,
            diffValue = diffResult.getValue(),
            rowText = rowText,
            voiceResultContents = ImeVoiceInputMgr.voiceResultContents.joinToString("&"),
            totalRecordWordCount = ImeVoiceInputMgr.totalRecordWordCount,
            sessionContents = ImeVoiceInputMgr.getSessionContents().joinToString("&").take(
                ImeVoiceInputMgr.voiceTimeout
            ),
            punctuationType = punctuationType,
            isDiffUserDict = isDiffUserDict,
            userDictWords = allUserDictWords.joinToString("&"),
            isEndFlag = isEndFlag,
            hasOfflineDetected = ImeVoiceInputMgr.hasOfflineDetected(),
            sendLength = sendString.length,
            refinementText = refinementText,
            isTextRefinement = isTextRefinement,
            sendStatus = sendStatus,
            lastSend = lastSend,
            preText = preText
        )
        // Runs only after the send report and passes just the keys of the origin word map, as a
        // list.
        ImeVoiceInputMgr.reportAsrResult(rowText, sendString, ImeVoiceInputMgr.getOriginWordMap().keys.toList())
    }
}
