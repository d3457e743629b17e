/*
 * Supplies process-wide facts for monitoring: the app's label, the process's PSS memory in bytes
 * and the current process name. The label is looked up once through the PackageManager and kept in
 * a companion field. PSS is sampled with Debug.getPss and reused for ten seconds, and both values
 * live in shared companion state.
 */
package vellevel.common

import android.content.Context
import android.os.Debug
import android.text.TextUtils
import com.tencent.bugly.common.utils.ProcessUtil
import com.tencent.rmonitor.common.logger.Logger

class AppInfo {

    /**
     * The last PSS sample in kilobytes and its wall-clock time in milliseconds.
     */
    class PssSnapshot {
        var pssKb: Long = 0L
        var lastSampleTime: Long = 0L
    }

    companion object {

        private const val TAG = "VelleVel_common_AppInfo"

        private var pssSnapshot = PssSnapshot()

        private var appName = ""

        fun resolveAppName(context: Context?): String {
            // An empty result is not kept, so a failed or null-context lookup is tried again on
            // the next call.
            if (!TextUtils.isEmpty(appName)) {
                return appName
            }

            var label: CharSequence? = null

            try {
                if (context != null) {
                    label = context.packageManager.getApplicationLabel(
                        context.applicationInfo
                    )
                }
            } catch (t: Throwable) {
                Logger.g.c(TAG, t)
            }

            appName = label?.toString() ?: ""

            Logger.g.d(TAG, "getAppName, name: $appName")

            return appName
        }

        @JvmStatic
        fun queryPss(): Long {
            return try {
                val now = System.currentTimeMillis()
                // A sample taken at t=1000 ms is served for calls up to t=10999 ms.
                if (now - pssSnapshot.lastSampleTime < 10 * 1000) { // 缓存10s
                    // Converts kilobytes to bytes: 2048 KB gives 2097152.
                    return pssSnapshot.pssKb * 1024
                }
                pssSnapshot.lastSampleTime = now
                pssSnapshot.pssKb = Debug.getPss()
                pssSnapshot.pssKb * 1024
            } catch (e: Exception) {
                Logger.g.c(TAG, e)
                // Returns 0 when sampling throws.
                0
            }
        }

        @JvmStatic
        fun getProcessName(ctx: Context): String {
            return ProcessUtil.getCurrentProcessName(ctx)
        }
    }
}
