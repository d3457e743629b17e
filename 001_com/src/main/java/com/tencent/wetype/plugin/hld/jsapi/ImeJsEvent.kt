/*
 * Bridges native events into a WebView page by building small JavaScript snippets, mostly
 * `window.emitEvent(name, payload)` calls, and running them on the main thread. Each public sender
 * goes through `withPageReady`: before `reportPageReady` is called, its block is queued in
 * `pendingActions`, and the queue is then drained in call order. `onActivityDestroy` drops
 * whatever is still queued. String values are passed through `escapeString` and placed inside
 * double-quoted JS literals, while booleans are interpolated raw. The nested parameter classes
 * carry event payloads with field-by-field value equality.
 */
package com.tencent.wetype.plugin.hld.jsapi

import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import app.ext.ThreadUtil
import app.ext.escapeString
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImeJsEvent(private val webView: WebView): TagProvider {
    override val TAG: String get() = "AiChat.ImeJsEvent"

    // 页面状态管理
    private val pageReady = AtomicBoolean(false)
    /**
     * Holds blocks deferred while the page is not ready, in FIFO order. It is a concurrent queue,
     * so callers on any thread can add blocks while `reportPageReady` drains it.
     */
    private val pendingActions = ConcurrentLinkedQueue<() -> Unit>()

    /**
     * 检查页面是否准备就绪
     */
    fun isPageReady(): Boolean = pageReady.get()

    /**
     * 简化的主线程JavaScript执行方法
     * 直接判断当前线程，如果在主线程就直接执行，否则切换到主线程
     */
    private fun evaluateOnMainThread(script: String, resultCallback: ValueCallback<String>?) {
        // `WebView` calls must happen on the main thread, so off-main callers are redirected
        // through a coroutine rather than calling `evaluateJavascript` directly.
        if (ThreadUtil.isOnMainThread()) {
            // 已经在主线程，直接执行
            webView.evaluateJavascript(script, resultCallback)
        } else {
            // 不在主线程，切换到主线程执行
            val currentThreadId = Thread.currentThread().id
            // Thread ids are compared to pick the start mode. Differing ids give `DEFAULT`, which
            // lets `Dispatchers.Main.immediate` post the block to the main looper instead of
            // running it on the current thread.
            val mainThreadId = Looper.getMainLooper().thread.id
            val startMode = if (currentThreadId != mainThreadId) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ViewScopes.appScope.launch(Dispatchers.Main.immediate, start = startMode) {
                webView.evaluateJavascript(script, resultCallback)
            }
        }
    }

    /**
     * 检查页面就绪状态，如果未就绪则将操作加入队列
     */
    fun withPageReady(pendingWhenNotReady: Boolean = true, noReady: () -> Unit = {}, block: () -> Unit) {
        // Ready pages run the block synchronously on the caller's thread; the block itself still
        // hops to the main thread through `evaluateOnMainThread`.
        if (pageReady.get()) {
            block()
        } else {
            warn("withPageReady - Page not ready, queueing action")
            // When `pendingWhenNotReady` is false, the block is discarded. `noReady` runs in both
            // cases whenever the page is not ready, and only after any queueing.
            if (pendingWhenNotReady) {
                pendingActions.add(block)
            }
            noReady()
        }
    }

    /**
     * 页面加载完成后调用，执行所有的待操作
     */
    fun reportPageReady() {
        // The flag is set before draining, so calls arriving from now on run immediately instead
        // of joining the queue. Queued blocks run on the thread that calls `reportPageReady`.
        pageReady.set(true)
        warn("reportPageReady - Executing ${pendingActions.size} pending actions")

        // 执行所有队列中的操作
        while (pendingActions.isNotEmpty()) {
            // `poll` can return null if another thread emptied the queue between the emptiness
            // check and this call, hence the null-safe `let`. An exception from one action is
            // logged and swallowed so the remaining actions still run.
            val action = pendingActions.poll()
            action?.let {
                try {
                    it()
                } catch (e: Exception) {
                    verbose("reportPageReady - Error executing pending action: ${e.message}")
                }
            }
        }
    }

    /**
     * 清理资源
     */
    fun onActivityDestroy() {
        // Only the queue is cleared; `pageReady` keeps its value, so if it was already true, later
        // sends still execute immediately.
        pendingActions.clear()
        warn("onActivityDestroy - Cleared pending actions")
    }

    /**
     * 向追问页面发送需要初始化的数据
     */
    fun initPluginContent(data: String) {
        // The data is escaped before being embedded in a quoted JS string. The log records only
        // its length, not its content.
        withPageReady {
            val js = """
                window.emitEvent("InitPluginContent", {
                  data: "${data.escapeString()}",
                });
            """.trimIndent()
            evaluateOnMainThread(js) { result ->
                warn("initPluginContent - result: $result, data: ${data.length}")
            }
        }
    }

    enum class AskAiModelType(private val type: Int) {
        ASK_AI_MODEL_TYPE_INVALID(0),
        ASK_AI_MODEL_TYPE_DEEPSEEK(1),
        ASK_AI_MODEL_TYPE_SMALL(2),
    }

    /**
     * Payload for `appendAskQuery`. Every field except `query` has a default, so callers usually
     * set only `query` plus the flags they need.
     */
    class AskAiParams(
        val query: String,
        val forceNewChat: Boolean = false,
        val displayQuery: String = "",
        val cookie: String = "",
        val isAutoSendQuery: Boolean = false,
        val modelType: AskAiModelType = AskAiModelType.ASK_AI_MODEL_TYPE_INVALID,
        val clientContext: String = "",
        val intent: String = "",
    ) {
        /**
         * Value equality compares all eight fields, matching the fields mixed into `hashCode`.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AskAiParams) return false

            if (query != other.query) return false
            if (forceNewChat != other.forceNewChat) return false
            if (displayQuery != other.displayQuery) return false
            if (cookie != other.cookie) return false
            if (isAutoSendQuery != other.isAutoSendQuery) return false
            if (modelType != other.modelType) return false
            if (clientContext != other.clientContext) return false
            if (intent != other.intent) return false

            return true
        }

        /**
         * Each step multiplies by 31 and adds the next field, with booleans counting as 1 or 0.
         * For example, with an empty `query` (hash 0) and `forceNewChat` true, the second step
         * gives 31*0+1 = 1.
         */
        override fun hashCode(): Int {
            var result = query.hashCode()
            result = 31 * result + (if (forceNewChat) 1 else 0)
            result = 31 * result + displayQuery.hashCode()
            result = 31 * result + cookie.hashCode()
            result = 31 * result + (if (isAutoSendQuery) 1 else 0)
            result = 31 * result + modelType.hashCode()
            result = 31 * result + clientContext.hashCode()
            result = 31 * result + intent.hashCode()
            return result
        }

        /**
         * Prints full field values and is meant for the detailed branch of `userOrInfo`.
         */
        fun toDebugString(): String {
            return "[query: $query, forceNewChat: $forceNewChat, displayQuery: $displayQuery, cookie: $cookie, isAutoSendQuery: $isAutoSendQuery, modelType: $modelType, clientContext: $clientContext]"
        }

        /**
         * Prints lengths instead of text for string fields, so a `query` of "hello" appears as
         * `query: 5` and the content stays out of ordinary logs.
         */
        override fun toString(): String {
            return "[query: ${query.length}, forceNewChat: $forceNewChat, displayQuery: ${displayQuery.length}, cookie: ${cookie.length}, isAutoSendQuery: $isAutoSendQuery, modelType: $modelType, clientContext: ${clientContext.length}]"
        }
    }

    /**
     * Each constant carries its lowercase wire string, for example `AiQuestionPanel` maps to
     * "ai_question_panel".
     */
    enum class ChatSource(val source: String) {
        App("app"),
        AiQuestionPanel("ai_question_panel"),
    }

    /**
     * 追加追问输入框的内容
     */
    fun appendAskQuery(params: AskAiParams) {
        withPageReady {
            val query = params.query
            val displayQuery = params.displayQuery
            val cookie = params.cookie
            val forceNewChat = params.forceNewChat
            val isAutoSendQuery = params.isAutoSendQuery

            val formattedQuery = query.escapeString()
            val formattedDisplayQuery = displayQuery.escapeString()
            val formattedCookie = cookie.escapeString()

            // When `FeatureUtil.isHuaweiChannelAiChatExamineMode()` returns true, the model type
            // is forced to `INVALID` regardless of what the caller passed.
            val modelType = if (FeatureUtil.isHuaweiChannelAiChatExamineMode()) {
                // 审核模式下模型类型无效
                AskAiModelType.ASK_AI_MODEL_TYPE_INVALID
            } else {
                params.modelType
            }
            val formattedClientContext = params.clientContext.escapeString()
            val formattedIntent = params.intent.escapeString()
            // String fields use their escaped forms inside quotes, while `forceNewChat` and
            // `isAutoSendQuery` render as bare `true` or `false`. The trailing comma is legal in a
            // JS object literal.
            val js = """
                window.emitEvent("AppendAskQuery", {
                    query: "$formattedQuery",
                    forceNewChat: $forceNewChat,
                    displayQuery: "$formattedDisplayQuery",
                    cookie: "$formattedCookie",
                    isAutoSendQuery: $isAutoSendQuery,
                    intent: "${formattedIntent}",
                    clientContext: "$formattedClientContext",
                });
            """.trimIndent()

            // Both descriptions are handed to `userOrInfo` as lazily built lambdas: the full
            // `toDebugString` form and the length-only `toString` form. The string is built only
            // for whichever one gets logged.
            evaluateOnMainThread(js) { result ->
                userOrInfo({"handleOnSend - result: $result, params: ${params.toDebugString()}"}, {"handleOnSend - result: $result, params: $params" })
            }
        }
    }

    /**
     * 页面曝光事件的参数
     */
    class PageExposeParams(val visible: Boolean, val source: String) {
        /**
         * Two payloads are equal when both `visible` and `source` match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PageExposeParams) return false

            if (visible != other.visible) return false
            if (source != other.source) return false

            return true
        }

        /**
         * Starts from 1 or 0 for `visible`, then mixes in `source`. For example, `visible` true
         * with an empty `source` gives 31*1+0 = 31.
         */
        override fun hashCode(): Int {
            var result = if (visible) 1 else 0
            result = 31 * result + source.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnPageExposeParams(visible=$visible, source=$source)"
        }
    }

    /**
     * 页面曝光或隐藏时调用
     */
    fun onPageExpose(params: PageExposeParams) {
        withPageReady {
            // `source` is escaped into a quoted string, and `visible` is emitted as a bare
            // boolean.
            val js = """
                window.emitEvent("OnPageExpose", {
                  visible: ${params.visible},
                  source: "${params.source.escapeString()}"
                });
            """.trimIndent()

            evaluateOnMainThread(js) { result ->
                warn("onPageExpose - result: $result, params: $params")
            }
        }
    }

    /**
     * 键盘展示给js上报
     */
    fun keyboardDidShow() {
        // Sends an event with an empty payload; like every sender, it is queued until the page
        // reports ready.
        withPageReady {
            val js = """
                window.emitEvent("KeyboardDidShow", {});
            """.trimIndent()

            evaluateOnMainThread(js) { result ->
                warn("KeyboardDidShow - result: $result")
            }
        }
    }

    /**
     * 键盘关闭给js上报
     */
    fun keyboardDidHide() {
        withPageReady {
            val js = """
                window.emitEvent("KeyboardDidHide", {});
            """.trimIndent()

            evaluateOnMainThread(js) { result ->
                warn("KeyboardDidHide - result: $result")
            }
        }
    }

    /**
     * 调用js重置聊天状态
     */
    fun resetChatSession() {
        withPageReady {
            val js = """
                window.emitEvent("ResetChatSession", {});
            """.trimIndent()

            evaluateOnMainThread(js) { result ->
                warn("resetChatSession - result: $result")
            }
        }
    }

    /**
     * 中断问答
     */
    fun abortAskAi() {
        withPageReady {
            val js = """
                window.emitEvent("AbortAskAI", {});
            """.trimIndent()

            evaluateOnMainThread(js) { result ->
                warn("handleAbortAskAI - result: $result")
            }
        }
    }

    /**
     * 滚动到底部
     */
    fun scrollToBottom(animated: Boolean) {
        // `animated` becomes a bare JS boolean in the payload.
        withPageReady {
            val js = """
                window.emitEvent("ScrollToBottom", {
                  animated: $animated,
                });
            """.trimIndent()

            evaluateOnMainThread(js) { result ->
                warn("handleScrollToBottom - result: $result")
            }
        }
    }

    /**
     * 切换深色模式
     */
    fun toggleDarkMode(isDarkMode: Boolean) {
        // Calls a dedicated global page function with a bare boolean instead of going through
        // `emitEvent`.
        withPageReady {
            val js = """
                window.__UNSAFE_FUNC_toggleDarkMode(${isDarkMode});
            """.trimIndent()

            evaluateOnMainThread(js) { result ->
                warn("handleScrollToBottom - result: $result")
            }
        }
    }

    /**
     * 向页面发送添加分享图片的事件
     */
    fun addShareImage() {
        // Each share-image step is queued independently, so steps requested before the page is
        // ready run in the order they were called.
        withPageReady {
            val js = """
                window.emitEvent("AddShareImage", {});
            """.trimIndent()
            evaluateOnMainThread(js) { result ->
                warn("addShareImage - result: $result")
            }
        }
    }

    /**
     * 开始保存图片
     */
    fun saveShareImage() {
        withPageReady {
            val js = """
                window.emitEvent("SaveShareImage", {});
            """.trimIndent()
            evaluateOnMainThread(js) { result ->
                warn("saveShareImage - result: $result")
            }
        }
    }

    /**
     * 开始分享图片
     */
    fun sendShareImage() {
        // Sends an event with an empty payload and logs only the evaluation result.
        withPageReady {
            val js = """
                window.emitEvent("SendShareImage", {});
            """.trimIndent()
            evaluateOnMainThread(js) { result ->
                warn("sendShareImage - result: $result")
            }
        }
    }

}
