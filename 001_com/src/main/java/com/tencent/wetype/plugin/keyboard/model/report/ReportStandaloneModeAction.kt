/*
 * Reports one offline-mode exposure event under wt_stat_offline_mode_action_report. invoke puts
 * the shared request header in the info field and adds the engine build version and the current
 * keyboard type. It then maps actionText, scene, action and source onto the channel, offline mode,
 * exposure type and tip type.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.AppBuildInfo
import app.beltalio.ExposureType
import app.beltalio.OfflineMode
import app.beltalio.OfflineStat
import app.beltalio.StandaloneSource

internal class ReportStandaloneModeAction(
    private val actionText: String,
    private val scene: OfflineMode,
    private val action: ExposureType,
    private val source: StandaloneSource,
) : suspend (Long) -> Unit {

    override suspend fun invoke(timestamp: Long) {
        // isAsync = false picks sendReport's non-async path, unlike the other reports here, which
        // keep the default.
        ImeLogReporter.sendReport(
            "wt_stat_offline_mode_action_report",
            OfflineStat.newBuilder()
                .setInfo(
                    ImeLogReporter.getRequest(
                        "wt_stat_offline_mode_action_report",
                        timestamp = timestamp
                    )
                )
                .setEngineVersion(AppBuildInfo.ENGINE_VERSION)
                .setKeyboardType(ImeLogReporter.getSceneConfig())
                .setChannel(actionText)
                .setOfflineMode(scene)
                .setExposureType(action)
                .setTipType(source),
            isAsync = false,
        )
    }
}
