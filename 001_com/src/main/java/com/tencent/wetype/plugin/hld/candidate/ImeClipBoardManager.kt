/*
 * Keeps the input method's clipboard features in step with two setting flows, listens for system
 * clipboard changes, and shares clips with a group. In the :hld process, initInHldProcess starts
 * collectors on enableClipboardState and showInCandidateState, and these add or remove the system
 * primary-clip listener. Other processes forward setting changes by IPC to handlers that call the
 * ForHldProcess methods. New clips go through dispatchClipChanges, and sendClipboardToGroup
 * chooses a CGI send or a COS upload in sendByCgiOrCos; pushes arrive through onReceiveNotify and
 * are version-checked before onServerNotify. Temporary candidate-bar icons and the size-exceed tip
 * are stored as timestamps and judged against the clock.
 */
package com.tencent.wetype.plugin.hld.candidate

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import com.google.protobuf.ByteString
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCBoolean
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.ipcinvoker.service.HldProcessIPCService
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.pb.Push
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.clipboard.ClipboardItem
import com.tencent.wetype.plugin.hld.clipboard.ImeClipboardMgr
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.cos.ImeUploadCosScene
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.group.ImeGroupMgr
import com.tencent.wetype.plugin.hld.group.hasFuncSwitch
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.key.ImeCursorMgr
import com.tencent.wetype.plugin.inspiration.keyboard.TextResolver
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ClipboardHelper
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.getSimpleName
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import files.FileUtils
import ime.storage.ImeKvStore
import app.beltalio.UploadBizType
import ipc.IpcCallback
import ipc.IpcHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.util.concurrent.TimeUnit

/**
 * @Package: com.tencent.wetype.plugin.hld.candidate
 */
object ImeClipBoardManager : EmptyImeEventListener(), ClipboardManager.OnPrimaryClipChangedListener,
    TagProvider {
    override val TAG: String
        get() = "WxIme.ImeClipBoardManager"

    /**
     * Set true by registerListener before the listener is actually added, and reset to false only
     * after removal in releaseListener. It is read and written from coroutines whose threads may
     * differ.
     */
    @Volatile
    internal var listenerRegistered = false

    /**
     * Set by updateCurrentSaveClipboard. Cleared by refreshGroupClipboard when the group clipboard
     * switch turns from off to on.
     */
    @Volatile
    internal var currentSaveClipboard: ClipboardNotice? = null

    /**
     * Read by sendClipboardToGroup to suppress re-sending a matching clip. That method clears it
     * once it is 5 seconds old or older.
     */
    internal var currentNotifyClipboard: ClipboardNotice? = null

    /**
     * Handed to FunctionGuideMgr.checkGroupClipboardGuide on each onSend, then reset to null.
     */
    var clipboardText: CharSequence? = null

    /**
     * Seeded from the stored setting when the object is first touched and written by
     * enableClipboardForHldProcess. isClipboardEnabled and isEnableClipboard both read it.
     */
    internal val enableClipboardState: MutableStateFlow<Boolean> =
        MutableStateFlow(ImeSettingUtil.isClipboardEnabled())

    /**
     * Seeded from the stored setting and written only by enableShowInCandidateForHldProcess. Its
     * collector in initInHldProcess drives the listener.
     */
    internal val showInCandidateState: MutableStateFlow<Boolean> =
        MutableStateFlow(ImeSettingUtil.isShowInCandidateEnabled())

    /** Whether clipboard history is on (the state the setting's switch keeps). */
    fun isClipboardEnabled(): Boolean = enableClipboardState.value

    /**
     * Does anything only when the process name contains ":hld"; elsewhere it registers no callback
     * and starts no collector.
     */
    fun initInHldProcess(context: Context) {
        if (AppContext2.getProcessName().contains(":hld")) {
            WxHldService.Companion.addActionCallback(this)

            ViewScopes.getAppScope().launch {
                // A StateFlow emits its current value first, so at start-up the listener is
                // registered or released according to the stored setting.
                enableClipboardState
                    .map { it }
                    .distinctUntilChanged()
                    .collect {
                        warn(this@ImeClipBoardManager, "startEnableClipboardStateCollector $it")
                        if (it) {
                            registerListener()
                        } else {
                            releaseListener()
                        }
                    }
            }

            // Both collectors drive one shared listener. releaseListener removes it only when both
            // settings are off, so turning one off while the other is on leaves it in place.
            ViewScopes.getAppScope().launch {
                showInCandidateState
                    .map { it }
                    .distinctUntilChanged()
                    .collect {
                        warn(this@ImeClipBoardManager, "startShowInCandidateStateCollector $it")
                        if (it) {
                            registerListener()
                        } else {
                            releaseListener()
                        }
                    }
            }
        }
    }

    /**
     * The flag is checked and set before the launch, so a repeat call returns early even while the
     * first registration is still pending.
     */
    internal fun registerListener() {
        warn(this, "registerListener")
        if (listenerRegistered) {
            return
        }

        listenerRegistered = true
        // runs at once when already on the main thread
        ViewScopes.getAppScope().launch(
            Dispatchers.Main.immediate,
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT
            else CoroutineStart.UNDISPATCHED
        ) {
            // Refreshes the candidate clipboard state on the main thread before listening begins.
            cleanupExpiredFiles()

            val manager =
                AppContext2.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A failure to add the listener is only logged, and listenerRegistered stays true.
            try {
                manager.addPrimaryClipChangedListener(this@ImeClipBoardManager)
                warnTag(TAG, "registerListener addPrimaryClipChangedListener")
            } catch (e: Exception) {
                Logger2.error(TAG, "registerListener ${e.message}")
            }
        }
    }

    /**
     * Runs in a coroutine on the app scope's default dispatcher. It reads show-in-candidate from
     * the stored setting and clipboard history from enableClipboardState.
     */
    internal fun releaseListener() {
        warn(this, "releaseListener")
        ViewScopes.getAppScope().launch {
            try {
                cleanupExpiredFiles()

                // The listener serves both settings, so it is only removed while show-in-candidate
                // and clipboard history both read false.
                if (listenerRegistered && !ImeSettingUtil.isShowInCandidateEnabled() && !enableClipboardState.value) {
                    val manager =
                        AppContext2.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    manager.removePrimaryClipChangedListener(this@ImeClipBoardManager)
                    warnTag(TAG, "releaseListener removePrimaryClipChangedListener")
                    listenerRegistered = false

                }

            } catch (e: Exception) {
                Logger2.error(TAG, "releaseListener ${e.message}")
            }
        }
    }

    /**
     * Stores the current wall-clock milliseconds to show the icon, or -1 to hide it.
     * isTempImageIconShowing treats the icon as visible for one minute after that stamp. The
     * keyboard refresh redraws the candidate bar.
     */
    fun setTempImageIconTimestamp(show: Boolean) {
        ImeKvStore.putLong(
            "kv_key_clipboard_temp_image_icon_on_candidate_timestamp",
            if (show) System.currentTimeMillis() else -1L
        )
        ImeKeyboardSwitch.refreshKeyboardState(true)
    }

    /**
     * Same scheme as the image stamp, under its own key and read by isTempTextIconShowing.
     */
    fun setTempTextIconTimestamp(show: Boolean) {
        ImeKvStore.putLong(
            "kv_key_clipboard_temp_text_icon_on_candidate_timestamp",
            if (show) System.currentTimeMillis() else -1L
        )
        ImeKeyboardSwitch.refreshKeyboardState(true)
    }

    fun setTempIconUniqueId(uniqueId: Long) {
        ImeKvStore.putLong("kv_key_clipboard_temp_icon_for_unique_id", uniqueId)
    }

    fun setTempIconReason(reason: String) {
        ImeKvStore.putString("kv_key_clipboard_temp_icon_for_reason", reason)
    }

    /**
     * Returns -1 when no id has been stored.
     */
    fun getTempIconUniqueId(): Long =
        ImeKvStore.getLong("kv_key_clipboard_temp_icon_for_unique_id", -1L)

    fun getTempIconReason(): String =
        ImeKvStore.getString("kv_key_clipboard_temp_icon_for_reason", "")

    /**
     * Each setter refreshes keyboard state, so this refreshes twice.
     */
    fun resetTempIcons() {
        setTempTextIconTimestamp(false)
        setTempImageIconTimestamp(false)
    }

    /**
     * Visible while now minus 60,000 ms is at most the stamp. For example, a stamp of 1,000,000
     * with now at 1,059,999 gives 999,999 ≤ 1,000,000, which is true; at 1,060,001 it is false. A
     * stamp of -1 is always older, so the icon is hidden.
     */
    val isTempImageIconShowing: Boolean
        get() = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1) <=
                ImeKvStore.getLong(
                    "kv_key_clipboard_temp_image_icon_on_candidate_timestamp",
                    -1L
                )


    val isTempTextIconShowing: Boolean
        get() = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1) <=
                ImeKvStore.getLong(
                    "kv_key_clipboard_temp_text_icon_on_candidate_timestamp",
                    -1L
                )

    /** A copied text or image is offered on the candidate bar (its temporary icon shows). */
    fun isShowingBomb(): Boolean = isTempTextIconShowing || isTempImageIconShowing

    /**
     * Resets the end stamp and the type to 0, so isExceedTipActive returns false while
     * ServerClock.now() is positive.
     */
    private fun clearExceedTipState() {
        ImeSettingUtil.setLongSetting(
            "MMKV_KEY_IME_CLIPBOARD_exceed_tip_end_timestamp",
            0L
        )
        ImeSettingUtil.setIntSetting("MMKV_KEY_IME_CLIPBOARD_exceed_tip_for_type", 0)
    }

    /**
     * Compares against server time, unlike the icon stamps, which use System.currentTimeMillis.
     */
    fun isExceedTipActive(): Boolean {
        val end = ImeSettingUtil.getLongSetting(
            "MMKV_KEY_IME_CLIPBOARD_exceed_tip_end_timestamp",
            0L
        )
        return end > ServerClock.now()
    }

    /**
     * Shows the tip at most once per activation: the state is cleared afterwards, so the next
     * window show does not repeat it.
     */
    private fun showExceedTipIfNeeded() {
        if (!isExceedTipActive()) {
            return
        }

        warn(this, "renderClipboardContent show clipboard exceed size tip!!")
        // Type 0 shows tip 24 and type 1 shows tip 25. Any other stored type shows nothing but
        // still clears the state.
        when (ImeSettingUtil.getIntSetting("MMKV_KEY_IME_CLIPBOARD_exceed_tip_for_type", 0)) {
            0 -> {
                ImeCandidateTipsToastMgr.updateCurrentShowTip(
                    24,
                    true
                )
            }

            1 -> {
                ImeCandidateTipsToastMgr.updateCurrentShowTip(
                    25,
                    true
                )
            }
        }

        clearExceedTipState()
    }

    /**
     * With autoDismiss, the tip stays pending for 300,000 ms past server time; otherwise it is
     * pending until shown, because the end is Long.MAX_VALUE.
     */
    fun showClipboardExceedTip(autoDismiss: Boolean, tipType: Int) {
        ImeSettingUtil.setLongSetting(
            "MMKV_KEY_IME_CLIPBOARD_exceed_tip_end_timestamp",
            if (autoDismiss) ServerClock.now() + 5 * 60 * 1000L else Long.MAX_VALUE
        )
        ImeSettingUtil.setIntSetting("MMKV_KEY_IME_CLIPBOARD_exceed_tip_for_type", tipType)
        // If the input view is not showing, the tip waits in storage, and onWindowShown shows it
        // later if it is still active.
        if (WxHldService.callbackProxy?.isInputViewShown == true) {
            ImeKeyboardSwitch.getCandidateView()?.updateToolbar()
            ImeKeyboardSwitch.refreshKeyboardState(true)
            showExceedTipIfNeeded()
        }
    }

    /**
     * Returns the count from getCandidateState only when that state also holds a latest item;
     * otherwise it returns 0. The state is fetched twice.
     */
    val clipboardCount: Int
        get() {
            if (ImeClipboardMgr.getCandidateState().second != null) {
                return ImeClipboardMgr.getCandidateState().first
            }
            return 0
        }

    val latestClipboardItem: ClipboardItem?
        get() = ImeClipboardMgr.getCandidateState().second

    fun isEnableClipboard(): Boolean {
        return enableClipboardState.value
    }

    /**
     * Precedence is clipboard history first, then show-in-candidate, then none. With history on,
     * the three-month period is used even when show-in-candidate is also on.
     */
    fun getClipboardSaveTime(): Long {
        return if (isEnableClipboard()) {
            TextResolver.THREE_MONTHS.timeInMillis
        } else if (ImeSettingUtil.isShowInCandidateEnabled()) {
            TextResolver.TEMPORARY_SAVE_TIME.timeInMillis
        } else {
            TextResolver.NONE.timeInMillis
        }
    }

    fun updateCurrentSaveClipboard(clipboard: ClipboardNotice) {
        warn(this, "updateCurrentSaveClipboard clipboard:${FileUtils.getFileSize(clipboard.path)}")
        this.currentSaveClipboard = clipboard
    }

    /**
     * Does nothing when no clip is saved. A null group info counts as the switch being off, so
     * only an off-to-on change clears the saved clip.
     */
    fun refreshGroupClipboard(oldInfo: GetGroupInfo.GroupInfo?, newInfo: GetGroupInfo.GroupInfo?) {
        if (currentSaveClipboard == null) {
            return
        }
        val oldEnabled =
            oldInfo?.hasFuncSwitch(GetGroupInfo.FunctionSwitch.FunctionSwitchClipboard.number) ?: false
        val newEnabled =
            newInfo?.hasFuncSwitch(GetGroupInfo.FunctionSwitch.FunctionSwitchClipboard.number) ?: false
        if (!oldEnabled && newEnabled) {
            currentSaveClipboard = null
            warn(this, "refreshGroupClipboard reset currentSaveClipboard")
        }
    }

    /**
     * In the :hld process the change is applied directly. Elsewhere it is sent by IPC to
     * HldProcessIPCService, whose handler applies it there.
     */
    fun enableClipboard(enable: Boolean) {
        warn(this, "enableClipboard enable:$enable")
        if (AppContext2.getProcessName().contains(":hld")) {
            enableClipboardForHldProcess(enable)
        } else {
            XIPCInvoker.b(
                HldProcessIPCService.getProcessName(),
                IPCBoolean(enable),
                EnableClipboardCallback::class.java, null
            )
        }
    }

    /**
     * The state change triggers the collector, which registers or releases the listener. The side
     * effects below run even when the value was already equal.
     */
    fun enableClipboardForHldProcess(enable: Boolean) {
        warn(this, "enableClipboardForHldProcess enable:$enable")
        if (enableClipboardState.value != enable) {
            enableClipboardState.value = enable
        }
        if (enable) {
            // Enabling records that history has been turned on at least once and resets the
            // close-clip content.
            ImeSettingUtil.setBooleanSetting(
                "MMKV_KEY_IME_CLIPBOARD_HAS_ENABLED",
                true
            )
            ClipboardHelper.setCloseClipContent("")
        } else {
            // Disabling hides both temporary icons and deletes all stored records.
            resetTempIcons()
            ImeClipboardMgr.clearAllRecord()
        }
    }

    fun enableShowInCandidate(enable: Boolean) {
        warn(this, "enableClipboardShowInCandidate enable:$enable")
        if (AppContext2.getProcessName().contains(":hld")) {
            enableShowInCandidateForHldProcess(enable)
        } else {
            XIPCInvoker.b(
                HldProcessIPCService.getProcessName(),
                IPCBoolean(enable),
                EnableShowInCandidateCallback::class.java, null
            )
        }
    }

    /**
     * Only updates the flow; the collector started in initInHldProcess adds or removes the
     * listener.
     */
    fun enableShowInCandidateForHldProcess(enable: Boolean) {
        warn(this, "enableClipboardShowInCandidateForHldProcess enable:$enable")
        if (showInCandidateState.value != enable) {
            showInCandidateState.value = enable
        }
    }

    /**
     * Wraps the image as a type 1 item. It is valid until server time plus the configured seconds
     * × 1000; for example, 30 seconds gives now + 30,000 ms. It is saved with type 2.
     */
    fun onMediaImageAdd(path: String) {
        warn(this, "onMediaImageAdd path:$path")
        dispatchClipChanges(
            listOf(ClipBoardItem(1, "[\u56fe\u7247]", path)),
            ServerClock.now() + FeatureUtil.getMediaImageClipboardValidSeconds() * 1000L,
            2
        )
    }

    fun onReceiveNotify(eventType: Int, resp: ByteArray?) {
        warn(this, "onReceiveNotify eventType:$eventType, resp:${resp?.size}")
        // Only event types 4 and 7 are handled; all others return after logging.
        if (eventType != 4 && eventType != 7) {
            return
        }
        // A parse failure or other exception inside is logged at verbose level and not rethrown.
        // The returns inside exit onReceiveNotify itself, because runCatching's block is inline.
        runCatching {
            if (resp != null) {
                val msg = Push.PushClipboardMsg.parseFrom(resp)
                warn(this, "onReceiveNotify groupId:${msg?.groupId}, msg:${msg?.msg?.toDebugString()}")
                WxElroDex.logUserClickData(TAG) { "onReceiveNotify groupId:${msg?.groupId}" }
                WxElroDex.reportClipboardNotify(eventType, msg.msg.binaryData.size().toString())
                // For type 4 the push version must exceed the stored one. For example, with 12
                // stored, a push of 12 is rejected and a push of 13 is accepted and stored.
                if (eventType == 4) {
                    val version = ImeSettingUtil.getCurrentGroupInfo().clipboardMsg.version
                    if (version >= msg.msg.version) {
                        fatal(
                            this,
                            "onReceiveNotify msg version exist!!! currentVersion:$version, pushVersion:${msg.msg.version}"
                        )
                        return
                    }
                    // The stored clipboardMsg is replaced by one that holds only the new version,
                    // so its other fields are not kept.
                    val groupInfo = ImeSettingUtil.getCurrentGroupInfo().toBuilder()
                        .setClipboardMsg(
                            GetGroupInfo.ClipboardMsg.newBuilder()
                                .setVersion(msg.msg.version)
                        )
                        .build()
                    ImeSettingUtil.setCurrentGroupInfo(groupInfo)
                    // The version is saved before this check, so an empty push still advances it
                    // and cannot be applied later.
                    if (msg.msg.binaryData.isEmpty) {
                        fatal(this, "onReceiveNotify msg is null!!")
                        return
                    }
                    onServerNotify(msg.msg)
                } else {
                    // Type 7 carries no clip here; it triggers a group refresh filtered to the
                    // clipboard.
                    ImeGroupMgr.refreshGroup(true, GetGroupInfo.Filter.FilterClipboard.number)
                }
            } else {
                verbose(this, "onReceiveNotify: resp is null")
            }
        }.onFailure { e ->
            verbose(this, "onReceiveNotify exception:${e.message}")
        }
    }

    /**
     * Messages whose sender uin equals the local valid uin are dropped.
     */
    fun onServerNotify(clipboardMsg: GetGroupInfo.ClipboardMsg?) {
        if (clipboardMsg == null) {
            return
        }
        if (clipboardMsg.fromUin == ImeBusinessMgr.validUin) {
            fatal(this, "onServerNotify receive self clipboardMsg, version:${clipboardMsg.version}")
            return
        }
        // Server time is taken before the launch, so the handler gets the arrival time rather than
        // the time the coroutine started.
        val receiveTime = ServerClock.now()
        ViewScopes.getAppScope().launch(Dispatchers.Default) {
            serverNotifyHandler(clipboardMsg, receiveTime)
        }
    }

    /**
     * Marks the cursor source state as 5 for every non-empty change list.
     */
    internal fun dispatchClipChanges(changeList: List<ClipBoardItem>, timestamp: Long, type: Int) {
        if (changeList.isEmpty()) {
            Logger2.info(TAG, "onPrimaryClipChanged changeList is empty")
            return
        }
        ImeCursorMgr.setCursorSourceState(5)

        val closeContent: String? = ClipboardHelper.getCloseClipContent()
        // A text item (type 0) is dropped when it equals the close-clip content. Image items (type
        // 1) are kept, and all other types are dropped.
        val distinctClips = changeList
            .filter {
                when (it.type) {
                    0 -> !StringUtils.isEqual(closeContent, it.text?.toString())
                    else -> it.type == 1
                }
            }
            .toList()

        // Saving runs on the main thread. When the caller is already on it, the save starts
        // undispatched and runs at once.
        ViewScopes.getAppScope().launch(
            Dispatchers.Main.immediate,
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT
            else CoroutineStart.UNDISPATCHED
        ) {
            saveClipboardContent(distinctClips, timestamp, type)
        }
    }

    /**
     * Requires plus mode and the group clipboard function switch. The now argument is used only in
     * the debug log.
     */
    internal fun sendClipboardToGroup(clip: ClipBoardItem, now: Int) {
        if (!ImeSettingUtil.isPlusModeEnabled()) {
            fatal(this, "sendClipboardToGroup isEnablePlusMode:${ImeSettingUtil.isPlusModeEnabled()}")
            return
        }
        val groupInfo = ImeSettingUtil.getCurrentGroupInfo()
        if (!groupInfo.hasFuncSwitch(GetGroupInfo.FunctionSwitch.FunctionSwitchClipboard.number)) {
            return
        }

        when (clip.type) {
            0 -> {
                val content = clip.text
                if (content == null) {
                    verbose(this, "sendClipboardToGroup content is null")
                    return
                }
                if (StringUtils.isEmpty(content)) return

                var ifSend = true
                val notifyClipboard = currentNotifyClipboard
                // A text clip is skipped when it equals the notify clip's content and that clip is
                // under 5 seconds old. For example, at 3,000 ms elapsed it is skipped and kept; at
                // 6,000 ms the notify clip is cleared and the text is sent.
                if (notifyClipboard != null) {
                    if (ServerClock.elapsedSince(notifyClipboard.timestamp) < 5 * 1000L && StringUtils.isEqual(
                            content.toString(),
                            notifyClipboard.content
                        )
                    )
                        ifSend = false

                    debugLazy {
                        "sendClipboardToGroup ifSend:$ifSend, timestamp:$now, " +
                                "notifyClipboard:${notifyClipboard.timestamp}, now:${
                                    ServerClock.elapsedSince(notifyClipboard.timestamp)
                                }, clipLength:${content.length}"
                    }

                    if (ServerClock.elapsedSince(notifyClipboard.timestamp) >= 5 * 1000L) currentNotifyClipboard =
                        null
                } else {
                    debug(this, "sendClipboardToGroup currentNotifyClipboard is null")
                }

                warn(this, "sendClipboardToGroup content:${content.length}, ifSend:$ifSend")
                if (!ifSend) return
                WxElroDex.logUserClickData(TAG) { "sendClipboardToGroup length:${content.length}" }
                sendByCgiOrCos(
                    0,
                    clip.pasteTime,
                    { content.toString().toByteArray().size.toLong() },
                    { content.toString() },
                    { ByteString.copyFromUtf8(content.toString()) }
                )
            }

            1 -> {
                // Images need an existing file at the path.
                if (!FileUtils.isFileExists(clip.path)) return

                var ifSend = true
                val notifyClipboard = currentNotifyClipboard
                if (notifyClipboard != null) {
                    // Images are matched by equal file size only, not by content, within the same
                    // 5-second window.
                    if (ServerClock.elapsedSince(notifyClipboard.timestamp) < 5 * 1000L &&
                        FileUtils.getFileSize(clip.path) == FileUtils.getFileSize(notifyClipboard.path)
                    )
                        ifSend = false

                    debugLazy {
                        "sendClipboardToGroup ifSend:$ifSend, timestamp:$now, " +
                                "notifyClipboard:${notifyClipboard.timestamp}, path:${notifyClipboard.path}, " +
                                "length:${FileUtils.getFileSize(notifyClipboard.path)}, now:${
                                    ServerClock.elapsedSince(notifyClipboard.timestamp)
                                }, clipPath:${clip.path}, clipLength:${FileUtils.getFileSize(clip.path)}"
                    }

                    if (ServerClock.elapsedSince(notifyClipboard.timestamp) >= 5 * 1000L) currentNotifyClipboard =
                        null
                } else {
                    debug(this, "sendClipboardToGroup currentNotifyClipboard is null")
                }

                warn(this, "sendClipboardToGroup image length:${FileUtils.getFileSize(clip.path)}, ifSend:$ifSend")
                if (!ifSend) return
                sendByCgiOrCos(
                    1,
                    clip.pasteTime,
                    { FileUtils.getFileSize(clip.path) },
                    { clip.path.orEmpty() },
                    { ByteString.EMPTY }
                )
            }

            else -> return
        }
    }


    //发送剪切板
    private fun sendByCgiOrCos(
        type: Int,
        pasteTime: Long,
        requireLength: () -> Long,
        requireContent: () -> String,
        requireData: () -> ByteString
    ) {
        // The lambdas are evaluated only on the branch that needs them, so text bytes are built
        // only for the CGI send. The timestamp uses elapsedRealtime and is handed to the upload
        // listener.
        val requireLength = requireLength()
        val timestamp: Long = SystemClock.elapsedRealtime()
        // Images always go by COS. Text goes by CGI when its UTF-8 byte length is at most the
        // configured size in KB × 1024. For example, a limit of 10 allows 10,240 bytes by CGI,
        // while 10,241 bytes go by COS.
        if (type != 1 && requireLength <= FeatureUtil.getGroupClipboardUploadCosMinSize() * 1024) {
            //cgi
            warn(this, "sendClipboardToGroup by cgi")
            // Text reaching this branch is sent as message type 1.
            val type =
                if (type != 0) 5 else 1
            val msg = GetGroupInfo.ClipboardMsg.newBuilder()
                .setType(type)
                .setBinaryData(requireData())
                .build()
            sendClipboardMsgByCgi(msg, pasteTime, 0L, requireLength)
        } else {
            warn(this, "sendClipboardToGroup by cos, size:$requireLength")
            //cos
            val fileType =
                if (type == 0) 2 else 6
            val path = requireContent()
            val key = UploadBizType.BizUserClipboardData
            val decoder = path.getSimpleName()
            ImeUploadCosScene.postDoScene(
                key,
                ClipboardImageUploadListener(path, type, fileType, pasteTime, timestamp, requireLength),
                0L,
                decoder,
                3
            )
        }
    }

    /**
     * Returns silently when sending is disabled or the message is null. Otherwise the send runs on
     * the Default dispatcher, so the caller does not wait.
     */
    internal fun sendClipboardMsgByCgi(
        clipboardMsg: GetGroupInfo.ClipboardMsg?,
        pasteTimestamp: Long,
        fileId: Long,
        messageSize: Long,
    ) {
        if (ImeSettingUtil.isClipboardSendDisabled()) {
            return
        }
        if (clipboardMsg == null) {
            return
        }

        ViewScopes.getAppScope().launch(Dispatchers.Default) {
            sendClipboardToGroupCoroutine(
                clipboardMsg,
                pasteTimestamp,
                fileId,
                messageSize
            )
        }
    }

    /**
     * localPath is deleted only when it lies under the cache root. contentPath is deleted wherever
     * it exists. Failures are logged as fatal and not rethrown.
     */
    internal fun cleanupUploadTempFiles(localPath: String?, contentPath: String?) {
        runCatching {
            val cacheRoot = WxElroDex.getCacheCPath()
            if (!localPath.isNullOrEmpty()) {
                if (localPath.startsWith(cacheRoot) && FileUtils.isFileExists(localPath)) {
                    FileUtils.deleteFile(localPath)
                }
            }
            if (!contentPath.isNullOrEmpty()) {
                if (FileUtils.isFileExists(contentPath)) {
                    FileUtils.deleteFile(contentPath)
                }
            }
        }.onFailure { e ->
            fatal(this, "cleanupClipboardUploadTempFiles failed: ${e.message}")
        }
    }

    internal suspend fun cleanupExpiredFiles() {
        ImeClipboardMgr.refreshCandidateOnMain()
    }

    /**
     * Returns early only when history, show-in-candidate and the group setting are all off. The
     * group setting is not tracked by either flow. Reading the clip happens on the Default
     * dispatcher, and runCatching swallows any exception.
     */
    override fun onPrimaryClipChanged() {
        runCatching {
            if (!ImeSettingUtil.isClipboardEnabled() && !ImeSettingUtil.isShowInCandidateEnabled() && !ImeSettingUtil.isClipboardEnabledForGroup()) {
                return
            }
            Logger2.info(TAG, "onPrimaryClipChanged")

            ViewScopes.getAppScope().launch(Dispatchers.Default) {
                primaryClipChangedCollector()
            }
        }
    }

    /**
     * The pending clipboard text is checked once per send and then forgotten.
     */
    override fun onSend(aroundText: ImeAroundText?) {
        super.onSend(aroundText)

        FunctionGuideMgr.checkGroupClipboardGuide(aroundText, clipboardText)

        clipboardText = null
    }

    override fun onWindowHidden() {
        super.onWindowHidden()

        cleanupCacheIfDue()
    }

    override fun onWindowShown(showParams: ImeWindowShownParam) {
        super.onWindowShown(showParams)

        showExceedTipIfNeeded()
    }

    /**
     * Runs only in the :hld process and at most once every 7,200,000 ms (2 hours). For example,
     * with the last run at 0, a call at 7,199,999 skips. The stamp is written before the launch,
     * so a failed cleanup still waits for the next period.
     */
    private fun cleanupCacheIfDue() {
        if (!AppContext2.getProcessName().contains(":hld")) {
            return
        }

        val nowTs = System.currentTimeMillis()
        val last = ImeSettingUtil.getLongSetting(
            "MMKV_KEY_IME_CLIPBOARD_CACHE_LAST_CLEANUP_TIME",
            0L
        )
        if (nowTs - last >= 2 * 60 * 60 * 1000L) {
            ImeSettingUtil.setLongSetting(
                "MMKV_KEY_IME_CLIPBOARD_CACHE_LAST_CLEANUP_TIME",
                nowTs
            )

            ViewScopes.getAppScope().launch(Dispatchers.Default) {
                fallbackCleanupCoroutine(nowTs)
            }
        }
    }

    /**
     * The work runs in closeClipContentCollector on the app scope. Called with no arguments, it
     * clears everything with the default reason and without immediate mode.
     */
    fun clearClipboard(immediate: Boolean = false, reason: String = "touch by mistake", removeAll: Boolean = true) {
        ViewScopes.getAppScope().launch {
            closeClipContentCollector(immediate, reason, removeAll)
        }
    }

    fun hasClipboardItems(): Boolean {
        return clipboardCount > 0 && latestClipboardItem != null
    }

    /**
     * Unlike hasClipboardItems, this also requires clipboard history to be on.
     */
    fun hasMultipleClipboardItems(): Boolean {
        return isEnableClipboard() && clipboardCount > 1 && latestClipboardItem != null
    }

    fun getCurrentClipboardItem(): ClipboardItem? {
        return ImeClipboardMgr.getCandidateState().second
    }

    /**
     * Returns empty when several items are held. Otherwise it returns the latest item's content,
     * or empty when there is none.
     */
    fun getClipboardContentText(): String {
        return if (hasMultipleClipboardItems()) {
            ""
        } else {
            getCurrentClipboardItem()?.content ?: ""
        }
    }

    /**
     * Runs in the :hld process when another process calls enableClipboard. A null payload is
     * ignored, and the callback is never invoked.
     */
    class EnableClipboardCallback : IpcHandler<IPCBoolean?, Void?> {
        override fun handle(ipcBoolean: IPCBoolean?, callback: IpcCallback<Void?>?) {
            Logger2.info(TAG, "IPCEnableClipboardByHLDProcess invoke ${ipcBoolean?.a}")
            if (ipcBoolean != null) {
                enableClipboardForHldProcess(ipcBoolean.a)
            }
        }
    }

    /**
     * Counterpart for enableShowInCandidate, with the same null handling and the same unused
     * callback.
     */
    class EnableShowInCandidateCallback : IpcHandler<IPCBoolean?, Void?> {
        override fun handle(ipcBoolean: IPCBoolean?, callback: IpcCallback<Void?>?) {
            Logger2.info(TAG, "IPCEnableClipboardShowInCandidateByHLDProcess invoke ${ipcBoolean?.a}")
            if (ipcBoolean != null) {
                enableShowInCandidateForHldProcess(ipcBoolean.a)
            }
        }
    }
}
