// Stand-in for KOOM's Java heap OOM monitor (not served by Maven Central): its settings and the
// hooks that receive a dump and its report.
package com.kwai.koom.javaoom.monitor

import com.kwai.koom.base.MonitorConfig
import java.io.File

class OOMMonitorConfig private constructor(
    val enableHprofDumpAnalysis: Boolean,
    val hprofUploader: OOMHprofUploader?,
    val reportUploader: OOMReportUploader?,
) : MonitorConfig() {
    class Builder {
        private var enableHprofDumpAnalysis = false
        private var hprofUploader: OOMHprofUploader? = null
        private var reportUploader: OOMReportUploader? = null

        fun setEnableHprofDumpAnalysis(enable: Boolean) = apply { enableHprofDumpAnalysis = enable }

        fun setHprofUploader(uploader: OOMHprofUploader) = apply { hprofUploader = uploader }

        fun setReportUploader(uploader: OOMReportUploader) = apply { reportUploader = uploader }

        fun build() = OOMMonitorConfig(enableHprofDumpAnalysis, hprofUploader, reportUploader)
    }
}

/** Receives a heap dump file. */
interface OOMHprofUploader {
    enum class HprofType { ORIGIN, STRIPPED }

    fun upload(file: File, type: HprofType)
}

/** Receives the analysis report of a heap dump. */
interface OOMReportUploader {
    fun upload(file: File, content: String)
}
