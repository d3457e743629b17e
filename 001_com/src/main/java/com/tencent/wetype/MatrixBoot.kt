/*
 * Sets up the Matrix performance library and its BatteryCanary and traffic plugins, then measures
 * CPU, network and power use in windows that follow whether the input window is shown. Window and
 * lifecycle events write a foreground flag into a StateFlow. A collector on the single battery
 * thread reacts to that flag: it closes the current foreground monitor window and opens a new one,
 * or it switches to a background loop that opens a fresh window every minute. Closed windows go to
 * handleBatteryTracingResult, which feeds per-scope CPU and traffic trackers and a power
 * accumulator. The monitoring mode is read from build flags and feature values at init and again
 * on each feature update.
 */
package com.tencent.wetype

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.view.inputmethod.EditorInfo
import com.tencent.matrix.Matrix
import com.tencent.matrix.batterycanary.BatteryCanary
import com.tencent.matrix.batterycanary.BatteryEventDelegate
import com.tencent.matrix.batterycanary.BatteryMonitorPlugin
import com.tencent.matrix.batterycanary.monitor.BatteryMonitorConfig
import com.tencent.matrix.batterycanary.monitor.feature.CompositeMonitors
import com.tencent.matrix.batterycanary.monitor.feature.CpuStatFeature
import com.tencent.matrix.batterycanary.monitor.feature.CpuStatFeature.CpuStateSnapshot
import com.tencent.matrix.batterycanary.monitor.feature.CpuStatFeature.UidCpuStateSnapshot
import com.tencent.matrix.batterycanary.monitor.feature.JiffiesMonitorFeature
import com.tencent.matrix.batterycanary.monitor.feature.JiffiesMonitorFeature.JiffiesSnapshot
import com.tencent.matrix.batterycanary.monitor.feature.JiffiesMonitorFeature.UidJiffiesSnapshot
import com.tencent.matrix.batterycanary.monitor.feature.TrafficMonitorFeature
import com.tencent.matrix.batterycanary.monitor.feature.TrafficMonitorFeature.RadioStatSnapshot
import com.tencent.matrix.batterycanary.stats.HealthStatsFeature
import com.tencent.matrix.batterycanary.stats.HealthStatsFeature.HealthStatsSnapshot
import com.tencent.matrix.batterycanary.utils.BatteryCanaryUtil
import com.tencent.matrix.lifecycle.owners.ProcessStagedBackgroundOwner
import com.tencent.matrix.lifecycle.owners.ProcessUILifecycleOwner
import com.tencent.matrix.listeners.IAppForeground
import com.tencent.matrix.plugin.DefaultPluginListener
import com.tencent.matrix.traffic.TrafficConfig
import com.tencent.matrix.traffic.TrafficPlugin
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.hld.coroutine.exceptionHandler
import com.tencent.wetype.plugin.hld.feature.FeatureUpdateListener
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.log.AppContext2
import app.log.Logger2
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.AppLifecycleRegistry
import app.network.NetworkUtil
import network.WifiChangeListener
import platform.SystemChecker
import vendor.BrandUtil
import vendor.DeviceChecker

object MatrixBoot : EmptyImeEventListener(), FeatureUpdateListener, WifiChangeListener {
    const val TAG = "Matrix.MatrixBoot"
    var isAppForeground: Boolean? = null
    /**
     * Walked by onTaskPreRun and onTaskAfterRun while they hold the MatrixBoot class lock, so any
     * change to this list should hold the same lock.
     */
    val taskRunListener: MutableList<TaskRunListener> = ArrayList()
    /**
     * Device code set once in initBatteryCanaryPlugin and passed to every report; it stays 0 when
     * no brand check matches.
     */
    private var brand = 0L
    /**
     * With the default Long.MAX_VALUE no thread can exceed it, so thread dumps stay off until the
     * feature value "min_jiffies_dump_thread" lowers it.
     */
    private var minThreadDumpJiffies = Long.MAX_VALUE
    /**
     * Matched with contains(), so a thread qualifies when its name appears as a substring of this
     * feature-supplied text.
     */
    private var threadNameAllowDump = ""
    private var reportThreadRunning = false

    /**
     * A single started thread that serves as BatteryCanary's canary thread and backs
     * matrixDispatcher, so monitor callbacks and this object's coroutine work run in order on one
     * thread.
     */
    internal val batteryHandlerThread by lazy {
        HandlerThread("Android-BatteryCanary-Thread").apply { start() }
    }
    /**
     * Everything that starts, finishes or swaps fgComposite and bgComposite runs on this
     * dispatcher, which keeps those swaps from racing.
     */
    internal val matrixDispatcher: HandlerDispatcher by lazy {
        Handler(batteryHandlerThread.looper).asCoroutineDispatcher()
    }

    /**
     * Foreground and background windows keep separate trackers; the isBackground argument of
     * handleBatteryTracingResult picks one.
     */
    internal val bgBatteryStatistics = BatteryStats()
    internal val fgBatteryStatistics = BatteryStats()
    /**
     * Power is summed across windows and only cleared by charging or by a negative radio-active
     * time.
     */
    private val batteryCost = PowerAccumulator()
    @Volatile internal var bgComposite: CompositeMonitors? = null
    internal var fgComposite: CompositeMonitors? = null
    private var mode: MatrixMode = MatrixMode.Off
    @Volatile internal var isScreenOn = true
    internal var foregroundChangeJob: Job? = null

    /**
     * The value starts false. Setting an equal value emits nothing, so repeated "shown" events do
     * not restart the foreground window.
     */
    internal val innerIsAppForegroundFlow = MutableStateFlow(false)
    internal var bgCompositeJob: Job? = null
    internal var isCharge = false
    internal var batteryCanaryPlugin: BatteryMonitorPlugin? = null

    /**
     * Registered only in the main process, where process UI visibility also drives the foreground
     * flag and the traffic plugin.
     */
    private val appLifecycleListenerForBatteryCanary: IAppForeground by lazy {
        object : IAppForeground {
            override fun onForeground(isForeground: Boolean) {
                innerIsAppForegroundFlow.tryEmit(isForeground)
                trafficPlugin?.gotoForeground(isForeground)
            }
        }
    }

    /**
     * Reads the tunables before registering the listeners, so the thread-dump checks already have
     * their values when the first callback arrives.
     */
    init {
        minThreadDumpJiffies = ImeFeatureMgr.getLong("min_jiffies_dump_thread", Long.MAX_VALUE)
        threadNameAllowDump = ImeFeatureMgr.getString("thread_name_dump_thread", "")
        reportThreadRunning = ImeFeatureMgr.getBoolean("report_thread_running", false)
        WxHldService.addActionCallback(this)
        ImeFeatureMgr.addCallback(this)
        AppLifecycleRegistry.addListener(this)
        if (AppContext2.isMainProcess()) {
            ProcessUILifecycleOwner.addListener(appLifecycleListenerForBatteryCanary)
        }
    }

    //每10分钟只允许dump一次线程信息
    private var lastDumpThreadTime = 0L
    /**
     * Throttled by elapsed realtime. With the last dump at 100000 ms, a request at 500000 ms is
     * dropped (gap 400000 < 600000), and one at 700000 ms dumps on the battery thread.
     */
    private fun dumpThreadInfo(name: String) {
        if (SystemClock.elapsedRealtime() - lastDumpThreadTime < 10 * 60 * 1000L) {
            return
        }
        lastDumpThreadTime = SystemClock.elapsedRealtime()
        appScope.launch(context = matrixDispatcher, block = {
            DumpThreadUtil.dumpThreadInfo(name)
        })
    }

    /**
     * Returns the stored plugin, or looks it up in Matrix without storing the result, so a later
     * call repeats the lookup.
     */
    private fun getBatteryCanaryPlugin(): BatteryMonitorPlugin? {
        return if (batteryCanaryPlugin == null && Matrix.isInstalled()) {
            Matrix.with().getPluginByClass(BatteryMonitorPlugin::class.java)
        } else {
            batteryCanaryPlugin
        }
    }

    internal var trafficPlugin: TrafficPlugin? = null
    private fun getTrafficPlugin(): TrafficPlugin? {
        return if (trafficPlugin == null && Matrix.isInstalled()) {
            Matrix.with().getPluginByClass(TrafficPlugin::class.java)
        } else {
            trafficPlugin
        }
    }

    @SuppressLint("RestrictedApi")
    internal fun handleBatteryTracingResult(monitors: CompositeMonitors?, isBackground: Boolean, mode: MatrixMode) {
        monitors ?: return
        val stats = if (isBackground) bgBatteryStatistics else fgBatteryStatistics

        var during = 0L
        // The window length is taken from the app stats callback and stays 0 if that callback does
        // not run. The jiffies, radio and power records below all use this value.
        monitors.getAppStats { during = it.duringMillis }

        monitors.getDelta(JiffiesSnapshot::class.java) { delta ->
            val totalJiffies = delta.dlt.totalJiffies.get()
            Logger2.debug(TAG, "scope:${monitors.getScope()} mode:${mode.value} totalJiffies:$totalJiffies")
            val list = delta.dlt.threadEntries.list
            // Only the first two thread entries are logged and checked for a dump, and the first
            // three are recorded.
            for (entry in list.take(2)) {
                val jiffies = entry.get()
                val name = entry.name
                val tid = entry.tid
                val stat = entry.stat
                Logger2.debug(TAG, "cpuLoad, name: $name, tid:$tid, status:$stat, jiffies:$jiffies")
                if (jiffies > minThreadDumpJiffies && threadNameAllowDump.contains(name)) {
                    dumpThreadInfo(name)
                }
            }
            if (mode == MatrixMode.FullBattery) {
                stats.cpuStats.recordJiffies(during, totalJiffies, list.take(3))
                if (isBackground) {
                    // TaskMonitorFeature is enabled only in the FullBattery config. The drain
                    // calls take the runnable counts gathered since the last drain.
                    val matrixTracePlugin = BatteryCanary.getMonitorFeature(TaskMonitorFeature::class.java)
                    if (matrixTracePlugin != null) {
                        stats.cpuStats.recordRunnable(matrixTracePlugin.drainTraceCounts())
                        stats.cpuStats.recordMainRunnable(matrixTracePlugin.drainFinishedCounts())
                    }
                }
                stats.cpuStats.reportCpuRule(monitors.getScope(), brand)
            } else {
                stats.cpuStats.recordJiffies(during, totalJiffies, list.take(3))
            }
        }
        if (mode == MatrixMode.FullBattery) {
            val networkStats = stats.trafficStats
            var totalOtherRx = 0L
            var totalOtherTx = 0L
            var totalMobileRx = 0L
            var totalMobileTx = 0L
            val socketHashMap = mutableMapOf<String, Long>()
            // Map type 0 is summed into receive totals and type 1 into send totals. Each value has
            // the form "other|mobile": "120|30" adds 120 to other and 30 to mobile, and a missing
            // or non-numeric part counts as 0.
            getTrafficPlugin()?.getTrafficInfoMap(0, !isBackground)?.entries?.forEach {
                val data = it.value.split("|")
                val other = data.getOrNull(0)?.toLongOrNull() ?: 0L
                val mobile = data.getOrNull(1)?.toLongOrNull() ?: 0L
                totalOtherRx += other
                totalMobileRx += mobile
                val hash = it.key
                // Per socket key, both directions and both network kinds are added together, so
                // the busiest socket can be picked afterwards.
                socketHashMap[hash] = (socketHashMap[hash] ?: 0L) + other + mobile
            }
            getTrafficPlugin()?.getTrafficInfoMap(1, !isBackground)?.entries?.forEach {
                val data = it.value.split("|")
                val other = data.getOrNull(0)?.toLongOrNull() ?: 0L
                val mobile = data.getOrNull(1)?.toLongOrNull() ?: 0L
                totalOtherTx += other
                totalMobileTx += mobile
                val hash = it.key
                socketHashMap[hash] = (socketHashMap[hash] ?: 0L) + other + mobile
            }

            monitors.getDelta(RadioStatSnapshot::class.java) { delta ->
                Logger2.debug(
                    TAG, "totalMobileRxBytes:$totalMobileRx totalMobileTxBytes:$totalMobileTx " +
                            "mobileCount:${networkStats.mobileCount}"
                )
                networkStats.accumulateRadioStats(during, delta.dlt)
            }

            // 给单个 socket 的流量打上堆栈
            val netStat = NetworkBatteryStats.SocketStat()
            // Only the socket with the most bytes gets a description. It combines the Java stack
            // and the native backtrace looked up by that socket's key.
            val sortedSocketHashMap = socketHashMap.toList().sortedByDescending { it.second }
            sortedSocketHashMap.getOrNull(0)?.let {
                val stack = StringBuilder()
                stack.append("java\n")
                stack.append(getTrafficPlugin()?.getJavaStackTraceByKey(it.first))
                stack.append("native\n")
                val nativeBackTrace = getTrafficPlugin()?.getNativeBackTraceByKey(it.first)
                stack.append(nativeBackTrace)
                netStat.description = stack.toString()
                val lastLine = nativeBackTrace?.split("\n")?.lastOrNull()

                // 以 native 堆栈最后一行的字符和作为类型，没有时取整个堆栈的长度
                val type = if (lastLine != null) {
                    // Sums the character codes of the line. For example, a last line "ab" gives 97
                    // + 98 = 195.
                    lastLine.sumOf { ch -> ch.code }
                } else {
                    stack.length
                }
                netStat.type = type
                netStat.bytes = it.second
            }

            // Records total received bytes, total sent bytes and the top socket. If no socket was
            // found, netStat keeps its defaults.
            networkStats.recordSocket(totalOtherRx + totalMobileRx, totalOtherTx + totalMobileTx, netStat)
            networkStats.reportNetworkRule(monitors.getScope(), brand)
            // Clears the plugin's counters for this side, so the next window only counts new
            // traffic.
            getTrafficPlugin()?.resetTrafficInfo(!isBackground)
        }
        // While charging, the sums so far are thrown away and this window adds no power.
        if (isCharge) {
            Logger2.debug(TAG, "handleBatteryTracingResult ignore because charge")
            batteryCost.reset()
            return
        }
        // Power accounting below runs only outside the main process.
        if (AppContext2.isMainProcess()) {
            return
        }
        monitors.getDelta(HealthStatsSnapshot::class.java) { delta ->
            var wifiPower = delta.dlt.wifiPower.get()
            // NaN values become 0 so they cannot spread into the sums. The other power terms are
            // added unchanged.
            if (wifiPower.isNaN()) {
                wifiPower = 0.0
            }
            var mobilePower = delta.dlt.mobilePower.get()
            if (mobilePower.isNaN()) {
                mobilePower = 0.0
            }
            val otherPower = delta.dlt.run {
                wakelocksPower.get() + blueToothPower.get() + gpsPower.get() + sensorsPower.get() + flashLightPower.get() +
                        audioPower.get() + videoPower.get() + screenPower.get() + idlePower.get()
            }
            // Seeded once from the power profile's "radio.active" value, or 0 if no profile is
            // present. While the value is still 0 or negative, every window skips the power step.
            if (batteryCost.totalPower == 0.0) {
                batteryCost.totalPower = monitors.getFeature(CpuStatFeature::class.java)?.powerProfile?.run {
                    getAveragePowerUni("radio.active")
                } ?: 0.0
            }
            if (batteryCost.totalPower <= 0) {
                return@getDelta
            }
            val mobileRadioActiveMS = delta.dlt.mobileRadioActiveMs.get()
            // A positive radio-active time adds power and reports at once. A negative time clears
            // the sums. A zero time adds power, but reports only when wifi power is positive.
            if (mobileRadioActiveMS > 0) {
                batteryCost.addPower(
                    during = during,
                    cpuPower = delta.dlt.cpuPower.get(),
                    wifiPower = wifiPower,
                    mobilePower = mobilePower,
                    otherPower = otherPower,
                    audioPower = delta.dlt.audioPower.get(),
                    videoPower = delta.dlt.videoPower.get(),
                    idlePower = delta.dlt.idlePower.get(),
                    mobileRadioActiveMs = mobileRadioActiveMS
                )
                batteryCost.report(monitors.getScope(), brand, mode)
                if (mode != MatrixMode.FullBattery && reportThreadRunning) {
                    stats.cpuStats.reportThreadTime(monitors.getScope(), brand)
                }
            } else if (mobileRadioActiveMS < 0) {
                Logger2.info(TAG, "reset battery data")
                batteryCost.reset()
            } else {
                batteryCost.addPower(
                    during = during,
                    cpuPower = delta.dlt.cpuPower.get(),
                    wifiPower = wifiPower,
                    mobilePower = mobilePower,
                    otherPower = otherPower,
                    audioPower = delta.dlt.audioPower.get(),
                    videoPower = delta.dlt.videoPower.get(),
                    idlePower = delta.dlt.idlePower.get(),
                    mobileRadioActiveMs = 0L
                )
                if (wifiPower > 0) {
                    batteryCost.report(monitors.getScope(), brand, mode)
                    if (mode != MatrixMode.FullBattery && reportThreadRunning) {
                        stats.cpuStats.reportThreadTime(monitors.getScope(), brand)
                    }
                }
            }
        }
    }

    @SuppressLint("VisibleForTests", "RestrictedApi")
    private fun initBatteryCanaryPlugin(application: Application, mode: MatrixMode) {
        if (Matrix.isInstalled()) {
            val processName = AppContext2.processName()
            if (!processName.endsWith(":hld") && !AppContext2.isMainProcess()) {
                return
            }
            if (!BatteryEventDelegate.isInit()) {
                runCatching {
                    // Sets a private static field by reflection before the delegate initializes.
                    // If this fails, runCatching swallows the error and init still runs.
                    val field = BatteryEventDelegate::class.java.getDeclaredField("BATTERY_POWER_GRADUATION")
                    field.isAccessible = true
                    field.set(null, 1)
                }
                BatteryEventDelegate.init(application)
            }
            // The two configs differ only in TaskMonitorFeature, which only FullBattery enables.
            // Both run on batteryHandlerThread.
            val builder = if (mode == MatrixMode.FullBattery) {
                BatteryMonitorConfig.Builder()
                    .enable(JiffiesMonitorFeature::class.java)
                    .enable(TaskMonitorFeature::class.java)
                    .enable(TrafficMonitorFeature::class.java)
                    .enable(CpuStatFeature::class.java)
                    .enable(HealthStatsFeature::class.java)
                    .enableBuiltinForegroundNotify(false)
                    .enableTuningPowers(true)
                    .setCanaryThread(batteryHandlerThread)
            } else {
                BatteryMonitorConfig.Builder()
                    .enable(JiffiesMonitorFeature::class.java)
                    .enable(TrafficMonitorFeature::class.java)
                    .enable(CpuStatFeature::class.java)
                    .enable(HealthStatsFeature::class.java)
                    .enableBuiltinForegroundNotify(false)
                    .enableTuningPowers(true)  //对功耗进行微调
                    .setCanaryThread(batteryHandlerThread)
            }
            val plugins = Matrix.with().getPlugins()
            val plugin = BatteryMonitorPlugin(builder.build())
            batteryCanaryPlugin = plugin
            plugin.init(application, DefaultPluginListener(application))
            plugin.start()
            // Added to the Matrix plugin list only after init and start.
            plugins.add(plugin)
            if (mode == MatrixMode.FullBattery) {
                val plugins = Matrix.with().getPlugins()
                val trafficConfig = TrafficConfig(true, true, true, true)
                trafficConfig.addIgnoreSoFile("libmmkv.so")
                val plugin = TrafficPlugin(trafficConfig)
                plugin.init(application, DefaultPluginListener(application))
                // The plugin is seeded with the current wifi state. After that, onChange keeps it
                // up to date.
                TrafficPlugin.trafficLog = TrafficLogListener(plugin = plugin)
                val isConnected = NetworkUtil.isWifiConnected()
                plugin.changeWifi(isConnected)
                trafficPlugin = plugin
                plugins.add(plugin)
            }

            // Charging state is sampled here once. handleBatteryTracingResult reads it on every
            // window.
            isCharge = BatteryCanaryUtil.isDeviceCharging(application)
            runCatching {
                // The first check that matches sets the code, so a device that matches several
                // checks gets the earliest one. An exception leaves brand at its old value.
                brand = if (DeviceChecker.isSpecialDevice()) {
                    1
                } else if (SystemChecker.isSpecialSystem()) {
                    2
                } else if (BrandUtil.isHuawei()) {
                    3
                } else if (BrandUtil.isVivo()) {
                    4
                } else if (BrandUtil.isOppo()) {
                    5
                } else if (BrandUtil.isSamsung()) {
                    6
                } else if (BrandUtil.isOneplus()) {
                    7
                } else {
                    brand
                }
            }
            BatteryEventDelegate.getInstance().addListener(BatteryEventListener(mode))
            // collectLatest cancels the previous handler when the flag changes. Foreground: stop
            // the background loop, roll the foreground window, then finish the background window.
            // Background: close the foreground window and restart the one-minute loop.
            foregroundChangeJob = appScope.launch(matrixDispatcher + exceptionHandler) {
                innerIsAppForegroundFlow.collectLatest {
                    Logger2.debug(TAG, "innerIsAppForegroundFlow.collectLatest: $it")
                    if (it) {
                        bgCompositeJob?.cancel()
                        toggleBatteryTracing(true, mode)
                        bgComposite?.finish()
                        bgComposite = null
                    } else {
                        toggleBatteryTracing(false, mode)
                        reStartBgCompositeJob(mode)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun onTaskAfterRun(runnable: Any) {
        if (mode != MatrixMode.FullBattery) {
            return
        }
        synchronized(MatrixBoot::class.java) {
            taskRunListener.forEach {
                it.onPostRun(runnable)
            }
        }
    }

    @JvmStatic
    fun onTaskPreRun(runnable: Any) {
        if (mode != MatrixMode.FullBattery) {
            return
        }
        synchronized(MatrixBoot::class.java) {
            taskRunListener.forEach {
                it.onPreRun(runnable)
            }
        }
    }

    /**
     * Finishes the current background window and opens a new one. The finished window's results
     * are not passed to handleBatteryTracingResult here.
     */
    internal suspend fun reMonitorCompositeJob(mode: MatrixMode) {
        withContext(matrixDispatcher + exceptionHandler) {
            bgComposite?.finish()
            bgComposite = startMonitor(false, mode)
        }
    }

    /**
     * Replaces any running loop. The first background window opens after the first 60 s delay, and
     * a new one opens every 60 s after that until the loop is cancelled.
     */
    internal fun reStartBgCompositeJob(mode: MatrixMode) {
        bgCompositeJob?.cancel()
        bgCompositeJob = appScope.launch(matrixDispatcher) {
            while (true) {
                delay(60000L)
                reMonitorCompositeJob(mode)
            }
        }
    }

    /**
     * Returns null when no BatteryCanary plugin is available, so callers may store null. It still
     * proceeds, with a warning, when the plugin core is null.
     */
    internal fun startMonitor(isForeground: Boolean, mode: MatrixMode): CompositeMonitors? {
        val plugin = getBatteryCanaryPlugin()
        return if (plugin != null) {
            if (plugin.core() == null) {
                Logger2.warn(TAG, "batteryCanaryPlugin get core return null!!!")
            }
            Logger2.info(TAG, "beginBatteryTracing, isAppForeground: $isForeground")
            // The scope name joins the foreground state, the screen state and a process suffix.
            // For example, a background window with the screen on in a non-main process gets
            // "background_screenOnhld".
            val postfix = (if (isForeground) {
                if (isScreenOn) "foreground_screenOn" else "foreground_screenOff"
            } else {
                if (isScreenOn) "background_screenOn" else "background_screenOff"
            }) + (if (AppContext2.isMainProcess()) "" else "hld")
            val monitors = MatrixBootCompositeMonitor(postfix, plugin.core())

            // RadioStatSnapshot is measured only in FullBattery mode, matching the traffic branch
            // of handleBatteryTracingResult.
            if (mode == MatrixMode.FullBattery) {
                monitors.metric(JiffiesSnapshot::class.java)
                    .metric(CpuStateSnapshot::class.java)
                    .metric(UidJiffiesSnapshot::class.java)
                    .metric(UidCpuStateSnapshot::class.java)
                    .metric(RadioStatSnapshot::class.java)
                    .metric(HealthStatsSnapshot::class.java)
            } else {
                monitors.metric(JiffiesSnapshot::class.java)
                    .metric(CpuStateSnapshot::class.java)
                    .metric(UidJiffiesSnapshot::class.java)
                    .metric(UidCpuStateSnapshot::class.java)
                    .metric(HealthStatsSnapshot::class.java)
            }
            monitors.start()
            // Starting the traffic plugin together with the monitor makes its counters line up
            // with this window.
            getTrafficPlugin()?.start()
            monitors
        } else {
            null
        }
    }

    /**
     * Matrix must be initialized before the mode is read and the battery plugin is built, because
     * initBatteryCanaryPlugin checks Matrix.isInstalled().
     */
    fun initMatrix(application: Application) {
        val builder = Matrix.Builder(application)
        builder.pluginListener(MatrixPluginListener(application))
        Matrix.init(builder.build())
        ProcessStagedBackgroundOwner.setMaxCheckTimes(1)
        Matrix.setLogIml(MatrixLogAdapter())
        mode = getMatrixMode()
        warnTag(TAG, "matrixBatteryCanaryMode:${mode}")
        if (mode != MatrixMode.Off) {
            initBatteryCanaryPlugin(application, mode)
        }
    }


    override fun onChange(isWifiConnected: Boolean) {
        getTrafficPlugin()?.changeWifi(isWifiConnected)
    }

    suspend fun toggleBatteryTracing(isForeground: Boolean, mode: MatrixMode) {
        // Foreground: the new window starts before the old one finishes, so windows follow each
        // other without a gap. Background: the foreground window just closes. Either way the
        // closed window is handled with the foreground trackers.
        withContext(matrixDispatcher + exceptionHandler) {
            if (isForeground) {
                val monitors = fgComposite
                fgComposite = startMonitor(isForeground, mode)
                monitors?.finish()
                handleBatteryTracingResult(monitors, false, mode)
            } else {
                val monitors = fgComposite
                fgComposite = null
                monitors?.finish()
                handleBatteryTracingResult(monitors, false, mode)
            }
        }
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        onWindowShownChanged(false)
    }

    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        onWindowShownChanged(true)
    }

    override fun onStartInputView(info: EditorInfo?, restarting: Boolean, keyboardShown: Boolean, inputType: Int) {
        super.onStartInputView(info, restarting, keyboardShown, inputType)
        onWindowShownChanged(true)
    }

    fun onWindowShownChanged(isForeground: Boolean = true) {
        // Writes the StateFlow that the collector in initBatteryCanaryPlugin listens to, so IME
        // window events start and stop the monitor windows.
        innerIsAppForegroundFlow.value = isForeground
        getTrafficPlugin()?.gotoForeground(isForeground)
    }

    override fun onFeatureUpdate() {
        // Compares a freshly computed mode with the stored mode. A fresh Off stops, destroys and
        // unregisters both plugins on the battery thread and finishes both windows. A stored Off
        // with no plugin starts monitoring in the fresh mode.
        val oldModel = getMatrixMode()
        if (oldModel != mode) {
            Logger2.info(TAG, "oldMode:${oldModel.value} newMode:${mode.value}")
            if (oldModel == MatrixMode.Off) {
                //close
                if (getBatteryCanaryPlugin() != null) {
                    appScope.launch(matrixDispatcher) {
                        getBatteryCanaryPlugin()?.stop()
                        getTrafficPlugin()?.stop()
                        getBatteryCanaryPlugin()?.destroy()
                        getTrafficPlugin()?.destroy()
                        Matrix.with().plugins.remove(batteryCanaryPlugin)
                        Matrix.with().plugins.remove(getTrafficPlugin())
                        trafficPlugin = null
                        fgComposite?.finish()
                        fgComposite = null
                        bgComposite?.finish()
                        bgComposite = null
                        batteryCanaryPlugin = null
                    }
                }
            } else {
                //open
                if (mode == MatrixMode.Off && getBatteryCanaryPlugin() == null) {
                    //创建监测，如果没有初始化的话
                    runCatching {
                        val application = Matrix.with().application
                        initBatteryCanaryPlugin(application, oldModel)
                    }
                }
            }
        }
        // The thread-dump and reporting tunables are reloaded on every feature update, whether or
        // not the mode changed.
        minThreadDumpJiffies = ImeFeatureMgr.getLong("min_jiffies_dump_thread", Long.MAX_VALUE)
        threadNameAllowDump = ImeFeatureMgr.getString("thread_name_dump_thread", "")
        reportThreadRunning = ImeFeatureMgr.getBoolean("report_thread_running", false)
    }

    /**
     * One set of CPU and network trackers; MatrixBoot keeps one set for foreground and one for
     * background.
     */
    class BatteryStats {
        //cpu计算耗时
        val cpuStats = CpuJiffiesTracker()

        // 网络流量状态
        val trafficStats = NetworkBatteryStats()
    }

    /**
     * Callbacks for task start and task end. They fire only in FullBattery mode, under the
     * MatrixBoot class lock.
     */
    interface TaskRunListener {
        fun onPreRun(runnable: Any)

        fun onPostRun(runnable: Any)
    }
}

/**
 * Picks the monitoring mode. Test, beta and daily builds always get FullBattery. Otherwise, a
 * performance level of 2 on a system below Android Q forces Off, ahead of both feature flags.
 * Failing that, the full flag beats the battery-only flag. For example, a level of 2 on Android P
 * gives Off even with "feature_matrix_battery" set.
 */
fun getMatrixMode(): MatrixMode {

    fun judge(): MatrixMode {
        val isOpenAll = BuildConfig.IS_AUTO_TEST || BuildConfig.IS_BETA || BuildConfig.IS_DAILY
        if (isOpenAll) {
            return MatrixMode.FullBattery
        }

        val openFullBattery = ImeFeatureMgr.getBoolean("feature_matrix_battery", false)
        val openOnlyBattery = ImeFeatureMgr.getBoolean("feature_matrix_only_battery", false)
        val performance = DevicePerformance
        Logger2.debug(
            "Matrix.MatrixBoot",
            "openFullBattery:$openFullBattery openOnlyBattery:$openOnlyBattery performance:${performance.getDevicePerformance()}"
        )

        if (performance.getDevicePerformance() == 2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return MatrixMode.Off
        } else if (openFullBattery) {
            return MatrixMode.FullBattery
        }

        return if (openOnlyBattery) {
            MatrixMode.OnlyBattery
        } else {
            MatrixMode.Off
        }
    }

    val mode = judge()
    return mode
}
