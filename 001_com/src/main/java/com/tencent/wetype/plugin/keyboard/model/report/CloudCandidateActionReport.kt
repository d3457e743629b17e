/*
 * Builds a CloudCandidateActionStat for one cloud candidate action and sends it under
 * wt_stat_cloud_candidate_action_report. The request header comes from ImeLogReporter.getRequest
 * with false as its second argument. The record also carries the client version, the dictionary
 * info JSON, the scene config and the session id from ImeLogReportMgr, all read when invoke runs.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.CloudCandidateActionStat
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

    suspend operator fun invoke(timestamp: Long) {
        // Both enums are sent by their value as Long. When the candidate is null, the cloud
        // service version falls back to -1 and the source falls back to 0, so the two defaults
        // differ.
        CloudCandidateActionStat.newBuilder()
            .setRequest(ImeLogReporter.getRequest("wt_stat_cloud_candidate_action_report", false, timestamp = timestamp))
            .setClientVersion(AppBuildInfo.CLIENT_VERSION)
            .setDictInfo(WxImeDictUtil.getDictInfoJson())
            .setSceneConfig(ImeLogReporter.getSceneConfig())
            .setAction(action.value.toLong())
            .setCloudCandidateType(cloudCandidateType.value.toLong())
            .setCandidateLength(candidateLength.toLong())
            .setCandidateIndex(candidateIndex.toLong())
            .setSessionId(ImeLogReportMgr.getSessionId())
            .setGapDuration(gapDuration)
            .setCloudServiceVersion(candidate?.cloud_service_version ?: -1L)
            .setSource(candidate?.source?.toLong() ?: 0L)
            .run {
                ImeLogReporter.sendReport(
                    "wt_stat_cloud_candidate_action_report",
                    this
                )
            }
    }

}
