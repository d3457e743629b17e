/*
 * Runs as a coroutine body that reports a voice send together with an optional upload of its
 * recorded audio. It compares the sent text with the full voice text to choose a diff or no-diff
 * upload action and its sampling rate, and scores the sent text against the raw voice text.
 * ImeLogReporter receives the send metadata, an upload lambda and a delete lambda. The upload
 * lambda zips the voice file stored under the send report id and forwards the reporter's callback.
 * The delete lambda clears the stored voice files. Apart from the action and the feature rate
 * getter, both branches pass identical arguments, so a change to one call must usually be made to
 * the other.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.keyboard.model.report.ApplyStatus
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.warn
import evaluation.TextDiffEvaluator
import app.ext.diffText
import app.beltalio.VoiceInputAction
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Holds a snapshot of the send: texts, ids, dictionary info and flags are captured as values when
 * the object is built. Later changes to the manager's state do not alter them, except for
 * hasOfflineDetected, which is read when the coroutine runs.
 */
internal class VoiceFileReportCoroutine(
    private val sendString: String,
    private val voiceAllText: String,
    private val voiceRawText: String,
    private val isUploadNoFilter: Boolean,
    private val actionContext: String,
    private val currentSendReportId: String,
    private val currentRequestId: String,
    private val currentChatId: String,
    private val rowText: String,
    private val userDictList: String,
    private val isDiffUserDict: ApplyStatus,
    private val isEndFlag: Long,
    private val refinementText: String,
    private val isTextRefinement: Long,
    private val sendStatus: Long,
    private val lastSend: String?,
    private val preText: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A nonzero value selects the diff branch. Zero selects the no-diff branch.
        val isDiffType = sendString.diffText(voiceAllText)
        val isDiffEvaluation = TextDiffEvaluator.evaluate(voiceRawText, sendString)

        warn(ImeVoiceInputMgr, "handleSendForVoiceFileReport isDiffType = $isDiffType")
        if (isDiffType.value != 0) {
            // isUploadNoFilter replaces the feature-configured rate with the fixed value 1000.
            val randomRate = if (isUploadNoFilter) 1000 else FeatureUtil.getFeatureVoiceSendTextDiffReportRate()
            ImeLogReporter.reportVoiceUploadAction(
                action = VoiceInputAction.voice_input_action_diff_audio_upload,
                isDiffType = isDiffType.value,
                isShowOfflineResult = ImeVoiceInputMgr.hasOfflineDetected(),
                sendString = sendString,
                context = actionContext,
                sendReportId = currentSendReportId,
                requestId = currentRequestId,
                chatId = currentChatId,
                refinedWordCount = sendString.length,
                rowText = rowText,
                userDictText = userDictList,
                isDiffUserDict = isDiffUserDict,
                isDiffEvaluation = isDiffEvaluation,
                uploadAction = {
                    ImeVoiceFileReportMgr.uploadVoiceFileAndReport(
                        from = ImeVoiceFileReportMgr.UploadSource.Voice_Text_Diff,
                        zipFileName = "$currentSendReportId.zip",
                        voiceFile = File(VoiceFilePaths.getPathBySendReportId(currentSendReportId)),
                        onReport = it
                    )
                },
                deleteBlock = {
                    ImeVoiceFileReportMgr.clearVoiceFiles()
                },
                randomRate = randomRate,
                isEndFlag = isEndFlag,
                refinementText = refinementText,
                isTextRefinement = isTextRefinement,
                sendStatus = sendStatus,
                lastSend = lastSend,
                preText = preText,
            )
        } else {
            // Same rule as the diff branch, but it uses the no-diff feature rate.
            val randomRate = if (isUploadNoFilter) 1000 else FeatureUtil.getFeatureVoiceSendTextNoDiffReportRate()
            ImeLogReporter.reportVoiceUploadAction(
                action = VoiceInputAction.voice_input_action_nodiff_audio_upload,
                isDiffType = isDiffType.value,
                isShowOfflineResult = ImeVoiceInputMgr.hasOfflineDetected(),
                sendString = sendString,
                context = actionContext,
                sendReportId = currentSendReportId,
                requestId = currentRequestId,
                chatId = currentChatId,
                refinedWordCount = sendString.length,
                rowText = rowText,
                userDictText = userDictList,
                isDiffUserDict = isDiffUserDict,
                isDiffEvaluation = isDiffEvaluation,
                uploadAction = {
                    ImeVoiceFileReportMgr.uploadVoiceFileAndReport(
                        from = ImeVoiceFileReportMgr.UploadSource.Voice_Text_Diff,
                        zipFileName = "$currentSendReportId.zip",
                        voiceFile = File(VoiceFilePaths.getPathBySendReportId(currentSendReportId)),
                        onReport = it
                    )
                },
                deleteBlock = {
                    ImeVoiceFileReportMgr.clearVoiceFiles()
                },
                randomRate = randomRate,
                isEndFlag = isEndFlag,
                refinementText = refinementText,
                isTextRefinement = isTextRefinement,
                sendStatus = sendStatus,
                lastSend = lastSend,
                preText = preText,
            )
        }
    }
}
