package com.tencent.wetype.plugin.hld.candidate

import android.os.SystemClock
import app.beltalio.CommonAction
import app.beltalio.SentType
import app.beltalio.WtStatAssociationSelectType
import app.textinput.CommitTextExtraParams
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.hld.inspiration.ImeCloudInspirationMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReportMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.inspiration.keyboard.ExpansionType
import com.tencent.wetype.plugin.resources.WxHldService
import mention.parse.TextPolishMgr

/**
 * Where a picked candidate goes, from the candidate bar, the expanded word grids and the hardware
 * keyboard's bar: an engine candidate is selected in the engine session, a sticker suggestion opens
 * the sticker panel, a rewrite suggestion commits its rewrite, any other is committed as its text.
 */
object CandidateClickHandler {
    private const val TAG = "WxIme.CandidateClickHandler"

    /**
     * [atTime] is the press time of the pick (0 when unknown), [completeMaxTime] the code of the
     * place it was picked in (600 the hardware bar, 700 the word grids), handed to the engine as
     * the click source; [candidateCount] is the count of candidates shown with it.
     */
    fun handleClick(
        candidate: CandidateWithExtra,
        itemIndex: Int,
        atTime: Long,
        completeMaxTime: Int,
        candidateCount: Int
    ) {
        val pressTime = if (atTime > 0) atTime else SystemClock.elapsedRealtime()
        WxElroDex.logUserClickData(TAG) {
            "handleClick ${candidate.emitText} index:$itemIndex type:${candidate.candidateType} " +
                "source:$completeMaxTime count:$candidateCount"
        }
        if (candidate.candidateType == 0) {
            WxEngineMgr.commitCandidate(
                candidate, null, true, itemIndex, pressTime, false, completeMaxTime.toLong(),
                CandidateProvider.INSTANCE.lastExposureCandidate
            )
            return
        }
        // A sticker suggestion opens the sticker panel on its term (enter type 4, or 5 for a bubble).
        if (candidate is StickerCandidate) {
            ImeKeyboardSwitch.goEmojiKeyboard(StickerStateManager.buildSearchBundle(candidate))
            return
        }
        // The rewrite suggestion puts its rewrite in place of the text it rewrites.
        if (candidate is RewriteCandidate && candidate.mode == ExpansionType.Rewrite) {
            ImeCloudInspirationMgr.getTagOrCurrentRewriteModel(true)?.firstItem?.let { ImeCloudInspirationMgr.commitRewriteText(it) }
            return
        }
        val text = candidate.emitText ?: candidate.textString ?: return
        WxHldService.callbackProxy?.commitTextAndSelect(
            text, true, WxEngineMgr.getSessionTag(), false, CommitTextExtraParams(noFromEngine = true)
        )
        // A taken polish (type 8) ends the polishing: it is recorded and the tool's arc stops.
        if (candidate.candidateType == 8) {
            TextPolishMgr.markRefined(text.toString())
            TextPolishMgr.resetPolishIndex()
            ImeKeyboardSwitch.refreshCandidateView(true)
        }
        ImeCandidateLogReportHelper.reportCandidateClick(candidate, itemIndex)
    }

    /** A sent association or recommendation [text], reported as a click on it at [position]. */
    fun reportCommit(
        text: String,
        position: Int,
        searchId: String,
        sentType: String,
        candidateType: Int,
        commitText: String,
        afterSendOriginText: String,
        fromAssociation: Boolean
    ) {
        val sent = SentType.values().firstOrNull { it.name == sentType } ?: SentType.sent_type_invalid
        ImeLogReporter.reportAssociation(
            sceneId = searchId,
            action = CommonAction.wt_common_click,
            topCandidates = listOf(Pair(position, CandidateWithExtra.newBasicCandidate(text, commitText))),
            clientTimeMs = ServerClock.now(),
            sendType = sent,
            selectType = WtStatAssociationSelectType.wt_stat_association_select_type_invalid,
            aroundText = null,
            actionContext = "origin_len=${afterSendOriginText.length}&from_association=${if (fromAssociation) 1 else 0}",
            abTestParam = ImeLogReportMgr.getAbTestParam(),
            actionType = candidateType,
            editTextType = 0L,
            associationScene = if (fromAssociation) "association" else "recommend",
            abTestHitInfoDuringSearch = null,
            dropLastEmitType = null,
            dropLastEmitRuneSize = 0,
            cloudSceneId = searchId,
            lastSentList = "",
            sentQuery = commitText,
        )
    }
}
