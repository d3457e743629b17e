/*
 * Sends one report of a user action on a kaomoji item. It carries the item's ids, name, bundle,
 * position, type, screen status and sent type, plus app version, dict version and scene config.
 * Those last three are read when the action runs. Top candidates are attached only for association
 * results. The caller's log id names both the stat packet and the send.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.CandidateScreenStatus as ScreenStatus
import app.beltalio.KaomojiAction
import app.beltalio.KaomojiType as KaomojiItemType
import app.beltalio.KaomojiUserActionReport
import app.beltalio.SentType
import app.log.AppBuildInfo as InputEnvironment
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra as CandidateWord
import com.tencent.wetype.plugin.hld.rescenter.dict.WxImeDictUtil as DictResManager

class ReportKaomojiUserAction(
    private val logId: String,
    private val action: KaomojiAction,
    private val sendId: String,
    private val requestId: String,
    private val itemId: String,
    private val itemName: String,
    private val bundleId: String,
    private val isAssociation: Boolean,
    private val topCandidates: List<Pair<Int, CandidateWord>>,
    private val itemIndex: Int,
    private val screenStatus: ScreenStatus,
    private val itemType: KaomojiItemType,
    private val sentType: SentType,
) : suspend (Long) -> Unit {
    override suspend fun invoke(createdTimeMs: Long) {
        val reporter = ImeLogReporter
        // buildStatPacket gets false as its second argument, and the app and dict versions are
        // read at call time rather than stored.
        val builder = KaomojiUserActionReport.newBuilder()
            .setStatPacket(reporter.buildStatPacket(logId, false, createdTimeMs = createdTimeMs))
            .setAppVersion(InputEnvironment.appVersion)
            .setDictVersion(DictResManager.getDictVersion())
            .setSceneConfig(reporter.getSceneConfig())
            .setAction(action)
            .setSendId(sendId)
            .setRequestId(requestId)
            .setItemId(itemId)
            .setItemName(itemName)
            .setBundleId(bundleId)
        // top candidates are only reported for association results
        if (isAssociation) {
            // Each pair holds an Int with its candidate, and the whole list is summarised by
            // indexedCandidatesSummary. When isAssociation is false, the field stays unset in the
            // builder.
            builder.setTopCandidates(reporter.indexedCandidatesSummary(topCandidates))
        }
        // These setters follow the conditional only for layout, since builder field order does not
        // affect the message.
        builder
            .setItemIndex(itemIndex)
            .setScreenStatus(screenStatus)
            .setItemType(itemType)
            .setSentType(sentType)
        reporter.sendReport(logId, builder)
    }
}
