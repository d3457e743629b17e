/*
 * Sends two log records for one commit of candidates: a candidate-send report and an association
 * report. Both reports share one A/B test parameter fetched from ImeLogReportMgr. Both also carry
 * the A/B hit info taken from the first top candidate's source iterator. The send report is keyed
 * by the session and cloud session ids and gets only the length of the temporary around text. The
 * association report is keyed by the scene and cloud scene ids and gets the around text itself,
 * the server time and the joined history of sent texts.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wxhld.info.AbTestHitInfo
import com.tencent.wxhld.info.LastSentOut
import app.beltalio.CommonAction
import app.beltalio.SentType
import app.beltalio.WtStatAssociationSelectType

suspend fun associationReportCoroutine(
    lastSentOutVec: Array<out LastSentOut?>?,
    action: CommonAction,
    topCandidates: List<Pair<Int, CandidateWithExtra>>,
    sendType: SentType,
    associationQueryType: WtStatAssociationSelectType,
    actionType: Int,
    editTextType: Long,
    associationScene: String,
    dropLastEmitType: Int?,
    dropLastEmitRuneSize: Int,
    currentAroundTextTemp: ImeAroundText?,
    sentQuery: String?,
    currentAroundText: ImeAroundText,
    actionContext: String
) {
    // Fetched once so that both reports below carry the same A/B parameter.
    val abTestParam = ImeLogReportMgr.getAbTestParam()

    var abTestHitInfoDuringSearch: AbTestHitInfo? = null
    // Joins the sent texts in reverse order, separated by "%$"
    val orderedSentOutStr = lastSentOutVec?.let { lastSentOutVec ->
        var orderedSentOutStr = ""
        lastSentOutVec.forEach { sentOut ->
            var sentOutStr = sentOut?.text ?: ""
            // Because the test is on the accumulated string, a leading null or empty text adds
            // nothing, but a later one still adds the separator: texts ["a","b","c"] give
            // "c%$b%$a", while ["a",null] gives "%$a".
            orderedSentOutStr = if (orderedSentOutStr.isEmpty()) sentOutStr else "$sentOutStr%$$orderedSentOutStr"
        }
        orderedSentOutStr
    } ?: ""
    // Stays 0 when there are no top candidates; the value is used only in the debug message below.
    var iterator = 0L
    if (topCandidates.isNotEmpty()) {
        // Only the first candidate's source iterator is consulted; when it is null the hit info
        // stays null for both reports.
        topCandidates[0].second.sourceIterator?.let {
            abTestHitInfoDuringSearch = it.abTestInfo
        }
        // Falls back to -1 when the first candidate has no source iterator.
        iterator = topCandidates[0].second.sourceIterator?.startTime ?: -1L
    }
    ImeCandidateLogReportHelper
        .debugLazy {
            "reportAssociationReporter iterator:$iterator, abTestHitInfoDuringSearch:${
                ImeLogReporter.abTestInfoToJson(
                    abTestHitInfoDuringSearch
                )
            }"
        }

    // Passes only the length of the temporary around text, or 0 when that text or its content is
    // null.
    ImeLogReporter.reportCandidateSend(
        ImeLogReportMgr.getSessionId(),
        action,
        topCandidates,
        sendType,
        associationQueryType,
        abTestParam,
        actionType,
        editTextType,
        associationScene,
        abTestHitInfoDuringSearch,
        dropLastEmitType,
        dropLastEmitRuneSize,
        currentAroundTextTemp?.getText()?.length ?: 0,
        ImeLogReportMgr.getCloudSessionId(),
        sentQuery,
        currentAroundText
    )

    // Unlike the send report, this one receives the temporary around text object, the current
    // server time and the joined sent-out string.
    ImeLogReporter.reportAssociation(
        ImeLogReportMgr.getSceneId(),
        action,
        topCandidates,
        ServerClock.now(),
        sendType,
        associationQueryType,
        currentAroundTextTemp,
        actionContext,
        abTestParam,
        actionType,
        editTextType,
        associationScene,
        abTestHitInfoDuringSearch,
        dropLastEmitType,
        dropLastEmitRuneSize,
        ImeLogReportMgr.getCloudSceneId(),
        orderedSentOutStr,
        sentQuery
    )
}
