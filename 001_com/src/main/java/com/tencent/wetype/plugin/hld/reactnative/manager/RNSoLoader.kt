/*
 * Loads React Native's native code into the process. initialize first sets up SoLoader, then loads
 * a fixed list of libraries in list order through SafeLibLoader, and stores in isLoaded whether
 * every library loaded. A Throwable from either step is logged and does not escape, so callers
 * check isLoaded rather than catching.
 */
package com.tencent.wetype.plugin.hld.reactnative.manager

import app.log.AppContext2
import com.facebook.soloader.SoLoader
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.verbose
import app.loader.LibraryLoader
import app.nativeloader.SafeLibLoader

object RNSoLoader : TagProvider {
    override val TAG: String = "RNSoLoader"

    /**
     * Set by initialize when SoLoader and every library of the list loaded. Without them no React
     * instance can run in this process.
     */
    @Volatile
    var isLoaded = false
        private set

    private fun loadLibrary(soLibrary: String) {
        LibraryLoader.loadLibrary(soLibrary)
    }

    /**
     * Returns true only when every library loads; the first Throwable ends the forEach, so later
     * entries are not tried and false is returned.
     */
    private fun preloadSos(soLibraries: List<String>): Boolean {
        try {
            soLibraries.forEach { library ->
                SafeLibLoader.safeLoadLibrary(AppContext2.getContext()) { loadLibrary(library) }
            }
            return true
        } catch (t: Throwable) {
            verbose(this, "protectPreLoadSo error:$t")
            return false
        }
    }

    fun initialize() {
        try {
            // The false argument is SoLoader's native exopackage flag; if init throws, preloadSos
            // is skipped and isLoaded keeps its previous value.
            SoLoader.init(AppContext2.getContext(), false)

            isLoaded = preloadSos(
                listOf(
                    "c++_shared",
                    "jsi",
                    "hermes",
                    "hermes-executor-release",
                    "glog_init",
                    "glog",
                    "reactnativejni",
                    "reactperfloggerjni",
                    "fbjni",
                ),
            )
        } catch (t: Throwable) {
            verbose(this, "initRn error:$t")
        }
    }
}
