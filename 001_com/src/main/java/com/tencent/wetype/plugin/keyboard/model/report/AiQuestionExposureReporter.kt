/*
 * Reports one exposure of an AI question, shown either in the candidate area or in the association
 * area, by making two reporting calls in a row with matching arguments. The isCandidate flag picks
 * both the action and the entry point, so the two calls always agree on where the question was
 * shown.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import app.beltalio.AiAction

/**
 * 上报 AI 问题在候选区或联想区的曝光。
 */
fun reportExposure(
    query: String,
    position: Int,
    logReqId: String,
    sentType: String,
    extra: String?,
    extra1: String?,
    afterSendOriginTextForReport: String,
    isCandidate: Boolean
) {
    // When isCandidate is true this uses the candidate exposure action and the CANDIDATE entry
    // point, and when it is false the association ones; origTextLength is only the text length,
    // for example 5 for "hello".
    ImeCloudRequestAiMgr.reportExposureAction(
        if (isCandidate) {
            AiAction.wt_ai_question_action_candidate_exposure
        } else {
            AiAction.wt_ai_question_action_association_exposure
        },
        query,
        position,
        logReqId,
        sentType = sentType,
        extra = extra,
        entryPoint = if (isCandidate) ImeCloudRequestAiMgr.EntryPoint.CANDIDATE else ImeCloudRequestAiMgr.EntryPoint.ASSOCIATION,
        componentId = extra1,
        origTextLength = afterSendOriginTextForReport.length
    )
    // This is a second report of the same exposure; it also sends the whole
    // afterSendOriginTextForReport as chatId, while extra1 goes out as componentId in both calls.
    ImeCloudRequestAiMgr.reportExposureActionWithText(
        if (isCandidate) {
            AiAction.wt_ai_question_action_candidate_exposure
        } else {
            AiAction.wt_ai_question_action_association_exposure
        },
        query,
        position,
        logReqId,
        sentType = sentType,
        extra = extra,
        entryPoint = if (isCandidate) ImeCloudRequestAiMgr.EntryPoint.CANDIDATE else ImeCloudRequestAiMgr.EntryPoint.ASSOCIATION,
        chatId = afterSendOriginTextForReport,
        componentId = extra1,
        origTextLength = afterSendOriginTextForReport.length
    )
}
