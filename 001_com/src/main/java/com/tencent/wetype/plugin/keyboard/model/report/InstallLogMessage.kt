/*
 * Builds the install-report log line lazily, reading ImeLogReporter.isReportEnabled each time it
 * is invoked.
 */
package com.tencent.wetype.plugin.keyboard.model.report

internal object InstallLogMessage : () -> String {
    override fun invoke(): String = "reportAppAndroidInstall ${ImeLogReporter.isReportEnabled()}"
}
