/*
 * Hosts an AI chat web page inside a keyboard panel. Creation builds the web view and a JavaScript
 * bridge proxy, and each proxy callback (menus, image auth, send, expand, close, retry) is routed
 * to an overridable hook on the panel. Subclasses supply data, views and the page-ready reaction
 * through the abstract methods, and onCreate2 calls onInitData, initWebView and then initViews in
 * that order. Content enters through setWebViewContent, which hands it to loadHtmlContent; that
 * method requests expansion first and sets the HTML afterwards, and formatHtml can inject a script
 * that reports the page height. Opening the keyboard sets shared state (active flag, timing
 * stamps), and hiding it clears that state through onReset2 and resetState.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.ai.RequestAiContentView
import com.tencent.wetype.plugin.hld.ai.TipStatus
import com.tencent.wetype.plugin.hld.aichat.AiMenuMgr
import com.tencent.wetype.plugin.hld.aichat.ChatActionType
import com.tencent.wetype.plugin.hld.aichat.MenuAction
import com.tencent.wetype.plugin.hld.aichat.jsapi.AiChatJsApi2
import com.tencent.wetype.plugin.hld.aichat.view.AiChatWebView
import com.tencent.wetype.plugin.hld.aichat.view.FocusedPopupView
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.jsapi.ImeJsEvent
import com.tencent.wetype.plugin.hld.jsapi.ImeWebViewClient
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.NavigationBarUtil
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.errorLazyTag
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.inspiration.keyboard.AbstractKeyboardPanel
import com.tencent.wetype.plugin.inspiration.keyboard.ActionButton
import com.tencent.wetype.plugin.inspiration.keyboard.ContentFormat
import com.tencent.wetype.plugin.inspiration.keyboard.ContentType
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.inspiration.keyboard.RequestAIButtonInfo
import com.tencent.wetype.plugin.inspiration.keyboard.S35RequestAIKeyboard
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.showToastOnKeyboardContent
import display.DensityUtil
import app.beltalio.AiAction
import app.beltalio.AiQuestionSource
import keyboard.layout.KeyLayoutValues
import app.log.AppContext2
import app.log.Logger2
import app.log.StringUtils
import app.textinput.ClipboardArgs
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

/**
 * Concrete keyboards must implement initViews, onInitData, onReset2 and onWebPageReady. They can
 * also override the many empty open hooks that the bridge proxy forwards to.
 */
abstract class ImeWebViewKeyboard(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : AbstractKeyboardPanel(context, attrs, defStyleAttr, defStyleRes), ActionButton {

    /**
     * Cleared by resetState; nothing in this class sets it to true.
     */
    protected var preloaded: Boolean = false

    /**
     * Set to true when the page reports a count result, just before requestExpand runs. Cleared by
     * resetState.
     */
    protected var webViewNeedExpand: Boolean = false

    /**
     * Only cleared here, in resetState.
     */
    protected var waitForBridgeReady: Boolean = false

    /**
     * If anything in construction throws, webView is left unassigned and the shared flags are set
     * to WEBVIEW_VALID false and WEBVIEW_CREATE_FAIL true, so other code can tell that creation
     * failed.
     */
    private fun initWebView() {
        try {
            val aiContentWebView = FocusedPopupView(context)
            // This object is the bridge between the page's script and the panel. Each callback
            // forwards to a panel method, so subclasses change behaviour by overriding those
            // methods rather than this proxy.
            val actionProxy = object : AiChatJsApi2 {
                override fun showCandidates(
                    actionList: List<ChatActionType>,
                    rect: Rect,
                    clickCall: (MenuAction) -> Unit
                ) {
                    // Shows the action menu anchored at rect over the web view, inside the host
                    // container. clickCall receives the MenuAction the user picks.
                    AiMenuMgr.showAiWindow(
                        webView,
                        actionList,
                        rect,
                        clickCall,
                        AiMenuMgr.getHostContainer()
                    )
                }

                // Only an S35RequestAIKeyboard reacts to this call; every other subclass ignores
                // it. clearCache below behaves the same way.
                override fun hideKeyboard() {
                    (this@ImeWebViewKeyboard as? S35RequestAIKeyboard)?.maybeAddToToolbar()
                }

                override fun getInputText(): String {
                    // Whatever text the subclass reports through getKeyboardRuntimeInfo; the
                    // default is an empty string.
                    return this@ImeWebViewKeyboard.getKeyboardRuntimeInfo()
                }

                override fun getSessionId(): String {
                    // The returned value is the panel's input box info string. It is also logged
                    // at error level under the view's tag.
                    val inputBoxInfo = this@ImeWebViewKeyboard.getInputBoxInfo()
                    errorLazyTag(aiContentWebView.TAG) {
                        "getInputBoxInfo: $inputBoxInfo"
                    }
                    return inputBoxInfo
                }

                override fun previewImage(imageUrl: String) {
                    this@ImeWebViewKeyboard.onImageClick(imageUrl)
                }

                override fun performSearch(query: String) {
                    this@ImeWebViewKeyboard.onSearch(query)
                }

                override fun requestAuth(
                    imageUrl: String,
                    succAction: () -> Unit,
                    failAction: () -> Unit
                ) {
                    // A non-blank URL loads that image. A blank one falls back to
                    // requestImageAuth, which by default saves the panel's own content through
                    // onSave.
                    if (imageUrl.isNotBlank()) {
                        this@ImeWebViewKeyboard.loadImage(imageUrl, succAction, failAction)
                    } else {
                        this@ImeWebViewKeyboard.requestImageAuth(succAction, failAction)
                    }
                }

                override fun confirmAction(
                    imageUrl: String,
                    showPopupWindow: Boolean,
                    succAction: () -> Unit,
                    failAction: () -> Unit
                ) {
                    // A non-blank URL goes to loadImageWithFlag with the popup flag. A blank one
                    // goes to confirmImageAction, which by default sends through onSend and passes
                    // showPopupWindow on as keepPanelOpen.
                    if (imageUrl.isNotBlank()) {
                        this@ImeWebViewKeyboard.loadImageWithFlag(
                            imageUrl,
                            showPopupWindow,
                            succAction,
                            failAction
                        )
                    } else {
                        this@ImeWebViewKeyboard.confirmImageAction(showPopupWindow, succAction, failAction)
                    }
                }

                override fun shareContent(
                    imageSend: Boolean?,
                    content: String,
                    actionContext: String,
                    shareInfoH5Url: String?
                ) {
                    this@ImeWebViewKeyboard.onSendResult(imageSend, content, actionContext, shareInfoH5Url)
                }

                override fun setLoading(loading: Boolean, text: String?) {
                    this@ImeWebViewKeyboard.onActionResult(loading, text)
                }

                override fun setProgress2(progress: Int) {
                }

                override fun retry() {
                }

                // The page calls this to signal that it is ready. Example: a start stamp of 1000
                // ms and this call at 1350 ms logs 350. The call then reveals the view, runs
                // onWebPageReady, records the first-answer time and sets pageShown.
                override fun openLink(params: String) {
                    onWebviewLoadEndTime = System.currentTimeMillis()
                    aiContentWebView.debug(
                        "reportPageReady webview load speed time: ${onWebviewLoadEndTime - onWebviewLoadStartTime}"
                    )
                    webView?.let { DpUtil.showView(it) }
                    onWebPageReady()
                    recordFirstAnswer(ContentFormat.WEBVIEW)
                    setWebViewShown(true)
                }

                override fun updateAnswer(type: TipStatus, message: String) {
                    this@ImeWebViewKeyboard.onAiError(type, message)
                }

                override fun onCountResult(deltaOrHeight: Int?, action: ((Int) -> Unit)?) {
                    // The flag is raised before requestExpand, so it is already true while the
                    // expansion runs.
                    updateWebViewNeedExpand(true)
                    this@ImeWebViewKeyboard.requestExpand(deltaOrHeight, true, action)
                }

                override fun onStop2() {
                    // Page stop closes the panel through onClose, exit closes the keyboard panel,
                    // pause maps to a retry request, and resume only hides the AI menu.
                    this@ImeWebViewKeyboard.onClose()
                }

                override fun onExit() {
                    this@ImeWebViewKeyboard.exitKeyboard()
                }

                override fun onPause2() {
                    this@ImeWebViewKeyboard.onRequestRetry()
                }

                override fun onResume2() {
                    AiMenuMgr.hideAiWindow()
                }

                override fun refresh() {
                    this@ImeWebViewKeyboard.refreshContent()
                }

                override fun clearCache() {
                    (this@ImeWebViewKeyboard as? S35RequestAIKeyboard)?.maybeAddToToolbar()
                }

                override fun setButtons(buttonInfoList: List<RequestAIButtonInfo>) {
                    this@ImeWebViewKeyboard.onButtonsUpdated(buttonInfoList)
                }
            }
            // The proxy is kept on the panel for subclasses and also handed to the web view, so
            // page calls are dispatched to it.
            mActionProxy = actionProxy
            aiContentWebView.setCurrentActionProxy(actionProxy)
            webView = aiContentWebView
            RequestAiContentView.WEBVIEW_VALID = true
            // Unless S35RequestAIKeyboard asks to keep it visible, the view starts hidden.
            // openLink or loadHtmlContent shows it later.
            if (!S35RequestAIKeyboard.keepWebViewVisible()) {
                webView?.let { DpUtil.hideView(it) }
            }
        } catch (e: Throwable) {
            RequestAiContentView.WEBVIEW_VALID = false
            RequestAiContentView.WEBVIEW_CREATE_FAIL = true
            Logger2.error(TAG, "init webview fail", e)
        }
    }

    /**
     * Adds only the third component of the cached client's cost triple; the size stays 0 when no
     * client is cached. When the debug toast is enabled it shows the size, the load duration and
     * the first-answer delay. It is reached only from onSendResult when imageSend is true.
     */
    private fun reportPageReady() {
        var size = 0L
        webViewClientCache?.getCostBytes()?.run {
            size += third
        }
        debugLazy { "reportPageReady all byte:$size bytes" }
        if (ImeSettingUtil.isDebugToastEnabled()) {
            showToastOnKeyboardContent("finish load, " + StringUtils.formatSize(size) +
                    "\nwebView cost ${onWebviewLoadEndTime - onWebviewLoadStartTime}ms" +
                    "\nanswerLoadDuration cost ${firstAnswerTime}ms", true)
        }
    }

    /**
     * Wall-clock milliseconds taken when HTML is handed to the web view and when openLink fires.
     * resetState zeroes both.
     */
    protected var onWebviewLoadStartTime = 0L
    protected var onWebviewLoadEndTime = 0L

    /**
     * The HTML is set only inside requestExpand's completion callback. The start stamp is taken
     * right before setWebViewHtml, so the measured load time leaves out the expansion.
     */
    open fun loadHtmlContent(
        webView: AiChatWebView,
        htmlContent: String,
        showEmptyView: Boolean
    ) {
        requestExpand(null, true) {
            // The empty-view path shows the view and loads at once. The other path makes it
            // INVISIBLE, so it keeps its layout space, and defers the load through post to a later
            // turn of the UI queue.
            if (showEmptyView) {
                warnTag(TAG, "handleWebViewContent show empty view.")
                DpUtil.showView(webView)
                onWebviewLoadStartTime = System.currentTimeMillis()
                webView.setWebViewHtml(htmlContent)
            } else {
                webView.visibility = View.INVISIBLE
                webView.post {
                    debugLazy { "setWebViewContent post after!" }
                    onWebviewLoadStartTime = System.currentTimeMillis()
                    webView.setWebViewHtml(htmlContent)
                }
            }
        }
    }

    /**
     * The title and tips text are empty by default.
     */
    override fun getDescTitle(): String {
        return ""
    }

    override fun getDescTipsText(): String {
        return ""
    }

    abstract fun initViews()

    /**
     * This panel never reports a loading state.
     */
    override fun isLoadingState(): Boolean {
        return false
    }

    override fun onContentLayoutReady(mContentInfoLayout: ImeRadiusConstraintLayout) {
    }

    override fun onPause3() {

    }

    override fun onVisibilityChanged(visibility: Boolean) {
        // do nothing
    }

    /**
     * Order matters. expanded is reset, the subclass data is initialised, the web view is built,
     * and only then initViews runs. webView may still be null there if creation failed.
     */
    override fun onCreate2() {
        super.onCreate2()
        expanded = false
        onInitData()
        initWebView()
        initViews()
    }

    abstract fun onInitData()

    /**
     * The subclass reset runs first, then resetState collapses the height and blanks the page.
     */
    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        onReset2()
        resetState()
    }

    /**
     * Marks the panel active, which makes isAiShowing true. It refreshes the style and hands the
     * bundle to subclasses. onResumeTime becomes the zero point for the first-answer delay.
     */
    override fun onKeyboardOpened(args: ClipboardArgs?, bundle: Bundle?) {
        super.onKeyboardOpened(args, bundle)
        isActive = true
        updateStyle()
        onBundleReceived(bundle)
        onResumeTime = System.currentTimeMillis()
    }

    /**
     * Reflects the state flipped by toggleExpand and cleared on create and reset.
     */
    override fun isExpanded(): Boolean {
        return expanded
    }

    /**
     * Reports zero visible container height.
     */
    override val containerVisibleHeight: Int
        get() = 0

    override fun onAnswerStart() {
    }

    override fun onHeightChanged(height: Int) {
    }

    override fun onAction(action: AiAction, source: AiQuestionSource?, text: String?) {
        // do nothing
    }

    open fun onBundleReceived(bundle: Bundle?) {

    }

    abstract fun onReset2()

    /**
     * False whenever no web view exists, for example after a creation failure.
     */
    open fun isWebViewReady(): Boolean {
        return webView?.isPageReady() ?: false
    }

    open fun onSearch(query: String) {

    }

    open fun onClose() {

    }

    /** This panel is the keyboard on screen, so a late result may still be shown on it. */
    fun isKeyboardActive(): Boolean = isAttachedToWindow && ImeKeyboardSwitch.isKeyboardValueOf(keyboardType)

    override fun loadImage(url: String, succ: () -> Unit, fail: () -> Unit) {
        super.loadImage(url, succ, fail)
    }

    override fun loadImageWithFlag(
        url: String,
        show: Boolean,
        succ: () -> Unit,
        fail: () -> Unit,
    ) {
        super.loadImageWithFlag(url, show, succ, fail)
    }

    open fun onButtonsUpdated(buttonInfoList: List<RequestAIButtonInfo>) {

    }

    override fun onAiError(status: TipStatus, tip: String) {
        super.onAiError(status, tip)
    }

    override fun onActionResult(loading: Boolean, text: String?) {
        super.onActionResult(loading, text)
    }

    /**
     * Only imageSend == true triggers the report; null and false do nothing here.
     */
    open fun onSendResult(
        imageSend: Boolean?,
        content: String,
        actionContext: String,
        shareInfoH5Url: String?
    ) {
        if (imageSend == true) {
            reportPageReady()
        }
    }

    open fun applyParams(params: ImeJsEvent.AskAiParams) {
        // Forwards the ask parameters to the page. It is a no-op without a web view.
        webView?.appendAskQuery(params)
    }

    override fun onRequestRetry() {
        super.onRequestRetry()
    }

    /**
     * The page is blanked, its history cleared, its children removed and the view destroyed. The
     * shared creation flags are reset only when a web view existed.
     */
    override fun onDestroy2() {
        super.onDestroy2()
        webView?.let { webView ->
            webView.loadUrl("about:blank")
            webView.clearHistory()
            webView.removeAllViews()
            webView.destroy()
            RequestAiContentView.WEBVIEW_INIT = false
            RequestAiContentView.WEBVIEW_VALID = true
            RequestAiContentView.WEBVIEW_CREATE_FAIL = false
        }
    }

    /**
     * Collapses the input height to its default, so expanded is simply cleared without calling
     * toggleExpand. Zeroing firstAnswerTime lets the next recordFirstAnswer record again.
     */
    open fun resetState() {
        ImeKeyboardSwitch.animateInputHeightDefault()
        isActive = false
        firstAnswerTime = 0
        onResumeTime = 0
        onWebviewLoadStartTime = 0
        onWebviewLoadEndTime = 0
        waitForBridgeReady = false
        pageShown = false
        webViewNeedExpand = false
        preloaded = false
        clearWebView(true)
        expanded = false
    }

    /**
     * Hides the view, stops any load and navigates to about:blank. The hide argument is not read.
     */
    open fun clearWebView(hide: Boolean) {
        webView?.let { DpUtil.hideView(it) }
        webView?.stopLoading()
        webView?.loadUrl("about:blank")
    }

    /**
     * With no web view it calls handleOnWebViewEmpty and returns. Otherwise it stops the current
     * load before handing the content over. showEmptyView defaults to false, which is the
     * invisible, posted path.
     */
    open fun setWebViewContent(
        content: String,
        showEmptyView: Boolean = false,
        handleOnWebViewEmpty: () -> Unit
    ) {
        if (webView == null) {
            handleOnWebViewEmpty()
            return
        }
        warn("setWebViewContent content:${content.length}, width:${webView?.width}, height:${webView?.height}")
        webView?.run {
            stopLoading()
            loadHtmlContent(this, content, showEmptyView)
        }
    }

    /**
     * 展开或折叠
     * @param expectHeight 预期期望到达的高度
     * @param duration 动画时长，默认100ms
     */
    open fun toggleExpand(expectHeight: Int?, fromWebView: Boolean, duration: Long = 100,
                          modifyEndAction: ((Int) -> Unit)? = null) {
        debugLazy {
            "toggleExpandStatus expectHeight:$expectHeight, fromWebView:$fromWebView, duration:$duration, expanded:$expanded"
        }
        // Expanding computes a target height in px. Collapsing animates back to the default input
        // height.
        if (!expanded) {
            val screenHeight = CandidateSettings.getScreenHeight()
            // The first cap keeps 200 dp free at the top and never exceeds 1500 dp. Example: 2400
            // px screen at density 3 gives min(1800, 4500) = 1800.
            var endHeight: Int = min(screenHeight - DpUtil.dp2px(200), DpUtil.dp2px(1500))
            // 按照屏幕70%高度计算
            endHeight = min((screenHeight * 0.7).toInt() - NavigationBarUtil.getNavigationBarHeight(), endHeight)
            expectHeight?.let {
                // The page asks in dp for the content area only, so the candidate bar and header
                // heights are added. Example: 300 dp becomes 900 + 120 + 60 = 1080 px, and
                // min(1554, 1080) gives 1080.
                val expectPx = DensityUtil.dp2px(AppContext2.getContext(), it) +
                        (ImeSettingUtil.getCandidateBarSize().height + DpUtil.toPx(KeyLayoutValues.headerHeight))
                warn("toggleExpandStatus expectHeight:$expectHeight -> $expectPx")
                endHeight = min(endHeight, expectPx)
            }
            // 避免被压的太小
            val toolbarSize = CandidateSettings.getToolbarSize()
            // The toolbar parts plus getMaxLength form a floor, so the target can never fall below
            // it even when the page asks for less.
            endHeight = max(
                toolbarSize.valueOne + toolbarSize.valueTwo + ImeCloudRequestAiMgr.getMaxLength(),
                endHeight
            )
            ImeKeyboardSwitch.animateInputHeightWithEnd(endHeight, duration) {
                // Converts back to the content height in dp. Example: 1080 - 120 - 60 = 900 px,
                // which is 300 dp passed to modifyEndAction.
                val h2 = endHeight - ImeSettingUtil.getCandidateBarSize().height - DpUtil.toPx(KeyLayoutValues.headerHeight)
                val input = DensityUtil.px2dp(AppContext2.getContext(), h2)
                modifyEndAction?.invoke(input)
            }
        } else {
            ImeKeyboardSwitch.animateInputHeight(duration)
        }
        // The flag flips immediately, not when the animation ends.
        expanded = !expanded
    }

    open fun updateWebViewNeedExpand(value: Boolean) {
        webViewNeedExpand = value
    }

    protected var onResumeTime = 0L
    protected var firstAnswerTime = 0L

    /**
     * Only the first call after a reset counts. Example: opened at 5000 ms with the first answer
     * at 5800 ms records 800, and later calls are ignored until resetState zeroes it.
     */
    override fun recordFirstAnswer(from: ContentFormat) {
        if (firstAnswerTime <= 0L)
            firstAnswerTime = System.currentTimeMillis() - onResumeTime
    }

    open fun getKeyboardRuntimeInfo(): String {
        return ""
    }

    open fun getInputBoxInfo(): String {
        return ""
    }

    /**
     * The log tag used by this class and its subclasses.
     */
    override val TAG: String get() {
        return "WxIme.ImeWebViewKeyboard"
    }

    override fun updateStyle() {
        super.updateStyle()
    }

    /**
     * Anyone can read it, but only this class hierarchy assigns it.
     */
    var webView: AiChatWebView? = null
        protected set

    /**
     * Only read in reportPageReady here; it is never assigned in this class.
     */
    protected var webViewClientCache: ImeWebViewClient? = null

    protected var mActionProxy: AiChatJsApi2? = null

    protected var isActive: Boolean = false

    protected var expanded = false

    /** Whether the page has reported itself ready and shown (openLink), until the next reset. */
    protected var pageShown = false

    /**
     * Called with true from openLink; resetState clears the flag.
     */
    fun setWebViewShown(shown: Boolean) {
        pageShown = shown
    }

    /**
     * Readiness is the page's own ready state.
     */
    override fun isReady(): Boolean = isWebViewReady()

    /**
     * True from keyboard open until resetState.
     */
    override fun isAiShowing(): Boolean = isActive

    /** With no image URL the page asks for the keyboard's own content: it is saved. */
    open fun requestImageAuth(succAction: () -> Unit, failAction: () -> Unit) = onSave(succAction, failAction)

    /** With no image URL the page asks for the keyboard's own content: it is sent. */
    open fun confirmImageAction(keepPanelOpen: Boolean, succAction: () -> Unit, failAction: () -> Unit) =
        onSend(keepPanelOpen, succAction, failAction)

    /**
     * The page's exit request closes the whole panel.
     */
    open fun exitKeyboard() {
        ImeKeyboardSwitch.closePanel()
    }

    /** The page asks for its content again. */
    open fun refreshContent() {
        onRequestRetry()
    }

    open fun onImageClick(imageUrl: String) {

    }

    abstract fun onWebPageReady()


    companion object {
        // Rewrites page HTML in three regex passes and times them for the log.
        fun formatHtml(originHtml: String): String {

            warnTag("WxIme.ImeWebViewKeyboard", "generateHtmlContent originHtml: ${originHtml.length}")
            val time = SystemClock.elapsedRealtime()

            // The capture group does not change what is matched.
            val endHtmlKey = "(</html>)"
            val endHtmlPattern = Pattern.compile(endHtmlKey)

            val endBodyKey = "</body>"
            val endBodyPattern = Pattern.compile(endBodyKey)

            val startBodyKey = "<body>"
            val startBodyPattern = Pattern.compile(startBodyKey)

            // On window load the script passes document.body.scrollHeight to
            // AndroidInterface.getContentHeight, so the page reports its height to the app.
            val injectScript =
                StringBuffer()
                    .append("<script type=\"text/javascript\">\n")
                    .append("window.onload = () => {\n")
                    .append("javascript:AndroidInterface.getContentHeight(document.body.scrollHeight)\n")
                    .append("};")
                    .append("</script>")

            var matcherResult: String =
                if (CandidateSettings.isDarkMode()) {
                    // Only the first literal <body>, with no attributes, gets the dark theme
                    // class. A body tag that has attributes is left as it is.
                    val matcher = startBodyPattern.matcher(originHtml)
                    val sb = StringBuffer()
                    if (matcher.find()) {
                        matcher.appendReplacement(sb, "<body class=\"wr_darkTheme\">")
                    }
                    matcher.appendTail(sb)
                    sb.toString()
                } else {
                    originHtml
                }

            var matcher = endBodyPattern.matcher(matcherResult)
            var sb = StringBuffer()
            // 在body结尾后，添加注入的js脚本
            if (matcher.find()) {
                matcher.appendReplacement(sb, "</body>${injectScript}")
            }
            matcher.appendTail(sb)

            matcherResult = sb.toString()
            matcher = endHtmlPattern.matcher(matcherResult)
            sb = StringBuffer()
            // The first </html> is removed here and one is appended at the end. Example:
            // <html><body>x</body></html> becomes <html><body>x</body><script…></script></html>.
            if (matcher.find()) {
                // 清除无用‘</html>’标签
                matcher.appendReplacement(sb, "")
            }
            matcher.appendTail(sb)

            // The closing tag is appended even when the input had none.
            sb = sb.append("</html>")

            warnTag("WxIme.ImeWebViewKeyboard", "generateHtmlContent speed time: ${SystemClock.elapsedRealtime() - time}")
            return sb.toString()
        }

        fun contentType(type: String?): ContentType {
            // Maps the page's content-type strings. Null or unknown values give None.
            return when (type) {
                "none" -> ContentType.None
                "text" -> ContentType.Text
                "image-send" -> ContentType.Image_Send
                "image-save" -> ContentType.Image_Save
                "image-add" -> ContentType.Image_Add
                else -> ContentType.None
            }
        }

        fun selectionItem(actionType: String?): ChatActionType {
            // Maps the page's action strings to menu actions. Null or unknown values give None.
            return when (actionType) {
                "text-send" -> ChatActionType.TEXT_SEND
                "text-copy" -> ChatActionType.TEXT_COPY
                "text-paste" -> ChatActionType.TEXT_PASTE
                "image-save" -> ChatActionType.IMAGE_SAVE
                "image-send" -> ChatActionType.IMAGE_SEND
                "image-add" -> ChatActionType.IMAGE_ADD
                else -> ChatActionType.None
            }
        }
    }

    open fun isRequestAiAvailable(): Boolean {
        // Returns true only inside the RequestAI keyboard, and only when there is no floating
        // keyboard, no custom emoji state, no phrase editing and no translation in progress.
        if (
            FloatingKeyboardManager.isFloatingShowing() // 浮动键盘显示时，不触发Ai
            || !ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.RequestAI) // 不在Ai键盘中，不触发
            || ImeCustomEmojiMgr.isCustomEmojiState()
            || CustomPhraseSwitch.isEditViewShown() // 自定义短语编辑中，不触发
            || TranslatingWhileWritingManager.isTranslating // 翻译中，不执行Ai弹窗
        ) {
            return false
        }

        return true
    }
}
