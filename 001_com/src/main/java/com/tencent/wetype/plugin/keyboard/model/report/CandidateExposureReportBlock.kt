/*
 * Builds one candidate-exposure SessionInfo record when invoked with a timestamp and sends it
 * under the fixed log id wt_stat_candidate_exposure_user_report. The constructor captures the
 * request id, test-hit info, candidates, action type, edit field type and text before the cursor.
 * The dictionary info, scene config and last suggested text are read at invoke time.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.model.WxEngineMgr as FusionDictHelper
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil
import app.beltalio.SessionInfo

internal class CandidateExposureReportBlock(
    private val requestId: String,
    private val abTestHitInfo: String,
    private val candidates: List<Pair<Int, CandidateWithExtra>>,
    private val actionType: Int,
    private val editTextType: Long,
    private val aroundTextBefore: String
) : suspend (Long) -> Unit {

    override suspend fun invoke(time: Long) {
        val message = SessionInfo.newBuilder().apply {
            context = ImeLogReporter.getRequest("wt_stat_candidate_exposure_user_report", timestamp = time)
            candidateScene = AppBuildInfo.CANDIDATE_SCENE
            appName = WxImeDictUtil.getDictInfoJson()
            keyboardType = ImeLogReporter.getSceneConfig()
            sessionId = requestId
            // The qualifier is needed because the builder has its own abTestHitInfo, and
            // unqualified the name would read the builder's value.
            this.abTestHitInfo = this@CandidateExposureReportBlock.abTestHitInfo
            candidateJson = ImeLogReporter.getCandidateJson(candidates, false)
            lastSuggestedText = FusionDictHelper.lastSuggestedText
            actionCode = ImeLogReporter.codeOf(actionType)
            setEditTextType(this@CandidateExposureReportBlock.editTextType)
            // Only the length goes into the record: 12 characters before the cursor gives 12, and
            // the text itself is not placed in the message.
            aroundTextLength = aroundTextBefore.length
        }

        ImeLogReporter.sendReport("wt_stat_candidate_exposure_user_report", message)
    }
}
