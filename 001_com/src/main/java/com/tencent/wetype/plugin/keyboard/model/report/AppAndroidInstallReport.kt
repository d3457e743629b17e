/*
 * Sends one UsageStats install record under the wt_stat_app_android_install key. The request
 * header comes from ImeLogReporter.getRequest with the caller's timestamp. The APK channel number,
 * converted to Long, goes into the start-time field, and the scene goes into the end-time field.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.AppContext2
import app.log.Logger2
import app.beltalio.UsageStats
import com.tencent.wetype.plugin.hld.utils.WxElroDex

class AppAndroidInstallReport(
    private val scene: Long
) {

    suspend operator fun invoke(timestamp: Long) {
        UsageStats.newBuilder()
            .setInfo(ImeLogReporter.getRequest("wt_stat_app_android_install", timestamp = timestamp))
            .setStartTime(WxElroDex.getChannelFromApk(AppContext2.getContext()).toLong())
            .setEndTime(scene)
            .also {
                // Install times of WeChat and WeRead are only attached for scenes 2 and 4
                if (scene == 2L || scene == 4L) {
                    val wxInstallTime = WxElroDex.getInstallTime("com.tencent.mm")
                    val wereadInstallTime = WxElroDex.getInstallTime("com.tencent.weread")
                    Logger2.info(
                        TAG,
                        "reportAppAndroidInstall: wxInstallTime=$wxInstallTime, wereadInstallTime=$wereadInstallTime"
                    )
                    // Only for scenes 2 and 4, the first package's install time is stored in the
                    // total-count field and the second's in the last-update-time field; it is also
                    // logged before the send.
                    it.setTotalCount(wxInstallTime).setLastUpdateTime(wereadInstallTime)
                }
            }.run {
                ImeLogReporter.sendReport(
                    "wt_stat_app_android_install",
                    this
                )
            }
    }

    companion object {
        private const val TAG = "WxIme.ImeLogReporter"
    }
}
