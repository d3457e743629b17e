/*
 * Bootstraps each process of an input method app: logging, IPC, threading, skins, crash and
 * performance monitors and feature managers are set up when the base context is attached, and
 * React Native and upgrade handling follow in onCreate. Hot-patch (RFix) setup in initRfix waits
 * until privacy info is accepted and standalone mode is off, so settings observers may trigger it
 * later, and ifInitRfix limits it to one run. The process name picks the log file, the log size
 * and the lifecycle wrapper. Foreground and background handling, React Native and activity
 * tracking run only in the main process.
 */
package com.tencent.wetype

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Process
import app.device.DeviceInfo
import app.ipc.IpcInitDelegate
import app.ipc.IpcRegistry
import app.launch.LaunchTask
import app.loader.LibraryLoader
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import app.log.ProcessNameCache
import app.log.RFixLogAdapter
import app.log.StringUtils
import app.log2.AppLogDelegate
import app.log2.AppLogger
import app.rfix.RFixEventListener
import app.service.ServiceRegistry
import app.thread.AppThreadInitializer
import app.thread.ThreadModuleBoot
import app.webview.PieWebViewManager
import com.tencent.matrix.lifecycle.owners.ProcessUILifecycleOwner
import com.tencent.matrix.listeners.IAppForeground
import com.tencent.rfix.entry.DefaultRFixApplicationLike
import com.tencent.rfix.lib.RFix
import com.tencent.rfix.lib.RFixInitializer
import com.tencent.rfix.lib.RFixParams
import com.tencent.rfix.loader.entity.RFixLoadResult
import com.tencent.rfix.loader.log.RFixLog
import com.tencent.tinker.entry.ApplicationLifeCycle
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.boot.KoomBoot
import com.tencent.wetype.plugin.hld.cmd.RemoteCommandManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.ImeFeatureMgr
import com.tencent.wetype.plugin.hld.feedback.ImeFeedbackCacheManager
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.hld.group.ImeGroupMgr
import com.tencent.wetype.plugin.hld.memory.MemoryMgr
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.keyboard.model.report.ProcessStartReport
import com.tencent.wetype.plugin.hld.performance.DevicePerformance
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager
import com.tencent.wetype.plugin.hld.reactnative.log.RnPatchLog
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.reactnative.manager.RNSoLoader
import com.tencent.wetype.plugin.hld.reactnative.manager.ReactNativeHostManager
import com.tencent.wetype.plugin.hld.rescenter.WxImeResFetcher
import com.tencent.wetype.plugin.hld.skin.ImeSkinManager
import com.tencent.wetype.plugin.hld.ui.permission.PermissionSettingFeatureMgr
import com.tencent.wetype.plugin.hld.upgrade.UpgradeRegistry
import com.tencent.wetype.plugin.hld.upgrade.shiply.AppUpgradeDelegate
import com.tencent.wetype.plugin.hld.upgrade.shiply.ShiplyAppUpgradeManager
import com.tencent.wetype.plugin.hld.utils.BackgroundKiller
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TrimMemoryHandler
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.warnTag
import ime.adaptive.AdaptiveMgr
import kotlinx.coroutines.launch

/**
 * Patch-loader application delegate that orchestrates startup for every process; the loader calls
 * onBaseContextAttached before onCreate, and most initialization order inside it matters.
 */
class HldApplicationLike(app: Application, loadResult: RFixLoadResult) :
    DefaultRFixApplicationLike(app, loadResult) {
    /**
     * Set to true before RFix is configured, so re-entrant calls from the standalone-mode observer
     * or the privacy observer return early instead of initializing twice.
     */
    internal var ifInitRfix = false
    /**
     * Kept as one instance so the same callbacks object is registered with the application, and
     * only in the main process.
     */
    private val mainProcessActivityLifecycleCallbacks = MainProcessActivityCallbacks()

    /**
     * Runs only in the main process; BundleManager.init happens regardless of privacy consent,
     * while the native loader, host reset, patch report and log delegate wait for it. Called from
     * onCreate and again from the privacy observer once consent arrives.
     */
    private fun handleRN() = runWhenMainProcess {
        BundleManager.init("HldApplicationLike_handleRN")
        "handleRN ${ImeSettingUtil.isPrivacyInfoAccepted()}".let {
            Logger2.d("WxIme.HldApplicationLike", it)
        }

        if (ImeSettingUtil.isPrivacyInfoAccepted()) {
            RNSoLoader.initialize()
            ReactNativeHostManager.destroyHost(getApplication())
            RnPatchLog.existReport()

            // Routes React Native-side AppLogger output into Logger2; error logs fold the
            // throwable into the message string rather than passing it separately.
            AppLogger.setDelegate(object : AppLogDelegate {
                override fun verbose(tag: String, msg: String) {
                    Logger2.v(tag, msg)
                }

                override fun debug(tag: String, msg: String) {
                    Logger2.d(tag, msg)
                }

                override fun error(tag: String, msg: String, e: Throwable?) {
                    Logger2.e(tag, "$msg, error=$e")
                }
            })
        }
    }

    private fun initPieWebView(curProcessName: String) {
        PieWebViewManager.initialize(curProcessName)
    }

    /**
     * Registers the standalone-mode observer before the early returns, so a later switch out of
     * standalone mode can still start RFix through the observer even when this call returns
     * immediately.
     */
    internal fun initRfix() {
        val standaloneObserverTag = "standaloneModeObserver"
        ImeSettingUtil.registerBooleanObserver("kv_key_standalone_mode_state",
            object : DualValueListener<Boolean> {
                override fun onValuesChanged(old: Boolean, new: Boolean) {
                    // Runs on the app coroutine scope; it retries initRfix only while RFix is
                    // still uninitialized and standalone mode is now off.
                    ViewScopes.appScope.launch {
                        warnTag(
                            TAG,
                            "$standaloneObserverTag onChange, old:$old, new:$new, standaloneModeState:${ImeSettingUtil.getStandaloneModeState()}"
                        )

                        if (!ifInitRfix) {
                            if (!ImeSettingUtil.isStandaloneMode()) {
                                initRfix()
                            }
                        }
                    }
                }
            })

        if (ImeSettingUtil.isStandaloneMode()) {
            return
        }

        // RFix is set up only once per process
        if (ifInitRfix) {
            return
        }
        ifInitRfix = true

        // With no uin yet, the "ime_uin_new" setting is watched so ImeUinObserver can fill in
        // userId and deviceId once a valid uin appears.
        if (ImeBusinessMgr.isUinMissing) {
            Logger2.d(TAG, "initRfix ifNeedGetUin")
            ImeSettingUtil.registerLongObserver("ime_uin_new", ImeUinObserver())
        }

        RFixLog.setLogImpl(RFixLogAdapter())
        val params = RFixParams("YOUR_RFIX_APP_ID", "YOUR_RFIX_APP_KEY")
        params.deviceManufacturer = DeviceInfo.getManufacturer()
        params.deviceModel = DeviceInfo.getModel()
        // userId and deviceId both carry validUin as a string; ImeUinObserver later overwrites
        // both with the same value.
        params.userId = ImeBusinessMgr.validUin.toString()
        params.deviceId = ImeBusinessMgr.validUin.toString()
        params.appVersion = AppBuildInfo.version

        // Custom properties snapshot device and setting values; performance level and current
        // keyboard are refreshed later by the observers registered after initialize.
        params.setCustomProperty(
            "wetype_performance_level",
            ImeSettingUtil.getDevicePerformanceLevelNew().toString()
        )
        params.setCustomProperty(
            "wetype_current_keyboard",
            ImeSettingUtil.getCurrentKeyboard().toString()
        )
        params.setCustomProperty("wetype_manufacturer", DeviceInfo.getManufacturer())
        params.setCustomProperty("wetype_brand", Build.BRAND)
        params.setCustomProperty("wetype_device_model", DeviceInfo.getModel())
        params.setCustomProperty("wetype_vid", ImeBusinessMgr.validUin.toString())
        params.setCustomProperty("wetype_app_version", AppBuildInfo.version)


        // Initialization must come before the observers below, since their callbacks read
        // RFix.getInstance().params.
        RFixInitializer.initialize(this, params)
        ImeSettingUtil.registerIntObserver(
            "ime_device_performance_level_new", PerformanceLevelObserver()
        )
        ImeSettingUtil.registerIntObserver(
            "ime_current_keyboard", KeyboardObserver()
        )

        // The event listener is attached only in debug builds.
        if (AppContext2.isDebugBuild()) {
            RFix.getInstance().addListener(RFixEventListener())
        }
    }

    private fun initSkin(context: Context) {
        warnTag(TAG, "initSkin")
        ImeSkinManager.init(context)
    }

    /**
     * The log line runs in every process; the cleanup runs only in the main process, and the
     * scheduled kill comes last so the earlier steps finish first.
     */
    private fun onGotoBackground() {
        Logger2.d(TAG, "onGotoBackground")
        runWhenMainProcess {
            RNManager.onGotoBackGround()
            BundleManager.deleteRollBackBundleOnBackground()
            ImeFeedbackCacheManager.deleteCacheWhenGotoBackground()
            ImeAbTestManager.gotoBackground()


            BackgroundKiller.scheduleKill()
        }
    }

    /**
     * Reports are flushed in every process; in the main process the pending background kill is
     * cancelled first so it cannot fire while the app is back in front.
     */
    private fun onGotoForeground() {
        Logger2.d(TAG, "onGotoForeground")
        ImeLogReporter.flushReports()
        runWhenMainProcess {
            BackgroundKiller.cancelKill()
            BundleManager.syncBundles()
            RNManager.onGotoForeGround()
            ImeAbTestManager.gotoForeground()
            AppUpgradeDelegate.upgradeWithTip(ShiplyAppUpgradeManager.CheckFrom.GotoForeground)
            AiChatMgr.onGotoForeground()
        }
    }

    private fun runWhenMainProcess(block: () -> Unit) {
        if (AppContext2.isMainProcess()) block.invoke()
    }

    // Prefer the app-wide resources once they are available
    override fun getResources(resources: Resources?): Resources {
        // Uses the app-wide resources once AppContext2 has them, otherwise the given argument; a
        // null argument before AppContext2.init would throw, which is why the call with null comes
        // only after that init.
        return AppContext2.getResourcesOrNull() ?: resources!!
    }

    /**
     * Ordering is significant: the result service is registered before super, and build info,
     * process name and AppContext2 are set before anything that queries the process name or
     * resources.
     */
    override fun onBaseContextAttached(base: Context) {
        ServiceRegistry.register(HldTinkerResultService::class.java)

        super.onBaseContextAttached(base)
        Logger2.d(TAG, "onBaseContextAttached")
        val start = System.currentTimeMillis()

        KeyboardPaddingManager.apply {
            packageName = application.packageName
            updateServiceComponents()
        }

        SetupBaseBuildInfo.setup(base)
        val processName = StringUtils.processNameOf(base, Process.myPid())
        ProcessNameCache.processName = StringUtils.processNameOf(base, Process.myPid())
        AppContext2.init(application)

        val procName = AppContext2.getProcessName()
        initPieWebView(procName)
        // Process type comes from a substring of the name, e.g. "pkg:hld" gives log name "HLD"
        // with 10 MiB, "pkg:patch" gives "PATCH" with 2 MiB, and the main process gives "MM" with
        // 1 MiB.
        val isHldProcess = AppContext2.getProcessName().contains(":hld")
        val isPatchProcess = AppContext2.getProcessName().contains(":patch")
        // The native logging libraries are loaded here, before the logger below is configured.
        LibraryLoader.loadWithClassLoader("wechatxlog", base.classLoader)
        LibraryLoader.loadLibrary("appbrandcommon")

        // Log name and size limit depend on the process
        HldDebugger.forContext(application.baseContext).iniLoger(
            if (isHldProcess) "HLD" else if (isPatchProcess) "PATCH" else "MM",
            if (isHldProcess) 10 * 1024 * 1024 else if (isPatchProcess) 2 * 1024 * 1024 else 1 * 1024 * 1024
        )
        // Debug level is applied only after the logger exists.
        Logger2.setDebugLogEnabled(ImeDebugConfig.isEnableLogLevelDebug())

        initCrash(application)

        // Both the main and the hld process services are registered under their process names, so
        // either process can address the other.
        IpcRegistry.init(object : IpcInitDelegate() {
            override fun onInit(registry: IpcRegistry?) {
                registry?.setLogPrinter(ImeIpcLogPrinter())
                registry?.registerService(MainProcessIPCService.getProcessName(), MainProcessIPCService::class.java)
                registry?.registerService(HldProcessIPCService.getProcessName(), HldProcessIPCService::class.java)
            }
        })
        ThreadModuleBoot.init(getApplication(), AppThreadInitializer())
        FloatingKeyboardStore.loadEnabledState()
        // Orientation is seeded from resources that AppContext2.init has already made available.
        KeyboardLayoutHelper.initOrientation(getResources(null).configuration.orientation)

        initSkin(base)
        ImeAbTestManager.initAsync()
        KoomBoot.initialKoom(application)
        MatrixBoot.initMatrix(application)

        // Without privacy consent, RFix waits for the consent flag; the observer re-reads the
        // setting rather than trusting the new value and then also runs the RN and upgrade setup
        // that onCreate skipped.
        if (ImeSettingUtil.isPrivacyInfoAccepted()) {
            initRfix()
        } else {
            ImeSettingUtil.registerBooleanObserver(
                "ime_active_first_process_privacy_info",
                object : DualValueListener<Boolean> {
                    override fun onValuesChanged(old: Boolean, new: Boolean) {
                        val tag = "hasAgreePrivacyInfo"
                        Logger2.d(
                            TAG,
                            "$tag:${ImeSettingUtil.isPrivacyInfoAccepted()}, old:$old, new:$new"
                        )
                        if (ImeSettingUtil.isPrivacyInfoAccepted()) {
                            initRfix()
                            handleRN()
                            ShiplyAppUpgradeManager.init(application)
                        }
                    }
                })
        }

        // Chooses the hld or the default wrapper by process type; any construction failure is
        // rethrown, aborting startup rather than running without lifecycle forwarding.
        try {
            if (isHldProcess) {
                wrapper = MMHldApplicationWrapper(application, processName)
            } else {
                wrapper = MMApplicationWrapper(application, processName)
            }
        } catch (e: Exception) {
            Logger2.printError(TAG, e, "failed to create application wrapper class")
            throw RuntimeException("failed to create application wrapper class", e)
        }
        // The wrapper lives in the companion, so it is shared per process and receives the same
        // base context.
        wrapper!!.onBaseContextAttached(base)

        ImeBusinessMgr.initialize(base)
        WxImeResFetcher.registerObservers()
        ImeLogReporter.register()
        ImeFeatureMgr.start()
        UpgradeRegistry.setUp()
        AdaptiveMgr.register()
        RemoteCommandManager.register()
        PermissionSettingFeatureMgr.refresh()
        DevicePerformance.setUp()
        MemoryMgr.register()
        ImeGroupMgr.setUp()

        // Foreground changes and activity callbacks are wired only in the main process, matching
        // the main-process gating inside the foreground and background handlers.
        if (AppContext2.isMainProcess()) {
            ProcessUILifecycleOwner.addListener(mIAppForeground)
            application.registerActivityLifecycleCallbacks(mainProcessActivityLifecycleCallbacks)
            WxElroDex.preLoadProcess()
        }

        // processInitTimestamp is taken when the companion is first initialized, so the reported
        // duration runs from that moment to now.
        LaunchTask.setup(processInitTimestamp)
        ProcessStartReport.reportDuration(processInitTimestamp, System.currentTimeMillis())

        // diff measures only this method's own work, from start to now.
        val diff = System.currentTimeMillis() - start
        val end = System.currentTimeMillis()
        "onCreate $diff，start:$start end:$end wrapper:${wrapper?.toString()}".let {
            Logger2.d(TAG, it)
        }
    }

    /**
     * The previous orientation is read before any helper updates it; the shared resources
     * configuration is updated before the skin and layout helpers run, and super is called last.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val lastOrientation = KeyboardLayoutHelper.getCurrentOrientation()
        val newOrientation = newConfig.orientation
        "onConfigurationChanged lastOrientation:$lastOrientation orientation:$newOrientation darkMode:${KeyboardLayoutHelper.isDarkMode()} ${AppContext2.getContext().resources?.configuration?.uiMode}".let {
            Logger2.d(TAG, it)
        }
        AppContext2.getResourcesOrNull().configuration.updateFrom(newConfig)
        ImeSkinManager.onConfigurationChanged(newConfig)

        KeyboardLayoutHelper.updateConfiguration(application, newConfig, false)

        WxElroDex.logDebug(TAG) {
            "onConfigurationChanged  ${AppContext2.getResourcesOrNull().configuration?.uiMode}"
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Runs after onBaseContextAttached; if consent is still missing, handleRN does little here and
     * the privacy observer repeats the RN and upgrade setup later.
     */
    override fun onCreate() {
        super.onCreate()

        initialBuglyAPM(application)
        handleRN()
        ShiplyAppUpgradeManager.init(application)
    }

    /**
     * The trim level is passed on unchanged to the shared TrimMemoryHandler after the parent
     * handles it.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        TrimMemoryHandler.getInstance(AppContext2.getContext()).onTrim(level)
    }

    /**
     * true goes to the foreground path and false to the background path.
     */
    private fun onAppForegroundChanged(isForeground: Boolean) {
        if (isForeground) onGotoForeground() else onGotoBackground()
    }

    /**
     * A bound reference created at construction, so it exists before onBaseContextAttached adds it
     * as a listener.
     */
    private val mIAppForeground = IAppForeground(this::onAppForegroundChanged)

    /**
     * Only resume, pause and destroy are forwarded to ImeActivityManager; the other callbacks are
     * intentionally empty.
     */
    private class MainProcessActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            ImeActivityManager.onActivityResumed(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            ImeActivityManager.onActivityPaused(activity)
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            ImeActivityManager.onActivityDestroy(activity)
        }
    }

    /**
     * State shared by all instances in one process: the lifecycle wrapper and the time the
     * companion was first loaded.
     */
    companion object {
        const val TAG = "WxIme.HldApplicationLike"
        private var wrapper: ApplicationLifeCycle? = null
        private val processInitTimestamp = System.currentTimeMillis()
    }

    /**
     * Ignores old and new and reads validUin again on the app scope, writing it into both userId
     * and deviceId of the live RFix params.
     */
    private class ImeUinObserver : DualValueListener<Long> {
        override fun onValuesChanged(old: Long, new: Long) {
            "initRfix IME_UIN onChange, old:$old, new:$new".let {
                Logger2.d(TAG, it)
            }
            ViewScopes.appScope.launch {
                Logger2.d(TAG, "initRfix IME_UIN onChange exe")
                RFix.getInstance().params.userId = ImeBusinessMgr.validUin.toString()
                RFix.getInstance().params.deviceId = ImeBusinessMgr.validUin.toString()
            }
        }
    }

    /**
     * Re-reads the current level from settings instead of using new, and updates the matching RFix
     * custom property.
     */
    private class PerformanceLevelObserver : DualValueListener<Int> {
        override fun onValuesChanged(old: Int, new: Int) {
            warnTag(
                TAG, "IME_DEVICE_PERFORMANCE_LEVEL onChange, old:$old, new:$new"
            )
            RFix.getInstance().params.setCustomProperty(
                "wetype_performance_level", ImeSettingUtil.getDevicePerformanceLevelNew().toString()
            )
        }
    }

    /**
     * Re-reads the current keyboard from settings instead of using new, and updates the matching
     * RFix custom property.
     */
    private class KeyboardObserver : DualValueListener<Int> {
        override fun onValuesChanged(old: Int, new: Int) {
            warnTag(
                TAG, "IME_CURRENT_KEYBOARD onChange, old:$old, new:$new"
            )
            RFix.getInstance().params.setCustomProperty(
                "wetype_current_keyboard", ImeSettingUtil.getCurrentKeyboard().toString()
            )
        }
    }
}
