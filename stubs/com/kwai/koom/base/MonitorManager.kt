// Stand-in for KOOM's base module (not served by Maven Central): holds the shared settings and each
// monitor's settings, and starts foreground tracking.
package com.kwai.koom.base

import java.util.concurrent.ConcurrentHashMap

/** A monitor's own settings; one per monitor kind. */
abstract class MonitorConfig

object MonitorManager {
    internal lateinit var commonConfig: CommonConfig

    private val monitorConfigs = ConcurrentHashMap<Class<*>, MonitorConfig>()

    fun initCommonConfig(config: CommonConfig) {
        commonConfig = config
    }

    /** The first config of a kind wins; later ones are ignored. */
    fun addMonitorConfig(config: MonitorConfig) {
        monitorConfigs.putIfAbsent(config.javaClass, config)
    }

    internal fun <C : MonitorConfig> configOf(type: Class<C>): C? = type.cast(monitorConfigs[type])

    internal fun isSdkSupported(): Boolean = ::commonConfig.isInitialized && commonConfig.sdkVersionMatch

    fun onApplicationPreCreate() {
        registerApplicationExtension(commonConfig.application)
    }

    internal fun logInfo(tag: String, msg: String) {
        if (::commonConfig.isInitialized) commonConfig.log.i(tag, msg) else android.util.Log.i(tag, msg)
    }

    internal fun logError(tag: String, msg: String) {
        if (::commonConfig.isInitialized) commonConfig.log.e(tag, msg) else android.util.Log.e(tag, msg)
    }
}
