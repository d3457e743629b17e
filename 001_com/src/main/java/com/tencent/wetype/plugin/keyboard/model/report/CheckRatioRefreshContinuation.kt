/*
 * Reads the last refresh time from settings and, once more than a day has passed, sends a
 * BusLogSampleInfoReq carrying the app version; RatioTaskCallback handles the reply.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.AppBuildInfo
import com.tencent.wetype.pb.WtReportRatio
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import java.util.concurrent.TimeUnit

class CheckRatioRefreshContinuation {

    /**
     * 检测是否需要刷新上报率
     */
    private suspend fun checkRatioRefresh() {
        // A missing setting yields 0, so the elapsed time far exceeds 86,400,000 ms and the first
        // check always sends.
        val lastRefreshTime = ImeSettingUtil.getLongSetting("ime_report_ratio_update_time", 0L)
        if (System.currentTimeMillis() - lastRefreshTime > TimeUnit.DAYS.toMillis(1)) {
            val req = WtReportRatio.BusLogSampleInfoReq.newBuilder()
                .setAppver(AppBuildInfo.version)
                .setPf(1)
                .build()

            // The log message wraps the same req object that is sent, so the logged content
            // matches the request.
            ImeBusinessMgr.sendProtoRequestWithDefaults(
                4814,
                26,
                req,
                callback = RatioTaskCallback(),
                logContentMessage = RatioRequestLogMessage(req)
            )
        }
    }

}
