package com.tencent.wetype.plugin.hld.aichat.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.webkit.WebView
import com.tencent.wetype.plugin.hld.ai.TipStatus
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr
import com.tencent.wetype.plugin.hld.aichat.ChatActionType
import com.tencent.wetype.plugin.hld.aichat.MenuAction
import com.tencent.wetype.plugin.hld.aichat.jsapi.AiChatJsApi
import com.tencent.wetype.plugin.hld.aichat.jsapi.AiChatJsApi2
import com.tencent.wetype.plugin.hld.aichat.model.AiChatStatus
import com.tencent.wetype.plugin.hld.jsapi.ImeJsEvent
import com.tencent.wetype.plugin.hld.jsapi.ImeWebViewClient
import com.tencent.wetype.plugin.hld.jsapi.JsApiHandler
import com.tencent.wetype.plugin.hld.skin.SkinType
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.inspiration.keyboard.RequestAIButtonInfo

/**
 * The AI chat page. It loads the page HTML, answers the page's JS API calls through the current
 * action proxy (the chat activity or the AI keyboard showing it) and sends events to the page
 * through ImeJsEvent. One instance can serve several activities in turn: the one that set the
 * instance id last owns it until it releases it.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
open class AiChatWebView(context: Context) : WebView(context), TagProvider, AiChatJsApi2 {
    override val TAG: String
        get() = "AiChat.AiChatWebView"

    private val jsEvent = ImeJsEvent(this)
    private var actionProxy: AiChatJsApi2? = null
    private var instanceId = 0
    private var loaded = false

    /**
     * The chat status the page reported last; Wait until it reports one.
     */
    var mCurrentChatStatus: AiChatStatus = AiChatStatus.Wait
        private set

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        val jsApi = AiChatJsApi(this, this)
        webViewClient = object : ImeWebViewClient(context, jsApi) {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                JsApiHandler.injectApiScript(view, AiChatJsApi::class.java)
            }
        }
    }

    fun setWebViewHtml(html: String) {
        loaded = true
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    fun isLoaded(): Boolean = loaded

    fun isPageReady(): Boolean = jsEvent.isPageReady()

    /**
     * Loads the cached chat page if nothing is loaded yet, then runs onReady once the page has
     * reported ready (at once if it already has).
     */
    fun loadPage(onReady: () -> Unit) {
        if (!loaded) {
            AiChatMgr.getCachedAppResponse()?.html?.takeIf { it.isNotBlank() }?.let { setWebViewHtml(it) }
        }
        jsEvent.withPageReady(block = onReady)
    }

    fun setCurrentActionProxy(proxy: AiChatJsApi2) {
        actionProxy = proxy
    }

    fun setInstanceId(id: Int) {
        instanceId = id
    }

    /**
     * Gives the page up if id owns it: the owner and its proxy are forgotten and true is returned.
     * Any other id leaves the page with its owner and gets false.
     */
    fun releaseInstance(id: Int): Boolean {
        if (id != instanceId) {
            return false
        }
        instanceId = 0
        actionProxy = null
        return true
    }

    fun resetSession() = jsEvent.resetChatSession()

    fun appendAskQuery(params: ImeJsEvent.AskAiParams) = jsEvent.appendAskQuery(params)

    fun onPageExpose(params: ImeJsEvent.PageExposeParams) = jsEvent.onPageExpose(params)

    fun initPluginContent(data: String) = jsEvent.initPluginContent(data)

    fun onKeyboardOpened() = jsEvent.keyboardDidShow()

    fun onKeyboardClosed() = jsEvent.keyboardDidHide()

    fun scrollToBottom() = jsEvent.scrollToBottom(true)

    fun setDarkMode(isDarkMode: Boolean) = jsEvent.toggleDarkMode(isDarkMode)

    fun applySkin(skinValue: Int) = setDarkMode(SkinType.fromValue(skinValue).isSkinDark)

    // The page's calls go to the current owner. The page reporting ready and its chat status are
    // noted here first; with no owner, requests that wait for an answer are refused.

    override fun openLink(url: String) {
        jsEvent.reportPageReady()
        actionProxy?.openLink(url)
    }

    override fun setProgress2(progress: Int) {
        mCurrentChatStatus = AiChatStatus.fromStatus(progress)
        actionProxy?.setProgress2(progress)
    }

    override fun showCandidates(candidates: List<ChatActionType>, rect: Rect, onSelect: (MenuAction) -> Unit) {
        actionProxy?.showCandidates(candidates, rect, onSelect)
    }

    override fun shareContent(flag: Boolean?, title: String, content: String, url: String?) {
        actionProxy?.shareContent(flag, title, content, url)
    }

    override fun setButtons(buttonInfoList: List<RequestAIButtonInfo>) {
        actionProxy?.setButtons(buttonInfoList)
    }

    override fun requestAuth(errorText: String, onSuccess: () -> Unit, onFail: () -> Unit) {
        actionProxy?.requestAuth(errorText, onSuccess, onFail) ?: onFail()
    }

    override fun confirmAction(imageUrl: String, showPopupWindow: Boolean, onConfirm: () -> Unit, onCancel: () -> Unit) {
        actionProxy?.confirmAction(imageUrl, showPopupWindow, onConfirm, onCancel) ?: onCancel()
    }

    override fun onCountResult(count: Int?, callback: ((Int) -> Unit)?) {
        actionProxy?.onCountResult(count, callback) ?: callback?.invoke(0)
    }

    override fun getInputText(): String = actionProxy?.getInputText() ?: ""

    override fun getSessionId(): String = actionProxy?.getSessionId() ?: ""

    override fun updateAnswer(status: TipStatus, text: String) {
        actionProxy?.updateAnswer(status, text)
    }

    override fun retry() {
        actionProxy?.retry()
    }

    override fun setLoading(loading: Boolean, text: String?) {
        actionProxy?.setLoading(loading, text)
    }

    override fun onStart2() {
        actionProxy?.onStart2()
    }

    override fun onResume2() {
        actionProxy?.onResume2()
    }

    override fun onPause2() {
        actionProxy?.onPause2()
    }

    override fun onStop2() {
        actionProxy?.onStop2()
    }

    override fun onExit() {
        actionProxy?.onExit()
    }

    override fun hideKeyboard() {
        actionProxy?.hideKeyboard()
    }

    override fun refresh() {
        actionProxy?.refresh()
    }

    override fun clearCache() {
        actionProxy?.clearCache()
    }

    override fun performSearch(query: String) {
        actionProxy?.performSearch(query)
    }

    override fun previewImage(imageUrl: String) {
        actionProxy?.previewImage(imageUrl)
    }
}
