/*
 * Builds an ImeConfig message recording a batch of exposed candidates and the action taken on
 * them, then sends it through ImeLogReporter under a log id chosen by the caller. The candidate
 * list is serialized twice, as indexed-pairs JSON into setSkinName and as candidate JSON into
 * setThemeName.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.ext.takeLastWords
import app.beltalio.ImeConfig
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil

/**
 * Reports which candidates were exposed and the action taken on them.
 */
internal class CandidateExposureActionReporter(
    private val logId: String,
    private val requestId: String,
    private val abTestHitInfo: String,
    private val candidates: List<Pair<Int, CandidateWithExtra>>,
    private val actionType: Int,
    private val editTextType: Long,
    private val aroundTextBefore: String
) : suspend (Long) -> Unit {
    override suspend fun invoke(timeMs: Long) {
        // actionType is mapped through codeOf, editTextType goes into setTimeStamp, and only the
        // last ten words of aroundTextBefore are kept by takeLastWords.
        val builder = ImeConfig.newBuilder()
            .setLanguageModel(ImeLogReporter.getRequest(logId = logId, timestamp = timeMs))
            .setEngineVersion(AppBuildInfo.engineVersion)
            .setDictionaryName(WxImeDictUtil.getDictInfoJson())
            .setKeyboardType(ImeLogReporter.getSceneConfig())
            .setResourcePath(requestId)
            .setUserDictPath(abTestHitInfo)
            .setSkinName(ImeLogReporter.indexedPairsJsonOf(candidates))
            .setThemeName(ImeLogReporter.getCandidateJson(candidates, true))
            .setAppName(WxEngineMgr.getLastSuggestedText())
            .setCandidateScene(ImeLogReporter.codeOf(actionType))
            .setTimeStamp(editTextType)
            .setSourceUrl(aroundTextBefore.takeLastWords(10))
        // The same logId is used for both getRequest and sendReport, so one constructor argument
        // fixes both.
        ImeLogReporter.sendReport(logId, builder)
    }
}
