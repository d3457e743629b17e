/*
 * Keeps an in-memory log that pairs each cloud voice result with its fusion result, and builds a
 * report string from the pairs that differ. Each call to recordResult appends one pair, and fires
 * a user-dictionary-replace action when the two strings differ. getReportLogString reads the log
 * and clearReportLog drops it. Callers therefore record results, read the report, and then clear
 * it. The state lives in one process-wide object.
 */
package com.tencent.wetype.plugin.hld.voice.offline

import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import com.tencent.wetype.plugin.hld.voice.VoicePunctuationFormatter
import app.beltalio.VoiceInputAction

object OfflineVoiceReportMgr : TagProvider {
    override val TAG: String
        get() = "OfflineVoiceReportMgr"
    private var reportLogData: ReportLogData? = null

    /**
     * Returns "" when nothing has been recorded since the last clear, or when no entry differs.
     * For example, entries (a,a) and (b,c) yield the formatted b and c joined by ':'.
     */
    fun getReportLogString(): String {
        // Only differing results are reported, as "cloud:fusion" pairs joined by '&'
        val result = reportLogData?.fusionReportDataList?.filter { it.isDiff }
            ?.joinToString(separator = "&") {
                VoicePunctuationFormatter.formatPunctuation(
                    it.cloudResult,
                    true,
                    true,
                ) + ":" + VoicePunctuationFormatter.formatPunctuation(
                    it.fusionResult,
                    true,
                    true,
                )
            } ?: ""
        info("getReportLogString result = $result")
        return result
    }

    fun clearReportLog() {
        this.reportLogData = null
    }

    fun recordResult(cloudResult: String, fusionResult: String) {
        // isDiff is exact string equality, so a difference only in punctuation or spacing still
        // counts as a difference.
        val report = FusionReportData(cloudResult, fusionResult, cloudResult != fusionResult)
        if (report.isDiff) {
            ImeVoiceInputMgr.reportActionWithContext(
                VoiceInputAction.voice_input_action_user_dict_replace,
                "",
            )
        }
        if (reportLogData == null) {
            reportLogData = ReportLogData()
        }
        // A new list is built from the stored entries plus the new one, then swapped in, because
        // the stored property is a read-only List.
        val reportDataList = mutableListOf<FusionReportData>()
        reportDataList.addAll(reportLogData?.fusionReportDataList ?: mutableListOf())
        reportDataList.add(report)
        reportLogData?.fusionReportDataList = reportDataList
    }

    data class FusionReportData(
        val cloudResult: String,
        val fusionResult: String,
        val isDiff: Boolean,
    )

    /**
     * The list is replaced on every record. A null holder in the parent means nothing has been
     * recorded since clearReportLog.
     */
    data class ReportLogData(
        var fusionReportDataList: List<FusionReportData> = emptyList(),
    )
}
