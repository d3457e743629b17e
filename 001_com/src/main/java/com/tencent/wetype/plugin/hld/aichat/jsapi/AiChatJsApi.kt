/*
 * Bridges JavaScript calls from a WebView chat page to an AiChatJsApi2 proxy. Most handlers parse
 * the JSON params string, read fields with fallback defaults, pass them to actionProxy, and then
 * answer the page by callbackId through simpleSuccess or simpleFail. Some answer at once; others
 * hand success and failure lambdas to the proxy, which replies later. Open and send handlers let
 * the base ImeJsApi act first and then notify the proxy. Because getString("callbackId") throws
 * when the key is absent, where it is read decides whether the proxy is still called for a request
 * without an id.
 */
package com.tencent.wetype.plugin.hld.aichat.jsapi

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import app.ext.safeGetBoolean
import app.ext.safeGetInt
import app.ext.safeGetJSONArray
import app.ext.safeGetJSONObject
import app.ext.safeGetString
import app.ext.safeGetStringArray
import app.log.Logger2
import com.kwai.koom.base.runOnMainThread
import com.tencent.wetype.plugin.hld.ai.TipStatus
import com.tencent.wetype.plugin.hld.aichat.MenuAction
import com.tencent.wetype.plugin.hld.jsapi.ImeJsApi
import com.tencent.wetype.plugin.hld.jsapi.JsApiHandler
import com.tencent.wetype.plugin.inspiration.keyboard.ContentType
import com.tencent.wetype.plugin.inspiration.keyboard.ImeWebViewKeyboard
import com.tencent.wetype.plugin.inspiration.keyboard.RequestAIButtonInfo
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.DpUtil
import org.json.JSONObject

/**
 * Keeps no state besides actionProxy. Each effect goes through the proxy, and replies go through
 * the base helpers, except the selection menu, which builds its own callback script.
 */
class AiChatJsApi(
    webView: WebView,
    private val actionProxy: AiChatJsApi2
) : ImeJsApi(webView), TagProvider {

    init {
        // Each invocation notice from the base class is forwarded to actionProxy.onStart2().
        setJsApiListener(object : JsApiListener {
            override fun onOpenExternalPage() {
                actionProxy.onStart2()
            }
        })
    }

    /**
     * A getter that returns the same constant each time. The userOrInfoTag calls below use it
     * directly.
     */
    override val TAG get() = "AiChat.AiChatJsApi"

    /**
     * The proxy's openLink gets the raw params string without parsing, and only after the base
     * handler has run.
     */
    override fun reportPageReady(params: String) {
        IntentLogger.warn(this@AiChatJsApi, "reportPageReady")
        super.reportPageReady(params)
        actionProxy.openLink(params)
    }

    /**
     * Missing fields become different values. content and actionContext fall back to "", while
     * isEnd and data fall back to null. So {"content":"hi","callbackId":"c1"} becomes
     * shareContent(null, "hi", "", null) and then a success for c1. callbackId is read after
     * shareContent, so a request without it still reaches the proxy before the throw.
     */
    override fun reportContentUpdate(params: String) {
        Logger2.info("WxIme.ImeJsApi", "reportContentUpdate, params:${params.length}")
        IntentLogger.userLazy(this@AiChatJsApi) { "reportContentUpdate, params:$params" }
        val jsonObject = JSONObject(params)
        val content = runCatching { jsonObject.getString("content") }.getOrDefault("")
        val isEnd = runCatching { jsonObject.getBoolean("isEnd") }.getOrNull()
        val actionContext = runCatching { jsonObject.getString("actionContext") }.getOrDefault("")
        val data = runCatching { jsonObject.getString("data") }.getOrNull()
        actionProxy.shareContent(isEnd, content, actionContext, data)
        val callbackId = jsonObject.getString("callbackId")
        simpleSuccess(callbackId)
    }

    /**
     * status falls back to 1 when it is missing or not an int. callbackId is read before
     * setProgress2, so a request without an id throws before the proxy sees the status.
     */
    override fun reportChatStatusUpdate(params: String) {
        IntentLogger.warn(this@AiChatJsApi, "reportChatStatusUpdate:${params.length}")
        IntentLogger.userLazy(this@AiChatJsApi) { "reportChatStatusUpdate:$params" }
        val jsonObject = JSONObject(params)
        val status = runCatching { jsonObject.getInt("status") }.getOrDefault(1)
        val callbackId = jsonObject.getString("callbackId")
        actionProxy.setProgress2(status)
        simpleSuccess(callbackId)
    }

    /**
     * isFailed falls back to false and data falls back to "". Both go to setLoading before the
     * reply is sent.
     */
    override fun reportContentFinished(params: String) {
        IntentLogger.userOrInfoTag(TAG,
            { "reportContentFinished, params:$params" },
            { "reportContentFinished, params:${params.length}" }
        )
        val jsonObject = JSONObject(params)
        val isFailed = runCatching { jsonObject.getBoolean("isFailed") }.getOrDefault(false)
        val data = runCatching { jsonObject.getString("data") }.getOrDefault("")
        actionProxy.setLoading(isFailed, data)
        val callbackId = jsonObject.getString("callbackId")
        simpleSuccess(callbackId)
    }

    override fun updateStatusButton(params: String) {
        IntentLogger.userOrInfo(this@AiChatJsApi,
            { "updateStatusButton:$params" },
            { "updateStatusButton:${params.length}" }
        )
        val jsonObject = JSONObject(params)
        val callbackId = jsonObject.getString("callbackId")
        // callbackId has already been read. When "actions" is missing, the method returns here and
        // the page gets no reply at all.
        val actions = jsonObject.safeGetJSONArray("actions")
        if (actions == null) return
        val buttons = mutableListOf<RequestAIButtonInfo>()
        // Each entry becomes a RequestAIButtonInfo. A missing type becomes "none", text becomes
        // "", and disabled becomes false.
        for (i in 0 until actions.length()) {
            val action = actions.getJSONObject(i)
            val info = RequestAIButtonInfo(
                ImeWebViewKeyboard.contentType(action.safeGetString("type", "none")),
                action.safeGetString("text", ""),
                action.safeGetBoolean("disabled", false)
            )
            // Text buttons are only kept when the corresponding setting is enabled
            if (info.type != ContentType.None &&
                !(info.type == ContentType.Text && !TranslatingWhileWritingManager.isTranslating)
            ) {
                buttons.add(info)
            }
        }
        // setButtons is called even when every entry was filtered out. For example,
        // [{"type":"text"},{"type":"none"}] with isTranslating false passes an empty list.
        actionProxy.setButtons(buttons)
        simpleSuccess(callbackId)
    }

    /**
     * A missing type or message falls back to "". The request succeeds only if TipStatus.fromType
     * maps the type to a status, which then goes to updateAnswer with the message.
     */
    override fun showToast(params: String) {
        IntentLogger.warn(this@AiChatJsApi, "showToast:${params.length}")
        IntentLogger.userLazy(this@AiChatJsApi) { "showToast:$params" }
        val jsonObject = JSONObject(params)
        val type = runCatching { jsonObject.getString("type") }.getOrDefault("")
        val message = runCatching { jsonObject.getString("message") }.getOrDefault("")
        val callbackId = jsonObject.getString("callbackId")
        val status = TipStatus.fromType(type)
        if (status != null) {
            actionProxy.updateAnswer(status, message)
            simpleSuccess(callbackId)
        } else {
            simpleFail(callbackId)
        }
    }

    /**
     * imageUrl falls back to "" and is still forwarded to previewImage.
     */
    override fun updateShareConfig(params: String) {
        IntentLogger.userOrInfo(this@AiChatJsApi,
            { "updateShareConfig, params:$params" },
            { "updateShareConfig, params:${params.length}" }
        )
        val jsonObject = JSONObject(params)
        val imageUrl = runCatching { jsonObject.getString("imageUrl") }.getOrDefault("")
        actionProxy.previewImage(imageUrl)
        val callbackId = jsonObject.getString("callbackId")
        simpleSuccess(callbackId)
    }

    /**
     * height is null when it is missing or not an int. The proxy decides the final height and
     * calls the lambda when it has one. The reply carries that value under "finalHeight", so the
     * page hears back only once the proxy acts.
     */
    override fun expandWebview(params: String) {
        IntentLogger.userOrInfo(this@AiChatJsApi,
            { "expandWebview, params:$params" },
            { "expandWebview, params:${params.length}" }
        )
        val jsonObject = JSONObject(params)
        val expectHeight = runCatching { jsonObject.getInt("height") }.getOrNull()
        IntentLogger.warn(this@AiChatJsApi, "expandWebview, expectHeight:$expectHeight")
        val callbackId = jsonObject.getString("callbackId")
        actionProxy.onCountResult(expectHeight) { finalHeight ->
            IntentLogger.warn(this@AiChatJsApi, "expandWebview, finalHeight:$finalHeight")
            simpleSuccess(mutableMapOf<String, Any>("finalHeight" to finalHeight), callbackId)
        }
    }

    /**
     * The session id from the proxy is returned straight to the page as the call's result. params
     * is never read.
     */
    override fun getInputBoxInfo(params: String): String {
        val requestId = actionProxy.getSessionId()
        IntentLogger.userLazy(this@AiChatJsApi) { "getInputBoxInfo: $requestId" }
        return requestId
    }

    /**
     * The reply goes out before refresh runs. hideInputMethod uses the opposite order and calls
     * retry first.
     */
    override fun navigateToKeyboard(params: String) {
        IntentLogger.warn(this@AiChatJsApi, "navigateToKeyboard, params:${params.length}")
        IntentLogger.userLazy(this@AiChatJsApi) { "navigateToKeyboard, params:$params" }
        val jsonObject = JSONObject(params)
        val callbackId = jsonObject.getString("callbackId")
        simpleSuccess(callbackId)
        actionProxy.refresh()
    }

    override fun hideInputMethod(params: String) {
        IntentLogger.warn(this@AiChatJsApi, "hideInputMethod:${params.length}")
        IntentLogger.userLazy(this@AiChatJsApi) { "hideInputMethod:$params" }
        val jsonObject = JSONObject(params)
        val callbackId = jsonObject.getString("callbackId")
        actionProxy.retry()
        simpleSuccess(callbackId)
    }

    /**
     * Returns the proxy's input text directly and ignores params.
     */
    override fun getKeyboardRuntimeInfo(params: String) = actionProxy.getInputText()

    /**
     * This override and the seven open/send overrides after it follow one pattern: the base
     * handler does the work, then the proxy is told through onStop2.
     */
    override fun openVideoAccount(params: String) {
        super.openVideoAccount(params)
        actionProxy.onStop2()
    }

    override fun openMiniProgram(params: String) {
        super.openMiniProgram(params)
        actionProxy.onStop2()
    }

    override fun openMusic(params: String) {
        super.openMusic(params)
        actionProxy.onStop2()
    }

    override fun openOfficialAccount(params: String) {
        super.openOfficialAccount(params)
        actionProxy.onStop2()
    }

    override fun sendVideoAccount(params: String) {
        super.sendVideoAccount(params)
        actionProxy.onStop2()
    }

    override fun sendMiniProgram(params: String) {
        super.sendMiniProgram(params)
        actionProxy.onStop2()
    }

    override fun sendMusic(params: String) {
        super.sendMusic(params)
        actionProxy.onStop2()
    }

    override fun sendOfficialAccount(params: String) {
        super.sendOfficialAccount(params)
        actionProxy.onStop2()
    }

    /**
     * Base appendText runs first, then clearCache.
     */
    override fun appendText(params: String) {
        super.appendText(params)
        actionProxy.clearCache()
    }

    /**
     * Base sendText runs first, then hideKeyboard.
     */
    override fun sendText(params: String) {
        super.sendText(params)
        actionProxy.hideKeyboard()
    }

    /**
     * Missing imageUrl and keepPanelOpen fall back to "" and false. The reply depends on which
     * lambda confirmAction calls, and it comes whenever the proxy calls it.
     */
    override fun sendShareImage(params: String) {
        IntentLogger.warn(this@AiChatJsApi, "sendShareImage, params:${params.length}")
        IntentLogger.userLazy(this@AiChatJsApi) { "sendShareImage, params:$params" }
        val jsonObject = JSONObject(params)
        val callbackId = jsonObject.getString("callbackId")
        val imageUrl = jsonObject.safeGetString("imageUrl", "")
        val keepPanelOpen = jsonObject.safeGetBoolean("keepPanelOpen", false)
        actionProxy.confirmAction(imageUrl, keepPanelOpen, {
            simpleSuccess(callbackId)
        }, {
            simpleFail(callbackId)
        })
    }

    /**
     * Same flow as sendShareImage, down to the same confirmAction call.
     */
    override fun addShareImage(params: String) {
        IntentLogger.warn(this@AiChatJsApi, "addShareImage, params:${params.length}")
        IntentLogger.userLazy(this@AiChatJsApi) { "addShareImage, params:$params" }
        val jsonObject = JSONObject(params)
        val callbackId = jsonObject.getString("callbackId")
        val imageUrl = jsonObject.safeGetString("imageUrl", "")
        val keepPanelOpen = jsonObject.safeGetBoolean("keepPanelOpen", false)
        actionProxy.confirmAction(imageUrl, keepPanelOpen, {
            simpleSuccess(callbackId)
        }, {
            simpleFail(callbackId)
        })
    }

    /**
     * requestAuth receives imageUrl, or "" if it is missing. It settles the callback by calling
     * one of the two lambdas.
     */
    override fun saveShareImage(params: String) {
        IntentLogger.warn(this@AiChatJsApi, "saveShareImage, params:${params.length}")
        IntentLogger.userLazy(this@AiChatJsApi) { "saveShareImage, params:$params" }
        val jsonObject = JSONObject(params)
        val callbackId = jsonObject.getString("callbackId")
        val imageUrl = runCatching { jsonObject.getString("imageUrl") }.getOrDefault("")
        actionProxy.requestAuth(imageUrl, {
            simpleSuccess(callbackId)
        }, {
            simpleFail(callbackId)
        })
    }

    /**
     * A missing text becomes "", which still goes to performSearch. Success follows at once.
     */
    override fun askText(params: String) {
        IntentLogger.userOrInfo(this,
            { "askText:$params" },
            { "askText:${params.length}" }
        )
        val jsonObject = JSONObject(params)
        val callbackId = jsonObject.getString("callbackId")
        val text = runCatching { jsonObject.getString("text") }.getOrDefault("")
        actionProxy.performSearch(text)
        simpleSuccess(callbackId)
    }

    /**
     * Only callbackId is read. The proxy is paused before the reply is sent.
     */
    override fun askDeep(params: String) {
        IntentLogger.userOrInfoTag(TAG,
            { "askDeep, params:$params" },
            { "askDeep, params:${params.length}" }
        )
        val jsonObject = JSONObject(params)
        val callbackId = jsonObject.getString("callbackId")
        actionProxy.onPause2()
        simpleSuccess(callbackId)
    }

    /**
     * Each item string is mapped through ImeWebViewKeyboard.selectionItem. Each rect edge defaults
     * to 0 and is converted through DpUtil.dimensionOf. Unlike the other handlers, callbackId uses
     * safeGetString with a default of "", so a missing id does not throw here.
     */
    override fun showSelectionMenu(params: String) {
        Logger2.info("WxIme.ImeJsApi", "showSelectionMenu, params:${params.length}")
        Logger2.errorLazyTag("WxIme.ImeJsApi") { "showSelectionMenu, params:$params" }
        val jsonObject = JSONObject(params)
        val types = jsonObject.safeGetStringArray("items")
        val customs = types?.map { ImeWebViewKeyboard.selectionItem(it) }
        val rect = jsonObject.safeGetJSONObject("rect")?.let {
            android.graphics.Rect(
                DpUtil.dimensionOf(it.safeGetInt("left", 0)),
                DpUtil.dimensionOf(it.safeGetInt("top", 0)),
                DpUtil.dimensionOf(it.safeGetInt("right", 0)),
                DpUtil.dimensionOf(it.safeGetInt("bottom", 0))
            )
        }
        val callbackId = jsonObject.safeGetString("callbackId", "")
        // The menu is shown only when a rect is present and at least one item was given. Otherwise
        // the request fails.
        if (rect != null && customs != null && customs.isNotEmpty()) {
            // Sends a success callback script carrying the action's state and actionId, built here
            // rather than through simpleSuccess. The script is sent on the main thread whenever
            // the proxy calls this lambda.
            val handleCall: (MenuAction) -> Unit = { action ->
                val map = mutableMapOf<String, Any?>()
                map["state"] = action.state.state
                map["actionId"] = action.actionId
                runOnMainThread {
                    JsApiHandler.sendScript(getMWebView(),
                        JsApiHandler.buildCallbackScript(true, gson.toJson(map), callbackId)
                    )
                }
            }
            // showCandidates is posted to the main looper, so the menu opens after this JS call
            // has returned.
            Handler(Looper.getMainLooper()).post {
                actionProxy.showCandidates(customs, rect, handleCall)
            }
        } else {
            simpleFail(callbackId)
        }
    }

    /**
     * callbackId is read only so that a request without it throws before onResume2. No reply is
     * sent back to the page.
     */
    override fun hideSelectionMenu(params: String) {
        Logger2.info("WxIme.ImeJsApi", "hideSelectionMenu, params:${params.length}")
        Logger2.errorLazyTag("WxIme.ImeJsApi") { "hideSelectionMenu, params:$params" }
        val jsonObject = JSONObject(params)
        jsonObject.getString("callbackId")
        actionProxy.onResume2()
    }
}
