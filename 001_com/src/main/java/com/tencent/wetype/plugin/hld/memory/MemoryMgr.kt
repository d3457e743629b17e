/*
 * Samples the input-method process's memory and sends it to ImeLogReporter, driven by keyboard
 * show/hide, process foreground changes and activity start/stop once register has hooked those
 * callbacks. Foreground and background changes go through watch, which keeps one periodic sampling
 * coroutine in memoryJob and replaces it only when the foreground flag changes. Activity callbacks
 * and the forward check instead schedule a one-off PSS sample two minutes later. The first sample
 * after switching to background also goes through memoryUpLimitProtect, which can ask the main
 * process to restart this process. Every path is gated by FeatureUtil switches and runs on
 * ViewScopes.appScope with Dispatchers.Default.
 */
package com.tencent.wetype.plugin.hld.memory

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.tencent.matrix.lifecycle.owners.ProcessUILifecycleOwner
import com.tencent.matrix.listeners.IAppForeground
import com.tencent.matrix.util.MemInfo
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.IPCRestartImeProcess
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import app.log.AppContext2
import app.log.Logger2
import app.beltalio.ExceptionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A singleton, so lastCheckTimeMillis, memoryJob, windowJob and lastActivityTimeMillis are shared
 * by every callback and every coroutine launched here.
 */
object MemoryMgr : EmptyImeEventListener(), Application.ActivityLifecycleCallbacks, IAppForeground {

    private const val TAG = "WxIme.MemoryMgr"
    /**
     * Key handed to StorageChecker.check by persistLastCheckTime; how it is stored is up to
     * StorageChecker.
     */
    private const val MMKV_KEY_STORAGE_LAST_CHECK_TIME = "MMKV_KEY_STORAGE_LAST_CHECK_TIME"

    /**
     * 内存检测的最小间隔
     * */
    private const val INTERVAL_MEMORY_DUMP_MIN = 5 * 60000L

    /**
     * 后台内存检测的间隔
     * */
    private const val INTERVAL_MEMORY_DUMP_CHECK_BACKGROUND = 30 * 60000L

    /**
     * Activity生命周期回调的防抖间隔
     * */
    private const val INTERVAL_ACTIVITY_DEBOUNCE = 2 * 1000L

    /**
     * 上次内存检测的时间
     * */
    private var lastCheckTimeMillis: Long = 0

    /**
     * 协程任务
     * */
    private var memoryJob: MemoryJob? = null

    /**
     * 键盘展示期间周期性获取内存的协程
     * */
    private var windowJob: Job? = null

    /**
     * activity的防抖
     * */
    private var lastActivityTimeMillis: Long = 0
    private fun isActivityDebounced(): Boolean {
        val now = SystemClock.uptimeMillis()
        // The check uses uptime and needs a gap of more than 2000 ms. Example: calls at 10000,
        // 11500 and 13000 give true, false, false, because the last gap is 13000 - 11500 = 1500.
        val res = now - lastActivityTimeMillis > INTERVAL_ACTIVITY_DEBOUNCE
        // The timestamp is updated even when the call is suppressed, so callbacks that keep
        // arriving under 2 s apart stay suppressed. Started and stopped share it, so a stop within
        // 2 s of a start is not reported.
        lastActivityTimeMillis = now
        return res
    }

    /**
     * 开启存储检测时触发一次存储检测
     * */
    private fun persistLastCheckTime() {
        if (!FeatureUtil.isEnableStorageCheck()) {
            return
        }
        // The storage check runs on every keyboard hide while the storage switch is on.
        StorageChecker.check(
            false,
            MMKV_KEY_STORAGE_LAST_CHECK_TIME
        )
    }

    /**
     * dump内存
     * @param source 对应回调的类型
     * */
    @Suppress("TooGenericExceptionCaught")
    private fun dumpMemoryAsync(source: Int) {
        // This only catches errors raised while scheduling; failures inside the coroutine are
        // swallowed by runCatching.
        try {
            if (!FeatureUtil.isEnableNewMemoryReport()) {
                return
            }
            ViewScopes.appScope.launch(Dispatchers.Default) {
                // Waits 120000 ms (2 minutes) before sampling. The launched job is not stored, so
                // nothing here can cancel it.
                delay(120000L)
                runCatching {
                    // Uses the PSS variant rather than the full info, and never runs
                    // memoryUpLimitProtect.
                    val memInfo = MemInfo.getCurrentProcessMemInfoWithPss()
                    Logger2.i(TAG, "[dumpMemoryAsync] source:$source\n$memInfo")
                    reportMemory(memInfo)
                }
            }
        } catch (e: Exception) {
            Logger2.e(
                TAG, "dumpMemoryAsync Exception: ${e.javaClass.simpleName}, ${e.message}")
        }
    }

    /**
     * 计算内存阈值
     * */
    private fun applyMemoryThreshold(memoryBytes: Long): Long {
        // 这里可以统一修改所有阈值校验算法
        return (memoryBytes * 0.90).toLong()
    }

    /**
     * 如果是主进程，获取主进程键盘展示的状态；如果是非主进程，获取非主进程的前后台
     * */
    private fun isAppForeground(): Boolean {
        // In the main process, a null callbackProxy counts as not foreground.
        return if (AppContext2.isMainProcess()) {
            // 主进程
            WxHldService.callbackProxy?.isInputActive() == true
        } else {
            //非主进程
            ProcessUILifecycleOwner.isProcessForeground()
        }
    }

    /**
     * 查看当前程序的内存使用，超过内存限制，杀死进程
     * */
    @Suppress("TooGenericExceptionCaught")
    private fun memoryUpLimitProtect(memInfo: MemInfo) {
        try {
            // 输入时不作内存检测
            val isKeyboardShow = WxHldService.callbackProxy?.isInputActive() == true
            // 正在下载输入法最新资源时不作内存检测
            val isResUpdate = WxImeResFetcher.isResUpdateNeeded()

            Logger2.i(TAG, "memoryUpLimitProtect isKeyboardShow[$isKeyboardShow], isUpdateRes[$isResUpdate]")
            // Never restarts the process while typing or while resources still need updating.
            if (isKeyboardShow || isResUpdate) {
                return
            }
            // Without JVM heap info there is nothing to compare, so nothing is killed.
            val jvmMemInfo = memInfo.javaMemInfo ?: return
            val curTime = SystemClock.elapsedRealtime()
            val runTime = curTime - ImeLogReporter.getStartTime()
            // Example: maxByte 536870912 (512 MiB) gives a limit of 483183820 bytes, since 0.90
            // times that value is truncated by toLong.
            val maxValue = applyMemoryThreshold(jvmMemInfo.maxByte)

            // Kills only when both hold: JVM used bytes reach 90% of the max heap, and the process
            // has run longer than 12 hours (12 * 60 * 60 * 1000 = 43,200,000 ms, measured from
            // ImeLogReporter's start time).
            if (jvmMemInfo.usedByte >= maxValue && runTime > 12 * 60 * 60 * 1000) {
                Logger2.w(TAG, "!!! kill process by memory!!!")
                // Without this switch the threshold hit is only logged. With it, the exception
                // event is reported before the restart request is sent.
                if (FeatureUtil.isEnableMemoryCheckKillProcess()) {
                    ImeLogReporter.reportExceptionEventAt(
                        ExceptionType.exception_kill_process_by_memory,
                        jvmMemInfo.usedByte,
                        maxValue.toString(),
                        ServerClock.currentTimeMillis()
                    )
                    // Sends IPCRestartImeProcess to the main process with the flag below. The
                    // IPCBoolean result is passed to onRestartImeResult, which only logs it.
                    XIPCInvoker.b(
                        MainProcessIPCService.getProcessName(),
                        Bundle().apply {
                            putBoolean("key_check_main_process_background", false)
                        },
                        IPCRestartImeProcess::class.java
                    ) {
                        onRestartImeResult(it)
                    }
                } else {
                    Logger2.i(TAG, "no enable memory check kill process!")
                }
            }
        } catch (e: Exception) {
            // Any failure here is logged and swallowed, so the caller's sampling keeps going.
            Logger2.e(TAG, "memoryUpLimitProtect Exception: ${e.javaClass.simpleName}, ${e.message}")
        }
    }

    private fun onRestartImeResult(result: IPCBoolean) {
        Logger2.i(TAG, "IPCRestartImeProcess result:$result")
    }

    /**
     * 上报
     * */
    @Suppress("TooGenericExceptionCaught")
    private fun reportMemory(memInfo: MemInfo) {
        try {
            // Samples without JVM heap info are not reported at all.
            val jvmMemInfo = memInfo.javaMemInfo ?: return
            // Missing native info is reported as zeros, and a missing process name as an empty
            // string.
            val nativeHeapUsedByte = memInfo.nativeMemInfo?.usedByte ?: 0L
            val nativeHeapSizeByte = memInfo.nativeMemInfo?.heapSizeByte ?: 0L
            val nativeRecycleByte = memInfo.nativeMemInfo?.recycledByte ?: 0L
            val processName = memInfo.processInfo?.name ?: ""
            // Evaluated when the report is made. In the main process this is input activity, not
            // the flag that watch was called with.
            val isAppForeground = isAppForeground()
            // A null info object is reported as the string "null", because toString is called on
            // the nullable result.
            ImeLogReporter.reportMemory(
                jvmMemInfo.heapSizeByte,
                jvmMemInfo.recycledByte,
                jvmMemInfo.maxByte,
                jvmMemInfo.usedByte,

                nativeHeapUsedByte,
                nativeHeapSizeByte,
                nativeRecycleByte,

                processName,

                memInfo.amsPssInfo?.toJson().toString(),
                memInfo.debugPssInfo?.toJson().toString(),
                memInfo.processInfo?.toJson().toString(),
                memInfo.statusInfo?.toJson().toString(),
                memInfo.systemInfo?.toJson().toString(),

                isAppForeground
            )
        } catch (e: Exception) {
            Logger2.e(TAG, "reportMemory Exception: ${e.javaClass.simpleName}, ${e.message}")
        }

    }

    /**
     * 每隔一段时间上报程序内存，前台为INTERVAL_MEMORY_DUMP_MIN（5分钟），后台为INTERVAL_MEMORY_DUMP_CHECK_BACKGROUND（30分钟）
     *
     * @param isAppForeground true为前台，false为后台
     * */
    @Suppress("TooGenericExceptionCaught")
    private fun watch(isAppForeground: Boolean) {
        try {
            if (!FeatureUtil.isEnableNewMemoryReport()) {
                return
            }
            val oldMemoryJob = memoryJob
            // 如果上一次是键盘的展示或者隐藏一样，则不重复执行
            if (oldMemoryJob != null && oldMemoryJob.isAppForeground == isAppForeground) {
                return
            }
            // 关闭上一次的协程
            memoryJob?.job?.cancel()
            memoryJob = MemoryJob(
                job = ViewScopes.appScope.launch(Dispatchers.Default) {
                    val nowTimeMillis = ServerClock.currentTimeMillis()
                    // 距离上次检测超过最小间隔时，补充检测一次
                    if (nowTimeMillis - lastCheckTimeMillis > INTERVAL_MEMORY_DUMP_MIN) {
                        Logger2.i(TAG, "watch: forward check")
                        lastCheckTimeMillis = nowTimeMillis
                        dumpMemoryAsync(3)
                    }
                    // 如果是显示状态下，则等待延时之后再循环获取内存
                    if (!isAppForeground) {
                        runCatching {
                            val memInfo = MemInfo.getCurrentProcessFullMemInfo()
                            Logger2.i(TAG, "[AutoCheck]\n$memInfo")
                            memoryUpLimitProtect(memInfo)
                            reportMemory(memInfo)
                        }
                    }
                    // Waits 5 minutes in foreground and 30 minutes in background before the loop
                    // starts.
                    delay(if (isAppForeground) INTERVAL_MEMORY_DUMP_MIN else INTERVAL_MEMORY_DUMP_CHECK_BACKGROUND)
                    // Loops until cancelled by watch with the opposite flag; the delay is where
                    // cancellation takes effect.
                    while (true) {
                        // Set before sampling. Example: if the loop sampled at T and the flag
                        // switches at T+3 min, the gap is under 5 minutes, so no forward check is
                        // scheduled.
                        lastCheckTimeMillis = ServerClock.currentTimeMillis()
                        runCatching {
                            val memInfo = MemInfo.getCurrentProcessFullMemInfo()
                            Logger2.i(TAG, "[AutoCheck]\n$memInfo")
                            reportMemory(memInfo)
                        }
                        delay(if (isAppForeground) INTERVAL_MEMORY_DUMP_MIN else INTERVAL_MEMORY_DUMP_CHECK_BACKGROUND)
                    }
                },
                isAppForeground = isAppForeground
            )
        } catch (e: Exception) {
            Logger2.e(TAG, "watch Exception: ${e.javaClass.simpleName}, ${e.message}")
        }
    }

    /**
     * 用于手动dump获取内存，往外暴露的方法
     * */
    @Suppress("TooGenericExceptionCaught")
    fun dumpMemory(source: Int) {
        // Unlike dumpMemoryAsync, this samples full info immediately, with no delay and no restart
        // check.
        try {
            if (!FeatureUtil.isEnableNewMemoryReport()) {
                return
            }
            ViewScopes.appScope.launch(Dispatchers.Default) {
                runCatching {
                    val memInfo = MemInfo.getCurrentProcessFullMemInfo()
                    Logger2.i(TAG, "[dumpMemory] source:$source\n$memInfo")
                    reportMemory(memInfo)
                }
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "dumpMemory Exception: ${e.javaClass.simpleName}, ${e.message}")
        }
    }

    /**
     * No callback in this object fires until this is called. The cast throws if appContext is not
     * an Application.
     */
    fun register() {
        // 监听窗口显示和隐藏的状态
        WxHldService.addActionCallback(this)
        // 监听是否是前后台
        ProcessUILifecycleOwner.addListener(this)
        // activity的生命周期监听
        (AppContext2.appContext(false) as Application).registerActivityLifecycleCallbacks(this)
    }

    /**
     * These empty overrides are required by the interface; only started and stopped act.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * 每次activity的显示，都手动上报键盘的内存，防抖
     * */
    override fun onActivityStarted(activity: Activity) {
        if (isActivityDebounced()) {
            // Source 1 marks an activity start.
            dumpMemoryAsync(1)
        }
    }

    /**
     * 每次activity的隐藏，都手动上报键盘的内存，防抖
     * */
    override fun onActivityStopped(activity: Activity) {
        if (isActivityDebounced()) {
            // Source 2 marks an activity stop.
            dumpMemoryAsync(2)
        }
    }

    /**
     * 前后台的改变，前台时检测间隔为INTERVAL_MEMORY_DUMP_MIN （5分钟），
     * 后台时检测间隔为INTERVAL_MEMORY_DUMP_CHECK_BACKGROUND （30分钟）
     * */
    override fun onForeground(isForeground: Boolean) {
        Logger2.i(TAG, "onAppForeground isForeground:$isForeground")
        // Process foreground changes and keyboard show/hide both drive watch, so whichever arrives
        // last sets the interval.
        watch(isForeground)
    }

    /**
     * 键盘隐藏的回调
     * */
    override fun onWindowHidden() {
        super.onWindowHidden()
        Logger2.i(TAG, "onWindowHidden")
        // Stops the one-second debug sampler before switching to background mode.
        windowJob?.cancel()
        // Triggers the immediate sample and restart check unless background mode is already
        // running.
        watch(false)
        persistLastCheckTime()
    }

    /**
     * 键盘展示的回调
     * */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        Logger2.i(TAG, "onWindowShown")

        // Foreground mode here means typing, so memoryUpLimitProtect is not run on this path.
        watch(true)

        if (ImeDebugConfig.isEnablePerformanceReport()) {
            // Returning here is harmless, because watch has already run and itself returns early
            // when the switch is off.
            if (!FeatureUtil.isEnableNewMemoryReport()) {
                return
            }
            // Debug-only sampler: while the keyboard is shown it reports a PSS sample as source 5.
            windowJob = ViewScopes.appScope.launch(Dispatchers.Default) {
                while (true) {
                    runCatching {
                        val memInfo = MemInfo.getCurrentProcessMemInfoWithPss()
                        Logger2.i(TAG, "[dumpMemoryAsync] source:5")
                        reportMemory(memInfo)
                    }
                    // The 1000 ms wait gives roughly one report per second, until onWindowHidden
                    // cancels the job.
                    delay(1000)
                }
            }
        }

    }

}
