/*
 * Reports a click on an ordinary candidate. It first reads the shared context once: the candidate
 * kind, a WeChat chat flag, the A/B test parameters and the typing count. It passes the same
 * values to a click report and a select report, then logs the candidate request. When the main
 * keyboard is one of the two handwriting find-words layouts, it also sends a find-words input
 * scene report.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CloudTextRecommendState
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.report.ImeCandidateTypingNumMgr
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.debugLazy
import app.beltalio.ClickScene
import app.beltalio.FindWordsAction

internal fun reportClickProcessInput(
    list: List<CandidateWithExtra>,
    candidate: CandidateWithExtra,
    candidateIndex: Int,
    candidateIterator: CloudTextRecommendState?,
    currentAroundText: ImeAroundText,
    clickSource: Long,
    duration: Long
) {
    val candKind = ImeLogReporter.resolveCandidateKind(candidate)
    // This is 1 when the detector reports a WeChat chat and 0 otherwise, and both reports receive
    // the same value.
    val plugin3rdPartyAppCategory = if (ThirdPartyAppDetector.isWeChatChat()) {
        1L
    } else {
        0L
    }
    // These are read once, so the click and select reports carry the same A/B parameters and
    // typing count.
    val abTestParam = ImeLogReportMgr.getAbTestParam()
    val currentTypingNum = ImeCandidateTypingNumMgr.getCurrentTypingNum()
    ImeCandidateLogReportHelper.apply {
        // This debug message is built lazily and shows the source iterator start time, the typing
        // count and the A/B hits recorded during the search.
        debugLazy {
            "reportClickProcessInput iterator:${candidate.sourceIterator?.startTime}, typingNum:$currentTypingNum, " +
                "abTestHitInfoDuringSearch:${ImeLogReporter.abTestHitInfoToJson(candidate.sourceIterator?.abTestInfo)}"
        }
    }
    // If candidateIterator is null, clientSeq falls back to 0.
    ImeLogReporter.reportCandidateClick(
        ImeLogReportMgr.getSceneId(),
        candidate.emitText,
        candidateIndex,
        candKind,
        WxEngineMgr.getInputTextDefault().toString(),
        list,
        candidateIterator?.clientSeq ?: 0L,
        plugin3rdPartyAppCategory,
        currentAroundText.getBefore().toString(),
        abTestParam,
        candidate,
        clickSource, duration,
        candidate.sourceIterator?.abTestInfo,
        currentTypingNum)
    // The selection end is taken from the callback proxy and is 0 when no proxy is set.
    ImeLogReporter.reportCandidateSelect(
        candidateIndex,
        candKind,
        WxHldService.callbackProxy?.selectionEnd ?: 0,
        plugin3rdPartyAppCategory,
        list,
        currentAroundText,
        candidate,
        clickSource,
        duration,
        candidate.sourceIterator?.abTestInfo,
        currentTypingNum
    )
    ImeCandidateLogReportHelper.logCandidateRequest(candidate, candidateIndex, currentAroundText)
    val currentKbType = ImeKeyboardSwitch.currentMainKeyboard()
    // Only the T9 and T26 handwriting find-words keyboards trigger this extra report, and other
    // keyboards skip it.
    if (currentKbType == KeyboardType.HandwriteFindWordT9.value || currentKbType == KeyboardType.HandwriteFindWordT26.value) {
        ImeLogReporter.reportSceneWithDefaults(
            FindWordsAction.find_words_action_input,
            ClickScene.find_words_scene_invalid,
            2L
        )
    }
}
