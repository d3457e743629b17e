/*
 * Fetches the AI chat page HTML from the server for two consumers, an app-side multi-turn page and
 * a keyboard-side plugin page, caches each response, and preloads them at rate-limited moments.
 * Both fetch paths go through sendAskCmd, which wraps the command in a base request; its success
 * callback unwraps three protobuf layers to reach html and buildId. A buildId that differs from
 * the cached one replaces the stored response and may trigger presetting of a web view. Each side
 * keeps its own last-preload timestamp, and a failed fetch resets it to zero so the next trigger
 * is not throttled. Window-shown preloads only happen after registerWindowListener has been
 * called.
 */
package com.tencent.wetype.plugin.hld.aichat

import app.ext.DebugChecks
import app.log.AppContext2
import app.serialization.JsonCodec
import ime.storage.ImeKvStore
import elrodex.KeyboardInvokeUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.protobuf.ByteString
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.pb.RequestAiStartUp
import com.tencent.wetype.pb.RequestAiStartUp.AskCmdCommonWebReq
import com.tencent.wetype.pb.RequestAiStartUp.AskCmdCommonWebResp
import com.tencent.wetype.pb.RequestAiStartUp.AskCmdId
import com.tencent.wetype.pb.RequestAiStartUp.AskCmdMultiTurnReq
import com.tencent.wetype.pb.RequestAiStartUp.AskCmdMultiTurnResp
import com.tencent.wetype.pb.RequestAiStartUp.AskCmdReq
import com.tencent.wetype.pb.RequestAiStartUp.AskCmdResp
import com.tencent.wetype.pb.RequestAiStartUp.CmdCommonWebReqOptions
import com.tencent.wetype.pb.RequestAiStartUp.RequestAIBaseReq
import com.tencent.wetype.pb.RequestAiStartUp.RequestAIBaseRsp
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.aichat.model.AiChatData
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.inspiration.keyboard.S35RequestAIKeyboard
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.MainProcessInvokeUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import zenvolio.toJsonString

object AiChatMgr : EmptyImeEventListener(), TagProvider {
    private const val KEY_AI_CHAT_WEBVIEW_RESPOSE_FOR_APP = "kv_key_ai_chat_webview_response_for_app"
    private const val KEY_AI_CHAT_WEBVIEW_RESPOSE_FOR_IME = "kv_key_ai_chat_webview_response_for_ime"
    private const val KEY_AI_CHAT_INIT_PLUGIN_CONTENT_DATA = "kv_key_ai_chat_init_plugin_content_data"

    /**
     * Stores the response as serialized protobuf bytes; passing null deletes the entry instead,
     * which clearCachedResponses relies on.
     */
    fun saveAppResponse(resp: RequestAiStartUp.AskCmdMultiTurnResp?) {
        if (resp != null) {
            ImeKvStore.putBytes(KEY_AI_CHAT_WEBVIEW_RESPOSE_FOR_APP, resp.toByteArray())
        } else {
            ImeKvStore.remove(KEY_AI_CHAT_WEBVIEW_RESPOSE_FOR_APP)
        }
    }

    fun saveImeResponse(resp: RequestAiStartUp.AskCmdCommonWebResp?) {
        if (resp != null) {
            ImeKvStore.putBytes(KEY_AI_CHAT_WEBVIEW_RESPOSE_FOR_IME, resp.toByteArray())
        } else {
            ImeKvStore.remove(KEY_AI_CHAT_WEBVIEW_RESPOSE_FOR_IME)
        }
    }

    /**
     * Data is written as a JSON string setting; runCatching swallows any serialization or write
     * error, in which case nothing is stored.
     */
    fun saveInitPluginData(data: InitPluginContentData?) {
        if (data != null) {
            runCatching {
                val jsonStr = data.toJsonString()
                ImeSettingUtil.setStringSetting(KEY_AI_CHAT_INIT_PLUGIN_CONTENT_DATA, jsonStr)
            }
        } else {
            ImeKvStore.remove(KEY_AI_CHAT_INIT_PLUGIN_CONTENT_DATA)
        }
    }


    /**
     * Returns null when no bytes are stored. parseFrom is not guarded, so a parse error
     * propagates; inside fetchMultiTurnHtmlForApp it is caught by sendAskCmd and reported through
     * onFail.
     */
    fun getCachedAppResponse(): RequestAiStartUp.AskCmdMultiTurnResp? {
        val resp = ImeKvStore.getBytes(KEY_AI_CHAT_WEBVIEW_RESPOSE_FOR_APP)
        return resp?.let {
            RequestAiStartUp.AskCmdMultiTurnResp.parseFrom(it)
        }
    }

    fun getCachedImeResponse(): RequestAiStartUp.AskCmdCommonWebResp? {
        val resp = ImeKvStore.getBytes(KEY_AI_CHAT_WEBVIEW_RESPOSE_FOR_IME)
        return resp?.let {
            RequestAiStartUp.AskCmdCommonWebResp.parseFrom(it)
        }
    }

    /**
     * A blank or missing setting yields null, and a JSON decode failure is turned into null by
     * getOrNull as well.
     */
    fun getInitPluginData(): InitPluginContentData? {
        val jsonStr = ImeSettingUtil.getStringSetting(KEY_AI_CHAT_INIT_PLUGIN_CONTENT_DATA)
        var data: InitPluginContentData? = null
        if (jsonStr.isNotBlank()) {
            data = runCatching {
                JsonCodec.defaultCodec.decodeFromString(jsonStr, InitPluginContentData::class)
            }.getOrNull()
        }
        return data
    }

    override val TAG: String
        get() = "AiChat.AiChatMgr"

    /**
     * Records which event started an app-side preload; the fetch uses it to decide whether a
     * changed page should also preset the web view.
     */
    enum class PreloadTrigger {
        OnWindowShown,
        OnGotoForeground,
        IPCPreloadMultiTurnHtmlForMain,
        ;

        /**
         * OnGotoForeground and IPCPreloadMultiTurnHtmlForMain return true and OnWindowShown
         * returns false, so a first keyboard show refreshes the cache without presetting.
         */
        fun isForegroundTrigger(): Boolean {
            return this == IPCPreloadMultiTurnHtmlForMain || this == OnGotoForeground
        }
    }

    /**
     * Server-clock millis of the last accepted preload per side. Zero acts as "never", since now
     * minus zero exceeds any interval shorter than the current clock value.
     */
    private var lastAppPreloadTime: Long = 0L
    private var lastImePreloadTime: Long = 0L

    /**
     * Wraps the payload in an AskCmdReq tagged with cmdId, nests that inside a RequestAIBaseReq
     * carrying the current uin, and sends it through the business network layer; callers get the
     * raw response bytes or a no-argument failure.
     */
    private fun sendAskCmd(
        data: ByteString,
        cmdId: AskCmdId,
        onSuccess: (ByteArray) -> Unit,
        onFail: () -> Unit
    ) {
        val askCmdReq = AskCmdReq.newBuilder()
            .setCmdId(cmdId)
            .setData(data)
            .build()
        val baseReq = RequestAIBaseReq.newBuilder()
            .setUin(ImeBusinessMgr.validUin)
            .setCmd(49)
            .setBody(askCmdReq.toByteString())
            .build()
        ImeBusinessMgr.sendProtoRequest(
            13060,
            49,
            baseReq,
            callback = object : ImeBusinessMgr.NetworkTaskCallback {
                override fun onTaskResult(
                    retType: Int,
                    retCode: Int,
                    retMsg: ByteArray?,
                    param1: ByteArray?,
                    param2: ByteArray?
                ) {
                    try {
                        // retType is not checked; only a zero retCode together with a non-null
                        // body counts as success.
                        if (retCode == 0 && retMsg != null) {
                            onSuccess(retMsg)
                        } else {
                            verbose("fetchMultiTurnHtml onTaskEnd error, errCode=$retCode, resp:${retMsg == null}")
                            onFail()
                        }
                    } catch (e: Throwable) {
                        verbose("fetchMultiTurnHtml fail, ${e.message}")
                        onFail()
                    }
                }
            }
        )
    }

    /**
     * Sends an empty multi-turn request and passes the html to success even when it is blank; only
     * a non-blank html can update the cache.
     */
    fun fetchMultiTurnHtmlForApp(needPresetWebView: Boolean, success: (AiChatData) -> Unit, fail: () -> Unit) {
        warn("fetchMultiTurnHtmlForApp needPresetWebView: $needPresetWebView")
        val multiTurnReq = AskCmdMultiTurnReq.newBuilder().build()
        sendAskCmd(multiTurnReq.toByteString(), AskCmdId.AskCmdTypeMultiTurn, onSuccess = { resp ->
            val base1 = RequestAIBaseRsp.parseFrom(resp)
            val cmdResp = AskCmdResp.parseFrom(base1.body)
            val multiResp = AskCmdMultiTurnResp.parseFrom(cmdResp.data)
            val html: String? = multiResp.html
            warn("fetchMultiTurnHtmlForApp html:${html?.length}")
            debugLazy { "fetchMultiTurnHtmlForApp html:$html" }
            if (html.isNullOrBlank()) {
                verbose("fetchMultiTurnHtmlForApp html is null")
            } else {
                val oldBuildId = getCachedAppResponse()?.buildId
                val buildId = multiResp.buildId
                // Protobuf string getters return "" rather than null, so with nothing cached
                // oldBuildId is null and the first html received is saved. Cached buildId "a" and
                // new "b" gives true; "a" and "a" gives false, leaving cache and web view
                // untouched.
                val isChange = oldBuildId != buildId
                warn("fetchMultiTurnHtmlForApp isChange: $isChange, buildId: $buildId, oldBuildId: $oldBuildId, needPresetWebView: $needPresetWebView")
                if (isChange) {
                    saveAppResponse(multiResp)
                }
                if (needPresetWebView && isChange) {
                    // In the main process the web view manager is told directly; from any other
                    // process the preset request is forwarded to the main process.
                    if (AppContext2.isMainProcess()) {
                        AiChatWebViewMgr.dispatchEvent(AiChatWebViewMgr.AiChatEvent.FetchMultiTurnHtml)
                    } else {
                        KeyboardInvokeUtil.invokeMainProcess(KeyboardInvokeUtil.KeyboardInvokeType.AiChatPresetWebViewHtml)
                    }
                }
            }
            success(AiChatData(html))
        }, onFail = fail)
    }

    /**
     * Must run in the IME process, as asserted below. Requests the padding-less plugin page and,
     * on a changed buildId, caches it and presets the RequestAI keyboard's web view if that
     * keyboard exists and has the expected type.
     */
    fun fetchCommonWebHtml(success: (AiChatData) -> Unit, fail: () -> Unit) {
        //ime 进程
        DebugChecks.checkArgument(AppContext2.isImeProcess())
        val options = CmdCommonWebReqOptions.newBuilder()
            .setPaddingLess(true)
            .build()
        val CmdCommonWebReq = AskCmdCommonWebReq.newBuilder()
            .setOptions(options)
            .build()
        AiChatMgr.sendAskCmd(CmdCommonWebReq.toByteString(), AskCmdId.CmdTypePluginAI, onSuccess = { resp ->
            val base1 = RequestAIBaseRsp.parseFrom(resp)
            val cmdResp = AskCmdResp.parseFrom(base1.body)
            val multiResp = AskCmdCommonWebResp.parseFrom(cmdResp.data)
            val html: String? = multiResp.html
            warn("fetchMultiTurnHtmlForIme html:${html?.length}")
            debugLazy { "fetchMultiTurnHtmlForIme html:$html" }
            if (html.isNullOrBlank()) {
                verbose("fetchMultiTurnHtmlForIme html is null")
            } else {
                val buildId = multiResp.buildId
                val oldBuildId = getCachedImeResponse()?.buildId
                val isChange = oldBuildId != buildId
                warn("fetchMultiTurnHtmlForIme isChange: $isChange, buildId: $buildId, oldBuildId: $oldBuildId")
                if (isChange) {
                    AiChatMgr.saveImeResponse(multiResp)
                    (ImeKeyboardSwitch.getKeyboard(KeyboardType.RequestAI.value) as? S35RequestAIKeyboard)?.presetWebViewHtml()
                }
            }
            success(AiChatData(html))
        }, onFail = fail)
    }

    /**
     * Lets the web view manager react first, then preloads with a foreground trigger so a changed
     * page is also preset.
     */
    fun onGotoForeground() {
        warn("onGotoForeground")
        AiChatWebViewMgr.onGotoForeground()
        AiChatMgr.preloadMultiTurnHtmlForApp(PreloadTrigger.OnGotoForeground)
    }

    /**
     * Only the IME process fetches; other processes forward the request over IPC. Example:
     * interval 60000, last preload at 1000, now 30000 gives 29000, below the limit, so the call is
     * skipped.
     */
    fun preloadMultiTurnHtmlForApp(from: PreloadTrigger) {
        if (AppContext2.isImeProcess()) {
            warn("preloadMultiTurnHtmlForApp from: $from")
            val intervalLimit = FeatureUtil.getAiChatPreloadMultiTurnHtmlIntervalForApp()
            val now = ServerClock.currentTimeMillis()
            if (now - lastAppPreloadTime >= intervalLimit) {
                // The timestamp is set before the fetch starts, so triggers arriving while a fetch
                // is still in flight are throttled too.
                lastAppPreloadTime = now
                ViewScopes.getAppScope().launch(Dispatchers.Default) {
                    // The success callback is empty because the cache update and preset happen
                    // inside the fetch; a failure clears the timestamp so the next trigger retries
                    // at once.
                    fetchMultiTurnHtmlForApp(from.isForegroundTrigger(), {}, {
                        lastAppPreloadTime = 0
                    })
                }
            } else {
                warn("preloadMultiTurnHtmlForApp time limit")
            }
        } else {
            warn("preloadMultiTurnHtmlForApp is not ime process")
            MainProcessInvokeUtil.invokeIpcAsync(MainProcessInvokeUtil.IpcAsyncActionType.PreloadMultiTurnHtml)
        }
    }

    fun registerWindowListener() {
        WxHldService.addActionCallback(this)
    }

    /**
     * Only the first show of the keyboard window triggers preloading, refreshing both the app-side
     * and keyboard-side pages.
     */
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        if (onWindowShownParam.isFirstShown) {
            AiChatMgr.preloadMultiTurnHtmlForApp(PreloadTrigger.OnWindowShown)
            AiChatMgr.preloadMultiTurnHtmlForIme()
        }
    }

    /**
     * Has no process check of its own; fetchCommonWebHtml asserts that it is running in the IME
     * process.
     */
    private fun preloadMultiTurnHtmlForIme() {
        //ime 进程，开启 HTML 预设
        warn("preloadMultiTurnHtmlForIme")
        val intervalLimit = FeatureUtil.getAiChatPreloadMultiTurnHtmlIntervalForIme()
        val now = ServerClock.currentTimeMillis()
        if (now - lastImePreloadTime >= intervalLimit) {
            lastImePreloadTime = now
            ViewScopes.getAppScope().launch(Dispatchers.Default) {
                fetchCommonWebHtml({}, {
                    lastImePreloadTime = 0L
                })
            }
        } else {
            warn("preloadMultiTurnHtmlForIme time limit")
        }
    }

    /**
     * Removes both cached server responses; the stored init plugin data is not touched.
     */
    fun clearCachedResponses() {
        saveAppResponse(null)
        saveImeResponse(null)
    }
}
