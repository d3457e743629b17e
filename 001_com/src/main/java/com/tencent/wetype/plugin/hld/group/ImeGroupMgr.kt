/*
 * Keeps the saved group info in step with the server: bound devices, feature switch, clipboard
 * version, user hot-word version and pending file-transfer invites. refreshGroup is the one
 * request path. It turns a filter bitmask into a request, sends it through ImeBusinessMgr and
 * merges the response into the GroupInfo saved by ImeSettingUtil. Start-up, window-shown,
 * transfer-code and most push events all end in it. Pushes 5, 8 and 9 instead patch one field of
 * the saved info directly. syncListener reacts to changed group-info bytes, and setUp schedules
 * the start-up refresh and, in the IME process, registers the window and plus-mode hooks.
 */
package com.tencent.wetype.plugin.hld.group

import app.log.AppContext2
import app.log.DeviceInfo
import app.log.StringUtils
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.pb.Push
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.debug.DebugLog
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.reactnative.manager.RNManager
import com.tencent.wetype.plugin.hld.ui.filetransfer.FileTransferInviteManager
import com.tencent.wetype.plugin.hld.utils.ByteArrayCallback
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ime.storage.ImeKvStore

/**
 * 键盘群组业务：
 * 1. 初始化时主动请求一次群信息
 * 2. 维护绑定列表、功能开关、剪贴板版本等群信息
 * 3. 处理群相关推送
 */
object ImeGroupMgr : EmptyImeEventListener(), TagProvider {
    override val TAG get() = "WxIme.ImeGroupMgr"

    /**
     * Finds the bound entry whose uin equals ImeBusinessMgr.validUin and returns if there is none,
     * so a list without this account changes nothing. An update is sent only when the local device
     * name is non-empty and differs from the server's name. For example, local "A" against remote
     * "B" updates, while an empty local name never does.
     */
    private fun checkAndUpdateDeviceInfo(listList: List<GetGroupInfo.BoundInfo>) {
        val uin = ImeBusinessMgr.validUin
        val boundInfo = listList.firstOrNull {
            it.uin == uin
        }?: return
        val remoteDeviceName = boundInfo.deviceInfo.name
        val localDeviceName = DeviceInfo.getDeviceName()
        val localPushToken = ImeConfig.getPushToken()
        val needUpdateName = localDeviceName.isNotEmpty() && !StringUtils.isSame(localDeviceName, remoteDeviceName)
        IntentLogger.warn(
            this,
            "checkAndUpdateDeviceInfo remoteDeviceName:$remoteDeviceName, localDeviceName:$localDeviceName" +
                    ", needUpdateName:$needUpdateName"
        )
        if (needUpdateName) {
            // An empty stored push token is passed on as null rather than as an empty string.
            val pushToken = localPushToken.ifEmpty { null }
            ImeBusinessMgr.updateDeviceInfo(pushToken, localDeviceName)
        }
    }

    /**
     * Starts a forced refresh of bound list, clipboard and hot words on Dispatchers.Default; setUp
     * runs this once ImeBusinessMgr reports business readiness.
     */
    private fun launchSetUp() {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            refreshBoundAndClipboard(true)
        }
    }

    /**
     * Receives the previous and the new serialized GroupInfo. Either side may be null, which is
     * treated as no info rather than parsed.
     */
    val syncListener = object : ByteArrayCallback {
        override fun onResult(oldByte: ByteArray?, newByte: ByteArray?) {
            // 群信息同步更新
            val oldGroupInfo = if (oldByte != null) GetGroupInfo.GroupInfo.parseFrom(oldByte) else null
            val newGroupInfo = if (newByte != null) GetGroupInfo.GroupInfo.parseFrom(newByte) else null
            val oldMsg = oldGroupInfo?.toLogString()
            val newMsg = newGroupInfo?.toLogString()
            val isInitializeSuccess = WxEngineMgr.isInitialized()
            IntentLogger.warn(
                this@ImeGroupMgr,
                "KV_KEY_GROUP_INFO" +
                        " old:${oldMsg}" +
                        ", new:${newMsg}" +
                        ", isInitializeSuccess:${isInitializeSuccess}",
            )
            // Old and new info that compare equal under isSameGroupInfo end here, so rewriting
            // identical bytes triggers no sync.
            val isSame = oldGroupInfo.isSameGroupInfo(newGroupInfo, false)
            if (isSame) {
                return
            }
            // Outside the IME process only the main process reacts, by notifying RNManager; any
            // other process ignores the change.
            if (!AppContext2.isImeProcess()) {
                if (AppContext2.isMainProcess()) {
                    RNManager.sendGroupInfoChanged()
                }
                return
            }
            // In the IME process the engine resyncs first, then the clipboard manager is given
            // both the old and the new info.
            WxEngineMgr.syncGroupInfo()
            ImeClipBoardManager.refreshGroupClipboard(oldGroupInfo, newGroupInfo)
        }
    }

    /**
     * 监听推送消息
     */
    @Suppress("MagicNumber")
    fun onReceiveNotify(notifyType: Int, respBytes: ByteArray?) {
        // Each branch runs inside runCatching, so a payload that fails parseFrom is only logged at
        // verbose level and the notification is dropped. A null payload is logged and skipped in
        // every branch, and unknown types fall into the empty else branch.
        val msg = kotlin.runCatching {
            when (notifyType) {
                // Types 5 and 8 patch the saved info without any request. The hot-word entry is
                // replaced by one holding only the pushed version, or 0 when none is present.
                5, 8 -> {
                    respBytes?.let {
                        val resp = Push.PushCommonWords.parseFrom(it)
                        WxElroDex.launchSyncMessage(notifyType, "len:${it.size}")
                        val oldGroupInfo = ImeSettingUtil.getGroupInfo()
                        IntentLogger.warn(
                            this@ImeGroupMgr,
                            "SyncCommonWords groupId:${resp?.groupId}" +
                                    ", new_version:${resp?.version}" +
                                    ", old_version:${oldGroupInfo.getUserHotWords()?.version}"
                        )
                        // Built from the currently saved info, so the bound list, switch and
                        // clipboard stay as they were and only the hot-word version changes.
                        val newData = oldGroupInfo.toBuilder()
                            .setUserHotWords(
                                GetGroupInfo.UserHotWords.newBuilder()
                                    .setVersion(resp?.version ?: 0L).build()
                            )
                            .build()
                        ImeSettingUtil.saveGroupInfo(newData)
                    } ?: IntentLogger.verbose(this@ImeGroupMgr, "SyncCommonWords: resp is null")
                }

                // Types 6 and 2 both force a refresh of bound list, clipboard and hot words. Their
                // parsed messages are used only for logging.
                6 -> {
                    respBytes?.let {
                        WxElroDex.launchSyncMessage(notifyType, "解绑")
                        val resp = Push.PushUnBind.parseFrom(it)
                        IntentLogger.warn(
                            this@ImeGroupMgr,
                            "SyncUnBind groupId:${resp?.groupId}"
                        )
                        // A forced refresh skips the clipboard interval check, so this request is
                        // never held back by the one-minute wait.
                        refreshBoundAndClipboard(true)
                    } ?: IntentLogger.verbose(this@ImeGroupMgr, "SyncUnBind: resp is null")
                }

                2 -> {
                    respBytes?.let {
                        WxElroDex.launchSyncMessage(notifyType, "绑定成功")
                        val resp = Push.PushBindSuccess.parseFrom(it)
                        IntentLogger.warn(
                            this@ImeGroupMgr,
                            "SyncBindSuccess_VALUE groupId:${resp?.groupId}" +
                                    ", operate:${resp?.operate}" +
                                    ", bindId:${resp?.bindId}" +
                                    ", boundInfo:[${resp?.boundInfo?.uin}, ${resp?.boundInfo?.deviceInfo?.name}, ${resp?.boundInfo?.deviceInfo?.platform}]"
                        )
                        refreshBoundAndClipboard(true)
                    } ?: IntentLogger.verbose(this@ImeGroupMgr, "SyncBindSuccess_VALUE: resp is null")
                }

                // Type 10 forces a refresh with only the bound-list bit, though refreshGroup may
                // still add hot words when its two-hour timer has run out.
                10 -> {
                    respBytes?.let {
                        WxElroDex.launchSyncMessage(notifyType, "列表变化")
                        val resp = Push.PushOnBoundListChange.parseFrom(it)
                        IntentLogger.warn(
                            this@ImeGroupMgr,
                            "SyncOnBoundListChange listChange:${resp?.operate}"
                        )
                        refreshGroup(true, GetGroupInfo.Filter.FilterBoundList_VALUE)
                    } ?: IntentLogger.verbose(this@ImeGroupMgr, "SyncOnBoundListChange: resp is null")
                }

                // Type 9 copies the pushed feature switch into the saved info without a request;
                // every other field is preserved.
                9 -> {
                    respBytes?.let {
                        WxElroDex.launchSyncMessage(notifyType, "开关变化")
                        val resp = Push.PushGroupFuncSwitch.parseFrom(it)
                        val oldGroupInfo = ImeSettingUtil.getGroupInfo()
                        IntentLogger.warn(
                            this@ImeGroupMgr,
                            "SyncGroupFuncSwitch oldFuncSwitch:${oldGroupInfo.getFuncSwitch()}" +
                                    ", newFuncSwitch:${resp.funcSwitch}"
                        )
                        val newData = oldGroupInfo.toBuilder()
                            .setFuncSwitch(resp.funcSwitch)
                            .build()
                        ImeSettingUtil.saveGroupInfo(newData)
                    } ?: IntentLogger.verbose(this@ImeGroupMgr, "SyncGroupFuncSwitch: resp is null")
                }

                else -> {}
            }
        }.exceptionOrNull()
        if (msg != null) {
            IntentLogger.verbose(this@ImeGroupMgr, "onReceiveNotify exception:${msg.message}")
        }
    }

    /**
     * 刷新来源，用于区分普通刷新、WebSocket 恢复刷新和回前台刷新。
     */
    enum class RefreshSource {
        Default,
        WsConnectionResume,
        MainProcessForeground;

        /**
         * In refreshGroup only WsConnectionResume changes behaviour, selecting a
         * feature-configured clipboard wait instead of the fixed one; every other source only
         * appears in logs.
         */
        fun isWsConnectionResume() = this == WsConnectionResume
    }

    /**
     * 主动请求群信息
     * @param forceReq 是否强制请求
     * @param filter 请求过滤参数
     * @param from 本次刷新来源
     */
    @Suppress("NestedBlockDepth", "AvoidUsingGotoStatement")
    fun refreshGroup(
        forceReq: Boolean,
        filter: Int = GetGroupInfo.Filter.FilterNone_VALUE,
        from: RefreshSource = RefreshSource.Default,
        successCallback: (() -> Unit)? = null,
        failCallback: ((Throwable) -> Unit)? = null,
    ) {
        // With plus mode off the call returns before launching anything, so neither callback runs.
        if (!ImeSettingUtil.isEnablePlusMode()) {
            IntentLogger.fatal(this, "refreshGroup isEnablePlusMode:${ImeSettingUtil.isEnablePlusMode()}")
            return
        }
        // A non-forced call with a saved groupId of 0 also ends here, without request or
        // callbacks.
        if (!forceReq && ImeSettingUtil.getGroupInfo().groupId == 0L) {
            return
        }
        // All remaining work runs in an app-scope coroutine, so refreshGroup returns before the
        // request is even built.
        ViewScopes.appScope.launch(Dispatchers.Default) {
            // Taken once, before the request; the clipboard and hot-word timestamps saved after a
            // response use this value, not the time of the response.
            val now = ServerClock.now()
            val currentClipboardVersion: Long
            val currentUserHotWordsVersion: Long
            // 计算新filter
            var newfilter = GetGroupInfo.Filter.FilterNone_VALUE
            // 绑定信息
            if (filter and GetGroupInfo.Filter.FilterBoundList_VALUE == GetGroupInfo.Filter.FilterBoundList_VALUE) {
                // A bound-list-only filter gives newfilter = BoundList. Each later branch assigns
                // filter or-ed with its own bit, so whenever one fires, newfilter holds every bit
                // of filter plus that bit.
                newfilter = GetGroupInfo.Filter.FilterBoundList_VALUE
            }
            // 剪切板
            if (filter and GetGroupInfo.Filter.FilterClipboard_VALUE == GetGroupInfo.Filter.FilterClipboard_VALUE) {
                // Forced calls always pass the clipboard gate. Otherwise the time since the saved
                // clipboard timestamp must exceed the wait: 60000 ms normally, or the feature
                // value after a WebSocket resume. For example, a fetch 30 s ago with the default
                // source gives 30000 ≤ 60000, which fails.
                var isValidDiffTime = false
                if (forceReq) {
                    isValidDiffTime = true
                } else {
                    val diffTime = ServerClock.elapsedSince(
                        ImeKvStore.getWxkbStore()?.getLong("kv_key_get_clipboard_timestamp", 0L) ?: 0L
                    )
                    val needWaitTime =
                        if (from.isWsConnectionResume()) {
                            FeatureUtil.getGroupClipboardTimeDiffWhenWsConnectionResume()
                        } else {
                            60000L
                        }
                    isValidDiffTime = diffTime > needWaitTime
                    IntentLogger.warn(
                        this@ImeGroupMgr,
                        "refreshGroup KV_KEY_GET_CLIPBOARD_TIMESTAMP" +
                                ", from: $from" +
                                ", forceReq:$forceReq" +
                                ", diffTime:$diffTime" +
                                ", needWaitTime: $needWaitTime" +
                                ", validDiffTime: $isValidDiffTime"
                    )
                }
                // Too short an interval aborts the whole request, including any bound-list or
                // hot-word bits, and neither callback runs.
                if (isValidDiffTime) {
                    newfilter = filter or GetGroupInfo.Filter.FilterClipboard_VALUE
                } else {
                    // 间隔不足时不请求
                    return@launch
                }
            }
            // 用户个人网络热词，超过两小时定期拉取
            val hotwordTimestamp = ImeKvStore.getWxkbStore()?.getLong(
                "kv_key_get_hot_word_timestamp", 0L
            ) ?: 0L
            // Hot words are included when asked for, or when more than 7200000 ms (two hours) have
            // passed since the saved hot-word timestamp; a missing timestamp is read as 0.
            if ((filter and GetGroupInfo.Filter.FilterUserHotWords_VALUE ==
                        GetGroupInfo.Filter.FilterUserHotWords_VALUE)
                || ServerClock.elapsedSince(hotwordTimestamp) > 7200000L
            ) {
                // 更新个人网络热词
                newfilter = filter or GetGroupInfo.Filter.FilterUserHotWords_VALUE
            }
            // The pending-invite bit is carried over only when the caller asked for it.
            if (filter and GetGroupInfo.Filter.FilterPendingTransferInvite_VALUE
                == GetGroupInfo.Filter.FilterPendingTransferInvite_VALUE) {
                newfilter = filter or GetGroupInfo.Filter.FilterPendingTransferInvite_VALUE
            }
            val oldGroupInfo = ImeSettingUtil.getGroupInfo()
            // The saved clipboard and hot-word versions are read here and sent in the request.
            currentClipboardVersion = oldGroupInfo.getClipboardMsg().version
            currentUserHotWordsVersion = oldGroupInfo.getUserHotWords().version
            // 当前传输码
            val currentTransferCode = FileTransferInviteManager.getConsumedInviteCode()
            IntentLogger.warn(
                this@ImeGroupMgr,
                "getGroup" +
                        " forceReq:$forceReq, " +
                        "newfilter:$newfilter, " +
                        "filter:$filter" +
                        ", clipboard version:${oldGroupInfo.getClipboardMsg().version}" +
                        ", hot word version:${oldGroupInfo.getUserHotWords().version}" +
                        ", currentTransferCode:$currentTransferCode" +
                        ", currentTimestamp:$now",
            )
            val reqBuilder = GetGroupInfo.GetGroupInfoReq.newBuilder()
            // The request carries the account from ImeBusinessMgr.validUin, a fixed platform
            // value, the saved versions, the computed filter and the consumed invite code.
            reqBuilder.apply {
                uin = ImeBusinessMgr.validUin
                platform = 1
                this.currentClipboardVersion = currentClipboardVersion
                this.currentUserHotWordsVersion = currentUserHotWordsVersion
                this.filter = newfilter
                this.currentTransferCode = currentTransferCode
            }
            val req = reqBuilder.build()
            // errCode 0 leads to successCallback even when the body is null or holds no group. A
            // non-zero errCode, or any exception while parsing or merging, leads to failCallback
            // instead.
            val cb = object : ImeBusinessMgr.NetworkTaskCallback {
                override fun onTaskResult(
                    taskId: Int,
                    errCode: Int,
                    rspBodyByteArray: ByteArray?,
                    extendRspInfoByteArray: ByteArray?,
                    otherOptionsByteArray: ByteArray?
                ) {
                    IntentLogger.warn(
                        this@ImeGroupMgr,
                        "getGroup onTaskEnd taskId:${taskId}, errCode:${errCode}"
                    )

                    try {
                        if (errCode == 0) {
                            if (rspBodyByteArray != null) {
                                val resp = GetGroupInfo.GetGroupInfoRsp.parseFrom(rspBodyByteArray)
                                IntentLogger.warn(
                                    this@ImeGroupMgr,
                                    "getGroup response:${resp.toRspLogString()}"
                                )
                                val group = resp.group
                                if (group != null) {
                                    // The local valid flag is overwritten with the server's value
                                    // only while it is false, so this path never clears it.
                                    if (!ImeSettingUtil.isGroupValid()) {
                                        ImeSettingUtil.setGroupValid(group.isValidGroup)
                                    }
                                    var oldGroupInfo = ImeSettingUtil.getGroupInfo()

                                    var groupInfoBuilder = oldGroupInfo.toBuilder()
                                    // 本地当前groupId
                                    val currentGroupId = oldGroupInfo.getGroupId()
                                    // 响应groupId
                                    val responseGroupId = group.getGroupId()
                                    // A groupId that differs from the saved one discards local
                                    // state. Merging starts from an empty GroupInfo, so the old
                                    // bound list and versions are dropped, and the clipboard check
                                    // below compares against version 0.
                                    if (currentGroupId != responseGroupId) {
                                        IntentLogger.fatal(
                                            this@ImeGroupMgr,
                                            "getGroup onTaskEnd groupId change" +
                                                    ", old:${currentGroupId}" +
                                                    ", new:${responseGroupId}",
                                        )
                                        oldGroupInfo = GetGroupInfo.GroupInfo.newBuilder().build()
                                        groupInfoBuilder = oldGroupInfo.toBuilder()
                                    }
                                    // Group id and feature switch are taken from every successful
                                    // response, whatever bits the filter held.
                                    groupInfoBuilder.setGroupId(group.getGroupId())
                                    groupInfoBuilder.setFuncSwitch(group.getFuncSwitch())
                                    // 待处理的文件传输邀请
                                    if (newfilter and GetGroupInfo.Filter.FilterPendingTransferInvite_VALUE
                                        == GetGroupInfo.Filter.FilterPendingTransferInvite_VALUE
                                        && group.hasPendingTransferInvite()
                                    ) {
                                        FileTransferInviteManager.handleInviteFromServer(
                                            group.pendingTransferInvite
                                        )
                                    }
                                    // 绑定信息
                                    if (newfilter and GetGroupInfo.Filter.FilterBoundList_VALUE
                                        == GetGroupInfo.Filter.FilterBoundList_VALUE
                                    ) {
                                        // The bound list is replaced wholesale, then this
                                        // account's entry is checked for a stale device name.
                                        groupInfoBuilder
                                            .clearList()
                                            .addAllList(group.getListList())
                                        checkAndUpdateDeviceInfo(group.getListList())
                                    }
                                    // 剪切板
                                    if (newfilter and GetGroupInfo.Filter.FilterClipboard_VALUE
                                        == GetGroupInfo.Filter.FilterClipboard_VALUE
                                    ) {
                                        // The clipboard is applied only for a newer server
                                        // version. Saved 5 with server 7 stores 7 and notifies the
                                        // manager with the full message; server 5 changes nothing.
                                        // The saved message keeps only the version.
                                        if (oldGroupInfo.getClipboardMsg()
                                                .getVersion() < group.getClipboardMsg().getVersion()
                                        ) {
                                            groupInfoBuilder
                                                .setClipboardMsg(
                                                    GetGroupInfo.ClipboardMsg.newBuilder().apply {
                                                        version = group.getClipboardMsg().getVersion()
                                                    }
                                                )
                                            ImeClipBoardManager
                                                .onServerNotify(group.getClipboardMsg())
                                        }
                                        // The timestamp is saved whenever the clipboard was
                                        // requested, even without a newer version, which restarts
                                        // the wait for the next non-forced clipboard request.
                                        ImeKvStore.getWxkbStore()?.putLong(
                                            "kv_key_get_clipboard_timestamp", now
                                        )
                                    }
                                    // 用户个人网络热词
                                    if (newfilter and GetGroupInfo.Filter.FilterUserHotWords_VALUE ==
                                        GetGroupInfo.Filter.FilterUserHotWords_VALUE
                                    ) {
                                        // The hot-word version is copied without any comparison,
                                        // and saving the timestamp restarts the two-hour timer.
                                        groupInfoBuilder.setUserHotWords(
                                            GetGroupInfo.UserHotWords.newBuilder().apply {
                                                version = group.getUserHotWords().version
                                            }
                                        )
                                        ImeKvStore.getWxkbStore()?.putLong(
                                            "kv_key_get_hot_word_timestamp", now
                                        )
                                    }

                                    // Everything merged above is written in a single save.
                                    ImeSettingUtil.saveGroupInfo(groupInfoBuilder.build())
                                    val currentGroupInfo = ImeSettingUtil.getGroupInfo()
                                    IntentLogger.warn(
                                        this@ImeGroupMgr,
                                        "getGroup response" +
                                                ", currentGroupInfo[groupId:${currentGroupInfo.getGroupId()}" +
                                                ", funSwitch:${currentGroupInfo.funcSwitch}]"
                                    )
                                } else {
                                    IntentLogger.fatal(
                                        this@ImeGroupMgr,
                                        "getGroup response, group is null"
                                    )
                                }
                            } else {
                                IntentLogger.warn(
                                    this@ImeGroupMgr,
                                    "getGroup response is null"
                                )
                                // A successful call with no body saves an empty GroupInfo,
                                // clearing local group state, and still counts as success.
                                ImeSettingUtil.saveGroupInfo(GetGroupInfo.GroupInfo.newBuilder().build())
                            }
                            successCallback?.invoke()
                        } else {
                            failCallback?.invoke(RuntimeException("net task error, errCode:$errCode"))
                        }
                    } catch (e: Exception) {
                        IntentLogger.verbose(
                            this@ImeGroupMgr,
                            "refreshGroup ${e.message}"
                        )
                        failCallback?.invoke(e)
                    }
                }
            }
            // The trailing lambda returns the request's text form. A taskId of 0 or below is
            // reported to failCallback as a failed start.
            val taskId = ImeBusinessMgr.sendProtoRequest(
                4814,
                34,
                req,
                callback = cb,
            ) { reqBuilder.build().toString() }

            if (taskId <= 0) {
                failCallback?.invoke(
                    IllegalStateException("start net task fail, taskId:${taskId}")
                )
            }
        }
    }

    /**
     * Requests bound list, clipboard and hot words together. With forceReq false, all three are
     * skipped while the clipboard interval has not passed, because that check aborts the whole
     * request.
     */
    fun refreshBoundAndClipboard(forceReq: Boolean, from: RefreshSource = RefreshSource.Default) {
        refreshGroup(
            forceReq,
            GetGroupInfo.Filter.FilterBoundList_VALUE or
                GetGroupInfo.Filter.FilterClipboard_VALUE or
                GetGroupInfo.Filter.FilterUserHotWords_VALUE,
            from
        )
    }

    /**
     * 只拉取待处理的文件传输邀请（filter=FilterPendingTransferInvite）。
     */
    fun refreshTransferCode(from: RefreshSource) {
        // Existing invite notifications are cleared before the request. The forced request carries
        // only the invite bit, so no clipboard gate applies, though hot words may still be added
        // by their two-hour timer.
        val currentTransferCode = FileTransferInviteManager.getConsumedInviteCode()
        IntentLogger.warn(
            this@ImeGroupMgr,
            "refreshTransferCode from=$from, currentTransferCode=$currentTransferCode"
        )
        DebugLog.info(
            "Net", "refreshTransferCode from=$from, code=$currentTransferCode"
        )
        // 清掉旧的邀请通知
        val ctx = AppContext2.getContext()
        FileTransferInviteManager.clearInviteNotifications(ctx)
        refreshGroup(
            forceReq = true,
            filter = GetGroupInfo.Filter.FilterPendingTransferInvite_VALUE,
            from = from,
        )
    }

    /**
     * The start-up refresh waits for ImeBusinessMgr readiness. Registration with WxHldService and
     * the plus-mode observer happen only in the IME process.
     */
    fun setUp() {
        ImeBusinessMgr.executeAfterBusinessReady {
            launchSetUp()
        }
        if (AppContext2.isImeProcess()) {
            WxHldService.addActionCallback(this)
            // Only a change of plus mode from off to on forces a refresh; switching it off does
            // nothing here.
            ImeSettingUtil.registerBooleanObserver(
                "ime_enable_plus_mode",
                object : DualValueListener<Boolean> {
                    override fun onValuesChanged(oldValue: Boolean, newValue: Boolean) {
                        // 非plus模式切到plus模式时强制重新拉取群信息
                        if (!oldValue && newValue) {
                            refreshBoundAndClipboard(true)
                        }
                    }
                }
            )
        }
    }

    /**
     * Each window show asks for the clipboard without forcing. It is skipped with a groupId of 0,
     * and otherwise allowed at most once per wait measured from the saved clipboard timestamp. For
     * example, a timestamp 40 s old is skipped and one 70 s old is requested.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        IntentLogger.warn(this@ImeGroupMgr, "onWindowShown")
        refreshGroup(
            false,
            GetGroupInfo.Filter.FilterClipboard_VALUE
        )
    }
}
