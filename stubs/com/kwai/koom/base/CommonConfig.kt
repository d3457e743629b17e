// Stand-in for KOOM's base module (not served by Maven Central): the settings every monitor shares.
package com.kwai.koom.base

import android.app.Application
import java.io.File

class CommonConfig private constructor(
    val application: Application,
    /** Folder for a monitor's files, by the monitor's name. */
    val rootFileInvoker: (String) -> File,
    internal val sdkVersionMatch: Boolean,
    internal val versionNameInvoker: () -> String,
    internal val log: Log,
) {
    class Builder {
        private lateinit var application: Application
        private var sdkVersionMatch = false
        private var versionNameInvoker: () -> String = { "" }
        private var log: Log = object : Log {}

        fun setApplication(application: Application) = apply { this.application = application }

        fun setVersionNameInvoker(invoker: () -> String) = apply { versionNameInvoker = invoker }

        /** Whether the monitors may run on this Android version. */
        fun setSdkVersionMatch(match: Boolean) = apply { sdkVersionMatch = match }

        fun setLog(log: Log) = apply { this.log = log }

        /** Files go under "performance/<name>" in the external files folder, else in filesDir. */
        fun build(): CommonConfig {
            val app = application
            return CommonConfig(app, { name ->
                val root = runCatching { app.getExternalFilesDir("") }.getOrNull() ?: app.filesDir
                File(root, "performance/$name").apply { mkdirs() }
            }, sdkVersionMatch, versionNameInvoker, log)
        }
    }
}
