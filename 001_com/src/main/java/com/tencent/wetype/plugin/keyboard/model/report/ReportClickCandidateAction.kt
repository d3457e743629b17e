/*
 * Builds and sends one candidate-click record under the event name
 * wt_stat_candidate_user_click_report. The click details are fixed at construction. When invoke
 * runs with a timestamp, it adds the shared request header, the session id, the keyboard type and
 * the engine's last suggested text. It also serializes the top candidates and the clicked
 * candidate through ImeLogReporter helpers. Stroke length and click source are filled in only for
 * the handwriting and find-words keyboards.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.getDisplayLength
import com.tencent.wetype.plugin.hld.candidate.getStrokeLength
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wxhld.info.AbTestHitInfo
import app.beltalio.CandidateClickStat
import app.beltalio.KeyboardType2

/**
 * 点击候选项.
 */
internal class ReportClickCandidateAction(
    private val index: Int,
    private val source: Int,
    private val topCandidates: List<CandidateWithExtra>,
    private val actionType: Int,
    private val editTextType: Long,
    private val aroundTextBefore: String,
    private val currentCandidate: CandidateWithExtra,
    private val duration: Long,
    private val abTestHitInfoDuringSearch: AbTestHitInfo?,
    private val typingNum: Int,
    private val clickSource: Long,
) : suspend (Long) -> Unit {

    /**
     * The timestamp goes only into the request header; every other field comes from constructor
     * values or from global state read at call time.
     */
    override suspend fun invoke(timestamp: Long) {
        // The scene is read once and used both for the keyboard type field and for the handwriting
        // check below, so both see the same value.
        val sceneConfig = ImeLogReporter.getSceneConfig()
        // The builder is held in a variable rather than sent inline, so the conditional fields can
        // be added before sending.
        val temp = CandidateClickStat.newBuilder()
            .setRequest(
                ImeLogReporter.getRequest(
                    "wt_stat_candidate_user_click_report",
                    timestamp = timestamp
                )
            )
            .setIndex(index)
            .setSourceText(source.toString())
            .setSessionId(ImeLogReportMgr.getSessionId())
            .setKeyboardType(sceneConfig)
            .setSuggestedText(WxEngineMgr.getLastSuggestedText())
            .setCandidateKeys(ImeLogReporter.candidateKeysJoined(topCandidates))
            .setActionCode(ImeLogReporter.codeOf(actionType))
            .setEditTextType(editTextType)
            .setAroundTextLength(aroundTextBefore.length)
            .setMostLikelyType(currentCandidate.most_likely_type)
            .setMostLikelyTypes(ImeLogReporter.mostLikelyTypesJoined(topCandidates))
            .setFlag(currentCandidate.flag)
            .setDisplayLength(currentCandidate.getDisplayLength())
            .setCandidateFlags(ImeLogReporter.candidateFlagsJoined(topCandidates))
            .setDuration(duration)
            .setText(ImeLogReporter.normalizeText(currentCandidate.text))
            .setInputScene(currentCandidate.input_scene)
            .setCoverInputLen(currentCandidate.cover_input_len)
            .setAbTestInfo(ImeLogReporter.abTestInfoToJson(abTestHitInfoDuringSearch))
            .setTypingNum(typingNum)
            .setCandidateList(ImeLogReporter.candidateListJson(topCandidates, true))
            .setCurrentCandidateList(
                ImeLogReporter.candidateListJson(
                    listOf(currentCandidate),
                    false
                )
            )
        // For any other keyboard type, stroke length and click source stay unset, and clickSource
        // is not used.
        if (sceneConfig == KeyboardType2.keyboard_type_handwrite
            || sceneConfig == KeyboardType2.keyboard_type_find_words
        ) {
            // Builder setters change temp in place, so the chain's return value needs no
            // assignment.
            temp
                .setStrokeLength(currentCandidate.getStrokeLength())
                .setClickSource(clickSource)
        }

        // Uses the same event name as the request header built above.
        ImeLogReporter.sendReport("wt_stat_candidate_user_click_report", temp)
    }
}
