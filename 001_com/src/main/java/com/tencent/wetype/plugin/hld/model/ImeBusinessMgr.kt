/*
 * Wraps the WetapBusinessApi networking library for the current process. It sets the library up
 * with a device code and an account uin, sends proto or raw byte requests, and routes their
 * results back to callers. It also holds work and reports until the library is ready, and turns
 * the long connection on and off as processes, windows and the screen change. initialize has to
 * run before anything else. It registers this object as the library's task listener, after which
 * the library calls the overrides below (onInitEnd, onTaskEnd, onReceiveNotify and the rest). The
 * device code and uin are kept both in settings and in files, so either copy can restore the
 * other.
 */
package com.tencent.wetype.plugin.hld.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.util.Pair
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.DeviceInfo
import app.log.Logger2
import app.log.StringUtils
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import com.tencent.matrix.lifecycle.owners.ProcessUILifecycleOwner
import com.tencent.matrix.listeners.IAppForeground
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCLong
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetap.business.BusinessBaseMsg
import com.tencent.wetap.business.BusinessInitInfo
import com.tencent.wetap.business.BusinessTaskOption
import com.tencent.wetap.business.SocketReadyResult
import com.tencent.wetap.business.WetapBusinessApi
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.pb.WtUpdateDeviceInfo
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.debug.DebugLog
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.group.ImeGroupMgr
import com.tencent.wetype.plugin.hld.group.isValidGroup
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.activity.ImeMainSettingActivity
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.ui.filetransfer.FileTransferInviteManager
import com.tencent.wetype.plugin.hld.ui.filetransfer.ImeFileTransferUI
import com.tencent.wetype.plugin.hld.utils.BackgroundKiller
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.ScreenLockUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.showTestToast
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.device.DeviceInfo as DeviceModelInfo
import app.beltalio.ExceptionType
import files.FileUtils
import ipc.IpcCallback
import ipc.IpcHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ime.storage.ImeKvStore
import app.network.ConfigStore
import app.ime.reactnative.HbcPages
import app.thread.ThreadPoolManager
import java.net.URI

/**
 * The lint suppression covers the Context kept in the context field of this process-wide
 * singleton.
 */
@SuppressLint("StaticFieldLeak")
object ImeBusinessMgr : WetapBusinessApi.NetworkTaskListener, TagProvider {

    override val TAG = "WxIme.ImeBusinessMgr"

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour: how long retryable task errors must go on after the
     * first one before onTaskEnd reports them.
     */
    private const val DEFAULT_EXCEPTION_CHECK_TIME_INTERVAL = 60 * 60 * 1000L
    /**
     * 10 * 60 * 1000 = 600,000 ms, ten minutes: the shorter window used once the uin has changed
     * after init.
     */
    private const val CACHE_EXCEPTION_CHECK_TIME_INTERVAL = 10 * 60 * 1000L

    /**
     * Starts at one hour and is switched to ten minutes by uinObserver after init. Nothing here
     * sets it back to one hour.
     */
    private var exceptionCheckIntervalMs = DEFAULT_EXCEPTION_CHECK_TIME_INTERVAL

    /**
     * Set inside the initialize coroutine. onSocketReady returns null while it is still null.
     */
    private var context: Context? = null
    /**
     * Becomes true only after WetapBusinessApi.initialize in the initialize coroutine, and is
     * forced back to false when isOnlyInitClientNetwork is on. startNetTask, the report methods
     * and the observers all check it before talking to the library.
     */
    @Volatile
    var initialized: Boolean = false
        private set

    /**
     * Cached account id, where 0 means not known yet. It is filled lazily by validUin from
     * settings and cleared only by clearAccount.
     */
    private var uin: Long = 0
    /**
     * Mirrors the last value given to onWsConnectionStatusUpdate. That method uses it to notice a
     * false-to-true change.
     */
    var longLinkConnected: Boolean = false
        private set

    /**
     * Null until onTaskEnd first sees a retryable error code. It is never replaced afterwards, so
     * error monitoring happens at most once per process.
     */
    private var lastBusinessErrorRecord: BusinessTaskErrorRecord? = null

    /**
     * startTime is SystemClock.elapsedRealtime at the first retryable error. monitor turns false
     * after one report or after any non-retryable result, and then stays false.
     */
    data class BusinessTaskErrorRecord(val startTime: Long, var monitor: Boolean = true)

    /**
     * Cached result of get_version. An empty string means not fetched yet, so an empty library
     * answer is asked for again on the next call.
     */
    private var businessVersion: String = ""

    /**
     * Listener lists keyed by "cmdId,cmdSubType,isVisitorCmd". onTaskEnd reads this map for tasks
     * that were started without their own callback.
     */
    private val callbackListByKey: HashMap<String, ArrayList<NetworkTaskCallback>> = hashMapOf()
    /**
     * For tasks started without a callback: the task id maps to the key string and the request
     * bytes. The entry is removed when the task ends.
     */
    private val taskInfoByTaskId: HashMap<Int, Pair<String, ByteArray>> = hashMapOf()
    /**
     * For tasks started with a callback: the task id maps to the request bytes and that callback.
     * The entry is removed before the callback runs, so each callback fires at most once.
     */
    private val taskCallbackByTaskId: HashMap<Int, Pair<ByteArray, NetworkTaskCallback>> =
        hashMapOf()
    /**
     * Runnables waiting for businessReady. flushPendingTasks runs them in insertion order and then
     * clears the list.
     */
    private val pendingBeforeReadyTasks = mutableListOf<Runnable>()

    /**
     * Reports made before initialized became true. The initialize coroutine replays them after the
     * library is set up.
     */
    private val pendingBatchReports = mutableListOf<Array<String>>()
    private val pendingSingleReports = mutableListOf<Pair<String, String>>()

    @Volatile
    private var transferCodeRefreshing = false

    /**
     * Registered on "ime_push_token" during initialize. A new token is forwarded to the library
     * only when init has finished and the token is non-empty; an empty token is ignored.
     */
    private val pushTokenObserver = object : DualValueListener<String> {
        override fun onValuesChanged(oldValue: String, newValue: String) {
            warn(this@ImeBusinessMgr, "pushTokenObserver onChange, old:$oldValue, new:$newValue, mInitializeSuccess:$initialized")
            if (initialized && newValue.isNotEmpty()) {
                WetapBusinessApi.net_set_device_token(newValue)
            }
        }
    }

    /**
     * Registered on "ime_uin_new" only when initialize has to fetch a uin from the server. The
     * work is hopped onto the serial scope, so it cannot run alongside the initialize coroutine
     * that is still setting up the library.
     */
    private val uinObserver = object : DualValueListener<Long> {
        override fun onValuesChanged(oldValue: Long, newValue: Long) {
            Logger2.info(TAG, "IME_UIN onChange, old:$oldValue, new:$newValue, validUin:$validUin, mInitializeSuccess:$initialized")
            scope.launch {
                Logger2.info(TAG, "IME_UIN onChange_new, old:$oldValue, new:$newValue, validUin:$validUin, mInitializeSuccess:$initialized")
                if(initialized){
                    // After a uin change, persistent retryable errors are reported after ten
                    // minutes instead of one hour.
                    exceptionCheckIntervalMs = CACHE_EXCEPTION_CHECK_TIME_INTERVAL
                    // validUin returns the cached uin if it is non-zero; otherwise it loads the
                    // stored one, which the change has just set.
                    WetapBusinessApi.net_reset_uin(validUin.toString())
                }
            }
        }
    }

    /**
     * Registered on "kv_key_standalone_mode_state" by initialize. It publishes the new state to
     * standaloneModeState, then follows the mode. Entering standalone mode stops the long
     * connection and cache reporting. Leaving it restarts them, or runs initialize with the
     * application context if init never finished.
     */
    private val standaloneModeObserver = object : DualValueListener<Int>{
        override fun onValuesChanged(oldValue: Int, newValue: Int) {
            warn(this@ImeBusinessMgr, "standaloneModeObserver onChange, old:$oldValue, new:$newValue, standaloneModeState:${ImeSettingUtil.getStandaloneState()}")
            standaloneModeMutableState.value = ImeSettingUtil.isStandaloneMode()
            if(ImeSettingUtil.isStandaloneMode()){
                if (initialized) {
                    // forceStop is true, so the connection closes even when isLongConnectNeeded
                    // would still want it open.
                    stopLongConnect(null, true)
                    stopAutoReportCache()
                }
            }else {
                if (initialized) {
                    startLongConnect()
                    startAutoReportCache()
                } else {
                    // forceInit is false. initialize checks standalone mode again, and it is now
                    // off, so setup goes ahead.
                    initialize(AppContext2.getContext(true), false)
                }
            }
        }
    }

    /**
     * limitedParallelism(1) lets only one coroutine of this scope run at a time. As a result, the
     * initialize coroutine, uinObserver work and the directory cleanup run one after another.
     * SupervisorJob keeps one failed child from cancelling the rest, and the handler from
     * ViewScopes receives uncaught exceptions.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default.limitedParallelism(1) + ViewScopes.exceptionHandler)
    /**
     * Seeded when the object is first used; standaloneModeObserver keeps it current afterwards.
     */
    private val standaloneModeMutableState = MutableStateFlow(ImeSettingUtil.isStandaloneMode())
    val standaloneModeState = standaloneModeMutableState.asStateFlow()

    // Sub types of cmd 4814 that may still be sent in standalone mode
    private val standaloneAllowedCmdIds = listOf(5, 6, 10, 11, 12, 24, 27, 60)

    /**
     * Runs the task on the current thread once the library is ready. Otherwise it appends the task
     * to pendingBeforeReadyTasks for flushPendingTasks.
     */
    private fun runTaskOrQueue(task: Runnable) {
        if (businessReady) {
            task.run()
        } else {
            pendingBeforeReadyTasks.add(task)
        }
    }

    /**
     * Set true only in flushPendingTasks, which is reached after the first task ending with
     * errCode 0 or an onInitEnd with errCode 0 and changed false. Nothing here resets it to false.
     */
    @Volatile
    private var businessReady: Boolean = false

    /**
     * True after net_start_receive_notify returned true, false after net_stop_receive_notify
     * returned true. Both start and stop check it, so repeated calls only act when the state
     * actually changes.
     */
    @Volatile
    private var longConnectStarted: Boolean = false

    /**
     * The delayed stop that onGotoBackground schedules in the IME process. It is cancelled by any
     * foreground event and replaced by a newer background event.
     */
    private var reconnectJob: Job? = null

    /**
     * Added only in the main process during initialize. Main-process UI foreground changes reach
     * onGotoForeground and onGotoBackground with the flag true.
     */
    private val foregroundListener: IAppForeground =
        IAppForeground {
            onForegroundChanged(it)
        }

    /**
     * Added only in the IME process during initialize. Keyboard window hide and show map to
     * background and foreground with the flag false.
     */
    private val imeActionCallback = object : EmptyImeEventListener() {
        override fun onWindowHidden() {
            super.onWindowHidden()
            onGotoBackground(false)
            // On every hide, the device model check and a report flush to the database run in the
            // background. The flush returns early when not initialized or in standalone mode.
            checkModelForDeviceMigrate()
            ViewScopes.appScope.launch(Dispatchers.Default) {
                reportFlushToDb()
            }
        }

        override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
            super.onWindowShown(onWindowShownParam)
            onGotoForeground(false)
        }
    }

    /**
     * Decides whether the long connection should be open. In every case the business websocket
     * config must be on. In the main process, a param of true (the main-process background path)
     * means no; otherwise the connection is needed while a device sync, sync code, migration page,
     * main settings or file transfer activity is open. In the IME process it needs plus mode with
     * a valid group. An unknown screen state counts as on. Outside the gray ratio only the screen
     * matters; inside it the IME process must also be in the foreground. Any other process gets
     * false.
     */
    private fun isLongConnectNeeded(param: Boolean?): Boolean {
        val display = ImeConfig.isEnableBusinessWsConnection()
        if (display && AppContext2.isMainProcess()) {
            if (param == true) {
                return false
            }
            return ImeActivityManager.containsModule(
                HbcPages.INSTANCE.generalDeviceSync,
            ) || ImeActivityManager.containsModule(HbcPages.INSTANCE.generalDeviceSyncCodeInput) ||
                ImeActivityManager.containsModule(HbcPages.INSTANCE.migrationAssistant) ||
                ImeActivityManager.containsModule(HbcPages.INSTANCE.generalMigrationAssistant) ||
                ImeActivityManager.hasActivityOf(ImeMainSettingActivity::class.java) ||
                ImeActivityManager.hasActivityOf(ImeFileTransferUI::class.java)
        }else if (display && AppContext2.isImeProcess()) {
            if (!isGroupFeatureEnabled()) {
                return false
            }
            val displayState = ScreenLockUtil.getScreenOnState() ?: true
            if (!isInGrayRatio()) {
                return displayState
            }
            return displayState && WxElroDex.isImeProcessForeground()
        } else {
            return false
        }
    }

    /**
     * Compares the last decimal digit of validUin with the configured strategy value. For example,
     * with uin 1234567 the digit is 7, so a config of 8 puts the user in the ratio and a config of
     * 7 does not. A config of 0 admits no uin, and 10 admits every non-negative uin.
     */
    private fun isInGrayRatio(): Boolean {
        return validUin % 10 < FeatureUtil.getLongConnectStrategyConfig()
    }

    /**
     * Both plus mode and a valid stored group are required; either one alone gives false.
     */
    private fun isGroupFeatureEnabled(): Boolean {
        return ImeSettingUtil.isPlusModeEnabled() && ImeSettingUtil.getGroupInfo()
            .isValidGroup
    }

    /**
     * Only the main-process lifecycle listener calls this, so the flag passed on is always true.
     */
    private fun onForegroundChanged(isForeground: Boolean) {
        if (isForeground) {
            onGotoForeground(true)
        } else {
            onGotoBackground(true)
        }
    }

    /**
     * Does nothing unless the connection was started. In the main process it stops at once,
     * because passing true makes isLongConnectNeeded return false. In the IME process only
     * gray-ratio users get a stop, and it comes after 60,000 ms. Users outside the ratio keep the
     * connection on window hide and lose it only through the screen-off or feature paths.
     */
    private fun onGotoBackground(isMainProcessForeground: Boolean) {
        Logger2.info(TAG, "onGotoBackground, currentStartLongConnect:$longConnectStarted, mainProcess:$isMainProcessForeground")
        if (longConnectStarted) {
            if (isMainProcessForeground) {
                stopLongConnect(true, false)
            } else if (isInGrayRatio()) {
                // Cancels any earlier pending stop, so at most one delayed stop is scheduled.
                reconnectJob?.cancel()
                reconnectJob = ViewScopes.appScope.launch(Dispatchers.Default) {
                    delay(1000 * 60)
                    // forceStop is false, so the stop still checks isLongConnectNeeded and keeps
                    // the connection if it has become needed again during the minute.
                    stopLongConnect(null, false)
                }
            }
        }
    }

    private fun onGotoForeground(isMainProcessForeground: Boolean) {
        Logger2.info(TAG, "onGotoForeground, currentStartLongConnect:$longConnectStarted, mainProcess:$isMainProcessForeground")
        // A foreground event within the minute cancels the delayed stop, so a quick hide then show
        // keeps the connection.
        reconnectJob?.cancel()
        if (!longConnectStarted) {
            // startLongConnect re-checks standalone mode and need, so this does not always open
            // the connection.
            startLongConnect()
        }
        if(isMainProcessForeground){
            transferCodeRefreshing = true
            warn(this, "onGotoForeground, refreshTransferCode for MainProcessForeground")
            DebugLog.info("Net", "onGotoForeground, refreshTransferCode")
            transferCodeRefreshing = false
            // Only main-process foreground schedules a transfer code refresh, 1,000 ms later on
            // the app scope.
            ViewScopes.appScope.launch(Dispatchers.Default) {
                delay(1000)
                ImeGroupMgr.refreshTransferCode(ImeGroupMgr.RefreshSource.MainProcessForeground)
            }
        }
    }

    /**
     * Detects that the stored identity came from a different device model. The check is skipped
     * when the current model is empty, and throttled by the stored "ime_device_model_check_time":
     * it runs if more than 1,000 ms (dev builds) or 3,600,000 ms have passed. When that key is
     * missing the stored time is 0, so any server time above the threshold lets the check run.
     */
    private fun checkModelForDeviceMigrate() {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            if (DeviceModelInfo.getModel().isEmpty()) {
                return@launch
            }
            val lastCheckTime = ImeKvStore.getWxkbStore()?.getLong("ime_device_model_check_time", 0L) ?: 0L
            if (ServerClock.getCurrentTime() - lastCheckTime > (if (AppBuildInfo.isDevBuild) 1000L else 3600000L)) {
                val saveModel = ImeSettingUtil.getSavedDeviceModel()
                // The first successful check only records the model. Later checks compare against
                // it.
                if (saveModel.isEmpty()) {
                    ImeSettingUtil.saveDeviceModel(DeviceModelInfo.getModel())
                    warn(this@ImeBusinessMgr, "checkModelForDeviceMigrate save model:${DeviceModelInfo.getModel()}")
                } else if (!StringUtils.isEqual(DeviceModelInfo.getModel(), saveModel)) {
                    // Device model changed: reset uin and device codes, then restart
                    Logger2.info(TAG, "checkModelForDeviceMigrate trigger restart, saveModel:$saveModel, curModel:${DeviceModelInfo.getModel()}")
                    // Event value 0 marks that a model change was detected; value 1 is reported
                    // inside the execute callback once the identity has been cleared.
                    ImeLogReporter.reportTypeEvent(ExceptionType.exception_android_device_migrate, 0L, "$saveModel;${DeviceModelInfo.getModel()}")
                    WxHldService.restartKbInHide(true, true, {
                        Logger2.info(TAG, "checkModelForDeviceMigrate trigger restart beforeCallback, execute!")
                    }, {
                        Logger2.info(TAG, "checkModelForDeviceMigrate trigger restart executeCallback, execute!")
                        // Clears the same identity data as clearAccount, but leaves the cached uin
                        // field as it is, and saves the new model so the next check sees a match.
                        ImeSettingUtil.setUin(0L)
                        ImeSettingUtil.saveDeviceCode(true, "")
                        ImeSettingUtil.saveDeviceCode(false, "")
                        ImeSettingUtil.resetUniqueIdForUinGen()
                        resetUinFile()
                        resetDeviceCodeFile()
                        ImeSettingUtil.saveDeviceModel(DeviceModelInfo.getModel())
                        ImeLogReporter.reportTypeEvent(ExceptionType.exception_android_device_migrate, 1L, "$saveModel;${DeviceModelInfo.getModel()}")
                    })
                }
            }
        }
    }

    /**
     * Returns quickly once ready. Otherwise the flush runs on DEFAULT_EXECUTOR rather than on the
     * thread delivering the library callback.
     */
    private fun scheduleFlushPendingTasks() {
        if (businessReady) return
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            flushPendingTasks()
        }, TAG)
    }

    private fun flushPendingTasks() {
        // The flag is set before the loop, so tasks that call executeAfterBusinessReady or
        // runTaskOrQueue while running take the direct path. Without this they would append to the
        // list being iterated.
        businessReady = true
        for (task in pendingBeforeReadyTasks) {
            task.run()
        }
        pendingBeforeReadyTasks.clear()
    }

    /**
     * Returns the device code from the file for the given process kind. A missing file, a null
     * read or any exception all yield "".
     */
    private fun readDeviceCodeFromFile(forMain: Boolean): String {
        var curDeviceCodeForFile = ""
        try {
            val deviceCodePath = WxElroDex.getEngineModeDir(forMain)
            if (FileUtils.exists(deviceCodePath)) {
                curDeviceCodeForFile = FileUtils.readString(deviceCodePath) ?: ""
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "onInitEnd exception, ${e.javaClass.simpleName}, ${e.message}")
        }
        warnTag(TAG, "getDeviceCodeForFile curUINForFile:$curDeviceCodeForFile")
        return curDeviceCodeForFile
    }

    /**
     * Deletes both process kinds' device code files; errors are logged and swallowed.
     */
    private fun resetDeviceCodeFile() {
        try {
            FileUtils.deleteFile(WxElroDex.getEngineModeDir(true))
            FileUtils.deleteFile(WxElroDex.getEngineModeDir(false))
        } catch (e: Exception) {
            Logger2.error(TAG, "resetDeviceCodeForFile exception, ${e.javaClass.simpleName}, ${e.message}")
        }
        warnTag(TAG, "resetDeviceCodeForFile")
    }

    /**
     * Writes only when getFileLength reports 0. A file that already has content is left alone and
     * its length is logged instead.
     */
    private fun writeDeviceCodeFile(curDeviceCode: String, forMain: Boolean) {
        try {
            val deviceCodePath = WxElroDex.getEngineModeDir(forMain)
            if (FileUtils.getFileLength(deviceCodePath) == 0L) {
                FileUtils.writeBytes(WxElroDex.getEngineModeDir(forMain), curDeviceCode.toByteArray())
            } else {
                Logger2.error(TAG, "setDeviceCodeForFile length:${FileUtils.getFileLength(deviceCodePath)}")
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "setDeviceCodeForFile exception, ${e.javaClass.simpleName}, ${e.message}")
        }
        warnTag(TAG, "setDeviceCodeForFile saveDeviceCode:${curDeviceCode}")
    }

    /**
     * Parses the uin file as a Long. A missing file gives 0, and so does text that is not a
     * number, because the NumberFormatException is caught. For example, "12345" gives 12345 and
     * "abc" gives 0.
     */
    private fun readUinFromFile(): Long {
        var curUINForFile: Long = 0
        try {
            val uinPath = WxElroDex.getEngineCacheDir()
            if (FileUtils.exists(uinPath)) {
                curUINForFile = FileUtils.readString(uinPath)?.toLong() ?: 0L
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "onInitEnd exception, ${e.javaClass.simpleName}, ${e.message}")
        }
        warnTag(TAG, "getUINForFile curUINForFile:$curUINForFile")
        return curUINForFile
    }

    private fun resetUinFile() {
        try {
            FileUtils.deleteFile(WxElroDex.getEngineCacheDir())
        } catch (e: Exception) {
            Logger2.error(TAG, "resetUINForFile exception, ${e.javaClass.simpleName}, ${e.message}")
        }
        warnTag(TAG, "resetUINForFile")
    }

    /**
     * Like writeDeviceCodeFile: a non-empty uin file is never overwritten, so the first uin
     * written stays.
     */
    private fun writeUinFile(uin: Long) {
        try {
            val uinPath = WxElroDex.getEngineCacheDir()
            if (FileUtils.getFileLength(uinPath) == 0L) {
                FileUtils.writeBytes(WxElroDex.getEngineCacheDir(), uin.toString().toByteArray())
            } else {
                Logger2.error(TAG, "setUINForFile length:${FileUtils.getFileLength(uinPath)}")
            }
        } catch (e: Exception) {
            Logger2.error(TAG, "setUINForFile exception, ${e.javaClass.simpleName}, ${e.message}")
        }
        warnTag(TAG, "setUINForFile saveUin:$uin")
    }

    /**
     * Returns false at once in standalone mode, without touching the state. It calls the library
     * only when not yet started and isLongConnectNeeded agrees. runCatching turns any exception
     * into a false result. The return value is true only if this call opened the connection; if it
     * was already started, the result is false.
     */
    private fun startLongConnect(): Boolean {
        if(ImeSettingUtil.isStandaloneMode()){
            return false
        }
        var result = false
        runCatching {
            if (!longConnectStarted) {
                val ifConnect = isLongConnectNeeded(null)
                warn(this, "startLongConnect ifConnect:$ifConnect")
                if (ifConnect) {
                    result = WetapBusinessApi.net_start_receive_notify()
                }
            }
        }
        if (result) longConnectStarted = true
        warn(this, "startLongConnect result:$result, currentStartLongConnect:$longConnectStarted")
        return result
    }

    /**
     * The shared path for every request. It returns -1 when init has not finished, or in
     * standalone mode unless cmdId is 0x12CE (4814) with a subtype in standaloneAllowedCmdIds.
     * Otherwise it returns the library's task id. For example, 4814/5 passes in standalone mode,
     * while 4814/79 from updateDeviceInfo is refused.
     */
    private fun startNetTask(
            cmdId: Int,
            cmdSubType: Int,
            isVisitorCmd: Boolean,
            networkTaskCallback: NetworkTaskCallback?,
            option: BusinessTaskOption,
            reqBytesProvided: (() -> ByteArray),
            extraInfoCallback: (() -> String)?
        ): Int {
        if(!initialized){
            Logger2.error(TAG, "startNetTask fail, no mInitializeSuccess, cmdId:$cmdId, cmdSubType:$cmdSubType")
            return -1
        }
        if(ImeSettingUtil.isStandaloneMode() && (cmdId != 0x12CE || cmdSubType !in standaloneAllowedCmdIds)){
            return -1
        }
        // For example "4814,79,true"; this is the lookup key into callbackListByKey that onTaskEnd
        // uses.
        val key = "$cmdId,$cmdSubType,${isVisitorCmd}"
        // The request is serialized only after both checks pass, so a refused request never builds
        // its bytes.
        val req = reqBytesProvided.invoke()
        Logger2.info(TAG, "startNetTask cmdId:$cmdId, cmdSubType:$cmdSubType, isVisitorCmd:$isVisitorCmd, networkTaskCallback:$networkTaskCallback, req:${req.size}")
        val taskId = WetapBusinessApi.net_start_task(cmdId, cmdSubType, req, option)
        // Exactly one of the two maps receives the task, depending on whether a callback was
        // given.
        if (networkTaskCallback != null) taskCallbackByTaskId[taskId] = Pair(req, networkTaskCallback)
        else taskInfoByTaskId[taskId] = Pair(key, req)

        val showDialog = ImeConfig.isShowNetworkDialog()
        if(showDialog){
            // The extra info lambda is invoked only when the network dialog config is on.
            val interceptExtraInfo = extraInfoCallback?.invoke()
            showTestToast("cmdId:$cmdId, cmdSubType:$cmdSubType;${interceptExtraInfo}")
        }
        Logger2.info(TAG, "startNetTask cmdId:$cmdId, cmdSubType:$cmdSubType, taskId:$taskId")
        return taskId
    }


    /**
     * Sends a protobuf message. The defaults are visitor true, no callback, and a fresh option
     * with a 5,000 ms timeout for each call. It returns the task id, or -1 if startNetTask refused
     * the request.
     */
    fun sendProtoRequest (
        cmdId: Int,
        cmdSubType: Int,
        messageLite: MessageLite,
        isVisitorCmd: Boolean = true,
        callback: NetworkTaskCallback? = null,
        taskOption: BusinessTaskOption = BusinessTaskOption().apply { timeoutMs = 5000 },
        intercepted: (() -> String)? = null
    ): Int {
        return startNetTask(
            cmdId,
            cmdSubType,
            isVisitorCmd,
            callback,
            taskOption,
            { messageLite.toByteArray() },
            intercepted
        )
    }

    /**
     * The raw bytes form of sendProtoRequest. The array is passed on as given, and the debug toast
     * shows a fixed marker instead of request details.
     */
    fun sendBytesRequest (
        cmdId: Int,
        cmdSubType: Int,
        requestByteArray: ByteArray,
        isVisitorCmd: Boolean = true,
        callback: NetworkTaskCallback? = null,
        taskOption: BusinessTaskOption = BusinessTaskOption().apply { timeoutMs = 5000 }
    ): Int {
        return startNetTask(
            cmdId,
            cmdSubType,
            isVisitorCmd,
            callback,
            taskOption,
            { requestByteArray },
            { "[from rn no detail]" }
        )
    }

    /**
     * Called on entering standalone mode and at the end of init when standalone mode is on.
     */
    fun stopAutoReportCache(){
        warn(this, "stopAutoReportCache")
        WetapBusinessApi.net_stop_auto_report_cache()
    }

    fun startAutoReportCache(){
        warn(this, "startAutoReportCache")
        WetapBusinessApi.net_start_auto_report_cache()
    }

    /**
     * Acts only when the connection was started. It stops when isLongConnectNeeded is false for
     * the given flag, or whenever forceStop is true. A flag of true means the main process went to
     * the background. Exceptions are swallowed, and it returns true only if this call closed the
     * connection.
     */
    internal fun stopLongConnect(isMainProcessForeground: Boolean? = null, forceStop: Boolean = false): Boolean {
        var result = false
        runCatching {
            if (longConnectStarted) {
                val ifStopConnect = !isLongConnectNeeded(isMainProcessForeground)
                warn(this, "stopLongConnect ifStopConnect:$ifStopConnect, forceStop:$forceStop")
                if (ifStopConnect || forceStop) {
                    val stopReceiveNotify = WetapBusinessApi.net_stop_receive_notify()
                    result = stopReceiveNotify
                }
            }
        }
        if (result) longConnectStarted = false
        warn(this, "stopLongConnect result:$result, currentStartLongConnect:$longConnectStarted")
        return result
    }

    /**
     * With isLocalCachedData true, the report is dropped in standalone mode. Before init finishes
     * it is queued for replay. Afterwards it goes out instantly or through the library's
     * single-report path, depending on the config.
     */
    fun reportLog(logId: String, logContent: String, isLocalCachedData: Boolean = true) {
        if(isLocalCachedData &&ImeSettingUtil.isStandaloneMode()){
            return
        }
        if(!initialized){
            pendingSingleReports.add(Pair(logId, logContent))
            Logger2.error(TAG, "report fail, no mInitializeSuccess")
            return
        }
        if(ImeConfig.isReportLogImmediately()){
            WetapBusinessApi.report_instant(logId, logContent)
        }else{
            WetapBusinessApi.report_single(logId, logContent)
        }
    }

    /**
     * Same gates as reportLog. The array is queued by reference when init has not finished.
     */
    fun reportBatch(logContents: Array<String>, isLocalCachedData: Boolean = true) {
        if(isLocalCachedData && ImeSettingUtil.isStandaloneMode()){
            return
        }
        if(!initialized){
            pendingBatchReports.add(logContents)
            Logger2.error(TAG, "report fail, no mInitializeSuccess, logContents:${logContents.size}")
            return
        }
        WetapBusinessApi.report_batch(logContents)
    }

    /**
     * The initialized check comes before the standalone check, so the error log appears only
     * before init.
     */
    fun reportFlushToDb(){
        if (!initialized) {
            Logger2.error(TAG, "reportFlushToDb fail, no mInitializeSuccess")
            return
        }
        Logger2.info(TAG, "reportFlushToDb")
        if (ImeSettingUtil.isStandaloneMode()) {
            return
        }
        WetapBusinessApi.net_report_flush_to_db()
    }

    fun getBusinessVersion(): String {
        if (businessVersion.isEmpty()) {
            businessVersion = WetapBusinessApi.get_version()
            Logger2.info(TAG, "getBusinessVersion businessVersion:$businessVersion")
        }
        return businessVersion
    }

    /**
     * Uses the cached uin, falling back to the stored one when the cache is 0. Once the cache is
     * non-zero it is returned even if settings change later, until clearAccount resets it. For
     * example, with cache 0 and stored 555, it caches and returns 555. While both are 0 it logs an
     * error on every read and returns 0.
     */
    val validUin: Long
        get() {
            if (uin == 0L) {
                val savedUin = ImeSettingUtil.getStoredUin()
                if (savedUin != 0L){
                    uin = savedUin
                }else{
                    Logger2.info(TAG, "getValidUin, need get uin")
                }
            }
            if (uin == 0L) {
                Logger2.error(TAG, "getValidUin: uin=$uin, first=${isUinMissing}")
                WxElroDex.logDebug(TAG){
                    "getValidUin: uin=$uin"
                }
            }
            return uin
        }

    /**
     * Reads settings on every call instead of the cached field, so it reflects a stored uin that
     * validUin has not cached yet.
     */
    val isUinMissing: Boolean
        get() = ImeSettingUtil.getStoredUin() == 0L

    /**
     * The answer arrives later through onGetServerTimeStampEnd; nothing is requested in standalone
     * mode.
     */
    fun getServerTimestamp(){
        warn(this, "getServerTimestamp")
        if (ImeSettingUtil.isStandaloneMode()) {
            return
        }
        WetapBusinessApi.net_get_server_timestamp()
    }

    /**
     * Gets a device code: first from settings, then from the file, and otherwise generates one
     * from device info and saves it to both. When settings have a code but the file is missing,
     * the file is rewritten. Networking then starts only if forceInit is set, isMainProcess is
     * false, or standalone mode is off. The setup itself runs in a coroutine on the serial scope,
     * so this call returns before initialized changes.
     */
    fun initialize(context: Context, forceInit: Boolean = false) {
        Logger2.info(TAG, "initialize, forceInit:$forceInit")
        ImeSettingUtil.registerIntObserver("kv_key_standalone_mode_state", standaloneModeObserver)
        val isMainProcess = AppContext2.isImeProcess()

        //读取设备码
        var curDeviceCodeV2 = ImeSettingUtil.getDeviceCode(isMainProcess)
        if (StringUtils.isEmpty(curDeviceCodeV2)) {
            curDeviceCodeV2 = readDeviceCodeFromFile(isMainProcess)
            if (StringUtils.isEmpty(curDeviceCodeV2)) {
                curDeviceCodeV2 = WetapBusinessApi.generate_device_code_v2(DeviceInfo.getDeviceInfo())
                ImeSettingUtil.saveDeviceCode(isMainProcess, curDeviceCodeV2)
                writeDeviceCodeFile(curDeviceCodeV2, isMainProcess)
                warn(this, "initialize generate curDeviceCodeV2:$curDeviceCodeV2")
            }
        }else{
            val deviceCodePath = WxElroDex.getEngineModeDir(isMainProcess)
            if (!FileUtils.exists(deviceCodePath)) {
                writeDeviceCodeFile(curDeviceCodeV2, isMainProcess)
            }
        }

        // With forceInit false, a process whose isMainProcess value is true skips networking while
        // standalone mode is on; the other processes go on.
        if(forceInit || !isMainProcess || !ImeSettingUtil.isStandaloneMode()){
            if(isUinMissing){
                ImeSettingUtil.generateUniqueId()
            }

            // Returning here leaves initialized false. Requests then return -1 and reports stay
            // queued.
            if (!ImeConfig.isEnableAppNetwork() || !ImeConfig.isEnableClientNetwork()) {
                Logger2.warn(TAG, "initialize client network switch close!!")
                return
            }
            scope.launch {
                WetapBusinessApi.getInstance().setNetworkTaskListener(this@ImeBusinessMgr)
                val beginTime = System.nanoTime()
                this@ImeBusinessMgr.context = context
                var needGetUin = isUinMissing

                // If settings lack a uin, the file copy is put back first, and isUinMissing is
                // re-read so a restored uin skips the server fetch.
                if (needGetUin) {
                    val savedUin = readUinFromFile()
                    if (savedUin != 0L) {
                        warnTag(TAG, "initialize need get uin, but file has uin($savedUin)")
                        ImeSettingUtil.setUin(savedUin)
                        needGetUin = isUinMissing
                    }
                }

                var uniqueId: String? = ""
                val initInfo = BusinessInitInfo()
                // When a uin is still missing, the library is asked to fetch one. It is given
                // getUin and a fresh unique id, and uinObserver is registered to react once the
                // new uin is stored. Otherwise the known uin is passed and no unique id is needed.
                if (needGetUin) {
                    uniqueId = ImeSettingUtil.generateUniqueId()
                    ImeSettingUtil.registerLongObserver("ime_uin_new", uinObserver)
                    initInfo.needGetUin = true
                    initInfo.uin = ImeSettingUtil.getUin().toString()
                    initInfo.uniqueId = uniqueId
                } else {
                    initInfo.needGetUin = false
                    initInfo.uin = validUin.toString()
                    initInfo.uniqueId = ""
                }

                initInfo.workDir = WxElroDex.getBusinessDir(true)
                initInfo.useDebugNet = ImeConfig.isUsingDebugNet()
                // Scene 2 is used when running in the IME process and 1 in any other process.
                initInfo.scene = if (AppContext2.isImeProcess()) {
                    2
                } else {
                    1
                }

                val baseMsg = BusinessBaseMsg()
                baseMsg.systemVersion = Build.VERSION.SDK_INT.toString()
                baseMsg.platform = 1
                baseMsg.appVer = AppBuildInfo.appVersion
                baseMsg.device = DeviceInfo.getDeviceInfo()
                baseMsg.channelId = ""
                baseMsg.deviceCode = curDeviceCodeV2
                baseMsg.deviceToken = ImeConfig.getPushToken()
                baseMsg.packageType = WxElroDex.getEngineVersionType()
                initInfo.platformBaseMsg = baseMsg

                ImeSettingUtil.registerStringObserver("ime_push_token", pushTokenObserver)
                warn(this@ImeBusinessMgr, "initialize with device token: ${ImeConfig.getPushToken()}, device: ${DeviceInfo.getDeviceInfo()}")

                // && binds tighter than ||, so the level is 1 when the build is debuggable, or
                // when both the printable switch and debug-level logging are off; otherwise it is
                // 0. For example, a non-debuggable build with the printable switch on gets 0.
                initInfo.logLevel = if(AppBuildInfo.isDebuggable || !ImeConfig.isBusinessApiLogPrintable() && !ImeConfig.isEnableLogLevelDebug()){
                    1
                } else {
                    0
                }

                WetapBusinessApi.getInstance().setNetworkTaskListener(this@ImeBusinessMgr)
                WetapBusinessApi.initialize(initInfo)
                WetapBusinessApi.net_set_socket_ready_callback(true)
                // The library is set up at this point, but isOnlyInitClientNetwork keeps the flag
                // false, so requests and reports stay blocked.
                initialized = true
                if(ImeConfig.isOnlyInitClientNetwork()){
                    initialized = false
                }

                // Only after init does the long connection start and the process-specific
                // foreground source get registered.
                val startReceiveNotifyResult = startLongConnect()
                if (AppContext2.isMainProcess()){
                    ProcessUILifecycleOwner.addListener(foregroundListener)
                } else if (AppContext2.isImeProcess()) {
                    WxHldService.addActionCallback(imeActionCallback)
                }

                if(ImeSettingUtil.isStandaloneMode()){
                    stopAutoReportCache()
                }

                val endTime = System.nanoTime()
                Logger2.info(TAG, "ImeBusiness initialize successfully! uin:${ImeSettingUtil.getStoredUin()}, oldUin:${ImeSettingUtil.getUin()}, needGetUin:" + "${initInfo.needGetUin}, uniqueId:$uniqueId, curDeviceCodeV2:$curDeviceCodeV2, time:$endTime, cost:${endTime - beginTime}, startReceiveNotifyResult:$startReceiveNotifyResult, " +
                        "scene:${initInfo.scene}, isUsingDebugNet:${ImeConfig.isUsingDebugNet()}, level:${initInfo.logLevel}, reportsAfterBusinessReady:${pendingBatchReports.size}, reportAfterBusinessReady:${pendingSingleReports.size}")
                // Replays use the default isLocalCachedData of true, so queued reports are dropped
                // if standalone mode is on by now. Only single reports have their exceptions
                // caught.
                for (batchData in pendingBatchReports){
                    reportBatch(batchData)
                }
                for (singleData in pendingSingleReports){
                    try {
                        reportLog(singleData.first, singleData.second)
                    } catch (e: Exception) {
                        Logger2.error(TAG, "ImeBusiness initialize: ${e.javaClass.simpleName} ${e.message}")
                    }
                }

                // The IME process gets server time through the library, which answers in
                // onGetServerTimeStampEnd; other processes sync ServerClock directly.
                if(AppContext2.isImeProcess()){
                    getServerTimestamp()
                }else{
                    ServerClock.syncTime()
                }
                // A separate child on the same serial scope, so it runs after the rest of this
                // coroutine has finished and removes the getBusinessDir(false) directory if it
                // exists.
                scope.launch {
                    val substituteDir = WxElroDex.getBusinessDir(false)
                    if(FileUtils.exists(substituteDir)){
                        FileUtils.removeFile(substituteDir)
                    }
                }
            }
        }else{
            warn(this, "initialize no can!")
        }
    }

    /**
     * Returns -1 without sending when both values are null or empty. Only non-empty values are set
     * on the request, which goes out as 4814/79, and the lambda supplies the debug toast text.
     */
    fun updateDeviceInfo(
        deviceToken: String? = null,
        userDeviceName: String? = null,
        networkTaskCallback: NetworkTaskCallback? = null
    ): Int {
        if (deviceToken.isNullOrEmpty() && userDeviceName.isNullOrEmpty()) {
            return -1
        }
        val req = WtUpdateDeviceInfo.UpdateDeviceInfoReq.newBuilder().apply {
            if (!deviceToken.isNullOrEmpty()) {
                this.deviceToken = deviceToken
            }
            if (!userDeviceName.isNullOrEmpty()) {
                this.userDeviceName = userDeviceName
            }
        }.build()
        return sendProtoRequest(
            4814,
            79,
            req,
            callback = networkTaskCallback) {
            "deviceToken:$deviceToken, userDeviceName:$userDeviceName"
        }
    }

    // The account and requests under the names other callers use.

    /** The user's account: the uin and whether standalone mode is on. */
    object Account {
        /**
         * Delegates to validUin, so the same caching and zero rules apply.
         */
        fun getValidUin(): Long = validUin

        val standaloneModeState: StateFlow<Boolean>
            get() = ImeBusinessMgr.standaloneModeState
    }

    val account: Account
        get() = Account

    /**
     * getUin and getUserId return the same validUin value.
     */
    fun getUin(): Long = validUin

    fun getUserId(): Long = validUin

    fun isInitialized(): Boolean = initialized

    /**
     * Forwards the flag to switchServer; the outcome arrives in onSwitchServerEnd.
     */
    fun setTestEnv(enabled: Boolean) = switchServer(enabled)

    fun updateDeviceInfoWithDefaults(deviceToken: String) = updateDeviceInfo(deviceToken = deviceToken)

    /**
     * Same defaults as sendProtoRequest, with the log lambda used as the debug toast text.
     */
    fun sendProtoRequestWithDefaults(
        cmdId: Int,
        cmdSubType: Int,
        messageLite: MessageLite,
        callback: NetworkTaskCallback? = null,
        logContentMessage: (() -> String)? = null
    ): Int = sendProtoRequest(cmdId, cmdSubType, messageLite, callback = callback, intercepted = logContentMessage)

    /** Forgets the account: the uin, both device codes, the id the uin is made from and their files. */
    fun clearAccount() {
        // Resetting the cached field matters: otherwise validUin would keep returning the old uin
        // after settings are cleared.
        uin = 0L
        ImeSettingUtil.setUin(0L)
        ImeSettingUtil.saveDeviceCode(true, "")
        ImeSettingUtil.saveDeviceCode(false, "")
        ImeSettingUtil.resetUniqueIdForUinGen()
        resetUinFile()
        resetDeviceCodeFile()
    }

    fun updateHandwritingSegSize(width: Int, height: Int){
        warn(this, "updateHandwritingSegSize width:$width, height:$height")
        WetapBusinessApi.handwriting_seg_create(width, height)
    }

    /**
     * Returns whatever the library returns for the stroke.
     */
    fun addHandwritingStroke(points: Array<out Pair<Float, Float>?>): Int {
        return WetapBusinessApi.handwriting_seg_add_stroke(points)
    }

    /**
     * When ready, the task runs at once on the caller's thread. Otherwise it is posted to
     * DEFAULT_EXECUTOR, where runTaskOrQueue checks again and, if still not ready, queues it until
     * the first successful task end or unchanged onInitEnd.
     */
    fun executeAfterBusinessReady(task: Runnable){
        warn(this, "executeAfterBusinessReady task:${task}")
        if (businessReady) {
            task.run()
        } else {
            ThreadPoolManager.DEFAULT_EXECUTOR.post({
                runTaskOrQueue(task)
            }, TAG)
        }
    }

    /**
     * The default comes from the debug net config each time it is called.
     */
    fun switchServer(isTestServer: Boolean = ImeConfig.isUsingDebugNet()) {
        WetapBusinessApi.net_switch_server(isTestServer)
    }

    /**
     * The main process reports whether a qualifying activity exists. Starting and stopping still
     * pass through the standalone and need checks, and the migration service follows the same
     * flag.
     */
    fun triggerActivityChangeByMainProcess(hasActivity: Boolean) {
        warn(this, "triggerActivityChangeByMainProcess add:$hasActivity")
        if (hasActivity) {
            startLongConnect()
            MigrationAssistantService.startService()
        }else{
            stopLongConnect(null,false)
            MigrationAssistantService.stopService()
        }
    }

    /**
     * Acts only when the current state and the group feature disagree. The stop is not forced, so
     * isLongConnectNeeded still has the final word.
     */
    fun triggerLongConnectByFunctionChange() {
        val createLongConnect = isGroupFeatureEnabled()
        warn(this, "triggerLongConnectByFunctionChangeForHldProcess createLongConnect:$createLongConnect, currentStartLongConnect:$longConnectStarted")
        if (longConnectStarted && !createLongConnect) {
            stopLongConnect(null, false)
        } else if (!longConnectStarted && createLongConnect) {
            startLongConnect()
        }
    }

    /**
     * Screen on tries to start and screen off tries to stop; both re-check need, and the screen
     * state is one of its inputs.
     */
    fun triggerScreenOnOffChange(isInteractive: Boolean) {
        warn(this, "triggerScreenOnOffChangeByHldProcess on:$isInteractive")
        if (isInteractive) {
            startLongConnect()
        } else {
            stopLongConnect(null, false)
        }
    }

    /**
     * In the IME process, only a change from disconnected to connected triggers a refresh of bound
     * devices and clipboard. Repeated true reports do not, because the stored flag is already
     * true.
     */
    override fun onWsConnectionStatusUpdate(isConnected: Boolean) {
        warn(this, "onWsConnectionStatusUpdate currentLongLinkStatus:$longLinkConnected, connected:$isConnected")
        if (AppContext2.isImeProcess() && !longLinkConnected && isConnected) {
            ImeGroupMgr.refreshBoundAndClipboard(false, ImeGroupMgr.RefreshSource.WsConnectionResume)
        }
        longLinkConnected = isConnected
        WxElroDex.launchSyncIfEnabled(isConnected)
    }

    /**
     * The report is labelled by process kind ("main" for the main process, "hld" otherwise) before
     * a restart is requested.
     */
    override fun onReportDBBrokenCheckTriggered() {
        warn(this, "onReportDBBrokenCheckTriggered")
        ImeLogReporter.reportTypeEvent(ExceptionType.exception_report_db_error, message = if(AppContext2.isMainProcess()) "main" else "hld")
        BackgroundKiller.markNeedRestart()
    }

    /**
     * Ignored unless plus mode is on. Event types 1 and 3 go to sync messages and RN, 2, 5, 6, 8,
     * 9 and 10 to the group manager, 7 and 4 to the clipboard manager, and 11 is parsed as a
     * transfer invite. Any other type is dropped.
     */
    @Throws(InvalidProtocolBufferException::class)
    override fun onReceiveNotify(eventType: Int, resp: ByteArray?) {
        val respSize = resp?.size
        warn(this, "onReceiveNotify event_type:$eventType, resp:$respSize, isEnablePlusMode:${ImeSettingUtil.isPlusModeEnabled()}")
        if (ImeSettingUtil.isPlusModeEnabled()) {
            when (eventType) {
                1, 3 -> {
                    WxElroDex.launchSyncMessage(
                        eventType,
                        if (eventType == 1) "绑定需要确认" else "绑定取消"
                    )
                    RNManager.sendReceiveNotify(eventType, resp)
                }
                2, 5, 6, 8, 9, 10 -> {
                    ImeGroupMgr.onReceiveNotify(eventType, resp)
                }
                7, 4 -> {
                    ImeClipBoardManager.onReceiveNotify(eventType, resp)
                }
                else -> {
                    when (eventType) {
                        11 -> {
                            // A malformed payload throws InvalidProtocolBufferException, which
                            // this method declares and passes on to the caller.
                            val data = GetGroupInfo.PushP2PTransferInvite.parseFrom(resp)
                            warn(this, "onReceiveNotify SyncP2PTransferInvite, code=${data.transferCode}, uin=${data.senderUin}, deviceName=${data.deviceName}, platform=${data.platform}, inviteSendTime=${data.sendTime}, isImeProcess:${AppContext2.isImeProcess()}, isMainProcess:${AppContext2.isMainProcess()}, isAppForeground:${ProcessUILifecycleOwner.isProcessForeground()}")
                            FileTransferInviteManager.handleInviteFromServer(data)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * A task's own callback is tried first. Otherwise its key's listeners get the result along
     * with the original request bytes. Map entries are removed, so a repeated end for the same id
     * finds nothing. A result with errCode 0 marks the library ready. The error check that follows
     * works across all tasks, not per task.
     */
    override fun onTaskEnd(taskId: Int, errCode: Int, resp: ByteArray?, extra: ByteArray?) {
        Logger2.info(TAG, "onTaskEnd taskId:$taskId, errCode:$errCode")
        if(taskCallbackByTaskId.containsKey(taskId)){
            val valuePair = taskCallbackByTaskId[taskId]
            if (valuePair != null) {
                taskCallbackByTaskId.remove(taskId)
                valuePair.second.onTaskResult(taskId, errCode, resp, valuePair.first, extra)
            } else {
                verbose(this, "onTaskEnd taskId:$taskId, taskIdNetworkCallbackKeyMap not value")
            }
        } else {
            val taskInfo = taskInfoByTaskId[taskId]
            if (taskInfo != null) {
                taskInfoByTaskId.remove(taskId)
                val callbackList = callbackListByKey[taskInfo.first]
                if (callbackList != null) {
                    for (call in callbackList) {
                        call.onTaskResult(taskId, errCode, resp, taskInfo.second, extra)
                    }
                } else {
                    verbose(this, "onTaskEnd taskId:$taskId, taskIdKeyMap not value")
                }
            } else {
                verbose(this, "onTaskEnd taskId:$taskId, taskIdKeyMap not value")
            }
        }

        if(errCode == 0){
            scheduleFlushPendingTasks()
        }

        // While monitoring, a retryable error more than exceptionCheckIntervalMs after the first
        // one produces a single report. For example, with a first error at 1,000,000 ms and a
        // one-hour interval, an error at 4,700,000 ms is 3,700,000 ms later, which exceeds
        // 3,600,000, so it reports. Any non-retryable result ends monitoring for good.
        lastBusinessErrorRecord?.let {
            if(it.monitor){
                if(ErrorCodeChecker.INSTANCE.isRetryableError(errCode)){
                    val elapsed = SystemClock.elapsedRealtime()
                    if(elapsed - it.startTime > exceptionCheckIntervalMs){
                        it.monitor = false
                        Logger2.warn(TAG, "business exception trigger!!! check!!!")
                        val pid = Process.myPid().toLong()
                        ImeLogReporter.reportTypeEvent(ExceptionType.exception_business_excp, pid)
                        // The IPC target is chosen by which process this is. A process that is
                        // neither main nor IME only logs an error.
                        val name = if (AppContext2.isMainProcess()) MainProcessIPCService.getProcessName() else if (AppContext2.isImeProcess()) HldProcessIPCService.getProcessName() else null
                        name?.let { processName ->
                            XIPCInvoker.b(
                                processName,
                                IPCLong(pid),
                                IpcBusinessExceptionReporter::class.java,
                            null
                            )
                        } ?: Logger2.error(TAG, "onTaskEnd getIPCProcessName null!!")
                    }
                }else{
                    Logger2.warn(TAG, "business exception not found!")
                    it.monitor = false
                }
            }
        } ?: run {
            // The first retryable error starts the clock. Errors before that are not counted.
            if(ErrorCodeChecker.INSTANCE.isRetryableError(errCode)){
                Logger2.warn(TAG, "business exception start check!")
                lastBusinessErrorRecord = BusinessTaskErrorRecord(SystemClock.elapsedRealtime())
            }
        }
    }

    /**
     * IPC handler invoked across processes by onTaskEnd. It reports the business exception event
     * using the number carried in the IPCLong input, or 0 when input is null, then resets IME
     * state without using the callback.
     */
    class IpcBusinessExceptionReporter : IpcHandler<IPCLong, Void> {
        override fun handle(input: IPCLong?, callback: IpcCallback<Void?>?) {
            Logger2.info(TAG, "IPCBusinessExceptionReporter trigger, data:$input")
            ImeLogReporter.reportTypeEvent(ExceptionType.exception_business_excp, input?.a ?: 0)
            WxElroDex.resetImeState(false)
        }
    }

    override fun onUploadLogCallBack() {
        warn(this, "onUploadLogCallBack")
        WxElroDex.uploadLog(false)
    }

    override fun onSwitchServerEnd(success: Boolean) {
        Logger2.info(TAG, "onSwitchServerEnd success:$success")
    }

    /**
     * A timestamp of zero or less is rejected. The difference is computed only for the log: for
     * example, client time 1,000,500 against server time 1,000,000 gives 500 ms and 0 s.
     * ServerClock receives the server value itself.
     */
    override fun onGetServerTimeStampEnd(timestamp: Long) {
        if(timestamp <= 0){
            fatal(this, "onGetServerTimeStampEnd timestamp:$timestamp")
            return
        }
        val diffTime = System.currentTimeMillis() - timestamp
        val diffSecondTime = diffTime / 1000
        Logger2.info(TAG, "onGetServerTimeStampEnd client time is:${System.currentTimeMillis()},server time is:$timestamp,diff time is:$diffTime, diff second time is:$diffSecondTime,just save millisecond diff time")
        ServerClock.setServerTime(timestamp)
    }

    /**
     * Acts only on errCode 0. When the server reports a changed, positive uin, a uin already in
     * the file wins and a mismatch event is reported. Otherwise the new uin is stored in settings
     * and the file, but only if settings had none. An unchanged result makes the library ready; a
     * changed one waits for the first successful task.
     */
    override fun onInitEnd(errCode: Int, changed: Boolean, newUin: Long) {
        Logger2.info(TAG, "onVisitorLoginEnd. errCode:$errCode, change_uin:$changed, uin:$newUin, time:" + System.nanoTime())
        if (errCode == 0) {
            if (changed && newUin > 0) {
                val curUin = ImeSettingUtil.getStoredUin()
                val storedUin = readUinFromFile()

                if(storedUin != 0L){
                    // Writing settings here fires uinObserver, if it was registered, which passes
                    // the uin on to the library.
                    ImeSettingUtil.setUin(storedUin)
                    ImeLogReporter.reportTypeEvent(ExceptionType.exception_uin_mmkv, newUin, storedUin.toString())
                }else if (curUin == 0L) {
                    ImeSettingUtil.setUin(newUin)
                    writeUinFile(newUin)
                }

                Logger2.warn(TAG, "onInitEnd curUin:$curUin, newUin:$newUin, curUINForFile:$storedUin")
            }
            if (!changed) {
                scheduleFlushPendingTasks()
            }
        }
    }

    /**
     * Needs both a url and a context, otherwise it returns null. The host is taken from the url
     * when it parses with a host part; a bare name, or a string that fails to parse, is used
     * whole. The socket is then bound to cellular. Success returns the resolved ip with port 443,
     * and failure returns null.
     */
    override fun onSocketReady(fd: Int, url: String?): SocketReadyResult? {
        warn(this, "onSocketReady, fd = $fd, mContext != null: ${context != null}")
        val host = url ?: return null
        val context = context ?: return null
        val host2 = try {
            val uri = URI(host)
            uri.host ?: host
        } catch (_: Exception) {
            host
        }

        val resolveRet = ConfigStore.bindSocketToCellular(fd, host2, context)
        if (resolveRet.resultCode != ConfigStore.successCode) {
            verbose(this, "onSocketReady bindSocketToCellularAndDnsByCellular failed")
            return null
        } else {
            warn(this, "onSocketReady bindSocketToCellularAndDnsByCellular succeed")
            debug(this, "onSocketReady bindSocketToCellularAndDnsByCellular host = $host2, ip = ${resolveRet.ip}")
            return SocketReadyResult(resolveRet.ip, 443)
        }
    }

    /**
     * Besides the response, callers get back the exact request bytes that were sent, taken from
     * the task maps.
     */
    fun interface NetworkTaskCallback {
        fun onTaskResult(
            taskId: Int,
            errCode: Int,
            resp: ByteArray?,
            request: ByteArray?,
            extra: ByteArray?
        )
    }
}
