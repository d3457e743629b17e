/*
 * Sets up KOOM memory monitoring and runs heap dumps on demand. initialKoom builds the shared
 * CommonConfig once and starts the Java OOM loop and the native leak monitor, each gated by its
 * own ImeConfig switch. triggerJavaMemoryDump starts the Java monitor and forces a dump through
 * reflection on KOOM's private members. It then copies the newest .hprof to newest.hprof, stops
 * the loop, and hands the path and a cleanup callback to the caller. State lives in the object's
 * fields: hprofDir and hprofPath are set only by initialKoomImp, so dump lookups and cleanup
 * depend on it having run first.
 */
package com.tencent.wetype.plugin.hld.boot

import android.app.Application
import android.os.Build
import android.os.SystemClock
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import com.kwai.koom.base.CommonConfig
import com.kwai.koom.base.Log
import com.kwai.koom.base.MonitorManager
import com.kwai.koom.javaoom.monitor.OOMHprofUploader
import com.kwai.koom.javaoom.monitor.OOMMonitor
import com.kwai.koom.javaoom.monitor.OOMMonitorConfig
import com.kwai.koom.javaoom.monitor.OOMReportUploader
import com.kwai.koom.nativeoom.leakmonitor.LeakListener
import com.kwai.koom.nativeoom.leakmonitor.LeakMonitor
import com.kwai.koom.nativeoom.leakmonitor.LeakMonitorConfig
import com.kwai.koom.nativeoom.leakmonitor.LeakRecord
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import files.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * KOOM boot: Java OOM and native-leak monitors, and heap dumps on demand.
 */
object KoomBoot {

    private const val TAG = "WxIme.KoomBoot"

    /**
     * 最小间隔时间触发dump 2小时
     */
    private const val MIN_DUMP_INTERVAL = 2 * 60 * 60 * 1000

    /**
     * Set once the CommonConfig is built, so later initialKoomImp calls return early and do not
     * build it again.
     */
    private var initialized = false

    /**
     * False from the start of triggerJavaMemoryDump until the caller runs its clear callback,
     * which makes canTriggerDump return false during that time.
     */
    private var dumpEnabled: Boolean = true

    /**
     * Null until initialKoomImp runs; until then triggerDumpAndAnalysis finds no files and returns
     * an empty path.
     */
    private var hprofDir: File? = null

    private var lastDumpTime = 0L

    private var hprofPath: String? = null

    private var performanceDir: String = ""

    /**
     * lastDumpTime changes only when the check passes, so a passing check starts a new window.
     * With lastDumpTime at 0 and uptime at 3 h, it returns true and stores 3 h; a call at 4 h
     * returns false because only 1 h has passed.
     */
    private fun isIntervalElapsed(): Boolean {
        val now = SystemClock.uptimeMillis()
        return (now - lastDumpTime > MIN_DUMP_INTERVAL).apply {
            lastDumpTime = if (this) now else lastDumpTime
        }
    }

    /**
     * No dump is running and the minimum interval since the last check that passed has elapsed.
     */
    fun canTriggerDump(): Boolean = dumpEnabled && isIntervalElapsed()

    /** Deletes the heap dumps left on disk. */
    fun clearMemory() = clearMemoryFile()

    /**
     * Runs on Dispatchers.Default and wraps all failures in runCatching. If the hprof directory
     * can be listed, its files are deleted and the coroutine returns, even when the list is empty.
     * Otherwise it deletes the performance directory instead.
     */
    private fun clearMemoryFile() {
        Logger2.w(TAG, "clearMemoryFile")
        ViewScopes.appScope.launch(Dispatchers.Default) {
            runCatching {
                val path = hprofPath
                if (path != null && FileUtils.listFiles(path)?.run {
                        forEach {
                            FileUtils.deleteFile(it)
                        }
                        true
                    } == true) {
                    return@launch
                }
                // Worked out once and cached: the external files dir, or filesDir if that lookup
                // throws or returns null, plus "performance". It stays unset when the context is
                // not an Application.
                if (StringUtils.isEmpty(performanceDir)) {
                    val app = AppContext2.getAppContext()
                    if (app is Application) {
                        performanceDir = File(
                            (
                                    runCatching {
                                        app.getExternalFilesDir("")
                                    }.getOrNull()
                                ) ?: app.filesDir, "performance"
                        ).getAbsolutePath()
                    }
                }
                FileUtils.deletePath(performanceDir)
            }
        }
    }

    fun initialKoom(application: Application) {
        Logger2.i(TAG, "initialKoom")
        // If both switches are off, nothing is initialised.
        if (!ImeConfig.isEnableJavaMemoryMonitor() && !ImeConfig.isEnableNativeMemoryMonitor()) {
            Logger2.w(TAG, "switch not open!")
            return
        }
        initialKoomImp(application)
        if (ImeConfig.isEnableJavaMemoryMonitor()) {
            startOomMonitor()
        }
        if (ImeConfig.isEnableNativeMemoryMonitor()) {
            startNativeLeakMonitor()
        }
    }

    private fun initialKoomImp(application: Application) {
        if (initialized) {
            Logger2.i(TAG, "initialKoomImp has succeed!")
            return
        }
        // The SDK match is true only up to API level S.
        val config = CommonConfig.Builder()
            .setApplication(application)
            .setVersionNameInvoker { "1.0.0" }
            .setSdkVersionMatch(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S)
            .setLog(object : Log {
                // Adapts KOOM's Log interface to Logger2; the returned 0 is ignored by this code.
                override fun i(tag: String, msg: String): Int {
                    Logger2.i(tag, msg)
                    return 0
                }

                override fun e(tag: String, msg: String): Int {
                    Logger2.e(tag, msg)
                    return 0
                }
            })
            .build()
        // Dumps are expected under memory/hprof-aly inside the root that KOOM resolves for "oom";
        // both cleanup and dump lookup use this path.
        val oomRoot = config.rootFileInvoker.invoke("oom")
        hprofDir = File(oomRoot, "memory/hprof-aly")
        hprofPath = hprofDir!!.absolutePath
        MonitorManager.initCommonConfig(config)
        initialized = true
        Logger2.i(TAG, "initialKoomImp success!")
    }

    private fun startOomMonitor() {
        MonitorManager.addMonitorConfig(
            OOMMonitorConfig.Builder()
                .setEnableHprofDumpAnalysis(true)
                .setHprofUploader(object : OOMHprofUploader {
                    override fun upload(hprof: File, type: OOMHprofUploader.HprofType) {
                        Logger2.e(TAG, "todo, upload hprof ${hprof.name} if necessary")
                    }
                })
                .setReportUploader(object : OOMReportUploader {
                    override fun upload(hprof: File, report: String) {
                        Logger2.i(TAG, report)
                        Logger2.e(TAG, "todo, upload report ${hprof.name} if necessary")
                    }
                }).build()
        )
        MonitorManager.onApplicationPreCreate()
        // The OOM check loop begins after a 5000 ms delay.
        OOMMonitor.startLoop(delayMillis = 5000L)
        Logger2.w(TAG, "koom java start success!")
    }

    private fun startNativeLeakMonitor() {
        // Without this permission the native monitor is neither configured nor started.
        if (AppContext2.isNativeMonitorAllowed()) {
            MonitorManager.addMonitorConfig(
                LeakMonitorConfig.Builder()
                    .setLoopInterval(50000)
                    .setMonitorThreshold(16)
                    .setNativeHeapAllocatedThreshold(0)
                    .setSelectedSoList(arrayOf("libwxhld.so"))
                    .setIgnoredSoList(emptyArray<String>())
                    .setEnableLocalSymbolic(false)
                    .setLeakListener(object : LeakListener {
                        override fun onLeak(records: Collection<LeakRecord>) {
                            Logger2.e(TAG, "onLeak $records")
                        }
                    })
                    .build()
            )

            LeakMonitor.start()
            Logger2.w(TAG, "koom native start success!")
        }
    }

    fun stopJavaOom() {
        OOMMonitor.stopLoop()
        Logger2.w(TAG, "koom java stop!")
    }

    suspend fun triggerDumpAndAnalysis(): String {
        Logger2.i(TAG, "triggerDumpAndAnalysis")
        System.gc()
        // 通过反射强制设为前台并重置已dump标记，再触发dump分析
        val field = Class.forName("com.kwai.koom.base.Monitor_ApplicationKt").getDeclaredField("_isForeground")
        field.setAccessible(true)
        field.setBoolean(null, true)

        val hasDumpField = OOMMonitor::class.java.getDeclaredField("mHasDumped")
        hasDumpField.setAccessible(true)
        // Clearing mHasDumped lets dumpAndAnalysis run again after an earlier dump.
        hasDumpField.set(OOMMonitor, false)
        val dumpMethod = OOMMonitor::class.java.getDeclaredMethod("dumpAndAnalysis")
        dumpMethod.setAccessible(true)
        dumpMethod.invoke(OOMMonitor)
        // Waits 10 s for the dump file to appear before scanning the directory.
        delay(10 * 1000)

        hprofDir?.listFiles(::isHprofFile)?.apply {
            if (size > 1) {
                // Sorts newest first: a.hprof modified at 100 and b.hprof at 200 give [b, a].
                sortWith { o1, o2 ->
                    compareValues(o2.lastModified(), o1.lastModified())
                }
            }
            // Skips the earlier copy so newest.hprof is never copied onto itself.
            firstOrNull { it.name != "newest.hprof" }?.let {
                File(it.parent, "newest.hprof").apply {
                    // Kotlin's copyTo without overwrite throws if the target exists, so the old
                    // copy is deleted first.
                    if (exists()) {
                        delete()
                    }
                    it.copyTo(this)
                    Logger2.i(TAG, "triggerDumpAndAnalysis src:${it.absolutePath}, dest:${absolutePath} result:${FileUtils.getFileInfo(absolutePath)}")
                }
            }
        }
        // Returns this path even when no .hprof was found to copy.
        return hprofDir?.absolutePath?.let { "$it/newest.hprof" } ?: ""
    }

    private fun isHprofFile(dir: File, name: String): Boolean = name.endsWith(".hprof")

    /**
     * afterCallback:回调dump数据路径genPath，及之后清除函数
     */
    fun triggerJavaMemoryDump(afterCallback: (genPath: String, clear: () -> Unit) -> Unit) {
        // If the context is not an Application, it returns without ever calling afterCallback.
        val application = AppContext2.getContext(false) as? Application ?: return
        dumpEnabled = false
        // Initialisation runs in its own coroutine; the 3 s delay below gives it time to start the
        // monitor before the dump is forced.
        ViewScopes.appScope.launch {
            initialKoomImp(application)
            startOomMonitor()
        }
        ViewScopes.appScope.launch(Dispatchers.Default) {
            delay(3000)
            val genPath = triggerDumpAndAnalysis()
            delay(5000)

            // The loop stops 5 s after the dump, before the caller gets the path.
            stopJavaOom()
            afterCallback(genPath) {
                // Calling clear re-enables dumps, deletes the dump files and refreshes WxElroDex
                // with false.
                dumpEnabled = true
                clearMemoryFile()
                WxElroDex.refreshState(false)
            }
        }

    }
}
