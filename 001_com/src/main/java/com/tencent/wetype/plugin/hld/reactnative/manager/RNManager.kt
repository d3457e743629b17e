/*
 * Bridges native input-method events to the React Native JavaScript side and tracks when bundles
 * must be reloaded. Every send method passes a lazily built Bundle to sendEventToJs. In the main
 * process that method emits the Bundle on the default host's current React context. In other
 * processes it hands the Bundle to XIPCInvoker.b with MainProcessEventCallback. Two EventBus
 * subscriptions, registered once in init, compare pushed bundle lists and rollback lists against
 * bundleVersions and set needBackReload, forceReloadType and forcedVersions. onGotoBackGround
 * reads needBackReload, and it shares reloadJob with onGotoForeGround.
 */
package com.tencent.wetype.plugin.hld.reactnative.manager

import android.os.Bundle
import app.ime.reactnative.ImeRCTEventBuilder
import app.ime.reactnative.reset
import app.ime.reactnative.sendEventToJS
import app.log.AppContext2
import app.log.Logger2
import app.ext.truncate
import com.brentvatne.react.a_2
import com.facebook.react.bridge.Arguments
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.RingerMode
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import app.beltalio.BatteryReportTag
import ime.storage.CloseAction
import ipc.IpcCallback
import ipc.IpcHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import reactnative.RNBundleInfoList
import reactnative.RNBundleList
import java.util.concurrent.ConcurrentHashMap

/**
 * RN通信
 */
object RNManager : TagProvider {

    override val TAG: String
        get() = "RNManager"

    // RN包是否需要回退重启
    var needBackReload = false
    /**
     * Stays -1 until a subscription flags a reload: 1 means a pushed version is newer than a local
     * one, 2 means a local version appears in a rollback list; whichever event arrives last
     * overwrites the value.
     */
    var forceReloadType = -1

    // 一个key对应一个Bundle包，值为当前BundleId的版本号
    val bundleVersions = ConcurrentHashMap<String, Int>()

    // 一个key对应一个Bundle包，值为当前BundleId的强制刷新版本号
    val forcedVersions = ConcurrentHashMap<String, Int>()

    /**
     * At most one background check is pending, because each background transition cancels the
     * previous job and returning to the foreground cancels and clears it.
     */
    private var reloadJob: Job? = null // 用于管理退到后台后的检查任务

    /**
     * Runs on first access to the object, so both subscriptions and the setting observers start
     * then and are registered only once.
     */
    init {
        EventBus.subscribe(eventClass = RNBundleList::class.java, onNext = { bundleList ->
            if (!FeatureUtil.isRnAllowReload()) return@subscribe
            for (bundle in bundleList.bundles) {
                // Example: stored "x_main" = 3 and pushed "main" with bundleVersion 5 gives 3 < 5,
                // so the flag is set. The break leaves only this inner loop, so later pushed
                // bundles are still scanned, though none can clear the flag.
                for ((key, version) in bundleVersions.entries) {
                    // 任意一个包的本地版本低于下发版本，即需要回退重启
                    if (key.contains(bundle.key) && version < bundle.bundleVersion) {
                        needBackReload = true
                        forceReloadType = 1
                        break
                    }
                }
            }
            warn(this@RNManager, "sync new bundle size:${bundleList.bundles.size} needBackReload:$needBackReload")
            if (FeatureUtil.isRnLiveReload()) {
                // Reached only when reloading is allowed, and records a forced version for every
                // pushed bundle whether or not a version mismatch was found above.
                for (bundle in bundleList.bundles) {
                    warn(this, "key:${bundle.key} forceVersion:${bundle.forcedPatchVersion}")
                    forcedVersions[BundleManager.getBundleKey(bundle.key)] = bundle.forcedPatchVersion
                }
            }
        })

        EventBus.subscribe(eventClass = RNBundleInfoList::class.java, onNext = { bundleInfoList ->
            // 遍历需要回滚的包
            for (bundleInfo in bundleInfoList.bundles) {
                // 遍历当前记录的bundle版本
                for (version in bundleVersions.entries) {
                    // key 匹配时，检查当前版本是否在任一包的回滚列表中
                    if (version.key.contains(bundleInfo.key)) {
                        // Example: stored "x_main" = 4 matches bundleInfo "main", and if any
                        // entry's rollBack list holds 4, the main bundle is forced to reload with
                        // type 2.
                        val b = bundleInfoList.bundles.find { version.value in it.rollBack }
                        if (b != null) {
                            needBackReload = true
                            forceReloadType = 2
                            warn(this, "add force reload key:${bundleInfo.key}")
                            forcedVersions[BundleManager.getBundleKey(bundleInfo.key)] =
                                Int.MAX_VALUE
                        }
                    }
                }
            }
            warn(this@RNManager, "onBundleRollBack ${bundleInfoList.bundles.size} needBackReload:$needBackReload")
        })
        // Registered from init so the observers exist for the whole life of the object.
        registerSettingListeners()
    }

    private fun registerSettingListeners() {
        // 监听 PLUS 模式开关变化
        ImeSettingUtil.registerBooleanObserver(
            "ime_enable_plus_mode",
            object : DualValueListener<Boolean> {
                // Both values are ignored, so any reported flip of the PLUS switch sends one
                // settings event.
                override fun onValuesChanged(newValue: Boolean, oldValue: Boolean) {
                    sendSettingsChanged()
                }
            })
        // 监听 standalone 模式状态变化，只有当 new >= OPEN 且 old < OPEN，或反过来时才触发
        ImeSettingUtil.registerIntObserver(
            "kv_key_standalone_mode_state",
            object : DualValueListener<Int> {
                override fun onValuesChanged(newValue: Int, oldValue: Int) {
                    // Example: old below OPEN and new at OPEN differ, so one event is sent; a move
                    // between two values both at or above OPEN sends nothing.
                    val isNewOpen = newValue >= CloseAction.OPEN.value
                    val isOldOpen = oldValue >= CloseAction.OPEN.value
                    if (isNewOpen != isOldOpen) {
                        sendSettingsChanged()
                    }
                }
            })
    }

    // 主进程直接发给 JS，其他进程通过 IPC 转发到主进程
    private fun sendEventToJs(event: () -> Bundle) {
        // The event is a lambda, so in the main process the Bundle is built only when a host
        // instance and current context exist, otherwise nothing is built or sent; outside the main
        // process it is always built.
        if (AppContext2.isMainProcess()) {
            val rn = ReactNativeHostManager.getDefaultHost()
            if (rn.hasInstance()) {
                rn.reactInstanceManager.currentReactContext?.let {
                    it.sendEventToJS(Arguments.fromBundle(event()))
                }
            }
        } else {
            // Passes the main-process name, the built Bundle and the MainProcessEventCallback
            // class to XIPCInvoker.b, with null as the last argument.
            XIPCInvoker.b(MainProcessIPCService.getProcessName(), event(), MainProcessEventCallback::class.java, null)
        }
    }

    /**
     * Main-process half of sendEventToJs: it repeats the host and context checks and converts the
     * received Bundle with Arguments.fromBundle; a null Bundle is only logged.
     */
    class MainProcessEventCallback : IpcHandler<Bundle, Void> {
        override fun handle(data: Bundle?, callback: IpcCallback<Void>) = if (data !== null) {
            ReactNativeHostManager.getDefaultHost().let { rn ->
                if (rn.hasInstance()) {
                    rn.reactInstanceManager.currentReactContext?.let {
                        it.sendEventToJS(Arguments.fromBundle(data))
                    }
                }
            }
        } else {
            verbose(RNManager, "IPCSendEventToJsForMain data is null!!")
        }
    }

    /**
     * Sends the background event, then launches a host reset if a reload is pending, launches
     * a_2.a_10.c() and restarts the delayed check; all launches run on appScope, so this returns
     * before they finish.
     */
    fun onGotoBackGround() {
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.applicationDidEnterBackgroundEvent()
        }
        if (needBackReload) {
            ViewScopes.appScope.launch {
                ReactNativeHostManager.getDefaultHost().reset()
            }
        }
        ViewScopes.appScope.launch {
            a_2.a_10.c()
        }

        // 取消可能存在的旧任务
        reloadJob?.cancel()

        // 启动一个新的延时检查任务
        reloadJob = ViewScopes.appScope.launch {
            // The wait is cut short if onGotoForeGround or another background call cancels the
            // job; otherwise a true a_2.a_10.e() logs and reports a battery stat with three zero
            // values.
            delay(5000) // 等待5秒
            // runCatching swallows any exception from the check or the report, so a failure here
            // never reaches appScope.
            runCatching {
                // 退后台后视频仍在播放则上报
                if (a_2.a_10.e()) {
                    Logger2.log(TAG, "react video still playing")
                    ImeLogReporter.reportBatteryStat(
                        BatteryReportTag.battery_request_time, "video still playing", 0.0, 0.0, 0.0
                    )
                }
            }
        }
    }

    fun onGotoForeGround() {
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.applicationEnterForegroundEvent()
        }
        // 回到前台了，取消“退后台后忘记关视频”的检查任务
        reloadJob?.cancel()
        // Clearing the field lets the next background call find no job to cancel.
        reloadJob = null

        ViewScopes.appScope.launch {
            a_2.a_10.d()
        }
    }

    /**
     * Skips the process check and sends directly to the default host's context; any failure is
     * logged with elapsed time and then rethrown to the caller.
     */
    fun onResume() {
        warn(this@RNManager, "onResume: called ${arrayOf<Any?>().joinToString().truncate(50)}")
        val timer = ElapsedTimer()
        try {
            val rn = ReactNativeHostManager.getDefaultHost()
            if (rn.hasInstance()) {
                rn.reactInstanceManager.currentReactContext?.let {
                    it.sendEventToJS(ImeRCTEventBuilder.applicationDidBecomeActiveEvent())
                }
            }
            this@RNManager.info("onResume: run succ, cost ${ElapsedTimer().costSince(timer)}")
        } catch (e: Throwable) {
            verbose(this@RNManager, "onResume: run failed, cost ${ElapsedTimer().costSince(timer)}, error=$e")
            throw e
        }
    }

    fun sendJsonResult(result: JSONObject) {
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.openRNPageEvent(result)
        }
    }

    fun sendQuery(query: String) {
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.aiChatCommitQueryEvent(query)
        }
    }

    fun sendGroupInfoChanged() {
        warn(this, "sendGroupInfoChanged")
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.groupInfoChangedEvent()
        }
    }
    fun sendSettingsChanged() {
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.mainSettingInfoChangedEvent()
        }
    }

    fun sendPageDimensionChanged(
        rnAppId: Int, moduleName: String, widthDp: Float, heightDp: Float, insetTopDp: Float,
        insetBottomDp: Float, statusBarHeightDp: Float, navBarHeightDp: Float
    ) {
        // Joins all eight arguments into one log line, truncated to 50 characters.
        warn(this@RNManager,
            "sendPageDimensionChanged: called " + arrayOf<Any?>(rnAppId, moduleName, widthDp, heightDp, insetTopDp,
                insetBottomDp, statusBarHeightDp, navBarHeightDp).joinToString().truncate(50))
        val timer = ElapsedTimer()
        // Failures while the event is built or sent inside sendEventToJs are logged with elapsed
        // time and rethrown, the same wrapper as onResume.
        try {
            this@RNManager.sendEventToJs {
                ImeRCTEventBuilder.pageDimensionChangedEvent(rnAppId, moduleName, widthDp,
                    heightDp,
                    insetTopDp,
                    insetBottomDp,
                    statusBarHeightDp,
                    navBarHeightDp)
            }
            this@RNManager.info("sendPageDimensionChanged: run succ, cost ${ElapsedTimer().costSince(timer)}")
        } catch (e: Throwable) {
            verbose(this@RNManager,
                "sendPageDimensionChanged: run failed, cost ${ElapsedTimer().costSince(timer)}, error=$e")
            throw e
        }
    }

    fun sendExposeChanged(rnAppId: Int, moduleName: String, isExpose: Boolean) {
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.exposedPageEvent(rnAppId, moduleName, isExpose)
        }
    }

    fun sendReceiveNotify(eventType: Int, resp: ByteArray?) {
        // Logs only the payload size; a null resp is logged as "null".
        warn(this@RNManager, "sendReceiveNotify eventType:${eventType}, resp:${resp?.size.toString()}")
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.receiveNotifyEvent(eventType, resp)
        }
    }

    fun sendResult(result: String, success: Boolean) {
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.scanQRCodeResultEvent(result, success)
        }
    }

    /**
     * Emits the feedback-eggs modal event through the same process-aware path.
     */
    fun sendLoadCompleted(){
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.showFeedbackEggsModalEvent()
        }
    }

    fun sendStateChanged(state: RingerMode) {
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.systemVolumeModeChangedEvent(state)
        }
    }

    fun sendDarkMode(darkMode: Boolean) {
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.themeChangedEvent(darkMode)
        }
    }

    /**
     * Forwards the download progress and error code unchanged in one event.
     */
    fun sendDownloadProgress(progress: Int, errorCode: Int) {
        this@RNManager.sendEventToJs {
            ImeRCTEventBuilder.voiceOfflineDownloadProgressEvent(progress, errorCode)
        }
    }
}
