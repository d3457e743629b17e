/*
 * Builds a FontFilterStat record from the captured action, package, source and item details when
 * invoked with a timestamp, then sends it under the caller's log id.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.FontFilterAction
import app.beltalio.FontFilterStat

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

    override suspend fun invoke(time: Long) {
        val message = FontFilterStat.newBuilder().apply {
            // The same time value fills both timestamp slots of the request metadata, in fuzzy
            // time mode.
            meta = ImeLogReporter.getRequest(logId, true, time, ImeLogReporter.TimeMode.TIME_FUZZY, time)
            // Inside apply the builder is the nearer receiver, so the this@ qualifier is what
            // makes these lines read the block's fields rather than the builder's same-named ones;
            // itemCnt below is written without it.
            setAction(this@FontFilterActionReportBlock.action)
            setPackageName(this@FontFilterActionReportBlock.packageName) // 包名
            setActionType(ImeLogReporter.codeOf(this@FontFilterActionReportBlock.actionType)) // 动作类型
            setSource(this@FontFilterActionReportBlock.source) //事件来源
            setItemCount(itemCnt) // 点击item数量
            setIsClick(this@FontFilterActionReportBlock.isClick) // 是否点击item
            setItemType(this@FontFilterActionReportBlock.itemType) // 点击item类型
            setItemName(this@FontFilterActionReportBlock.itemName) // 点击item名字
        }
        ImeLogReporter.sendReport(logId, message)
    }
}
