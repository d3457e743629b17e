/*
 * Polls the server for keyboard commands and passes each one to the CommandHandler registered for
 * its CommandType. Once business is ready, register() starts an immediate check plus a fixed-rate
 * check. In the IME process it also listens for window-shown events, so each keyboard show
 * requests another check. checkCmdUpdate throttles requests with a timestamp kept in ImeKvStore,
 * and CommandUpdateCallback stores each returned command in lastCommands before running its
 * handler. Handlers report completion through clearCmd, which rebuilds the command from
 * lastCommands and sends it back in an UpdateKBCommandsReq.
 */
package com.tencent.wetype.plugin.hld.cmd

import android.os.SystemClock
import app.log.AppBuildInfo
import app.log.AppContext2
import app.log.Logger2
import app.thread.ThreadPoolManager
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.pb.WtRemoteCommend.Command
import com.tencent.wetype.pb.WtRemoteCommend.CommandType
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr.NetworkTaskCallback
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debugTag
import ime.storage.ImeKvStore
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 目前为一个定时器任务，定时向服务器查询是否有命令下达。
 * 如果有命令，执行命令
 */
object RemoteCommandManager : EmptyImeEventListener() {
    /**
     * One handler per type, filled in init and by registerObserver; registering the same type
     * again replaces the earlier handler.
     */
    private val observers = HashMap<CommandType, CommandHandler>()
    /**
     * Each command is written here before its handler runs, so a handler that calls clearCmd finds
     * the server's fields for that type.
     */
    private val lastCommands = ConcurrentHashMap<CommandType, WtRemoteCommend.Command>()

    private class CommandUpdateCallback : NetworkTaskCallback {
        override fun onTaskResult(
            taskId: Int,
            errCode: Int,
            resp: ByteArray?,
            extra1: ByteArray?,
            extra2: ByteArray?
        ) {
            Logger2.info(TAG, "checkCmdUpdate onTaskEnd taskId:$taskId, errCode:$errCode, resp:$resp")

            // 解析返回的信息，时候需要处理相关命令
            if (errCode == 0 && resp != null) {
                try {
                    // A parse failure or any other exception outside a handler is caught below and
                    // only logged, so no command from that response is run.
                    val rsp = WtRemoteCommend.GetKBCommandsRsp.parseFrom(resp)
                    val count = rsp.commandsCount
                    val cmdSummary = rsp.commandsList.joinToString(",") { command ->
                        val type = command.type
                        val source = command.source
                        val id = command.id
                        "$type,$source,$id"
                    }
                    Logger2.info(TAG, "checkCmdUpdate response:$count, $cmdSummary")

                    rsp.commandsList?.forEach { command ->
                        // 持久化到内存lastCommands
                        lastCommands[command.type] = command
                        // 获取处理服务命令的实现类
                        val observer = observers[command.type]
                        // A command with no registered handler is still stored in lastCommands but
                        // nothing runs for it.
                        if (observer != null) {
                            // 执行命令
                            runCatching {
                                observer.onCommandHandle(command, false)
                            }.onFailure { t ->
                                Logger2.error(TAG, "checkCmdUpdate onCommandHandle failed，${t.message}")
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger2.error(TAG, "checkCmdUpdate ${e.message}")
                }
            }
        }

    }

    init {
        // 注册命令handler
        registerObserver(CommandType.LogUpload, LogUploadCommandObserver())
        registerObserver(CommandType.EngineExe, EngineExcCmdObserver())
        registerObserver(CommandType.OpenDebug, OpenDebugCmdObserver())
        registerObserver(CommandType.CloseDataLog, CloseDataLogCmdObserver())
        registerObserver(CommandType.DictQuickUpdate, DictQuickUpdateCmdObserver())
        registerObserver(CommandType.ShowScoringEntry, RemoteRankToggleCmdObserver())
        registerObserver(CommandType.ShowPCDownloadEntry, RemotePcRedPointToggleCmdObserver())
        registerObserver(CommandType.PrintStorageInfo, PrintStorageInfoCmdObserver())
        registerObserver(CommandType.CloseAdjustKeyboardAdaptive, CloseAdjustKeyboardAdaptiveCmdObserver())
        registerObserver(CommandType.MemoryCheck, MemoryCheckCmdObserver())
        registerObserver(CommandType.KillInBackground, KillInBackgroundCommandObserver())
        registerObserver(CommandType.PerformanceCheck, PerformanceCheckCmdObserver())
        // In other builds, enableDebugLog commands are stored but have no handler.
        if (AppBuildInfo.isDebugBuild || AppBuildInfo.isInternalBuild) {
            registerObserver(CommandType.enableDebugLog, EnableDebugLogCmdObserver())
        }
    }

    fun checkCmdUpdate(fromKeyboardShow: Boolean = false) {
        // When updates are blocked, no task is queued and the stored timestamp is left as it is.
        if (ImeSettingUtil.isCommandUpdateBlocked()) {
            return
        }
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            checkCmdUpdate2(fromKeyboardShow)
        }
    }

    // 请求服务器，获取各个command的数据，然后进行handle
    private fun checkCmdUpdate2(fromKeyboardShow: Boolean) {
        val lastTime = ImeKvStore.wxkbStore?.getLong(KEY_LAST_GET_TIME, 0L) ?: 0L
        // The normal minimum gap is 5 minutes (300000 ms); auto-test builds use 1000 ms.
        val interTime = if (AppBuildInfo.isAutoTest) 1000L else TimeUnit.MINUTES.toMillis(5L) // for自动化
        // With no stored time, lastTime is 0 and the gap is huge, so the check triggers. If the
        // last fetch was 90000 ms ago, a keyboard show triggers (60000 < 90000), but a plain call
        // does not (300000 < 90000 is false).
        val trigger = (fromKeyboardShow && 60000L < ServerClock.now() - lastTime) || (interTime < ServerClock.now() - lastTime)
        Logger2.info(TAG, "checkCmdUpdate execute, trigger:$trigger, fromKeyboardShow:$fromKeyboardShow, lastTime:$lastTime, interTime:$interTime, curTime:${ServerClock.now()}")
        if (trigger) {
            // The time is saved before the request goes out, so a failed request still holds off
            // the next check until the gap passes.
            ImeKvStore.wxkbStore?.putLong(KEY_LAST_GET_TIME, ServerClock.now())
            val req = WtRemoteCommend.GetKBCommandsReq.newBuilder()
                .addFlags(WtRemoteCommend.FeatureFlag.FeatureCosCmd)
                .build()
            ImeBusinessMgr.sendProtoRequest(
                4814,
                15,
                req, callback = CommandUpdateCallback()
            ) { req.toString() }
        }
    }

    /**
     * Restores the log level saved by EnableDebugLogCmdObserver once elapsed realtime passes the
     * restore time from ImeSettingUtil, but only in debug or internal builds and only while the
     * level is 1.
     */
    fun checkDebugLogLevelClose() {
        if (AppBuildInfo.isDebugBuild || AppBuildInfo.isInternalBuild) {
            if (Logger2.getLogLevel() == 1 &&
                SystemClock.elapsedRealtime() > ImeSettingUtil.getLogRestoreTime()
            ) {
                Logger2.info(TAG, "checkDebugLogLevelClose: restore prevLogLevel")
                Logger2.setLogLevel(EnableDebugLogCmdObserver.prevLogLevel, true)
            }
        }
    }

    /**
     * Sends the command back to the server as handled. The result is only logged, plus shown as a
     * tip when hasToast is true.
     */
    fun clearCmd(cmdType: CommandType, hasToast: Boolean, tips: String) {
        Logger2.info(TAG, "clearCmd cmd:${cmdType.number}, hasToast:$hasToast")
        val req = WtRemoteCommend.UpdateKBCommandsReq.newBuilder()
            .addCommands(createCommand(cmdType))
            .build()
        ImeBusinessMgr.sendProtoRequest(
            4814,
            16,
            req, callback = object : NetworkTaskCallback {
                override fun onTaskResult(
                    taskId: Int,
                    errCode: Int,
                    resp: ByteArray?,
                    extra1: ByteArray?,
                    extra2: ByteArray?
                ) {
                    Logger2.info(
                        TAG,
                        "clearCmd(cmd:${cmdType.number}) onTaskEnd taskId:$taskId, errCode:$errCode, resp:$resp"
                    )
                    WxElroDex.showTipCoroutine(hasToast, "$tips, cmd:${cmdType.number} errCode:$errCode")
                }
            }
        ) { req.toString() }
    }

    /**
     * With no stored command for the type, only the type and an expire time of -1 are sent.
     * Otherwise -1 is overwritten, and the id, source, creation time, gray numbers and versions
     * are copied from the last received command.
     */
    private fun createCommand(cmdType: CommandType): Command {
        val builder = Command.newBuilder()
            .setType(cmdType)
            .setExpireTime(-1L)
        lastCommands[cmdType]?.let {
            builder.setExpireTime(it.expireTime)
                .setCreatTime(it.creatTime)
                .addAllGrayLastNum(it.grayLastNumList)
                .addAllApplicableVersions(it.applicableVersionsList)
                .setId(it.id)
                .setSource(it.source)
        }
        return builder.build().also {
            debugTag(TAG, "createCommand command: ${it.toString()}")
        }
    }

    // 注册Runnable，当前的远程命令立马执行一次， 3小时执行一次
    private fun scheduleSetUp() {
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            setUpAndSchedule()
        }
    }

    private fun setUpAndSchedule() {
        // checkCmdUpdate queues yet another task and is throttled, so this first check is skipped
        // if the last fetch was recent.
        checkCmdUpdate()
        Logger2.info(TAG, "setUp finish!")
        // The first periodic run comes 5 minutes after setup, then one every 3 hours. Each run
        // still passes the throttle, so it fetches unless a check has already happened within the
        // gap.
        ThreadPoolManager.DEFAULT_EXECUTOR.scheduleAtFixedRate(::periodicCheck,
            INITIAL_DELAY_MS, // 初始延迟 5 分钟（300000 毫秒）
            PERIOD_MS,   // 周期时长 3 小时（10800000 毫秒）
        )
    }

    private fun periodicCheck() {
        checkCmdUpdate()
    }

    fun registerObserver(cmdType: CommandType, handler: CommandHandler) {
        observers[cmdType] = handler
    }

    /**
     * Scheduling waits until ImeBusinessMgr is ready. Outside the IME process no window hook is
     * added, so only the timed checks run there.
     */
    fun register() {
        ImeBusinessMgr.executeAfterBusinessReady {
            scheduleSetUp()
        }
        if (AppContext2.isInImeProcess()) {
            WxHldService.addActionCallback(this)
        }
    }

    /**
     * Runs the handler directly, without storing the command in lastCommands, so a later clearCmd
     * for that type uses whatever the server last sent, or only the type.
     */
    fun dispatchCommand(cmd: Command, hasToast: Boolean) {
        observers[cmd.type]?.onCommandHandle(cmd, hasToast)
    }

    /**
     * Each keyboard show asks for a check with the 60-second threshold and checks whether the
     * debug log level should be restored.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        checkCmdUpdate(true)
        checkDebugLogLevelClose()
    }

    private const val TAG = "WxIme.ImeCmdMgr"
    private const val KEY_LAST_GET_TIME = "ime_remote_command_last_get_time"
    private val INITIAL_DELAY_MS = TimeUnit.MINUTES.toMillis(5L)
    private val PERIOD_MS = TimeUnit.HOURS.toMillis(3L)
}
