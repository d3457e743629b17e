/*
 * Keeps at most one file-transfer invite, stored as a single JSON string in the wxkb key-value
 * store, and mirrors it in the in-memory pendingInvite field only while it is still NotShown.
 * Pushes split by process: the IME process saves a NotShown invite and refreshes the candidate
 * row, and the main process launches the transfer action directly. A separate main-process save
 * path writes Shown or Consumed depending on the plus setting. In the IME, commit, delete and
 * window-hidden events demote the cached invite to Shown, and window-shown reloads it from
 * storage. Once a stored record is Consumed, updateStoredState leaves it unchanged. register must
 * run for any of these event callbacks to arrive.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.app.NotificationManager
import android.content.Context
import android.service.notification.StatusBarNotification
import com.tencent.wetype.pb.GetGroupInfo
import com.tencent.wetype.plugin.resources.CommitSource
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.debug.DebugLog
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import ime.storage.ImeKvStore
import app.log.AppContext2
import org.json.JSONObject
import kotlin.jvm.Volatile

/**
 * 传文件邀请管理器
 *
 * 负责：
 * 1. 接收服务器 push 的传文件邀请
 * 2. 持久化保存邀请信息（跨进程）
 * 3. 管理邀请生命周期：NotShown -> Shown -> Consumed
 * 4. 提供邀请状态给 UI 层使用
 *
 * 单条模型：pending_file_transfer_invite_json 同一时刻最多一条邀请。
 */
object FileTransferInviteManager : EmptyImeEventListener(), TagProvider {

    override val TAG: String = "WxIme.ImeFileTransferInviteMgr"

    // ==================== 数据模型 ====================

    enum class InviteState(val value: Int) {
        NotShown(0),
        Shown(1),
        Consumed(2);

        companion object {
            fun fromValue(value: Int): InviteState {
                // Any unrecognized stored number, for example 7, falls back to NotShown, so the
                // invite is treated as not yet displayed.
                return values().find { it.value == value } ?: NotShown
            }
        }
    }

    /**
     * This is the unit written to and read from the JSON record. timeMs comes from the local clock
     * when the invite is saved, not from the push, and senderUin is 0 for invites migrated from
     * the legacy keys.
     */
    data class Invite(
        val code: String,
        val deviceName: String,
        val platform: Int,
        val timeMs: Long,
        val state: InviteState,
        val senderUin: Long
    )

    // ==================== 状态（进程内缓存）====================

    /** 当前进程内缓存的待展示邀请 */
    @Volatile
    var pendingInvite: Invite? = null
        /**
         * Only this object assigns the cache, and it only ever holds null or an invite whose state
         * is NotShown: saveInvite writes NotShown, and restore filters for it.
         */
        private set

    /** 主进程内最近一次记录的邀请 code，用于去重 */
    @Volatile
    private var lastRecordedCode: String? = null

    /** 读取唯一邀请；若只有旧版多键字段，则迁移为 json 后返回 */
    private fun loadPendingInvite(): Invite? {
        val store = ImeKvStore.instance.getWxkbStore() ?: return null
        val json = store.getString("pending_file_transfer_invite_json", null)
        // The JSON key takes precedence. If it is present but unparseable, the result is null and
        // the legacy keys are not consulted.
        if (!json.isNullOrBlank()) return jsonToInvite(json)

        // 旧版字段迁移：写入 json 并清除旧键，不刷新 UI
        val legacy = loadLegacyInvite() ?: return null
        // The JSON is written before the old keys are removed. If the process stops in between,
        // the JSON is still read first on the next load.
        persistInvite(legacy)
        clearLegacyInviteKeys()
        IntentLogger.warn(this, "migrated legacy invite to json, code=${legacy.code}")
        return legacy
    }

    /** 读取旧版多键字段保存的邀请 */
    private fun loadLegacyInvite(): Invite? {
        val store = ImeKvStore.instance.getWxkbStore() ?: return null
        val code = store.getString("pending_file_transfer_invite_code", null)
        if (code.isNullOrBlank()) return null
        return Invite(
            code = code,
            deviceName = store.getString("pending_file_transfer_invite_device_name", "") ?: "",
            platform = store.getInt("pending_file_transfer_invite_platform", 0),
            timeMs = store.getLong("pending_file_transfer_invite_time", 0L),
            state = InviteState.fromValue(store.getInt("pending_file_transfer_invite_state", InviteState.NotShown.value)),
            senderUin = 0L
        )
    }

    // ==================== 持久化 Helper ====================

    /** 写入邀请（单条）：把 json 落盘，内存缓存由调用方维护 pendingInvite */
    private fun persistInvite(invite: Invite) {
        ImeKvStore.instance.getWxkbStore()?.putString("pending_file_transfer_invite_json", inviteToJson(invite))
    }

    /** 读出当前唯一 invite，改为新 state 后整条写回（不改内存缓存） */
    private fun updateStoredState(state: InviteState) {
        val store = ImeKvStore.instance.getWxkbStore() ?: return
        // Going through loadPendingInvite may also trigger migration. Whatever invite is stored is
        // rewritten, whatever its code, so every caller compares codes before calling.
        val existing = loadPendingInvite() ?: return
        // A Consumed record keeps its state.
        if (existing.state == InviteState.Consumed) return
        // copy keeps the code, device, platform, time and sender, and changes only the state.
        store.putString("pending_file_transfer_invite_json", inviteToJson(existing.copy(state = state)))
    }

    /** 清除旧版多键字段 */
    private fun clearLegacyInviteKeys() {
        val store = ImeKvStore.instance.getWxkbStore() ?: return
        store.remove("pending_file_transfer_invite_code")
        store.remove("pending_file_transfer_invite_device_name")
        store.remove("pending_file_transfer_invite_platform")
        store.remove("pending_file_transfer_invite_time")
        store.remove("pending_file_transfer_invite_state")
    }

    /**
     * The key is "time" rather than timeMs, and it must stay in step with jsonToInvite.
     */
    private fun inviteToJson(invite: Invite): String {
        return JSONObject().apply {
            put("code", invite.code)
            put("deviceName", invite.deviceName)
            put("platform", invite.platform)
            put("time", invite.timeMs)
            put("state", invite.state.value)
            put("senderUin", invite.senderUin)
        }.toString()
    }

    private fun jsonToInvite(json: String): Invite? {
        return try {
            val obj = JSONObject(json)
            val code = obj.optString("code", "")
            // A record without a code counts as no invite, and so does malformed JSON through the
            // catch below.
            if (code.isBlank()) return null
            Invite(
                code = code,
                deviceName = obj.optString("deviceName", ""),
                platform = obj.optInt("platform", 0),
                timeMs = obj.optLong("time", 0L),
                state = InviteState.fromValue(obj.optInt("state", InviteState.NotShown.value)),
                senderUin = obj.optLong("senderUin", 0L)
            )
        } catch (e: Exception) {
            IntentLogger.verbose(this, "jsonToInvite parse error: ${e.message}")
            null
        }
    }

    /** 输入活跃时刷新候选区（更新传文件候选行显示） */
    private fun updateCandidateView() {
        val service = WxHldService.callbackProxy
        // When input is not active, nothing is redrawn here.
        if (service?.isInputActive() == true) {
            ImeKeyboardSwitch.getCandidateView()?.resetCandidateView()
        }
    }

    // ==================== EmptyImeEventListener 回调 ====================

    override fun onCommitText(commitSource: CommitSource, length: Int) {
        // Typing, deleting and hiding the window (the next two handlers) each demote a NotShown
        // invite to Shown, so it will not be restored on the next window show.
        if (pendingInvite != null) {
            markCurrentAsShown()
        }
    }

    override fun onDeleteText(length: Int) {
        if (pendingInvite != null) {
            markCurrentAsShown()
        }
    }

    override fun onWindowHidden() {
        if (pendingInvite != null) {
            markCurrentAsShown()
        }
    }

    /** 键盘窗口显示时：从持久化恢复邀请 */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        // This picks up invites persisted while the keyboard was hidden, and drops a cached one
        // whose stored record moved on.
        restoreFromPersistentIfNeeded()
    }

    // ==================== 公开 API ====================

    /**
     * 清除系统通知栏里非常驻的传文件邀请通知
     */
    fun clearInviteNotifications(ctx: Context) {
        // "notification" is the notification service name. If the cast fails, nothing is cleared.
        val manager = ctx.getSystemService("notification") as? NotificationManager ?: return
        // If reading the active notifications throws, the list is null and nothing is removed.
        val notifications: Array<StatusBarNotification>? = runCatching { manager.activeNotifications }.getOrNull()
        var removed = 0
        notifications?.forEach { notification ->
            if (!notification.isOngoing) {
                val title = notification.notification.extras.getCharSequence("android.title")?.toString() ?: ""
                // Matching is by a title substring, and ongoing notifications were skipped above.
                // removed counts each match, including ones whose cancel threw.
                if (title.contains("想给你发送文件")) {
                    runCatching { manager.cancel(notification.tag, notification.id) }
                    removed++
                }
            }
        }
        if (removed > 0) {
            IntentLogger.warn(this, "clearInviteNotifications removed=$removed")
        }
    }

    /**
     * 保存邀请（push 单次）
     *
     * 针对"同一个code被push多次"的去重：
     * - 如果已存在相同的code，静默忽略
     * - code是唯一的，不区分 state
     */
    fun saveInvite(code: String, deviceName: String, platform: Int, senderUin: Long) {
        if (code.isBlank()) {
            IntentLogger.verbose(this, "saveInvite blank code, ignore")
            return
        }

        // 去重：相同 code 静默忽略
        val existing = loadPendingInvite()
        // Deduplication ignores state, so a code already Shown or Consumed can never return to
        // NotShown through a repeated push.
        if (existing != null && existing.code == code) {
            IntentLogger.warn(this, "saveInvite repeated push for code=$code, state=${existing.state}, ignore")
            return
        }

        // 新 code：创建 NotShown 邀请
        val invite = Invite(
            code = code,
            deviceName = deviceName,
            platform = platform,
            timeMs = System.currentTimeMillis(),
            state = InviteState.NotShown,
            senderUin = senderUin
        )

        // Persisting before setting the cache means a later restore sees the same code and state,
        // and returns without a second refresh.
        persistInvite(invite)
        // 同步内存缓存并刷新候选区，立即在键盘上显示传文件候选条
        pendingInvite = invite
        IntentLogger.warn(this, "saveInvite new code=$code, deviceName=$deviceName, platform=$platform, senderUin=$senderUin")
        updateCandidateView()
    }

    /**
     * 主进程保存入口
     *
     * - 非主进程 → 返回 true 跳过
     * - code 为 blank → 返回 true 跳过
     * - 否则交给 saveInviteFromMainProcess
     */
    fun trySaveInvite(code: String, deviceName: String, platform: Int, senderUin: Long): Boolean {
        // true means nothing to do rather than saved. Only the already-Consumed case in
        // saveInviteFromMainProcess yields false.
        if (!AppContext2.isMainProcess()) return true

        // 空 code 直接跳过
        if (code.isBlank()) return true

        return saveInviteFromMainProcess(code, deviceName, platform, senderUin)

    }

    /**
     * 主进程专用保存
     *
     * state 按 plusOn 决定：开→Consumed；关→Shown
     * - 同 code 已 Consumed：返回 false，不改动
     * - 同 code 其他 state：改写为目标 state，返回 true
     * - 新 code：按目标 state 写入，返回 true
     * - code 为 blank：返回 false
     */
    fun saveInviteFromMainProcess(code: String, deviceName: String, platform: Int, senderUin: Long): Boolean {
        if (code.isBlank()) {
            IntentLogger.verbose(this, "saveInviteFromMainProcess blank code, ignore")
            return false
        }

        val plusOn = ImeSettingUtil.isPlusEnabled()
        // The target is never NotShown, so a record written here is never restored into the IME
        // cache.
        val targetState = if (plusOn) InviteState.Consumed else InviteState.Shown
        val existing = loadPendingInvite()
        if (existing != null && existing.code == code) {
            if (existing.state == InviteState.Consumed) {
                IntentLogger.warn(this, "saveInviteFromMainProcess repeated code=$code, state=${existing.state}, already consumed, ignore")
                return false
            }
            // Same code, not yet Consumed: the stored record is overwritten in place, for example
            // Shown becomes Consumed when plus is on.
            updateStoredState(targetState)
            IntentLogger.warn(this, "saveInviteFromMainProcess takeover code=$code from ${existing.state} -> $targetState (plusOn=$plusOn)")
            return true
        }

        val invite = Invite(
            code = code,
            deviceName = deviceName,
            platform = platform,
            timeMs = System.currentTimeMillis(),
            state = targetState,
            senderUin = senderUin
        )

        // Neither pendingInvite nor the UI changes here. For example, if the IME cache holds A and
        // this writes B as Shown, the next restore finds no NotShown record, clears A and
        // refreshes.
        persistInvite(invite)
        IntentLogger.warn(this, "saveInviteFromMainProcess new code=$code, deviceName=$deviceName, platform=$platform, senderUin=$senderUin, state=$targetState (plusOn=$plusOn)")
        return true
    }

    /**
     * 从持久化恢复邀请
     *
     * **单条模型约束**：pendingInvite 同一时刻最多一条。
     * 本方法只恢复持久化里仍是 NotShown 的那一条到内存；已 Shown/Consumed 的不恢复。
     * 与内存一致时直接返回，否则更新内存并刷新候选区。
     */
    fun restoreFromPersistentIfNeeded() {
        // Shown or Consumed records become null, so they count as no invite.
        val latest = loadPendingInvite()?.takeIf { it.state == InviteState.NotShown }
        val current = pendingInvite

        // 状态一致：无需更新
        if (current?.code == latest?.code && current?.state == latest?.state) {
            return
        }

        // 恢复到内存（持久化里无 NotShown 则清空）
        pendingInvite = latest
        IntentLogger.warn(this, "restoreFromPersistentIfNeeded, current code=${pendingInvite?.code}, state=${pendingInvite?.state}")
        updateCandidateView()
    }

    /**
     * 收到邀请后的操作入口（IME / 主进程 均调用）
     *
     * - IME 进程：写持久化并刷新候选区
     * - 主进程：直接通过 scheme 拉起传文件
     */
    fun handleInviteFromServer(invite: GetGroupInfo.PushP2PTransferInvite?) {
        if (invite == null) return
        val code = invite.getTransferCode()
        if (code.isNullOrBlank()) return
        val deviceName = invite.getDeviceName() ?: ""
        val platform = invite.platform
        val senderUin = invite.senderUin
        // The IME process is checked first. Other processes only log.
        if (AppContext2.isImeProcess()) {
            DebugLog.instance.info("Net", "handleInviteFromServer: isImeProcess, deviceName=$deviceName, platform=$platform, senderUin=$senderUin")
            IntentLogger.warn(this, "handleInviteFromServer: isImeProcess, deviceName=$deviceName, platform=$platform, senderUin=$senderUin")
            saveInvite(code, deviceName, platform, senderUin)
        } else if (AppContext2.isMainProcess()) {
            DebugLog.instance.info("Net", "handleInviteFromServer: isMainProcess, deviceName=$deviceName, platform=$platform, senderUin=$senderUin")
            IntentLogger.warn(this, "handleInviteFromServer: isMainProcess, deviceName=$deviceName, platform=$platform, senderUin=$senderUin")
            // device_name and platform are added only when non-blank and non-zero, the same rule
            // handleInviteClick applies.
            val params = hashMapOf(
                "code" to code,
                "uin" to senderUin.toString()
            )
            if (deviceName.isNotBlank()) {
                params["device_name"] = deviceName
            }
            if (platform != 0) {
                params["platform"] = platform.toString()

            }
            // Here the invite is launched, not stored. Recording it is left to the main-process
            // save methods.
            SchemeHandler.launchAction(AppContext2.getContext(), "launchFileTransfer", params)
        } else {
            IntentLogger.verbose(this, "handleInviteFromServer: not in main or ime process, code=$code")
            DebugLog.instance.error("Net", "handleInviteFromServer: not in main or ime process, code=$code")
        }
    }

    /**
     * 标记当前邀请为已消费（候选行消失）
     * @param silent 静默模式：只改状态不刷新UI
     */
    fun markAsConsumed(silent: Boolean = false) {
        // With no cached invite this does nothing, even if a stored record exists.
        val invite = pendingInvite ?: return
        // plusOn 开→Consumed；关→Shown
        val plusOn = ImeSettingUtil.isPlusEnabled()
        val targetState = if (plusOn) InviteState.Consumed else InviteState.Shown
        // The stored record may already belong to another code, and in that case it is left
        // untouched.
        if (loadPendingInvite()?.code == invite.code) {
            updateStoredState(targetState)
        }
        // pendingInvite 内存缓存置空（候选区不再展示此条）；持久化侧已按 plusOn 决定 Consumed / Shown
        pendingInvite = null
        IntentLogger.warn(this, "markAsConsumed, code=${invite.code}, state=$targetState (plusOn=$plusOn), silent=$silent")
        if (!silent) {
            updateCandidateView()
        }
    }

    /**
     * 点击候选行：拉起传文件页 + 标记已消费
     */
    fun handleInviteClick(context: Context) {
        // With no cached invite, markCurrentAsShown returns at once, so only the log line runs.
        val invite = pendingInvite ?: run {
            IntentLogger.verbose(this, "handleInviteClick but current is null, dismiss only")
            markCurrentAsShown()
            return
        }

        val params = hashMapOf(
            "code" to invite.code,
            "uin" to invite.senderUin.toString()
        )
        if (invite.deviceName.isNotBlank()) {
            params["device_name"] = invite.deviceName
        }
        if (invite.platform != 0) {
            params["platform"] = invite.platform.toString()
        }

        IntentLogger.warn(this, "handleInviteClick, code=${invite.code}, senderUin=${invite.senderUin}")
        // This uses the direct launch action, unlike the main-process push path. markAsConsumed
        // then records Consumed or Shown according to the plus setting, and clears the row.
        SchemeHandler.launchAction(context, "launchFileTransferDirect", params)
        markAsConsumed()
    }

    /**
     * 按 code 直接把持久化里的邀请标记为 Consumed（不操作 pendingInvite 内存缓存）
     *
     * - code 为空、无记录、code 不匹配或已 Consumed 时不写入
     */
    fun markCodeAsConsumed(code: String) {
        if (code.isBlank()) return
        val existing = loadPendingInvite() ?: return
        if (existing.code != code) {
            IntentLogger.warn(this, "markCodeAsConsumed code mismatch, want=$code, existing=${existing.code}, ignore")
            return
        }
        // updateStoredState would also skip a Consumed record. Returning here avoids the log line
        // as well.
        if (existing.state == InviteState.Consumed) {
            // 幂等：已 Consumed 的不回写
            return
        }
        updateStoredState(InviteState.Consumed)
        IntentLogger.warn(this, "markCodeAsConsumed code=$code, ${existing.state} -> Consumed")
    }

    /**
     * 返回当前持久化里处于 Consumed 的传文件邀请 code（无则空串）。
     */
    fun getConsumedInviteCode(): String {
        // An empty string stands for both no record and a record that is not Consumed.
        val invite = loadPendingInvite() ?: return ""
        return if (invite.state == InviteState.Consumed) invite.code else ""
    }

    /**
     * 标记当前邀请为已展示（消失但保留持久化）
     * @param silent 静默模式：只改状态不刷新UI
     */
    fun markAsShown(silent: Boolean = false) {
        val invite = pendingInvite ?: return
        // Same flow as markAsConsumed, but the stored state is always Shown, and a Consumed record
        // stays Consumed inside updateStoredState.
        if (loadPendingInvite()?.code == invite.code) {
            updateStoredState(InviteState.Shown)
        }
        pendingInvite = null
        IntentLogger.warn(this, "markAsShown, code=${invite.code}, silent=$silent")
        if (!silent) {
            updateCandidateView()
        }
    }

    /** 标记当前内存缓存的邀请为已展示 */
    fun markCurrentAsShown() {
        if (pendingInvite == null) return
        markAsShown()
    }

    /** 获取当前待处理的邀请 */
    fun getCurrentInvite(): Invite? = pendingInvite

    /**
     * 主进程内按 code 去重：首次出现返回 true 并记录，与上次相同返回 false；
     * 非主进程或 code 为空时恒返回 true
     */
    fun checkAndRecordInviteCode(code: String): Boolean {
        if (!AppContext2.isMainProcess()) return true
        if (code.isBlank()) return true
        // Only consecutive repeats are rejected: A then A returns false, while A, B, A returns
        // true three times.
        if (code == lastRecordedCode) return false
        lastRecordedCode = code
        return true
    }

    /**
     * Plain, non-volatile flag guarding a second register call.
     */
    private var registered: Boolean = false

    /** 注册事件监听（只注册一次） */
    fun register() {
        if (registered) return
        registered = true
        // This object is added as an action callback, so the overridden IME event handlers above
        // start receiving calls.
        WxHldService.addActionCallback(this)
        IntentLogger.warn(this, "register")
    }
}
