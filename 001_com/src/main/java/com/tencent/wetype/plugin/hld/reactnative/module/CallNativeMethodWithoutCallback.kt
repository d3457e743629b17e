/*
 * Handles fire-and-forget calls from React Native pages. Each handler takes the hosting Activity,
 * which may be null, and a ReadableMap of arguments, and none returns a value. A handler reads its
 * keys with defaults and passes the work on to keyboard services: sound and vibration, toasts,
 * page navigation, log reporting, the migration assistant, IPC to the keyboard process, and file
 * preview or transfer. UI work moves to the main thread through ViewScopes.appScope with
 * Dispatchers.Main.immediate, started UNDISPATCHED when the caller is already on the main thread.
 * Database and IPC work runs on Dispatchers.Default.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import android.app.Activity
import android.content.Context
import android.os.Looper
import app.ext.ValueUtil
import app.ext.removeFilePrefix
import app.ext.truncate
import app.ime.reactnative.HbcPages
import app.log.AppContext2
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.dao.DatabaseManager
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.MigrationAssistantService
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.activity.ImeBaseReactActivity
import com.tencent.wetype.plugin.hld.reactnative.activity.SimpleReactActivity
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.sms.ImeSmsVerificationCode
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.ElapsedTimer
import com.tencent.wetype.plugin.hld.utils.FileIntentHelper
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatalTag
import com.tencent.wetype.plugin.hld.utils.info
import com.tencent.wetype.plugin.hld.utils.showShortToast
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import garvora.getBooleanOr
import garvora.getIntOr
import garvora.getMapOrNull
import garvora.getStringOrNull
import reactnative.RNJSEvent

class CallNativeMethodWithoutCallback : TagProvider {
    override val TAG: String
        get() = "CallNativeMethodWithoutCallback"

    /**
     * 播放音效
     */
    fun sound(activity: Activity?, params: ReadableMap) {
        // A missing soundType becomes "default". SoundType.toCode maps any unknown string to code
        // 1, so "click" plays the same sound as "default".
        val soundType = params.getStringOrNull("soundType") ?: SoundType.Default.value
        val volume = params.getIntOr("volume")
        // Without an activity the application context is used, so callers that have no Activity
        // still get the sound.
        val context = activity ?: AppContext2.context()
        ImeSettingUtil.playKeySoundWithVolume(context, SoundType.toCode(soundType), volume)
    }

    /**
     * 调用震动
     */
    fun shake(activity: Activity?, params: ReadableMap) {
        val shakeType = params.getStringOrNull("shakeType") ?: ShakeType.Normal.value
        val isFollowSystem = params.getBooleanOr("isFollowSystem", true)
        val level = params.getIntOr("level")
        (activity as? ImeBaseReactActivity)?.reactRootView?.let {
            // Only "levelSetting" uses level and isFollowSystem (which defaults to true). Every
            // other shakeType, unknown strings included, takes the plain vibrate path on the root
            // view.
            if (shakeType == ShakeType.LevelSetting.value) {
                ImeSettingUtil.shakeLevelView(it, isFollowSystem, level)
            } else {
                ImeSettingUtil.vibrate(it)
            }
        }
    }

    /**
     * 关闭当前页面
     */
    fun navigateBack(activity: Activity?, params: ReadableMap) {
        warn("navigateBack params:$params")
        // A null activity means there is nothing to close, so the call is ignored.
        activity?.let {
            // 已在主线程时不再分发, 直接执行
            val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
                it.finish()
            }
        }
    }

    /**
     * 显示 Tips
     */
    fun showTips(activity: Activity?, params: ReadableMap) {
        // No "message" key means no toast; a present message is shown as given.
        val tips = params.getStringOrNull("message") ?: return
        showShortToast(tips, activity?: AppContext2.context())
    }

    /**
     * 设置导航栏配置
     */
    fun setNavigationProps(activity: Activity?, params: ReadableMap) {
        // Only a SimpleReactActivity gets navigation bar props; any other activity is ignored. The
        // same main-thread launch rule as navigateBack applies.
        if (activity is SimpleReactActivity) {
            val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
                activity.setNavigationBarProps(params)
            }
        }
    }

    /**
     * 上传日志
     */
    fun uploadLogs(activity: Activity?, params: ReadableMap) {
        // Runs once ImeBusinessMgr reports readiness. In standalone mode it only logs through
        // fatalTag and uploads nothing.
        ImeBusinessMgr.executeAfterBusinessReady(task = {
            if (ImeSettingUtil.isStandaloneMode()) {
                fatalTag(
                    TAG,
                    "uploadLogs isStandaloneMode, not upload log"
                )
            } else {
                WxElroDex.uploadLogFiles(false)
            }
        })
    }

    /**
     * 跳转 RN 插件界面
     */
    fun navigateScene(activity: Activity?, params: ReadableMap) {
        // Both bundleName and moduleName are required; if either is missing the call returns
        // before any report or launch.
        val bundleName = params.getStringOrNull("bundleName") ?: return
        val moduleName = params.getStringOrNull("moduleName") ?: return
        //本地 bundle 是否绑定宿主版本
        val isAppVersionRelated = if (params.hasKey("bundleVersionRelated")) {
            params.getBooleanOr("bundleVersionRelated")
        } else true
        val nativeProperties = params.getMapOrNull("nativeProperties") ?: Arguments.createMap()
        //默认参数
        val initialProperties = params.getMapOrNull("initialProperties") ?: Arguments.createMap()
        // The resolved key, not the raw bundleName, is used for the reports, the
        // ImeActivityManager notices and the launch.
        val realBundleName = BundleManager.getBundleKey(bundleName)
        val moduleContext = "bundleName=$realBundleName&moduleName=$moduleName"
        warn("navigateScene moduleContext:$moduleContext")
        val map = nativeProperties.toHashMap()
        // Example: bundle key K, module M and nativeProperties {from=toolbar} give
        // "bundleName=K&moduleName=M&from=toolbar", because each map entry prints as key=value.
        // Values are not escaped.
        val extras = if (map.isNotEmpty()) "$moduleContext&" + (map.entries.joinToString("&")) else moduleContext

        // Both migration assistant pages are told about the new bundle and module before the scene
        // launches.
        ImeActivityManager.onBundleModuleChanged(realBundleName, moduleName, HbcPages.migrationAssistant)
        ImeActivityManager.onBundleModuleChanged(realBundleName, moduleName, HbcPages.generalMigrationAssistant)
        ImeLogReporter.reportScheme("rctView", extras)
        val context = activity ?: AppContext2.context()
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        // The activity starts on the main thread. Keys that are absent reach
        // launchWithReadableMaps as empty maps, not null.
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            SimpleReactActivity.launchWithReadableMaps(
                context = context,
                bundleName = realBundleName,
                moduleName = moduleName,
                isAppVersionRelated = isAppVersionRelated,
                initMap = initialProperties,
                nativeMap = nativeProperties,
            )
        }
    }

    /**
     * 监听 JS event
     */
    fun onJSEvent(activity: Activity?, params: ReadableMap) {
        // Params that RNJSEvent.parse cannot turn into an event are dropped. A parsed event is
        // posted to EventBus first and then passed to handleOnJSEvent.
        RNJSEvent.parse(params)?.also {
            EventBus.post(it)
            handleOnJSEvent(activity, it)
        }
    }

    private fun handleOnJSEvent(activity: Activity?, event: RNJSEvent) {
    }

    /**
     * 显示迁移小助手提示
     */
    fun showMigrationTip(activity: Activity?, params: ReadableMap) {
        MigrationAssistantService.showMigrationTips()
    }

    /**
     * 点击迁移小助手提示
     */
    fun clickMigrationTip(activity: Activity?, params: ReadableMap) {
        // A missing "clicked" counts as true and enables migration.
        val clicked = params.getBooleanOr("clicked", default = true)
        MigrationAssistantService.setMigrationEnabled(clicked)
    }

    /**
     * 迁移状态变更
     */
    fun migrationStatusChanged(activity: Activity?, params: ReadableMap) {
        // The status may be null and is passed on unchanged.
        MigrationAssistantService.onMigrationStatusChanged(params.getStringOrNull("status"))
    }

    /**
     * 上报记录/日志/打点等信息
     *
     */
    fun busReport(activity: Activity?, params: ReadableMap) {
        val logId = params.getStringOrNull("logId")
        val content = params.getStringOrNull("content")
        val oriContent = params.getStringOrNull("oriContent")
        // instant defaults to 1 when absent.
        val instant = params.getIntOr("instant", default = 1)
        // logId and content must both be non-empty. They are checked in order, so a call missing
        // both reports only logId.
        if (logId.isNullOrEmpty()) {
            rejectMissingParam("logId")
            return
        }
        if (content.isNullOrEmpty()) {
            rejectMissingParam("content")
            return
        }
        // instantValue is the negation of ValueUtil.isNonZeroInt(instant). When it is true,
        // oriContent is replaced by an empty string in the report.
        val instantValue = !ValueUtil.isNonZeroInt(instant)
        ImeLogReporter.reportLog(logId, content, if (instantValue) "" else oriContent.orEmpty(), 1000f, "", 1)
    }

    /**
     * 清除旧的聊天记录
     */
    fun clearOldChatList(activity: Activity?, params: ReadableMap) {
        // The clearing runs in the background, so this call returns before the feedback table is
        // empty.
        launchDefaultAndCatching("clearOldChatList") {
            DatabaseManager.getFeedbackDao().clearAll()
        }
    }

    /**
     * Launches the block on Dispatchers.Default and returns at once. A failure is logged with
     * funName. In test builds it is rethrown from the coroutine so it surfaces instead of being
     * swallowed.
     */
    private fun launchDefaultAndCatching(funName: String, block: () -> Unit) {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            runCatching {
                block()
            }.onFailure { e ->
                verbose("$funName: run failed, error=$e")
                if (ImeDebugConfig.isTestBuild()) {
                    throw e
                }
            }
        }
    }

    /**
     * 通知占领迁移二维码结果
     */
    fun occupancyQRCodeResult(activity: Activity?, params: ReadableMap) {
        // A missing "success" counts as a failure (false); message may be null.
        val success = params.getBooleanOr("success", false)
        val message = params.getStringOrNull("message")
        MigrationAssistantService.notifyCallbacksResult(success, message)
    }

    /**
     * 刷新迁移二维码状态
     */
    fun refreshMigrationQrStatus(activity: Activity?, params: ReadableMap) {
        // A missing state reaches MigrationAssistantService as -1.
        val state = params.getIntOr("state", default = -1)
        val message = params.getStringOrNull("message")
        val scanUI = params.getBooleanOr("scanUI")
        MigrationAssistantService.refreshMigrationQrStatus(state, message, scanUI)
    }

    /**
     * 通知键盘进程事件
     */
    fun informKeyboardProcessEvent(activity: Activity?, params: ReadableMap) {
        val event = params.getStringOrNull("event")
        // A missing event is rejected. Only "dynamicAdjustAllKeyboard" maps to a module class; any
        // other event is logged and dropped by the ?: return below.
        if (event == null) {
            rejectMissingParam("event")
            return
        }
        val modelClass = when (event) {
            "dynamicAdjustAllKeyboard" -> {
                AdjustAllKeyboardModule::class.java
            }
            else -> {
                verbose("not supported event=$event")
                null
            }
        } ?: return
        // The IPC call runs off the caller's thread. It passes the HldProcessIPCService process
        // name and the chosen module class.
        ViewScopes.appScope.launch(Dispatchers.Default) {
            XIPCInvoker.b(HldProcessIPCService.getProcessName(), null, modelClass, null)
        }
    }

    /**
     * 预览图片、视频
     */
    fun preview(activity: Activity?, params: ReadableMap) {
        // assetPath must be present and non-blank. A missing type becomes "unknown", which falls
        // through to the unsupported branch.
        val assetPath = params.getStringOrNull("assetPath") ?: return
        val type = params.getStringOrNull("type") ?: "unknown"
        if (assetPath.isBlank()) {
            return
        }
        // Images open through the "feedbackPreviewImage" scheme action with the raw path. Videos
        // pass through removeFilePrefix before the system viewer gets them.
        if (type == "image") {
            val context = activity ?: AppContext2.context()
            SchemeHandler.launchAction(context, "feedbackPreviewImage", hashMapOf("imagePath" to assetPath))
        } else if (type == "video") {
            val context = activity ?: AppContext2.context()
            context.openVideoBySystem(assetPath.removeFilePrefix())
        } else {
            reportMessage("preview no support type = ${type}")
            verbose("preview no support type = ${type}")
        }
    }

    /**
     * Times the open with ElapsedTimer and logs the cost on success. Any Throwable is logged with
     * its cost and rethrown, so a failed open reaches the caller of preview.
     */
    private fun Context.openVideoBySystem(videoPath: String) {
        warn("openVideoBySystem: called " + emptyArray<Any?>().joinToString().truncate(50))
        val timer = ElapsedTimer()
        try {
            FileIntentHelper.openFile(this@openVideoBySystem, videoPath)
            info("openVideoBySystem: run succ, cost " + ElapsedTimer().since(timer))
        } catch (e: Throwable) {
            verbose("openVideoBySystem: run failed, cost " + ElapsedTimer().since(timer) + ", error=" + e)
            throw e
        }
    }

    /**
     * 启动文件传输
     */
    fun launchFileTransfer(activity: Activity?, params: ReadableMap) {
        // A missing transferCode becomes "", and then no "code" entry is added. enter_source is
        // always "multi_device".
        val transferCode = params.getStringOrNull("transferCode") ?: ""
        val context = activity ?: AppContext2.context()
        val result = hashMapOf<String, String>().apply {
            if (transferCode.isNotBlank()) {
                put("code", transferCode)
            }
            put("enter_source", "multi_device")
        }
        SchemeHandler.launchAction(context, "launchFileTransferDirect", result)
        // The recent-use list is refreshed only when no transfer code was given.
        if (transferCode.isBlank()) {
            ToolbarMgr.refreshRecentUseList(536870912)
        }
    }

    /**
     * 显示底部提示视图
     */
    fun showBottomSheet(activity: Activity?, params: ReadableMap) {
        val scene = params.getStringOrNull("scene")
        // scene is required; without it the call is rejected and returns.
        if (scene == null) {
            rejectMissingParam("scene")
            return
        }
        val context = activity ?: AppContext2.context()
        // Only two scenes are handled; any other value is logged and ignored.
        if (scene == "clearPersonalDict") {
            showClearDictSheet(context)
        } else if (scene == "smsVerificationCodeGuide") {
            ImeSmsVerificationCode.showGuideDialog(context)
        } else {
            verbose("not supported scene=$scene")
        }
    }

    /**
     * 跳转键盘场景
     */
    fun navigateKeyboardScene(activity: Activity?, params: ReadableMap) {
        // All work goes to handleImeParams with the same activity and params.
        handleImeParams(activity, params)
    }

    /**
     * 震动类型
     */
    enum class ShakeType(val value: String) {
        /**
         * Each value is the string JS sends as shakeType.
         */
        Normal("normal"), LevelSetting("levelSetting")
    }

    /**
     * 音效类型
     */
    enum class SoundType(val value: String) {
        Default("default"), Delete("delete"), Action("action");

        companion object {
            /**
             * Maps the JS strings to codes 1, 2 and 3. Any unknown string falls back to 1, the
             * same as Default.
             */
            fun toCode(value: String): Int {
                return when (value) {
                    Default.value -> 1
                    Delete.value -> 2
                    Action.value -> 3
                    else -> 1
                }
            }
        }
    }
}
