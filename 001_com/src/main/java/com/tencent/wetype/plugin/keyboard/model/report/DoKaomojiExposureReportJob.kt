/*
 * Reports the first exposure of each kaomoji candidate, which is any candidate with hasFlag23Bit
 * set. Deduplication uses the shared ImeCandidateLogReportHelper.exposedTexts, keyed by candidate
 * text. This path builds the action, candidate list, screen status and pending text in the same
 * way as the kaomoji click report, but uses exposure actions. It reads the query from global
 * cursor state instead of taking it from parameters. It records the text as exposed only after
 * both reports have been sent.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.resources.WxHldService
import com.google.gson.Gson
import app.beltalio.CandidateScreenStatus
import app.beltalio.KaomojiAction
import app.beltalio.SentType

internal suspend fun doKaomojiExposureReportJob(
    candidateWithExtra: CandidateWithExtra,
    index: Int
) {
    // A text already in exposedTexts is skipped, so two candidates with the same text report only
    // once.
    if (candidateWithExtra.hasFlag23Bit() && !ImeCandidateLogReportHelper.exposedTexts.contains(candidateWithExtra.text)) {
        val isAssociation =
            arrayOf(1, 3).contains(candidateWithExtra.index)
        val action = if (isAssociation) {
            KaomojiAction.wt_kaomoji_action_association_exposure
        } else {
            if (candidateWithExtra.comment.isNullOrEmpty()) {
                // A pending exposure without a comment throws before any report is sent and before
                // the text is recorded, so the same candidate hits this check again on its next
                // exposure.
                throw RuntimeException("expect none-empty filed [comment]. candidateType:${candidateWithExtra.index}, candidate:${Gson().toJson(candidateWithExtra)}")
            }
            KaomojiAction.wt_kaomoji_action_pending_exposure
        }
        // Only association exposures list the candidate with its index; pending exposures report
        // an empty list.
        val doReportCandidateList =
            if (isAssociation) listOf(Pair(index, candidateWithExtra)) else emptyList()
        val candidateScreenStatus = if (candidateWithExtra.isSpecial()) {
            CandidateScreenStatus.wt_stat_candidate_screen_status_first
        } else {
            CandidateScreenStatus.wt_stat_candidate_screen_status_non_first
        }
        // cursorSourceState 4 counts as sent; this chooses the SentType and which of the two texts
        // below becomes the query.
        val isSent = ImeCursorMgr.instance.cursorSourceState == 4
        val abParams = ImeLogReportMgr.getAbTestParam()
        val emojiType = ImeCandidateLogReportHelper.findEmoticonType(candidateWithExtra)
        val emojiInfo = ImeCandidateLogReportHelper.findEmoticonModelInfo(candidateWithExtra)
        // This is the text before the cursor from the callback proxy; it is "" when the proxy, its
        // around text, or the before part is null.
        val aroundText = WxHldService.callbackProxy?.fullAroundText?.getBefore()?.toString() ?: ""
        // The full around text from ImeCursorMgr is used as the query only in the sent case.
        val currentAroundText = ImeCursorMgr.instance.aroundText?.getText() ?: ""
        ImeLogReporter.reportKaomojiAction(
            action = action,
            emoticonText = candidateWithExtra.text,
            pendingText = if (isAssociation) emojiInfo else candidateWithExtra.comment,
            isAssociation = isAssociation,
            candidateList = ImeLogReporter.getCandidateJson(doReportCandidateList, true),
            kaomojiIndex = index,
            candidateScreenStatus = candidateScreenStatus,
            emoticonType = emojiType,
            sentType = if (isSent) SentType.sent_type_sent else SentType.sent_type_unsent
        )
        ImeLogReporter.reportKaomojiSelection(
            action = action,
            query = if (isSent) currentAroundText else aroundText,
            emoticonText = candidateWithExtra.text,
            pendingText = if (isAssociation) emojiInfo else candidateWithExtra.comment,
            isAssociation = isAssociation,
            candidateList = ImeLogReporter.getCandidateJson(doReportCandidateList, true),
            isCorrectionSelection = abParams,
            kaomojiIndex = index,
            candidateScreenStatus = candidateScreenStatus,
            emoticonType = emojiType,
            sentType = if (isSent) SentType.sent_type_sent else SentType.sent_type_unsent,
        )
        // The text is added only after both reports return, so an exception in either report
        // leaves it eligible for another attempt.
        ImeCandidateLogReportHelper.exposedTexts.add(candidateWithExtra.text)
    }
}
