package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.InputConfig2
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil

class CloudCandidateActionReport(
    private val action: ImeLogReporter.ExposeClickType,
    private val cloudCandidateType: ImeLogReporter.CloudCandidateType,
    private val candidateLength: Int,
    private val candidateIndex: Int,
    private val gapDuration: Long,
    private val candidate: CandidateWithExtra?,
) {

    /**
     * Sends one cloud-candidate action. The event name given to getRequest and to reportBuilder
     * must match.
     */
    suspend operator fun invoke(timestamp: Long) {
        // A null candidate is still reported, with cloud service version -1 and source 0. The
        // session id and dict info are read when this runs.
        InputConfig2.newBuilder()
            .setNestedConfig(ImeLogReporter.getRequest("wt_stat_cloud_candidate_action_report", false, timestamp = timestamp))
            .setInt64Field4(AppBuildInfo.CLIENT_VERSION.toLong())
            .setLabel(WxImeDictUtil.getDictInfoJson())
            .setKeyboardType(ImeLogReporter.getSceneConfig())
            .setInt64Field5(action.value.toLong())
            .setInt64Field6(cloudCandidateType.value.toLong())
            .setInt64Field7(candidateLength.toLong())
            .setInt64Field8(candidateIndex.toLong())
            .setHint(ImeLogReportMgr.getSessionId())
            .setInt64Field9(gapDuration)
            .setInt64Field10(candidate?.cloud_service_version ?: -1L)
            .setInt64Field11(candidate?.source?.toLong() ?: 0L)
            .run {
                ImeLogReporter.sendReport(
                    "wt_stat_cloud_candidate_action_report",
                    this
                )
            }
    }

}
