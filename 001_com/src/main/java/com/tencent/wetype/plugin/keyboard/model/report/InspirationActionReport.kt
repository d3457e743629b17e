/*
 * Builds and sends one InspirationActionStat, using the caller's logId both as the getRequest key
 * and as the sendReport key. The item, source, request, query, screen-status, context and test-hit
 * fields come from the constructor. The scene config, device info and input level are filled from
 * shared helpers when invoke runs.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.ActionSource
import app.beltalio.ActionType as InspirationActionType
import app.beltalio.AiWriteMode
import app.beltalio.CandidateScreenStatus
import app.beltalio.InspirationActionStat
import app.log.DeviceInfo
import com.tencent.wetype.plugin.hld.model.WxEngineMgr

class InspirationActionReport(
    private val logId: String,
    private val forceClientTimeInMs: Long,
    private val action: InspirationActionType,
    private val sendId: String,
    private val itemType: AiWriteMode,
    private val itemId: String,
    private val itemName: String,
    private val itemIndex: Int,
    private val actionSource: ActionSource,
    private val requestId: String,
    private val duration: Long,
    private val actionContext: String,
    private val query: String,
    private val screenStatus: CandidateScreenStatus,
    private val abTestHitInfo: String,
    private val itemSubType: String,
) {

    /**
     * A positive forceClientTimeInMs selects TIME_FORCE, and zero or a negative value selects
     * TIME_FUZZY. The chosen mode becomes the run receiver and is passed to getRequest as this.
     * The time itself is passed as forceClientTimeInMs / 1000 using integer division, so 1234567
     * ms gives 1234.
     */
    suspend operator fun invoke(timestamp: Long) {
        (if (forceClientTimeInMs > 0)
            ImeLogReporter.TimeMode.TIME_FORCE
        else
            ImeLogReporter.TimeMode.TIME_FUZZY).run {
            InspirationActionStat.newBuilder()
                .setRequest(ImeLogReporter.getRequest(logId, true, forceClientTimeInMs / 1000, this, timestamp = timestamp))
                .setSceneConfig(ImeLogReporter.getSceneConfig())
                .setDeviceInfo(DeviceInfo.getDeviceInfo())
                .setAction(action)
                .setSendId(sendId)
                .setItemType(itemType)
                .setItemId(itemId)
                .setItemName(itemName)
                .setItemIndex(itemIndex)
                .setActionSource(actionSource)
                .setRequestId(requestId)
                .setLastSuggestedText(WxEngineMgr.lastSuggestedText)
                .setDuration(duration / 1000.0)
                .setActionContext(actionContext)
                .setQuery(query)
                .setScreenStatus(screenStatus)
                .setInputLevel(ImeLogReporter.getInputLevel())
                .setAbTestHitInfo(abTestHitInfo)
                .setItemSubType(itemSubType)
                .run { ImeLogReporter.sendReport(logId, this) }
        }
    }
}
