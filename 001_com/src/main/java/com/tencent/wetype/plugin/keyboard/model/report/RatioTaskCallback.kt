/*
 * Handles the result of the network task that fetches log sampling ratios. On success it parses
 * the bytes as a BusLogSampleInfoRsp and passes each item's id and ratio, and each group's ratio
 * for every id in that group, to ImeLogReporter.stat. It then stores the update time. Failures are
 * only logged.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.Logger2
import com.tencent.wetype.pb.WtReportRatio
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import util.DensityUtil

/**
 * 刷新log采样率
 */
class RatioTaskCallback :
    ImeBusinessMgr.NetworkTaskCallback {
    override fun onTaskResult(
        taskId: Int,
        errCode: Int,
        resp: ByteArray?,
        request: ByteArray?,
        extra: ByteArray?
    ) {
        Logger2.info(
            "WxIme.ImeLogReporter",
            "checkAndRefreshReportRatio onTaskEnd taskId:${taskId}, errCode:$errCode, resp:$resp"
        )
        try {
            // A nonzero error code or a null body skips the whole update, so the stored update
            // time stays unchanged.
            if (errCode == 0 && resp != null) {
                val ratioRsp: WtReportRatio.BusLogSampleInfoRsp =
                    WtReportRatio.BusLogSampleInfoRsp.parseFrom(resp)
                for (item in ratioRsp.sampleInfoItemsList) {
                    ImeLogReporter.stat(item.id, DensityUtil.toInt(item.ratio))
                    WxElroDex.logDebug("WxIme.ImeLogReporter") {
                        "checkAndRefreshReportRatio item id:${item.id} ratio:${item.ratio}"
                    }
                }
                for (group in ratioRsp.sampleInfoGroupsList) {
                    WxElroDex.logDebug("WxIme.ImeLogReporter") {
                        "checkAndRefreshReportRatio group id:${group.id} ratio:${group.ratio}"
                    }
                    // Every id in a group gets the same group ratio. Groups run after items, so an
                    // id listed in both ends with its group's ratio passed last.
                    for (id in group.idsList) {
                        ImeLogReporter.stat(id, DensityUtil.toInt(group.ratio))
                    }
                }
                // This is reached only after every item and group has been applied. A parse error
                // or a throwing stat call jumps to the catch and leaves the old time.
                ImeSettingUtil.setLongSetting(
                    "ime_report_ratio_update_time",
                    System.currentTimeMillis()
                )
            }
        } catch (e: Throwable) {
            Logger2.error("WxIme.ImeLogReporter", "checkAndRefreshReportRatio error ${e.message}")
        }
    }
}
