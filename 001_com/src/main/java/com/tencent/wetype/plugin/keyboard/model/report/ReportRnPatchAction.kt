/*
 * Reports one download or update outcome for a named, versioned bundle under
 * wt_rn_patch_action_report. invoke attaches the shared request header for the given timestamp and
 * sends the record.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.DownloadState
import app.beltalio.RnPatchStat
import app.beltalio.UpdateResult

internal class ReportRnPatchAction(
    private val action: DownloadState,
    private val status: UpdateResult,
    private val bundleName: String,
    private val bundleVersion: Int,
) : suspend (Long) -> Unit {

    override suspend fun invoke(timestamp: Long) {
        // The event name appears twice, once for sendReport and once for the request header.
        ImeLogReporter.sendReport(
            "wt_rn_patch_action_report",
            RnPatchStat.newBuilder()
                .setRequest(
                    ImeLogReporter.getRequest(
                        "wt_rn_patch_action_report",
                        timestamp = timestamp
                    )
                )
                .setAction(action)
                .setStatus(status)
                .setBundleName(bundleName)
                .setBundleVersion(bundleVersion)
        )
    }
}
