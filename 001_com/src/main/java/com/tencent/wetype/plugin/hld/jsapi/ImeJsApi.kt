/*
 * Bridges JavaScript calls from a web page into the input method. Each open method takes a JSON
 * string of arguments. Most of them read a callbackId, act through WxHldService.callbackProxy,
 * WxEngineMgr, Glide, IPC or the settings store, and answer through simpleSuccess or simpleFail.
 * Those two post a callback script to the JsApiHost on the main thread, while the methods that
 * return a String answer directly instead. getAppInfo reflects over the class to tell the page
 * which bridge methods it may call. The companion holds the helpers that find a mention in the
 * text around the cursor and delete a replace range there, and each instance counts request bytes
 * until resetCostBytes clears them.
 */
package com.tencent.wetype.plugin.hld.jsapi

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.kwai.koom.base.runOnMainThread
import com.tencent.mm.ipcinvoker.extension.XIPCInvoker
import com.tencent.mm.ipcinvoker.type.IPCString
import com.tencent.mm.ipcinvoker.type.IPCVoid
import com.tencent.wetype.ipcinvoker.service.MainProcessIPCService
import com.tencent.wetype.plugin.resources.SearchEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.abtest.ImeAbTestManager
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.resources.isSendTextSupported
import com.tencent.wetype.plugin.inspiration.keyboard.S19RecommendKeyboard
import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.applyAccountInfo
import com.tencent.wetype.plugin.hld.model.applyFinderInfo
import com.tencent.wetype.plugin.hld.model.applyMiniProgramInfo
import com.tencent.wetype.plugin.hld.model.applyMusicInfo
import com.tencent.wetype.plugin.hld.model.applyRegisterInfo
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.reactnative.module.CallNativeMethodWithCallBack
import com.tencent.wetype.plugin.hld.reactnative.module.buildInfoJson
import com.tencent.wetype.plugin.hld.scheme.ImeProcessSchemeAction
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.thirdparty.ImePrivateCommandUtil
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.plugin.hld.utils.fatalTag
import com.tencent.wetype.plugin.hld.utils.infoLazyTag
import com.tencent.wetype.plugin.hld.utils.userOrInfoTag
import com.tencent.wetype.plugin.hld.view.bottomsheet.BottomModalData
import com.tencent.wetype.plugin.hld.view.bottomsheet.ErrorReason
import com.tencent.wetype.plugin.hld.view.bottomsheet.showBottomModal
import app.ext.safeGetDouble
import app.ext.safeGetInt
import app.ext.safeGetString
import app.ext.safeToInt
import app.log.AppContext2
import app.log.BitmapUtils
import app.log.Logger2
import app.log.StringUtils
import org.json.JSONObject
import app.serialization.JsonCodec
import app.sticker.isWxSendSupported
import app.textinput.CommitTextExtraParams
import app.textinput.ImeController
import app.thread.ThreadPoolManager

/**
 * 实现JSBridge
 */
open class ImeJsApi : JsApiHandler.JsApi {

    /**
     * Wraps a plain WebView in WebViewJsEvaluator, so its callback scripts take the same JsApiHost
     * path as those of the other constructor.
     */
    constructor(webView: WebView) : this(WebViewJsEvaluator(webView))

    /**
     * The only place mWebView is assigned; the host stays fixed for the life of the instance.
     */
    constructor(mWebView: JsApiHost) {
        this.mWebView = mWebView
    }

    /**
     * Receives every callback script and supplies the Context used for Glide loads and for
     * startActivity in openUrl.
     */
    private val mWebView: JsApiHost

    /**
     * Lets the owner hear that a bridge call is about to open an external page; openMiniProgram,
     * openOfficialAccount and openVideoAccount notify it before they hand off.
     */
    interface JsApiListener {
        fun onOpenExternalPage()
    }

    /**
     * Null until setJsApiListener is called; every call site uses ?., so while it is null the
     * notification is simply skipped.
     */
    private var jsApiListener: JsApiListener? = null

    /**
     * 流量统计
     */
    private var totalBytesSent = 0L
    /**
     * Both counters change only in request and resetCostBytes, and they hold UTF-8 byte counts.
     * The received count is updated inside the native callback, on whatever thread that callback
     * runs.
     */
    private var totalBytesReceived = 0L

    private fun decodeUnicodeEscapeSequence(sequence: String): String {
        val regex = "\\\\u([0-9a-fA-F]{4})".toRegex()
        return regex.replace(sequence) { it.groupValues[1].toInt(16).toChar().toString() }
    }

    /**
     * Commits text into the current editor, optionally clearing the field first. Only callbackId
     * is required; the other fields fall back to empty or false.
     */
    open fun sendText(params: String) {
        Logger2.info(TAG, "sendText, params:" + params.length)
        debugLazyTag(TAG) { "sendText, params:$params" }

        val jsonObject = JSONObject(params)
        // getString throws JSONException when callbackId is absent, so such a call ends before any
        // reply. The optional fields below are each wrapped in try/catch so that a missing field
        // keeps its default.
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        var text = ""
        try {
            text = jsonObject.getString("text")
        } catch (_: Exception) {
        }
        var unicodeText = ""
        try {
            unicodeText = jsonObject.getString("unicode")
        } catch (_: Exception) {
        }
        // The unicode field wins over text; when both are empty, an empty string is committed.
        var actualText = if (unicodeText.isNotEmpty()) {
            decodeUnicodeEscapeSequence(unicodeText)
        } else if (text.isNotEmpty()) {
            text
        } else {
            ""
        }
        var clear = false
        try {
            clear = jsonObject.getBoolean("clear")
        } catch (_: Exception) {
        }
        var preserveMention = false
        try {
            preserveMention = jsonObject.getBoolean("preserveMention")
        } catch (_: Exception) {
        }
        // Gives -1 unless preserveMention is true and a mention is found in the text around the
        // cursor. The value is passed to clearText as its third argument.
        val replaceCount = getPreserveMentionIndex(preserveMention)
        // The clear runs before the commit, so the new text is committed after the existing
        // content has been cleared.
        if (clear) {
            val wHldServiceImpl = WxHldService.callbackProxy
            wHldServiceImpl?.clearText(2, false, replaceCount, false)
        }
        val ime = WxHldService.callbackProxy
        ime?.commitString(actualText, true)
        val helper = WxEngineMgr
        // After the commit, WxEngineMgr is reset whenever its buffer still holds input, except
        // while the English QWERTY keyboard is active.
        if (!helper.isBufferEmpty() && !ImeKeyboardSwitch.isEnglishQwertyActive()) {
            helper.resetWithType()
        }
        // Success is reported even when callbackProxy is null and nothing was committed.
        simpleSuccess(callbackId)
    }

    /**
     * Like sendText, but it can first delete a specific range (replaceText or replaceUnicode)
     * instead of clearing, and it commits through commitTextWithCallback.
     */
    open fun appendText(params: String) {
        Logger2.info(TAG, "appendText, params:" + params.length)
        debugLazyTag(TAG) { "appendText, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        var text = ""
        try {
            text = jsonObject.getString("text")
        } catch (_: Exception) {
        }
        var unicodeText = ""
        try {
            unicodeText = jsonObject.getString("unicode")
        } catch (_: Exception) {

        }
        var actualText = if (unicodeText.isNotEmpty()) {
            decodeUnicodeEscapeSequence(unicodeText)
        } else if (text.isNotEmpty()) {
            text
        } else {
            ""
        }
        var replaceText = ""
        try {
            replaceText = jsonObject.getString("replaceText")
        } catch (_: Exception) {
        }
        var replaceUnicodeText = ""
        try {
            replaceUnicodeText = jsonObject.getString("replaceUnicode")
        } catch (_: Exception) {
        }
        // The same precedence as the main text applies here: replaceUnicode is decoded and wins
        // over replaceText.
        var actualReplaceText = if (replaceUnicodeText.isNotEmpty()) {
            decodeUnicodeEscapeSequence(replaceUnicodeText)
        } else if (replaceText.isNotEmpty()) {
            replaceText
        } else {
            ""
        }
        var preserveMention = false
        try {
            preserveMention = jsonObject.getBoolean("preserveMention")
        } catch (_: Exception) {
        }
        val count = getPreserveMentionIndex(preserveMention)
        // A non-empty replace text takes priority. Its matching range is deleted through
        // deleteTextForEditText, and in that case the clear flag is never read.
        if (!StringUtils.isNullOrEmpty(actualReplaceText)) {
            deleteTextForEditText(actualReplaceText, count)
        } else {
            var clear = false
            try {
                clear = jsonObject.getBoolean("clear")
            } catch (_: Exception) {

            }
            if (clear) {
                val wHldServiceImpl = WxHldService.callbackProxy
                wHldServiceImpl?.clearText(2, false, count, false)
            }
        }
        val ime = WxHldService.callbackProxy
        // CommitTextExtraParams(true) is passed where sendText uses commitString(actualText,
        // true).
        ime?.commitTextWithCallback(
            actualText, CommitTextExtraParams(true)
        )
        val helper = WxEngineMgr
        if (!helper.isBufferEmpty() && !ImeKeyboardSwitch.isEnglishQwertyActive()) {
            helper.resetWithType()
        }
        simpleSuccess(callbackId)
    }

    @ThirdPartyJsApi
    open fun openMiniProgram(params: String) {
        Logger2.info(TAG, "openMiniProgram:" + params.length)
        debugLazyTag(TAG) { "openMiniProgram, params:$params" }

        // callbackId is read from a separate JSONObject built from the same params; the candidate
        // below parses params a second time.
        val callbackId: String = JSONObject(params).getString(CALLBACK_ID)
        // The capability check from AbilityChecker comes first, and simpleFail is sent only when
        // that check fails.
        if (AbilityChecker.instance.supportsAbility(4294967296L)) {
            if (ThirdPartyAppDetector.isThirdPartyAppOrWeRead()) {
                val jsonObject = JSONObject(params)
                // The candidate starts empty, and applyMiniProgramInfo and applyRegisterInfo fill
                // it from the same request object.
                val candidate = CloudWeReadCandidate("", 0, 0, 0)
                candidate.applyMiniProgramInfo(jsonObject)
                candidate.applyRegisterInfo(jsonObject)
                jsApiListener?.onOpenExternalPage()
                val ime = WxHldService.callbackProxy
                ime?.openWxAppBrand(candidate, true)
                simpleSuccess(callbackId)
            }
        } else {
            simpleFail(callbackId)
        }
    }

    @ThirdPartyJsApi
    open fun sendMiniProgram(params: String) {
        Logger2.info(TAG, "sendMiniProgram, params:" + params.length)
        debugLazyTag(TAG) { "sendMiniProgram, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        // The host check runs before any parsing, so a call from an unsupported host fails at
        // once.
        if (!ThirdPartyAppDetector.isThirdPartyAppOrWeRead()) {
            simpleFail(callbackId)
            return
        }
        val candidate = CloudWeReadCandidate("", 0, 0, 0)
        candidate.applyMiniProgramInfo(jsonObject)
        candidate.applyRegisterInfo(jsonObject)
        // icon is always copied from the request, and title is taken from the request only when
        // applyMiniProgramInfo left it empty.
        candidate.icon = jsonObject.optString("icon")
        if (candidate.title.isEmpty()) {
            candidate.title = jsonObject.optString("title")
        }
        // Loads candidate.cover as a Bitmap for the thumbnail. submit() starts the load without a
        // view, and the outcome is reported only from the listener.
        Glide.with(mWebView.getContext()).asBitmap().load(candidate.cover)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The bitmap is converted to bytes and sent together with the candidate, and
                    // success is reported only after the send call returns.
                    val thumbByteArray = BitmapUtils.toByteArray(resource)
                    S19RecommendKeyboard.sendMiniProgram(
                        candidate,
                        thumbByteArray,
                        true
                    )
                    simpleSuccess(callbackId)
                    // Returning true tells Glide that the listener has handled the result.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // getMWebView returns the same host as mWebView, so the retry uses the same
                    // Context as the first load.
                    val context = getMWebView().getContext()
                    // Retry with the fallback image before giving up
                    Glide.with(context).asBitmap()
                        .load(candidate.market)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                val thumbByteArray = BitmapUtils.toByteArray(resource)
                                S19RecommendKeyboard.sendMiniProgram(
                                    candidate,
                                    thumbByteArray,
                                    true
                                )
                                simpleSuccess(callbackId)
                                return true
                            }

                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The failure is reported only after both the cover image and the
                                // fallback image fail to load.
                                simpleFail(callbackId)
                                return true
                            }
                        })
                        .submit()
                    // Returning true keeps Glide from passing the first failure to the target
                    // while the retry is running.
                    return true
                }
            })
            .submit()
    }

    @ThirdPartyJsApi
    open fun sendMusic(params: String) {
        Logger2.info(TAG, "sendMusic, params:" + params.length)
        debugLazyTag(TAG) { "sendMusic, params:$params" }

        val jSONObject = JSONObject(params)
        val callbackId: String = jSONObject.getString(CALLBACK_ID)
        if (!ThirdPartyAppDetector.isThirdPartyAppOrWeRead()) {
            simpleFail(callbackId)
            return
        }
        // getJSONObject throws when musicData is missing. That happens after the host check, so
        // such a call ends without any reply.
        val musicData = jSONObject.getJSONObject("musicData")
        val candidate = CloudWeReadCandidate("", 0, 0, 0)
        candidate.applyMiniProgramInfo(musicData)
        candidate.applyMusicInfo(musicData)
        // The cover file is loaded from candidate.miniProgramCover. ShareFileCallback and
        // KeyboardDoneCallback sit in the succAction and failAction positions that openMusic names
        // explicitly, and each receives callbackId so it can answer later.
        S19RecommendKeyboard.loadCoverFile(
            AppContext2.getContext(), candidate.miniProgramCover, false,
            ShareFileCallback(candidate, this, callbackId),
            KeyboardDoneCallback(candidate, this, callbackId)
        )
    }

    @ThirdPartyJsApi
    open fun sendOfficialAccount(params: String) {
        Logger2.info(TAG, "sendOfficialAccount, params:" + params.length)
        debugLazyTag(TAG) { "sendOfficialAccount, params:$params" }

        val jSONObject = JSONObject(params)
        val callbackId: String = jSONObject.getString(CALLBACK_ID)
        if (!ThirdPartyAppDetector.isThirdPartyAppOrWeRead()) {
            simpleFail(callbackId)
            return
        }
        // Parsing mpData and building the contact bundle run on the default executor, so this
        // method returns before any reply. An exception thrown there stays on the executor thread.
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            val mpData = jSONObject.getJSONObject("mpData")
            val candidate = CloudWeReadCandidate("", 0, 0, 0)
            candidate.applyMiniProgramInfo(mpData)
            candidate.applyAccountInfo(mpData)
            candidate.nickname = mpData.optString("userName")
            val bundle = ImePrivateCommandUtil.getContactBundle(candidate)
            val ime = WxHldService.callbackProxy
            ime?.sendMiniProgramRequest(
                action = "send_message_biz_card",
                data = bundle,
                commandId = bundle.getString("command_id") ?: System.nanoTime().toString(),
                listener = ResultCallback(callbackId)
            )
        }
    }

    @ThirdPartyJsApi
    open fun openOfficialAccount(params: String) {
        Logger2.info(TAG, "openOfficialAccount, params:" + params.length)
        debugLazyTag(TAG) { "openOfficialAccount, params:$params" }

        val jSONObject = JSONObject(params)
        val callbackId: String = jSONObject.getString(CALLBACK_ID)
        if (!ThirdPartyAppDetector.isThirdPartyAppOrWeRead()) {
            simpleFail(callbackId)
            return
        }
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            val mpObject = jSONObject.getJSONObject("mpData")
            val candidate = CloudWeReadCandidate("", 0, 0, 0)
            candidate.applyMiniProgramInfo(mpObject)
            candidate.applyAccountInfo(mpObject)
            candidate.nickname = mpObject.optString("userName")
            // The listener is notified on the executor thread, before the request is sent.
            jsApiListener?.onOpenExternalPage()
            val ime = WxHldService.callbackProxy
            if (ime != null) {
                // The contact bundle is built only when callbackProxy is available, and here
                // commandId is always a fresh nanoTime value.
                val bundle = ImePrivateCommandUtil.getContactBundle(candidate)
                ime.sendMiniProgramRequest(
                    action = "open_biz_profile",
                    data = bundle,
                    commandId = System.nanoTime().toString(),
                    listener = ResultCallback(callbackId)
                )
            }
        }
    }

    @ThirdPartyJsApi
    open fun openMusic(params: String) {
        Logger2.info(TAG, "openMusic, params:" + params.length)
        debugLazyTag(TAG) { "openMusic, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        if (!ThirdPartyAppDetector.isThirdPartyAppOrWeRead()) {
            simpleFail(callbackId)
            return
        }
        val musicData = jsonObject.getJSONObject("musicData")
        val candidate = CloudWeReadCandidate("", 0, 0, 0)
        candidate.applyMiniProgramInfo(musicData)
        candidate.applyMusicInfo(musicData)
        // A single session id is shared by the success callback and the failure callback, so both
        // paths refer to the same open attempt.
        val uuid = WxElroDex.newSessionId()
        S19RecommendKeyboard.loadCoverFile(
            context = AppContext2.getContext(),
            url = candidate.miniProgramCover,
            retry = false,
            succAction = OpenMusicOkCallback(
                sessionKey = uuid,
                imeJsApi = this,
                candidate = candidate,
                callbackId = callbackId
            ),
            failAction = OpenMusicFailCallback(
                candidate = candidate,
                sessionKey = uuid,
                imeJsApi = this,
                callbackId = callbackId
            )
        )
    }

    @ThirdPartyJsApi
    open fun sendVideoAccount(params: String) {
        Logger2.info(TAG, "sendVideoAccount, params:" + params.length)
        debugLazyTag(TAG) { "sendVideoAccount, params:$params" }

        val jSONObject = JSONObject(params)
        val callbackId: String = jSONObject.getString(CALLBACK_ID)
        // Two gates, each answering with simpleFail: first the capability check from
        // AbilityChecker, then the host check from ThirdPartyAppDetector.
        if (!AbilityChecker.instance.supportsAbility(8L)) {
            simpleFail(callbackId)
            return
        }
        if (!ThirdPartyAppDetector.isThirdPartyAppOrWeRead()) {
            simpleFail(callbackId)
            return
        }
        val candidate = CloudWeReadCandidate("", 0, 0, 0)
        candidate.applyMiniProgramInfo(jSONObject)
        candidate.applyFinderInfo(jSONObject)
        // setCurrentModel runs on the executor, and success is reported afterwards whether or not
        // callbackProxy was present.
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            val ime = WxHldService.callbackProxy
            ime?.setCurrentModel(candidate)
            simpleSuccess(callbackId)
        }
    }

    @ThirdPartyJsApi
    open fun openVideoAccount(params: String) {
        Logger2.info(TAG, "openVideoAccount, params:" + params.length)
        debugLazyTag(TAG) { "openVideoAccount, params:$params" }

        val jSONObject = JSONObject(params)
        val callbackId: String = jSONObject.getString(CALLBACK_ID)
        if (!AbilityChecker.instance.supportsAbility(17179869184L)) {
            simpleFail(callbackId)
            return
        }
        if (!ThirdPartyAppDetector.isThirdPartyAppOrWeRead()) {
            simpleFail(callbackId)
            return
        }
        val candidate = CloudWeReadCandidate("", 0, 0, 0)
        candidate.applyMiniProgramInfo(jSONObject)
        candidate.applyFinderInfo(jSONObject)
        // Unlike openOfficialAccount, the listener is notified on the calling thread before the
        // executor task is queued.
        jsApiListener?.onOpenExternalPage()
        ThreadPoolManager.DEFAULT_EXECUTOR.execute {
            val ime = WxHldService.callbackProxy
            ime?.setEditorState(candidate)
            simpleSuccess(callbackId)
        }
    }

    @ThirdPartyJsApi
    open fun sendShareImage(params: String) {
        Logger2.info(TAG, "sendShareImage, params:" + params.length)
        debugLazyTag(TAG) { "sendShareImage, params:$params" }
        val jsonObject = JSONObject(params)
        // safeGetString returns an empty callbackId when the field is missing, and simpleFail then
        // sends nothing.
        val callbackId: String = jsonObject.safeGetString(CALLBACK_ID, "")
        simpleFail(callbackId)
    }

    @ThirdPartyJsApi
    open fun addShareImage(params: String) {
        Logger2.info(TAG, "addShareImage, params:" + params.length)
        debugLazyTag(TAG) { "addShareImage, params:$params" }
        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.safeGetString(CALLBACK_ID, "")
        simpleFail(callbackId)
    }

    open fun saveShareImage(params: String) {
        Logger2.info(TAG, "saveShareImage, params:" + params.length)
        debugLazyTag(TAG) { "saveShareImage, params:$params" }
        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleFail(callbackId)
    }

    open fun hideInputMethod(params: String) {
        Logger2.info(TAG, "hideInputMethod:" + params.length)
        debugLazyTag(TAG) { "hideInputMethod, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleSuccess(callbackId)
    }

    open fun updateStatusButton(params: String) {
        Logger2.info(TAG, "updateStatusButton:" + params.length)
        debugLazyTag(TAG) { "updateStatusButton, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleSuccess(callbackId)
    }

    open fun openUrl(params: String) {
        Logger2.info(TAG, "openUrl, params:" + params.length)
        debugLazyTag(TAG) { "openUrl, params:$params" }

        val jsonObject = JSONObject(params)
        val url = jsonObject.getString("url")
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        // An empty url fails. A missing url key makes getString throw before callbackId is even
        // read.
        if (url.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // FLAG_ACTIVITY_NEW_TASK is needed because the host Context is not necessarily an
            // Activity, and Android refuses startActivity from a non-Activity context without it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mWebView.getContext().startActivity(intent)
            simpleSuccess(callbackId)
        } else {
            simpleFail(callbackId)
        }
    }

    open fun navigateToKeyboard(params: String) {
        Logger2.info(TAG, "navigateToKeyboard, params:" + params.length)
        debugLazyTag(TAG) { "navigateToKeyboard, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleSuccess(callbackId)
    }

    open fun askText(params: String) {
        Logger2.info(TAG, "askText:" + params.length)
        debugLazyTag(TAG) { "askText, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        var text = ""
        try {
            text = jsonObject.getString("text")
        } catch (_: Exception) {
        }
        simpleSuccess(callbackId)
    }

    open fun showToast(params: String) {
        Logger2.info(TAG, "showToast, params:" + params.length)
        debugLazyTag(TAG) { "showToast, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        var type = ""
        try {
            type = jsonObject.getString("type")
        } catch (_: Exception) {
        }
        var message = ""
        try {
            message = jsonObject.getString("message")
        } catch (_: Exception) {
        }
        simpleSuccess(callbackId)
    }

    /**
     * Shows a bottom modal on the top activity and replies with its state and actionId. Any
     * exception during decoding or display turns into simpleFail.
     */
    @ModalJsApi
    open fun showModal(params: String) {
        userOrInfoTag(TAG, { "showModal, params:$params" }, { "showModal, params:${params.length}" })

        runCatching {
            // The params are decoded into BottomModalData with the shared JsonCodec; a decode
            // failure is caught by runCatching below.
            val data = JsonCodec.defaultCodec.decodeFromString(params, BottomModalData::class)
            val callbackId = data.callbackId

            // The modal is shown only from the main process and only when ImeActivityManager can
            // find a top activity; in every other case the call fails.
            if (!AppContext2.isMainProcess()) {
                simpleFail(callbackId)
            } else {
                val activity = ImeActivityManager.findTopActivity()
                if (activity == null) {
                    simpleFail(callbackId)
                } else {
                    // A single handler serves both showBottomModal callbacks. It maps the
                    // ErrorReason to state and actionId and replies through simpleSuccess, posted
                    // to the main thread.
                    val callback: (ErrorReason) -> Unit = { resultModel ->
                        val resultMap = mapOf(
                            "state" to resultModel.state.value,
                            "actionId" to resultModel.actionId
                        )
                        runOnMainThread { simpleSuccess(resultMap, callbackId) }
                    }

                    showBottomModal(
                        activity,
                        data,
                        { callback(it) },
                        { callback(it) }
                    )
                }
            }
        }.exceptionOrNull()?.let {
            // On failure, params is parsed again with org.json only to recover callbackId. The
            // default of "" means that no reply is sent when callbackId is missing.
            val jsonObject = JSONObject(params)
            val callbackId: String = jsonObject.safeGetString(CALLBACK_ID, "")
            simpleFail(callbackId)
        }
    }

    open fun showSelectionMenu(params: String) {
        Logger2.info(TAG, "showSelectionMenu, params:" + params.length)
        debugLazyTag(TAG) { "showSelectionMenu, params:$params" }
        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.safeGetString(CALLBACK_ID, "")
        simpleFail(callbackId)
    }

    open fun hideSelectionMenu(params: String) {
        Logger2.info(TAG, "hideSelectionMenu, params:" + params.length)
        debugLazyTag(TAG) { "hideSelectionMenu, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleFail(callbackId)
    }

    open fun getABTestInfo(params: String): String {
        Logger2.info(TAG, "getABTestInfo, params:" + params.length)
        debugLazyTag(TAG) { "getABTestInfo, params:$params" }
        // Serialises whatever ImeAbTestManager.getClientAbTestJson returns with the shared Gson
        // and hands it back synchronously.
        return gson.toJson(ImeAbTestManager.getClientAbTestJson())
    }

    open fun getItem(params: String): String {
        Logger2.info(TAG, "getItem, params:" + params.length)
        debugLazyTag(TAG) { "getItem, params:$params" }

        val jsonObject = JSONObject(params)
        var key = ""
        try {
            key = jsonObject.getString("key")
        } catch (_: Exception) {
        }
        // A missing or empty key returns an empty string rather than JSON. Otherwise the stored
        // value is wrapped as {"value": ...}.
        if (key.isNotEmpty()) {
            val value = ImeSettingUtil.getString(key)
            val resultMap = JsonObject()
            resultMap.addProperty("value", value)
            val finalResult = gson.toJson(resultMap)
            debugLazyTag(TAG) { "getItem, resp:$resultMap" }
            return finalResult
        } else {
            return ""
        }
    }

    open fun setItem(params: String) {
        Logger2.info(TAG, "setItem, params:" + params.length)
        debugLazyTag(TAG) { "setItem, params:$params" }

        val jsonObject = JSONObject(params)
        var key = ""
        try {
            key = jsonObject.getString("key")
        } catch (_: Exception) {
        }
        var value = ""
        try {
            value = jsonObject.getString("value")
        } catch (_: Exception) {
        }
        // callbackId is required, and it is read after key and value. An empty key fails without
        // writing, while an empty value is stored as it is.
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        if (key.isNotEmpty()) {
            ImeSettingUtil.putString(key, value)
            simpleSuccess(callbackId)
        } else {
            simpleFail(callbackId)
        }
    }

    open fun request(params: String) {
        Logger2.info(TAG, "request, params:" + params.length)
        debugLazyTag(TAG) { "request, params:$params" }

        val jsonObject = JSONObject(params)
        val cmd = jsonObject.getInt("cmd")
        val subCmd = jsonObject.getInt("subCmd")
        val data = jsonObject.getString("data")
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        // The request size is taken as the UTF-8 byte length of the data string; for example,
        // "abc" counts 3 bytes and one CJK character counts 3.
        val requestBytes = data.toByteArray(Charsets.UTF_8)
        // The native callback always answers with simpleSuccess, carrying the base64 response and
        // the native code, so the page must check code to detect an error.
        CallNativeMethodWithCallBack.callNative(cmd, subCmd, data) { base64RespString: String, code: Int ->
            val resultMap = mapOf<String, Any>(
                "data" to base64RespString,
                "code" to code
            )
            runOnMainThread { simpleSuccess(resultMap, callbackId) }
            val resultBytes = base64RespString.toByteArray(Charsets.UTF_8)
            totalBytesReceived += resultBytes.size
        }
        // The sent count is added right after dispatch, which can be before the callback has added
        // the received count.
        totalBytesSent += requestBytes.size
    }

    open fun getInputBoxInfo(params: String): String {
        Logger2.info(TAG, "getInputBoxInfo, params:" + params.length)
        debugLazyTag(TAG) { "getInputBoxInfo, params:$params" }

        val outputMap = JsonObject()
        return gson.toJson(outputMap)
    }

    open fun getKeyboardRuntimeInfo(params: String): String {
        Logger2.info(TAG, "getKeyboardRuntimeInfo, params:" + params.length)
        debugLazyTag(TAG) { "getKeyboardRuntimeInfo, params:$params" }

        val outputMap = JsonObject()
        return gson.toJson(outputMap)
    }

    open fun updateShareConfig(params: String) {
        Logger2.info(TAG, "updateShareConfig, params:" + params.length)
        debugLazyTag(TAG) { "updateShareConfig, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleSuccess(callbackId)
    }

    open fun expandWebview(params: String) {
        Logger2.info(TAG, "expandWebview, params:" + params.length)
        debugLazyTag(TAG) { "expandWebview, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleFail(callbackId)
    }

    open fun openScheme(params: String) {
        Logger2.info(TAG, "openSceheme, params:" + params.length)
        debugLazyTag(TAG) { "openScheme, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        val scheme = runCatching {
            jsonObject.getString("scheme")
        }.getOrNull()
        // A missing scheme is caught by runCatching and treated the same as an empty one: the call
        // fails.
        if (scheme.isNullOrEmpty()) {
            simpleFail(callbackId)
            return
        }
        // In the main process, SchemeHandler runs directly. Any other process forwards the scheme
        // to the main process through XIPCInvoker with ImeProcessSchemeAction and ignores the
        // IPCVoid result.
        if (AppContext2.isMainProcess()) {
            SchemeHandler.handleScheme(AppContext2.getContext(), scheme)
        } else {
            XIPCInvoker.invokeAsync(
                MainProcessIPCService.getProcessName(),
                IPCString(scheme),
                ImeProcessSchemeAction::class.java
            ) { _: IPCVoid? -> }
        }
        // Success is reported once the scheme has been handed off, without waiting for the IPC to
        // finish.
        simpleSuccess(callbackId)
    }

    open fun askDeep(params: String) {
        userOrInfoTag(TAG, { "askDeep, params:$params" }, { "askDeep, params:${params.length}" })

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleSuccess(callbackId)
    }

    open fun reportBusLog(params: String) {
        Logger2.info(TAG, "reportBusLog, params:" + params.length)
        debugLazyTag(TAG) { "reportBusLog, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        val logId = jsonObject.safeGetString("logId", "")
        val content = jsonObject.safeGetString("content", "")
        val oriContent = jsonObject.safeGetString("oriContent", "")
        val sendId = jsonObject.safeGetString("sendId", "")
        // sampleRate defaults to 1000.0 and forceRate to 0, and the sample rate is narrowed to a
        // Float for ImeLogReporter.
        val sampleRate = jsonObject.safeGetDouble("sampleRate", 1000.0)
        val forceRate = jsonObject.safeGetInt("forceRate", 0)
        // logId and content must both contain non-whitespace text; otherwise nothing is reported
        // and the call fails.
        if (logId.isNotBlank() && content.isNotBlank()) {
            ImeLogReporter.reportLog(
                logId = logId,
                content = content,
                oriContent = oriContent,
                sampleRate = sampleRate.toFloat(),
                sendId = sendId,
                forceRate = forceRate,
            )
            simpleSuccess(callbackId)
            return
        }
        simpleFail(callbackId)
    }

    open fun reportPageReady(params: String) {
        Logger2.info(TAG, "reportPageReady, params:" + params.length)
        debugLazyTag(TAG) { "reportPageReady, params:$params" }

        val jsonObject = JSONObject(params)
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleSuccess(callbackId)
    }

    open fun reportContentUpdate(params: String) {
        Logger2.info(TAG, "reportContentUpdate, params:" + params.length)
        debugLazyTag(TAG) { "reportContentUpdate, params:$params" }

        val jsonObject = JSONObject(params)
        var content = ""
        try {
            content = jsonObject.getString("content")
        } catch (_: Exception) {
        }
        var actionContext = ""
        try {
            actionContext = jsonObject.getString("actionContext")
        } catch (_: Exception) {
        }
        var isEnd = false
        try {
            isEnd = jsonObject.getBoolean("isEnd")
        } catch (_: Exception) {
        }
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleSuccess(callbackId)
    }

    open fun reportContentFinished(params: String) {
        userOrInfoTag(
            TAG,
            { "reportContentFinished, params:$params" },
            { "reportContentFinished, params:${params.length}" }
        )

        val jsonObject = JSONObject(params)
        var isFailed = ""
        try {
            isFailed = jsonObject.getString("isFailed")
        } catch (_: Exception) {
        }
        var data = ""
        try {
            data = jsonObject.getString("data")
        } catch (_: Exception) {

        }
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleSuccess(callbackId)
    }

    open fun reportChatStatusUpdate(params: String) {
        Logger2.info(TAG, "reportChatStatusUpdate:" + params.length)
        debugLazyTag(TAG) { "reportChatStatusUpdate, params:$params" }

        val jsonObject = JSONObject(params)
        var status = 0
        try {
            status = jsonObject.getInt("status")
        } catch (_: Exception) {
        }
        val callbackId: String = jsonObject.getString(CALLBACK_ID)
        simpleSuccess(callbackId)
    }

    /**
     * Builds the app info JSON and adds supportedBridges, the list of method names the page may
     * call in the current host and editor.
     */
    open fun getAppInfo(params: String): String {
        Logger2.info(TAG, "getAppInfo, params:" + params.length)
        debugLazyTag(TAG) { "getAppInfo, params:$params" }
        val context = AppContext2.getContext()
        val baseRNAppInfo = buildInfoJson(context)
        // declaredMethods lists only methods declared on ImeJsApi itself, in no fixed order, so
        // methods added only in a subclass never appear, and the order of supportedBridges is not
        // stable.
        val jsApiClz = ImeJsApi::class.java
        val methods = jsApiClz.declaredMethods
        val isThirdPartyAppOrWeRead = ThirdPartyAppDetector.isThirdPartyAppOrWeRead()
        val bridges = mutableListOf<String>()
        for (m in methods) {
            val methodName = m.name
            // Names containing $ are skipped before JsApiHandler.shouldExposeMethod decides on the
            // rest.
            if (methodName.contains("$")) {
                continue
            }
            if (!JsApiHandler.shouldExposeMethod(m)) {
                continue
            }

            // sendText is listed while TranslatingWhileWritingManager.isTranslating is set.
            // Otherwise it is listed only when the current editor info is non-null and
            // isSendTextSupported accepts it.
            if (m.name == "sendText") {
                if (!TranslatingWhileWritingManager.isTranslating) {
                    val editorInfo = WxHldService.callbackProxy?.getInputEditorInfo2(false)
                    if (editorInfo == null || !isSendTextSupported(editorInfo)) {
                        continue
                    }
                }
            } else if (m.name == "addShareImage") {
                if (!isWxSendSupported()) {
                    continue
                }
                if (!(ThirdPartyAppDetector.isWeChat() || ThirdPartyAppDetector.isWeReadApp())) {
                    continue
                }
            } else if (m.name == "sendShareImage") {
                if (!isWxSendSupported()) {
                    continue
                }
                if (!isThirdPartyAppOrWeRead) {
                    continue
                }
            } else if (m.isAnnotationPresent(ThirdPartyJsApi::class.java) && !isThirdPartyAppOrWeRead) {
                continue
            }
            bridges.add(m.name)
        }
        // The names are added as a JSON array under supportedBridges in the object returned by
        // buildInfoJson.
        baseRNAppInfo.add("supportedBridges", gson.toJsonTree(bridges))
        val finalResult: String = gson.toJson(baseRNAppInfo)
        infoLazyTag(TAG) { "getAppInfo, resp:$baseRNAppInfo" }
        return finalResult
    }

    /**
     * Replies with success and no extra fields besides succ.
     */
    fun simpleSuccess(callbackId: String) {
        simpleSuccess(mapOf(), callbackId)
    }

    fun simpleSuccess(resultMap: Map<String, Any>, callbackId: String) {
        // An empty callbackId means the page expects no reply, so nothing is sent.
        if (callbackId.isEmpty()) {
            return
        }
        val finalMap = resultMap.toMutableMap()
        // The caller's map is copied first, and succ is set last, so it overrides any succ the
        // caller supplied and the caller's map is never changed.
        finalMap["succ"] = true
        // Posting to the main thread lets replies come from executor threads, Glide listeners and
        // native callbacks.
        runOnMainThread {
            JsApiHandler.sendScript(
                mWebView,
                JsApiHandler.buildCallbackScript(
                    true, gson.toJson(finalMap), callbackId
                )
            )
        }
    }

    /**
     * The failure counterpart of simpleSuccess: it sets succ to false and passes false to
     * buildCallbackScript.
     */
    fun simpleFail(callbackId: String) {
        simpleFail(mapOf(), callbackId)
    }

    fun simpleFail(resultMap: Map<String, Any>, callbackId: String) {
        // As in simpleSuccess, an empty callbackId suppresses the reply.
        if (callbackId.isEmpty()) {
            return
        }
        val finalMap = resultMap.toMutableMap()
        finalMap["succ"] = false
        runOnMainThread {
            JsApiHandler.sendScript(
                mWebView,
                JsApiHandler.buildCallbackScript(
                    false, gson.toJson(finalMap), callbackId
                )
            )
        }
    }

    /**
     * Zeroes both counters; getCostBytes reports the traffic accumulated by request since the last
     * reset.
     */
    fun resetCostBytes() {
        totalBytesSent = 0
        totalBytesReceived = 0
    }

    /**
     * Returns the pair in the order sent, then received.
     */
    fun getCostBytes(): Pair<Long, Long> {
        return Pair(totalBytesSent, totalBytesReceived)
    }

    fun getMWebView(): JsApiHost {
        return mWebView
    }

    fun getJsApiListener(): JsApiListener? {
        return this.jsApiListener
    }

    fun setJsApiListener(jsApiListener: JsApiListener?) {
        this.jsApiListener = jsApiListener
    }

    /**
     * Adapts the service's event listener to a bridge reply for one callbackId.
     */
    inner class ResultCallback(private val callbackId: String) : SearchEventListener {
        override fun onEvent(
            action: String?,
            data: Bundle?,
            extra: Bundle?,
            errCode: Long?,
            errMsg: String?,
            errExtra: String?
        ) {
            // Only an error code of exactly 0 counts as success; a null errCode is not equal to
            // 0L, so it is reported as a failure.
            if (errCode != 0L) {
                simpleFail(callbackId)
            } else {
                simpleSuccess(callbackId)
            }
        }

    }

    companion object {
        const val TAG = "WxIme.ImeJsApi"
        const val CALLBACK_ID = "callbackId"
        /**
         * The mention start character that getPreserveMentionIndex searches for.
         */
        const val AT: Char = '@'
        /**
         * The U+2005 space that getPreserveMentionIndex treats as the end of a mention.
         */
        const val AT_SUFFIX = '\u2005'
        /**
         * A single Gson instance, shared by every ImeJsApi, for every JSON reply.
         */
        val gson = Gson()

        /**
         * Position right after the last mention before the cursor, or -1 when there is none.
         */
        private fun getPreserveMentionIndex(isPreserveMention: Boolean): Int {
            // Returns -1 when isPreserveMention is false, when callbackProxy is null or when there
            // is no around text.
            return when {
                isPreserveMention -> {
                    var count = -1
                    val wHldServiceImpl = WxHldService.callbackProxy
                    val text = wHldServiceImpl?.getFullAroundText()?.getText()
                    if (text != null) {
                        var atSuffixIndex = -1
                        // Scans from the end of the text, so the last occurrence of U+2005 wins.
                        for (i in text.indices.reversed()) {
                            if (StringUtils.isSameChar(text[i], AT_SUFFIX)) {
                                atSuffixIndex = i
                                break
                            }
                        }
                        var atIndex = -1
                        // Does a second backward scan for the last @; the relative order of the
                        // two characters is not compared.
                        for (i in text.indices.reversed()) {
                            if (StringUtils.isSameChar(text[i], AT)) {
                                atIndex = i
                                break
                            }
                        }
                        if (atSuffixIndex != -1 && atIndex != -1 && atSuffixIndex != atIndex) {
                            // subSequence(0, k) has length k, so count is atSuffixIndex + 1. For
                            // example, in "hi @Bob" followed by U+2005 and "ok", @ is at 3 and
                            // U+2005 at 7, which gives 8.
                            count = text.subSequence(0, atSuffixIndex).toString().length + 1
                        }
                        infoLazyTag(TAG) {
                            "preserveMention, atSuffixIndex:$atSuffixIndex, atIndex:$atIndex, index:$count"
                        }
                    }
                    count
                }

                else -> -1
            }
        }

        /**
         * Deletes the occurrence of replaceText found near the cursor, keeping any mention prefix
         * that ends at i1. When no occurrence is found it only logs; when the range is the whole
         * field it clears the field.
         */
        fun deleteTextForEditText(replaceText: String, i1: Int) {
            // Nothing happens without callbackProxy; a null around text is logged as fatal, and
            // empty content returns quietly.
            val ime = WxHldService.callbackProxy ?: return
            val text = ime.getFullAroundText()
            if (text == null) {
                fatalTag(TAG, "deleteTextForEditText replaceText not null, getAroundText is null")
                return
            }
            val contentText = text.getText()
            if (StringUtils.isNullOrEmpty(contentText)) {
                return
            }
            var handled = false
            // findReplaceIndex locates replaceText in the content relative to the selection start,
            // and a null result leaves handled false.
            val index = WxElroDex.findReplaceIndex(contentText, replaceText, text.getSelectionStart())
            if (index != null) {
                val foundIndex = index.toInt()
                infoLazyTag(TAG) {
                    "deleteTextForEditText, index:$foundIndex, contentLength:${contentText.length}, " +
                        "replaceLength:${replaceText.length}, preserveIndex:$i1"
                }
                var usedReplaceText = replaceText
                var start = i1
                // When a mention position is given and the match starts before it, the first i1
                // characters are dropped from the replace text and deletion starts at i1. For
                // example, i1 = 8 with a match at 0 deletes replaceText from index 8 onward,
                // starting at offset 8. With i1 = -1 and a non-negative match, start is the match
                // itself.
                if (i1 != 0 && foundIndex < i1 && contentText.contains(replaceText)) {
                    usedReplaceText = replaceText.substring(i1)
                } else {
                    start = foundIndex
                }
                // A range that starts at 0 and is as long as the whole content clears the field
                // instead; for example, content "hello" with used text "hello".
                if (start == 0 && contentText.length == usedReplaceText.length) {
                    ime.clearText(2, false, -1, false)
                    return
                }
                when {
                    // With a non-empty selection, the selection is first moved to its start and
                    // the around text is read again, so the offsets in deleteAroundText match the
                    // new cursor. If the re-read is null, handled stays false.
                    text.getSelectionStart() != text.getSelectionEnd() -> {
                        ime.moveSelection(text.getSelectionStart(), true)
                        ime.getFullAroundText()?.let {
                            deleteAroundText(ime, it, usedReplaceText, start)
                            handled = true
                        }
                    }

                    else -> {
                        deleteAroundText(ime, text, usedReplaceText, start)
                        handled = true
                    }
                }
            }
            // Reached when no match was found or the re-read after moving the selection returned
            // null.
            if (!handled) {
                fatalTag(TAG, "deleteTextForEditText no find replace text!")
            }
        }

        /**
         * Picks the deleteSurroundingText call by comparing the range start i1 with the cursor.
         * InputConnection.deleteSurroundingText(before, after) removes that many characters before
         * and after the cursor.
         */
        private fun deleteAroundText(ime: ImeController, text: ImeAroundText, replaceText: String, i1: Int) {
            val replaceCount = replaceText.length
            ime.let {
                when {
                    // The range starts exactly at the selection start, so replaceCount characters
                    // after the cursor are removed.
                    i1 == text.getSelectionStart() -> it.getInputConnection(false)?.deleteSurroundingText(0, replaceCount)
                    // This branch is reached only when i1 differs from the selection start but
                    // equals its end. It then deletes the same replaceCount characters after the
                    // cursor.
                    i1 == text.getSelectionEnd() -> it.getInputConnection(false)?.deleteSurroundingText(0, replaceCount)
                    // The range starts after the cursor. The gap i1 - selectionStart, taken as the
                    // length of that prefix of the after-text, is passed to setInputType, and then
                    // replaceCount characters after the cursor are deleted. For example, a cursor
                    // at 5 with i1 9 gives 4.
                    i1 > text.getSelectionStart() -> it.let { ime2 ->
                        ime2.setInputType(
                            text.getAfter().subSequence(0, i1 - text.getSelectionStart()).toString().length
                        )
                        ime2.getInputConnection(false)?.deleteSurroundingText(0, replaceCount)
                    }
                    // Here i1 is before the cursor, and the range reaches or passes it. For
                    // example, a cursor at 10, i1 7 and length 5 give 3 characters before the
                    // cursor and 2 after; if the range ends exactly at the cursor, the after count
                    // is 0.
                    replaceText.length + i1 >= text.getSelectionStart() -> {
                        val forwardCount =
                            text.getBefore().subSequence(
                                (text.getBefore().length) - (text.getSelectionStart() - i1),
                                text.getBefore().length
                            )
                                .toString()
                                .length
                        val backwardCount =
                            text.getAfter().subSequence(0, replaceText.length + i1 - text.getSelectionStart())
                                .toString().length
                        it.getInputConnection(false)?.deleteSurroundingText(forwardCount, backwardCount)
                    }
                    else -> {
                        // The range ends before the cursor. This takes the last selectionStart -
                        // i1 - length characters of the before-text, converts that text with
                        // safeToInt, passes the negated value to setInputType, and then uses the
                        // value as the number of characters deleted before the cursor.
                        val forwardCount =
                            text.getBefore().subSequence(
                                (text.getBefore().length) - (text.getSelectionStart() - i1 - replaceText.length),
                                text.getBefore().length
                            )
                                .toString()
                                .safeToInt()
                        it.setInputType(-forwardCount)
                        it.getInputConnection(false)?.deleteSurroundingText(forwardCount, 0)
                    }
                }
            }
        }
    }

}
