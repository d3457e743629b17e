/*
 * Reports a click on a kaomoji candidate, which is any candidate with hasFlag23Bit set. A
 * candidate with index 1 or 3 is treated as an association click. Any other index is a pending
 * click, which must have a non-empty comment. The function derives the screen status, sent state,
 * emoticon type and model info, then sends the same values to reportKaomojiAction and
 * reportKaomojiSelection. The selection report also carries a query and the A/B parameters.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.google.gson.Gson
import app.beltalio.CandidateScreenStatus
import app.beltalio.KaomojiAction
import app.beltalio.SentType

internal suspend fun doKaomojiClickReportJob(
    candidateWithExtra: CandidateWithExtra,
    index: Int,
    lastSendQuery: String,
    currentAroundText: ImeAroundText?
) {
    // Candidates without the flag are skipped silently.
    if (candidateWithExtra.hasFlag23Bit()) {
        val isAssociation = arrayOf(1, 3).contains(candidateWithExtra.index)
        val action = if (isAssociation) {
            KaomojiAction.wt_kaomoji_action_association_click
        } else {
            // A pending click with a null or empty comment throws and includes the candidate as
            // JSON, so neither report is sent.
            if (candidateWithExtra.comment.isNullOrEmpty()) {
                throw RuntimeException("expect none-empty filed [comment]. candidateType:${candidateWithExtra.index}, candidate:${Gson().toJson(candidateWithExtra)}")
            }
            KaomojiAction.wt_kaomoji_action_pending_click
        }
        // Only association clicks put the clicked candidate, paired with its click index, into the
        // reported candidate list; pending clicks send an empty list.
        val doReportCandidateList = if (isAssociation) listOf(Pair(index, candidateWithExtra)) else emptyList()
        // isSpecial selects the "first" screen status; all other candidates report "non_first".
        val candidateScreenStatus = if (candidateWithExtra.isSpecial()) CandidateScreenStatus.wt_stat_candidate_screen_status_first else CandidateScreenStatus.wt_stat_candidate_screen_status_non_first
        // cursorSourceState 4 marks the click as sent, which selects both the SentType and the
        // query source below.
        val isSent = ImeCursorMgr.instance.cursorSourceState == 4
        val abParams = ImeLogReportMgr.getAbTestParam()
        val emojiType = ImeCandidateLogReportHelper.findEmoticonType(candidateWithExtra)
        val emojiInfo = ImeCandidateLogReportHelper.findEmoticonModelInfo(candidateWithExtra)
        // pendingText is the emoticon model info for associations and the candidate's comment for
        // pending clicks.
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
        // When the click is not sent, the query falls back to the around text, or "" if there is
        // none.
        ImeLogReporter.reportKaomojiSelection(
            action = action,
            query = if (isSent) lastSendQuery else currentAroundText?.getText() ?: "",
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
    }
}
