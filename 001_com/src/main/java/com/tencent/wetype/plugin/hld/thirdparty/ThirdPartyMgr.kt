/*
 * Runs verification between the input method and the host app for each keyboard session. It is
 * driven by window shown, hidden and start-input events, and by private-command results passed to
 * onPrivate. Each window show resets all state, then in one coroutine starts a file check and an
 * identity check. Both are sent as mini-program requests through WxHldService.callbackProxy and
 * answered through SearchEventListener callbacks. The identity path sends verify_identity, then
 * either rechecks the held token with check_identity_token or fetches a new one over the network
 * and confirms it with verify_identity_token. Progress lives in mutable singleton fields that
 * launched coroutines and request callbacks write with no locking.
 */
package com.tencent.wetype.plugin.hld.thirdparty

import android.os.Bundle
import android.os.SystemClock
import android.view.inputmethod.EditorInfo
import files.FileUtils
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.GetWxToken
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeState
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.SearchEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ioScope
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Singleton listener whose IME window overrides only receive events after registerListener adds it
 * to WxHldService.
 */
object ThirdPartyMgr : EmptyImeEventListener(), TagProvider {
    // 会话id模式, 0: file, 1: 会话id（认证系统ID）
    private var useTypeForIdentity = 0

    // ime输入状态
    private var imeState = ImeState.onCreate

    // 会话信息
    private var thirdPartyIdentityInfo: ThirdPartyIdentityInfo? = null
    /**
     * Identity flow progress moves from Idle through VerifyIng, GetWxToken or VerifyTokenIng to
     * Success, Fail or Timeout; reTryVerifyIdentity acts only on Fail.
     */
    private var thirdPartyIdentityState = VerifyState.Idle

    // FILE能力存在时: 1 - type:1, 2 - type:2
    private var fileVerifyStage = 1
    /**
     * Set to VerifyIng while a verify_file request is outstanding and back to Idle when its reply
     * is handled; onPrivate value 3 starts a type-2 run only when Idle.
     */
    private  var thirdPartyFileState = VerifyState.Idle

    /**
     * ServerClock time of the last clear run, compared in clearExpiredIdentity to allow at most
     * one clear per 12 hours.
     */
    private var lastClearTime = 0L
    /**
     * Job of the latest clear run; onWindowShownImp cancels it before launching new verification.
     */
    private var clearJob: Job? = null

    // 白名单（不需要输入法补偿验证）
    private val verifyCommands = hashSetOf(
        "verify_identity",
        "verify_identity_token",
        "check_identity_token",
        "verify_file"
    )

    /**
     * Returns the token of the last identity confirmed in verifyIdentityToken, or an empty string
     * when none is held or after values 6 and 7 in onPrivate dropped it.
     */
    fun getThirdPartyIdentityToken(): String {
        return thirdPartyIdentityInfo?.token ?: run {
            verbose("getThirdPartyIdentityToken thirdPartyIdentityInfo is null!!")
            ""
        }
    }

    /**
     * True only after a type-2 verify_file reply with result 0 in the current window session;
     * onWindowShownImp resets the stage to 1.
     */
    fun fileVerifyFinish(): Boolean {
        return fileVerifyStage == 2
    }

    fun isIdentityMode() = useTypeForIdentity == 1

    fun registerListener() {
        WxHldService.addActionCallback(this)
    }

    /**
     * Pending covers every state but Success, including Fail and Timeout, and applies only once
     * identity mode is on.
     */
    fun isIdentityVerifyPending(): Boolean {
        return isIdentityMode() && thirdPartyIdentityState != VerifyState.Success
    }

    /**
     * Only a Fail state restarts the flow, so runs in progress or finished are left alone; the
     * launch is needed because verifyIdentity is a suspend function.
     */
    fun reTryVerifyIdentity() {
        if (isIdentityMode() && thirdPartyIdentityState == VerifyState.Fail) {
            ioScope.launch(Dispatchers.Default) {
                verifyIdentity()
            }
        }
    }
    /**
     * 第三方应用私有命令结果回调
     */
    fun onPrivate(packageName: String, action: String?, value: Long?, custom1: String?, custom2: String?, custom3: Long, custom4: Long, extras: Bundle?) {
        // A zero result and the four commands this manager sends itself are ignored; a null action
        // is not in the set, so it passes on, while a null value falls to the empty else branch.
        if (value == 0L || verifyCommands.contains(action)) return

        fatal("appPrivateCommand packageName:$packageName, action:$action, result:$value, imeState:$imeState")
        // The handling runs in a coroutine, and imeState is read there, so it reflects the state
        // when the coroutine runs.
        ioScope.launch(Dispatchers.Default) {
            // 会话态窗口显示流程 才需要进行检查动作
            if (imeState == ImeState.onStartInputView) {
                // After the input view starts but before the window is shown, any non-zero result
                // triggers the full reset and re-verification instead of the per-value handling.
                onWindowShownImp()
            }
            else {
                when (value) {
                    1L, 2L -> {
                        warn("appPrivateCommand useTypeForIdentity:$useTypeForIdentity, thirdPartyIdentityState:$thirdPartyIdentityState")
                        // Values 1 and 2 start identity verification when it has not run yet in
                        // file mode, and independently retry a failed run in identity mode.
                        if (useTypeForIdentity == 0 && thirdPartyIdentityState == VerifyState.Idle) {
                            verifyIdentity()
                        }
                        reTryVerifyIdentity()
                    }
                    7L, 6L -> {
                        // Values 6 and 7 drop the held token, so checkIdentityTokenValid will ask
                        // for a fresh fetch when the verify_identity reply arrives.
                        thirdPartyIdentityInfo = null
                        verifyIdentity()
                    }
                    3L -> {
                        warn("appPrivateCommand thirdPartyFileState:$thirdPartyFileState")
                        // Value 3 goes straight to a type-2 file check, without trying type 1, and
                        // only when no file request is outstanding.
                        if (thirdPartyFileState == VerifyState.Idle) {
                            verifyFile(2)
                        }
                    }
                    else -> Unit
                }
            }
        }
    }
    /**
     * 检查输入会话是否 可用（file）
     */
    private fun checkVerifyFile() {
        // Nothing is sent when settings mark verification as skipped, outside the three chat and
        // comment scenes, or when the host lacks file ability 1L.
        if (ImeSettingUtil.isVerifySkipped()) {
            return
        }
        // 微信处聊天场景, 微圈评论 &公众号评论
        if (!ThirdPartyAppDetector.isWeChatChat() && !ThirdPartyAppDetector.isWeChatMomentComments()
            && !ThirdPartyAppDetector.isWeChatGzhComments()) {
            return
        }
        if (FileAbilityChecker.instance.supportsFileAbility(1L)) {
            verifyFile(1)
        }
    }
    /**
     * 发起files 认证流程
     */
    private fun verifyFile(type: Int) {
        warn("verifyFile type:$type")
        // With a null callbackProxy no request is sent and the file state stays unchanged.
        WxHldService.callbackProxy?.let { proxy ->
            val cmdId = System.nanoTime().toString()
            thirdPartyFileState = VerifyState.VerifyIng
            // The payload goes in first; second is a path that FileUtils deletes once the reply is
            // handled.
            val pair = ImePrivateCommandUtil.createVerifyFile(cmdId, type)
            proxy.sendMiniProgramRequest(
                "verify_file",
                pair.first,
                cmdId,
                object : SearchEventListener {
                    override fun onEvent(
                        eventName: String?,
                        eventValue: Bundle?,
                        eventExtra: Bundle?,
                        result: Long?,
                        errorStr: String?,
                        cmdId: String
                    ) {
                        warn("VERIFY_FILE(type:$type) commandId:$cmdId errorCode:$result, errorMsg:$errorStr")
                        when (type) {
                            // 失败时换 type:2 重试
                            1 -> {
                                // Type 1 success ends the flow without advancing fileVerifyStage;
                                // only type 2 success sets stage 2.
                                if (result != null && result == 0L) {
                                    thirdPartyFileState = VerifyState.Idle
                                } else {
                                    // A failed type 1 falls back to type 2 when ability 4L is
                                    // present, which sends a second request with its own payload
                                    // file.
                                    if (FileAbilityChecker.instance.supportsFileAbility(4L)) {
                                        verifyFile(2)
                                    } else {
                                        thirdPartyFileState = VerifyState.Idle
                                    }
                                }
                            }
                            // TYPE2 只尝试一次
                            2 -> {
                                if (result != null && result == 0L) {
                                    fileVerifyStage = 2
                                }
                                thirdPartyFileState = VerifyState.Idle
                            }
                        }

                        // Runs for both types after the state update, so each request's payload
                        // file is removed after its reply.
                        FileUtils.deleteFile(pair.second)
                    }
                }
            )
        }
    }

    /**
     * 发起ID认证流程
     */
    private suspend fun verifyIdentity() {
        if (ImeSettingUtil.isVerifySkipped()) {
            return
        }
        // 微信处聊天场景, 微圈评论, 公众号评论
        if (!ThirdPartyAppDetector.isWeChatChat() && !ThirdPartyAppDetector.isWeChatMomentComments()
            && !ThirdPartyAppDetector.isWeChatGzhComments()) {
            return
        }
        // Same skip and scene gates as checkVerifyFile, plus identity ability 2L; with a null
        // proxy nothing is sent and the state is untouched.
        if (IdentityAbilityChecker.instance.supportsIdentityAbility(2L)) {
            warn("verifyIdentity")
            WxHldService.callbackProxy?.let { proxy ->
                thirdPartyIdentityState = VerifyState.VerifyIng
                val cmdId = System.nanoTime().toString()
                val commandBundle = ImePrivateCommandUtil.getCommandBundle(cmdId, true)
                proxy.sendMiniProgramRequest(
                    "verify_identity",
                    commandBundle,
                    cmdId,
                    object : SearchEventListener {
                        override fun onEvent(eventName: String?, eventValue: Bundle?, eventExtra: Bundle?, result: Long?, errorStr: String?, cmdId: String) {
                            warn("VERIFY_IDENTITY commandId:$cmdId errorCode:$result, errorMsg:$errorStr")
                            // A non-zero or missing result keeps the current mode and ends the flow.
                            // A zero result switches to identity mode and starts the token flow with
                            // the id from eventExtra "str".
                            if (result == null || result != 0L) {
                                thirdPartyIdentityState = VerifyState.Idle
                                return
                            }
                            useTypeForIdentity = 1
                            val wxId = eventExtra?.getString("str")
                            warn("VERIFY_IDENTITY wxId:$wxId")
                            // The check returns true when a new token is needed: none held, past
                            // expiry or past half its lifetime. In that case a fresh token is
                            // fetched for the id.
                            if (checkIdentityTokenValid()) {
                                onGetWxToken(wxId)
                            } else if (IdentityAbilityChecker.instance.supportsIdentityAbility(4L)) {
                                localVerifyIdentityToken(wxId)
                            } else {
                                thirdPartyIdentityState = VerifyState.Success
                                warn("VERIFY_IDENTITY token valid. remain: ${thirdPartyIdentityInfo?.let { identityInfo -> identityInfo.expireTimestamp - identityInfo.expireTime }}s")
                            }
                        }
                    }
                )
            }
        }
    }

    private fun onGetWxToken(wxId: String?, ) {
        // Without an id no token can be requested, so the flow ends in Fail, which lets
        // reTryVerifyIdentity run it again.
        if (wxId.isNullOrEmpty()) {
            thirdPartyIdentityState = VerifyState.Fail
            verbose("onGetWxToken wxId is null!!")
            return
        }
        thirdPartyIdentityState = VerifyState.GetWxToken
        ioScope.launch(Dispatchers.Default) {
            warn("onGetWxToken wxId:$wxId")
            // The request pairs the host's id with the input method's validUin as text.
            val request = GetWxToken.GetWxTokenReq.newBuilder().setWxUid(wxId)
                .setWtUid(ImeBusinessMgr.validUin.toString())
                .build()
            ImeBusinessMgr.sendProtoRequest(
                4814,
                25,
                request,
                callback = object : ImeBusinessMgr.NetworkTaskCallback {
                    override fun onTaskResult(
                        taskId: Int,
                        errCode: Int,
                        resp: ByteArray?,
                        extra1: ByteArray?,
                        extra2: ByteArray?
                    ) {
                        warn("onGetWxToken onTaskEnd taskId:$taskId, errCode:$errCode, resp:$resp")
                        try {
                            if (errCode == 0 && resp != null) {
                                val response = GetWxToken.GetWxTokenRsp.parseFrom(resp)
                                warn("onGetWxToken response, ts:${response.ts}, expire:${response.expire}s")
                                // Expiry is kept in elapsedRealtime milliseconds: expire 7200 s
                                // gives expireTime 7,200,000 and expireTimestamp now plus
                                // 7,200,000, so a refresh is due after 3600 s.
                                val thirdPartyIdentityInfo = ThirdPartyIdentityInfo(
                                    response.token,
                                    wxId,
                                    SystemClock.elapsedRealtime() + response.expire * 1000L,
                                    response.expire * 1000L
                                )
                                // The new token is stored only if the host confirms it in
                                // verifyIdentityToken.
                                verifyIdentityToken(thirdPartyIdentityInfo)
                            } else {
                                thirdPartyIdentityState = VerifyState.Fail
                            }
                        }
                        catch (e: Exception) {
                            // Parse errors also end in Fail, so the state does not stay at
                            // GetWxToken.
                            thirdPartyIdentityState = VerifyState.Fail
                            verbose("onGetWxToken ${e.message}")
                        }
                    }
                }, intercepted = {
                    request.toString()
                }
            )
        }
    }

    /**
     * Resets mode, file stage and both states at every window show, so results from an earlier
     * session do not carry over.
     */
    private fun onWindowShownImp() {
        imeState = ImeState.onWindowShow
        useTypeForIdentity = 0
        fileVerifyStage = 1

        thirdPartyIdentityState = VerifyState.Idle
        thirdPartyFileState = VerifyState.Idle

        clearJob?.cancel()
        // 每次弹起键盘重新发起认证
        ioScope.launch(Dispatchers.Default) {
            // The detector check only gates a diagnostic log of the host's reported abilities.
            if (ThirdPartyAppDetector.isWeChat()) {
                warn("onWindowShown wechat editScene:${WxHldService.callbackProxy?.getSelectionStart()}, wechat_ability:${WxHldService.callbackProxy?.getCurrentTime()}, file_ability:${WxHldService.callbackProxy?.getElapsedTime(
                    "if_support_file_ability")}, identity_ability:${WxHldService.callbackProxy?.getElapsedTime(
                    "if_support_identity_ability")}")
            }
            // checkVerifyFile returns once its request is sent, so identity verification follows
            // at once in the same coroutine.
            checkVerifyFile()
            verifyIdentity()
        }
    }

    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        onWindowShownImp()
    }

    /**
     * Asks the host to confirm a newly fetched token; on success the token and identity mode are
     * committed, on a missing or non-zero result the state becomes Fail.
     */
    private fun verifyIdentityToken(identityInfo: ThirdPartyIdentityInfo) {
        warn("verifyIdentityToken")
        thirdPartyIdentityState = VerifyState.VerifyTokenIng
        WxHldService.callbackProxy?.let { proxy ->
            ioScope.launch(Dispatchers.Default) {
                val cmdId = System.nanoTime().toString()
                val verifyTokenBundle = ImePrivateCommandUtil.getWtTokenBundle(cmdId, identityInfo.token)
                proxy.sendMiniProgramRequest("verify_identity_token", verifyTokenBundle, cmdId, object :
                    SearchEventListener {
                    override fun onEvent(eventName: String?, eventValue: Bundle?, eventExtra: Bundle?, result: Long?, errorStr: String?, cmdId: String) {
                        warn("verifyIdentityToken onPrivateEnd commandId:$cmdId errorCode:$result, errorMsg:$errorStr")
                        if (result == null || result != 0L) {
                            thirdPartyIdentityState = VerifyState.Fail
                        } else {
                            if (thirdPartyIdentityState == VerifyState.Timeout) {
                                fatal("verifyIdentityToken onPrivateEnd: state == ThirdPartyIdentityState.Timeout")
                            }
                            thirdPartyIdentityState = VerifyState.Success
                            useTypeForIdentity = 1
                            thirdPartyIdentityInfo = identityInfo
                        }
                    }
                })
                // After 3 s a still unanswered request is marked Timeout; a later success reply
                // still overwrites it with Success and logs that it came late.
                delay(3000L)
                if (thirdPartyIdentityState == VerifyState.VerifyTokenIng) {
                    thirdPartyIdentityState = VerifyState.Timeout
                    fatal("verifyIdentityToken timeout!!")
                }
            }
        }
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        imeState = ImeState.onWindowHidden
        // Hiding the window may schedule the removal of stored verify files.
        clearExpiredIdentity()
    }

    override fun onStartInputView(attribute: EditorInfo?, restarting: Boolean, clicked: Boolean, inputScene: Int) {
        super.onStartInputView(attribute, restarting, clicked, inputScene)
        // This state makes onPrivate route any non-zero result through a full reset.
        imeState = ImeState.onStartInputView
    }

    private fun clearExpiredIdentity() {
        // 每 12 小时最多清理一次
        if (ServerClock.elapsedSince(lastClearTime) > 12 * 60 * 60 * 1000L) {
            // The time is recorded before the job launches, so hides within the next 43,200,000 ms
            // skip the clear even if onWindowShownImp cancels this job.
            lastClearTime = ServerClock.nowMillis()
            clearJob = ioScope.launch(Dispatchers.Default) {
                ImePrivateCommandUtil.clearVerifyFile()
            }
        }
    }

    /**
     * 第三方调用输入法的 会话级别鉴权（验证ID token）
     */
    private fun localVerifyIdentityToken(wxId: String?) {
        warn("localVerifyIdentityToken")
        thirdPartyIdentityState = VerifyState.VerifyTokenIng
        // With no held token nothing is sent and the state stays VerifyTokenIng.
        thirdPartyIdentityInfo?.let { identityInfo ->
            WxHldService.callbackProxy?.let { proxy ->
                ioScope.launch(Dispatchers.Default) {
                    val cmdId = System.nanoTime().toString()
                    val verifyTokenBundle = ImePrivateCommandUtil.getTokenBundle(cmdId, identityInfo.token)
                    proxy.sendMiniProgramRequest("check_identity_token", verifyTokenBundle, cmdId, object :
                        SearchEventListener {
                        override fun onEvent(eventName: String?, eventValue: Bundle?, eventExtra: Bundle?, result: Long?, errorStr: String?, cmdId: String) {
                            warn("localVerifyIdentityToken onPrivateEnd commandId:$cmdId errorCode:$result, errorMsg:$errorStr")
                            // A rejected or missing result falls back to fetching a fresh token
                            // for the id; success keeps the existing token unchanged.
                            if (result == null || result != 0L) {
                                onGetWxToken(wxId)
                            } else {
                                thirdPartyIdentityState = VerifyState.Success
                                warn("localVerifyIdentityToken token valid. remain: ${thirdPartyIdentityInfo?.let { identityInfo -> identityInfo.expireTimestamp - identityInfo.expireTime }}s")
                            }
                        }
                    })
                }
            }
        } ?: verbose("localVerifyIdentityToken thirdPartyIdentityInfo is null!!")
    }
    /**
     * 检查身份ID token 是否需要重新获取（为空、已过期或有效期已过半时返回 true）
     */
    private fun checkIdentityTokenValid(): Boolean {
        // While isNotFetchingToken is false the result is false; otherwise a null info gives true.
        // Example: expireTime 7,200,000 with expireTimestamp 10,000,000 returns true once
        // elapsedRealtime exceeds 6,400,000.
        return if (thirdPartyIdentityState.isNotFetchingToken()) {
            thirdPartyIdentityInfo?.run {
                SystemClock.elapsedRealtime() > expireTimestamp || SystemClock.elapsedRealtime() > (expireTimestamp - expireTime / 2)
            } ?: true
        }
        else false
    }

    override val TAG: String
        get() = "WxIme.ThirdPartyMgr"
}
