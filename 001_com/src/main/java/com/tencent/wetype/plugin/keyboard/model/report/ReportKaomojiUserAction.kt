package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.CandidateScreenStatus
import app.beltalio.InputEventRecord
import app.beltalio.KaomojiAction
import app.beltalio.KaomojiType
import app.beltalio.SentType
import app.log.AppBuildInfo
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil

/**
 * Reports one kaomoji interaction under logId. topCandidates is used only when isAssociation is
 * true.
 */
class ReportKaomojiUserAction(
    private val logId: String,
    private val action: KaomojiAction,
    private val sendId: String,
    private val requestId: String,
    private val itemId: String,
    private val itemName: String,
    private val bundleId: String,
    private val isAssociation: Boolean,
    private val topCandidates: List<Pair<Int, CandidateWithExtra>>,
    private val itemIndex: Int,
    private val screenStatus: CandidateScreenStatus,
    private val itemType: KaomojiType,
    private val sentType: SentType,
) : suspend (Long) -> Unit {
    /**
     * The app version, dict version and scene config are read at send time. The other fields come
     * from the constructor unchanged.
     */
    override suspend fun invoke(createdTimeMs: Long) {
        val reporter = ImeLogReporter
        val builder = InputEventRecord.newBuilder()
            .setInfo(reporter.getRequest(logId, false, timestamp = createdTimeMs))
            .setAppVersion(AppBuildInfo.appVersion)
            .setEngineVersion(WxImeDictUtil.getDictVersion())
            .setKeyboardType(reporter.getSceneConfig())
            .setActionType(action)
            .setTraceId(sendId)
            .setSessionKey(requestId)
            .setPinyin(itemId)
            .setEmoticon(itemName)
            .setPageId(bundleId)
        // top candidates are only reported for association results
        if (isAssociation) {
            // Each pair in topCandidates carries an index alongside its candidate. When
            // isAssociation is false, the list is ignored and the field stays unset.
            builder.setSelection(reporter.indexedCandidatesSummary(topCandidates))
        }
        // Protobuf builder setters are order-independent, so setting these after the optional
        // field does not change the message.
        builder
            .setSymbol(itemIndex.toString())
            .setCandidateStatus(screenStatus)
            .setKaomojiType(itemType)
            .setSentType(sentType)
        reporter.sendReport(logId, builder)
    }
}
