/*
 * Keeps one shared AiChatWebView and preloads the cached chat HTML into it while no AiChatActivity
 * is open and the chat is in a waiting state. onGotoForeground subscribes to skin changes once
 * and, if no view exists yet, dispatches Init. dispatchEvent does its check in an app-scope
 * coroutine: it either loads the cached HTML through obtainWebView(false), which creates the view
 * if needed, or sets pendingShow. A later onActivityDestroy uses pendingShow to retry the preload.
 */
package com.tencent.wetype.plugin.hld.aichat

import android.view.ViewGroup
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.aichat.activity.AiChatActivity
import com.tencent.wetype.plugin.hld.aichat.view.AiChatWebView
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.warn
import app.ext.DebugChecks
import kotlinx.coroutines.launch
import skin.SkinChangedEvent

/** 专门用于接管加载html涉及的webview */
object AiChatWebViewMgr : TagProvider {
    override val TAG: String
        get() = "AiChat.AiChatWebViewMgr"

    /** 预加载html的触发来源 */
    enum class AiChatEvent {
        Init,
        FetchMultiTurnHtml,
        KeyboardProcessInvoke,
        OnAiChatActivityDestroy
    }

    private var webView: AiChatWebView? = null
    /**
     * A value of -1 means not subscribed yet, and bindEvent checks for a negative value, so
     * repeated foreground calls subscribe only once.
     */
    private var bindEventId = -1L
    /**
     * Set only when dispatchEvent skips the preload, and cleared by onActivityDestroy, so each
     * skipped preload leads to at most one retry.
     */
    private var pendingShow = false

    private fun bindEvent() {
        if (bindEventId < 0) {
            bindEventId = EventBus.subscribe(eventClass = SkinChangedEvent::class.java, onNext = skinEvent@{ skinEvent ->
                warn("skinEventBindId it.skinIndex: ${skinEvent.skin}")
                // A skin change that arrives before the view exists is not applied here, because
                // webView is still null.
                webView?.applySkin(skinEvent.skin.value)
            })
        }
    }

    private fun createWebView() {
        warn("createGlobalAiChatWebView")
        DebugChecks.assertTrue(AppContext2.isDebug())
        webView = AiChatWebView(AppContext2.getContext()).apply {
            DpUtil.applyWebViewParams(this)
        }
    }

    @Synchronized
    private fun initIfNull() {
        val isNull = webView == null
        warn("init isNull: $isNull")
        if (isNull) {
            dispatchEvent(AiChatEvent.Init)
        }
    }

    /**
     * 获取全局唯一的AiChatWebView实例
     *
     * @param uiUse 是否准备用于UI界面显示。true表示要在UI中使用，会进行额外的清理工作；false表示仅在后台使用或暂存。
     * @return 返回全局唯一的AiChatWebView实例。保证每次调用都返回同一个实例。
     */
    @Synchronized
    fun obtainWebView(uiUse: Boolean): AiChatWebView {
        warn("obtainGlobalAiChatWebView uiUse: $uiUse")
        // A null view is created here. When uiUse is true, an existing view is detached from its
        // parent, because a View with a parent cannot be added to another container.
        if (webView == null) {
            createWebView()
        } else if (uiUse) {
            // 用于UI显示前，先从原父容器中移除
            val parent = webView?.parent
            if (parent != null) {
                val parentUi = parent as? ViewGroup
                parentUi?.removeView(webView)
            }
        }
        // 返回保证非空的实例
        return webView!!
    }

    fun onActivityDestroy() {
        // The flag is cleared before dispatching, so this call does nothing unless a dispatch was
        // skipped since the last time it ran.
        if (pendingShow) {
            pendingShow = false
            dispatchEvent(AiChatEvent.OnAiChatActivityDestroy)
        }
    }

    fun onGotoForeground() {
        warn("onGotoForeground")
        bindEvent()
        initIfNull()
    }

    @Synchronized
    fun dispatchEvent(from: AiChatEvent) {
        DebugChecks.assertTrue(AppContext2.isDebug())
        // @Synchronized covers only the launch of the coroutine. The body runs later, outside that
        // lock.
        ViewScopes.appScope.launch scope1@{
            // 是否还有ai页面存在
            val containActivity = ImeActivityManager.hasActivityOf(AiChatActivity::class.java)
            // 当前聊天是否处于等待状态
            val isWaitStatus = webView?.mCurrentChatStatus?.isWait() ?: true

            // 没有ai页面 && 处于等待状态，则开始预加载
            warn(
                "presetWebViewHtml containActivity: $containActivity, from: $from, isWaitStatus: $isWaitStatus"
            )
            if (!containActivity && isWaitStatus) {
                val aiChatWebviewResponseCopy = AiChatMgr.getCachedAppResponse()
                // If the response is null or blank, only a fatal log is written: nothing is loaded
                // and pendingShow is left unchanged.
                if (aiChatWebviewResponseCopy != null && aiChatWebviewResponseCopy.html.isNotBlank()) {
                    obtainWebView(uiUse = false).setWebViewHtml(aiChatWebviewResponseCopy.html)
                } else {
                    fatal("presetWebViewHtml aiChatWebviewResponse is invalid")
                }
                return@scope1
            }

            // 其他情况下，无需预加载
            pendingShow = true
        }
    }
}
