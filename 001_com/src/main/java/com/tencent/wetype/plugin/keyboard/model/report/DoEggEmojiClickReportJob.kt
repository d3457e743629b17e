/*
 * Reports a user click on an emoji association candidate, but only when the candidate has flag
 * five or is type thirteen. The function returns early unless the candidate's index is 1 or 3. It
 * picks an EmojiAction and builds the emoji text, pending text and unique-id context from the
 * candidate. It logs these values, then sends them in two reports. The second report also carries
 * a query and the A/B test parameters.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.RecommendCandidate
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import app.ext.DebugChecks
import app.beltalio.EmojiAction

/**
 * index is the click position passed on as clickPos, while candidateWithExtra.index is the
 * candidate's own index, checked against 1 and 3.
 */
internal suspend fun doEggEmojiClickReportJob(
    candidateWithExtra: CandidateWithExtra,
    index: Int,
    lastSendQuery: String,
    currentAroundText: ImeAroundText?
) {
    // Candidates with neither flag are ignored, with no log and no report.
    if (candidateWithExtra.hasFlagFive() || candidateWithExtra.isTypeThirteen) {
        // Any candidate index other than 1 or 3 logs a fatal message and stops before either
        // report.
        if (!arrayOf(1, 3).contains(candidateWithExtra.index)) {
            ImeCandidateLogReportHelper.fatal("doEggEmojiCandidateClickReport is not association")
            return
        }

        // The outer condition means one of the first two branches should match; if neither
        // matches, the debug check and fatal log run and the function returns.
        val emojiAction = when {
            candidateWithExtra.hasFlagFive() -> EmojiAction.wt_stat_special_emoji_action_association_click
            candidateWithExtra.isTypeThirteen -> EmojiAction.wt_stat_special_emoji_egg_association_click
            else -> {
                DebugChecks.checkArgument(false)
                ImeCandidateLogReportHelper.fatal("doEggEmojiCandidateClickReport is not support")
                return
            }
        }
        // isSent is true only when cursorSourceState equals 4; it chooses which text becomes the
        // query in the second report.
        val isSent = ImeCursorMgr.instance.cursorSourceState == 4
        val abParams = ImeLogReportMgr.getAbTestParam()
        // Flag five is tested first, so a candidate with both flags uses text. Type thirteen uses
        // displayText and falls back to textString when displayText is null.
        val emojiText = when {
            candidateWithExtra.hasFlagFive() -> candidateWithExtra.text
            candidateWithExtra.isTypeThirteen -> (candidateWithExtra.displayText
                ?: candidateWithExtra.textString).toString()
            else -> candidateWithExtra.text
        }
        // Only type-thirteen candidates have a pending text; all others report an empty keyWord.
        val pendingText = if (candidateWithExtra.isTypeThirteen) candidateWithExtra.text else ""
        // For a RecommendCandidate whose recommendation has resource_name "abc", this gives
        // "uniqueId=abc"; with no recommendation, or for any other candidate, it is empty.
        val frequentlyEmojiGroupUniqueId = if (candidateWithExtra.isTypeThirteen && candidateWithExtra is RecommendCandidate)
            candidateWithExtra.getRecommendation()?.let { "uniqueId=${it.resource_name}" }.orEmpty()
        else ""
        // The second lambda logs only text lengths in place of the emoji and pending texts.
        ImeCandidateLogReportHelper.userOrInfo(
            {
                "doEggEmojiCandidateClickReport emojiText:$emojiText pendingText:$pendingText isSent:$isSent index:$index $frequentlyEmojiGroupUniqueId"
            },
            {
                "doEggEmojiCandidateClickReport emojiText:${emojiText.length} pendingText:${pendingText.length} isSent:$isSent index:$index $frequentlyEmojiGroupUniqueId"
            }
        )
        ImeLogReporter.reportInputEvent(
            action = emojiAction,
            itemId = emojiText,
            clickPos = index,
            keyWord = pendingText,
            actionContext = frequentlyEmojiGroupUniqueId
        )
        // The query is lastSendQuery when sent, otherwise the current around text, or "" when
        // currentAroundText is null.
        ImeLogReporter.reportCorrectionSelection(
            action = emojiAction,
            query = if (isSent) lastSendQuery else currentAroundText?.getText() ?: "",
            itemId = emojiText,
            abExp = abParams,
            clickPos = index,
            keyWord = pendingText,
            actionContext = frequentlyEmojiGroupUniqueId
        )
    }
}
