package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.FontFilterAction
import app.beltalio.UploadRequest

internal class FontFilterActionReportBlock(
    private val logId: String,
    private val action: FontFilterAction,
    private val packageName: String,
    private val actionType: Int,
    private val source: String,
    private val itemCnt: Long,
    private val isClick: Long,
    private val itemType: String,
    private val itemName: String
) : suspend (Long) -> Unit {

    /**
     * Qualified names are needed because the builder has setters and properties with the same
     * names as these fields.
     */
    override suspend fun invoke(time: Long) {
        val message = UploadRequest.newBuilder().apply {
            // time is passed both as the timestamp and as the trailing argument, with the fuzzy
            // time type.
            setHeader(ImeLogReporter.getRequest(logId, true, time, ImeLogReporter.TimeMode.TIME_FUZZY, time))
            setFilterAction(this@FontFilterActionReportBlock.action)
            setSessionId(this@FontFilterActionReportBlock.packageName) // 包名
            setScene(ImeLogReporter.codeOf(this@FontFilterActionReportBlock.actionType)) // 动作类型
            setSource(this@FontFilterActionReportBlock.source) //事件来源
            setTimestampMs(itemCnt) // 点击item数量
            setDurationMs(this@FontFilterActionReportBlock.isClick) // 是否点击item
            // 点击item类型与名字
            setExtraInfo(if (itemName.isEmpty()) itemType else "$itemType&$itemName")
        }
        ImeLogReporter.sendReport(logId, message)
    }
}
