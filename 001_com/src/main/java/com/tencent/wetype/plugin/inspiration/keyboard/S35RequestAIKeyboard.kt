/*
 * Runs the ask-AI panel. When it opens it reads the question and its context from the opening
 * bundle. If the page is already ready it hands the question over at once; otherwise it loads the
 * page html, either from the AiChatMgr cache or by fetching it, and onWebPageReady passes the
 * question on once the page reports ready. The page fills the button row through setButtons, and
 * each save or send turns both buttons off until the helper's last callback turns them back on.
 * The requesting and loading flags span several callbacks and are cleared on hide, on going back
 * and on refresh.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.beltalio.AiAction
import app.beltalio.AiQuestionSource
import app.beltalio.SceneType
import app.textinput.ClipboardArgs
import com.tencent.wetype.plugin.hld.ai.AiTipView
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.ai.RequestAiSaveHelper
import com.tencent.wetype.plugin.hld.ai.StreamTextView
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr
import com.tencent.wetype.plugin.hld.aichat.InitPluginContentData
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.jsapi.ImeJsEvent
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.skin.utils.applySkin
import kotlinx.coroutines.launch

/**
 * The AI question panel: the ask-AI page, which is handed the question once it reports ready, above
 * a row with the send and save-image buttons that the page sets up through setButtons.
 */
class S35RequestAIKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ImeWebViewKeyboard(context, attrs, defStyleAttr, defStyleRes) {

    /** The two buttons under the answer. */
    class ActionButtons(val sendBtn: AiOperationView, val saveImgBtn: AiOperationView)

    /**
     * Both buttons are created once with the panel and reused. setButtonsVisible changes only
     * their state, icon, text and listener.
     */
    val actionButton = ActionButtons(AiOperationView(context), AiOperationView(context))

    /**
     * The generated id lets the WebView's bottomToTop constraint in initViews point at this row.
     */
    private val buttonRow = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.HORIZONTAL
        addView(actionButton.sendBtn)
        addView(actionButton.saveImgBtn)
    }

    /** The tip shown when an image was saved or could not be. */
    val saveTip = AiTipView(context).apply { id = View.generateViewId() }

    /**
     * Set back to invalid on each bundle and each session reset. onAction replaces it only when it
     * is given a non-null source.
     */
    var questionSource: AiQuestionSource = AiQuestionSource.wt_ai_question_source_invalid
    /**
     * Only presetWebViewHtml sets this to WebView. The save and send helpers get it as given.
     */
    var contentType = StreamTextView.ContentType.Normal

    /** When the page html was last asked for; 0 when no load is running. */
    var lastLoadTime = 0L

    /**
     * Holds the item text from the bundle, or the last query from onSearch. onWebPageReady prefers
     * it over originText.
     */
    private var actionText: String? = null
    private var originText: String? = null
    private var logReqId: String? = null
    /**
     * Parsed from a string in the bundle, so "12" gives 12, and a missing or non-numeric value
     * gives 0.
     */
    private var sentType = 0
    private var aiChatResult: InitPluginContentData? = null
    /**
     * Used at most once per opening, because maybeAddToToolbar clears it whether or not it adds
     * the item.
     */
    private var addToToolbar = false
    /**
     * True from the moment the question is handed to the page until the content finishes or the
     * session resets. While it is true, a second ready notice sends nothing.
     */
    private var requesting = false
    /**
     * Set by markStopped and cleared on the next opening, where the page is told it is showing
     * again.
     */
    private var stopped = false
    private var loading = false

    override val keyboardType: KeyboardType
        get() = KeyboardType.RequestAI

    override val TAG: String
        get() = "WxIme.S35RequestAIKeyboard"

    /**
     * This runs before the WebView exists. An empty list hides both buttons and sets nothing up.
     */
    override fun onInitData() {
        setButtonsVisible(emptyList())
    }

    /**
     * The row is added first so that the WebView can constrain itself to it. With a height of 0
     * and constraints at both ends, the WebView fills the space above the row. If WebView creation
     * failed, only the row and the tip are added.
     */
    override fun initViews() {
        mContentInfoLayout.addView(buttonRow, ConstraintLayout.LayoutParams(-1, -2).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
        webView?.let {
            mContentInfoLayout.addView(it, ConstraintLayout.LayoutParams(-1, 0).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToTop = buttonRow.id
            })
        }
        mContentInfoLayout.addView(saveTip, ConstraintLayout.LayoutParams(-2, -2).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })
        // The tip is centred on all four sides and starts hidden. It is shown only through
        // showFailTipAndWebViewHide.
        DpUtil.hideView(saveTip)
        buttonRow.applySkin { setSkinDrawables(ContainerAlphaDrawable(this@S35RequestAIKeyboard), ContainerDarkDrawable(this@S35RequestAIKeyboard)) }
    }

    /**
     * Runs on every keyboard opening, from the base onKeyboardOpened, so layout and skin follow
     * the current settings each time.
     */
    override fun updateStyle() {
        super.updateStyle()
        actionButton.sendBtn.applyLayout()
        actionButton.saveImgBtn.applyLayout()
        actionButton.sendBtn.applySkin { setSkinDrawables(ButtonAlphaDrawable(this@S35RequestAIKeyboard), ButtonDarkDrawable(this@S35RequestAIKeyboard)) }
        actionButton.saveImgBtn.applySkin { setSkinDrawables(ButtonAlphaDrawable(this@S35RequestAIKeyboard), ButtonDarkDrawable(this@S35RequestAIKeyboard)) }
        saveTip.initStyle()
    }

    override fun onBundleReceived(bundle: Bundle?) {
        super.onBundleReceived(bundle)
        // A null bundle keeps the texts and flags from the previous opening.
        bundle ?: return
        actionText = bundle.getString(KEY_ITEM_TEXT)
        originText = bundle.getString(KEY_AROUND_TEXT)
        logReqId = bundle.getString(KEY_LOG_REQ_ID)
        sentType = bundle.getString(KEY_SENT_TYPE)?.toIntOrNull() ?: 0
        addToToolbar = bundle.getBoolean(KEY_ADD_TO_TOOLBAR)
        questionSource = AiQuestionSource.wt_ai_question_source_invalid
        aiChatResult = AiChatMgr.getInitPluginData()
    }

    /**
     * super has already set isActive and read the bundle, so onWebPageReady below sees the new
     * question and an active panel.
     */
    override fun onKeyboardOpened(args: ClipboardArgs?, bundle: Bundle?) {
        super.onKeyboardOpened(args, bundle)
        if (stopped) {
            stopped = false
            webView?.onKeyboardOpened()
        }
        // If the page is ready, the question goes out now. Otherwise it goes out later, when the
        // loaded page reports ready through openLink.
        if (isWebViewReady()) onWebPageReady() else loadMultiTurnHtml()
    }

    /** Shows the cached page at once, or fetches it; a load already running is not started again. */
    private fun loadMultiTurnHtml() {
        val cached = AiChatMgr.getCachedImeResponse()?.html
        // A cached page is shown even while a fetch is running, and showHtml then clears the fetch
        // guard.
        if (!cached.isNullOrBlank()) {
            showHtml(cached)
            return
        }
        // A non-zero value means a fetch is already running, so a second call returns without
        // fetching again.
        if (lastLoadTime != 0L) return
        lastLoadTime = System.currentTimeMillis()
        // The same failure action is shared by the success handler and the fetch-failure action.
        val handleFailed = HandleFailedAction(this)
        AiChatMgr.fetchCommonWebHtml(
            MultiTurnHtmlHandler(this, handleFailed, MultiTurnHtmlCallback(this)),
            MultiTurnFetchFailAction(this, handleFailed)
        )
    }

    /**
     * Passes showEmptyView as true only when no cached page exists. onFinish runs as soon as
     * setWebViewContent returns, and the html itself is loaded later, in the expand callback.
     */
    fun showHtml(html: String, onFinish: () -> Unit = NoOpCompletionAction) {
        lastLoadTime = 0L
        setWebViewContent(formatHtml(html), !keepWebViewVisible(), ClearLoadingAction(this))
        onFinish()
    }

    /**
     * A panel that is not showing loads the cached page build now, so it opens ready; with none
     * cached the build is fetched (a new one comes back here through AiChatMgr).
     */
    fun presetWebViewHtml() {
        // Skipped while the panel is showing or a page is already shown, so a visible page is
        // never replaced here.
        if (isActive || pageShown) return
        val cached = AiChatMgr.getCachedImeResponse()?.html
        if (cached.isNullOrBlank()) {
            // Shares the lastLoadTime guard with loadMultiTurnHtml, so only one fetch runs at a
            // time across both paths.
            if (lastLoadTime != 0L) return
            lastLoadTime = System.currentTimeMillis()
            AiChatMgr.fetchCommonWebHtml(MultiTurnEmptyHtmlHandler(this), ClearLoadingAction(this))
            return
        }
        // This loads the page directly, with no expand, no stopLoading and no load timing, unlike
        // showHtml.
        contentType = StreamTextView.ContentType.WebView
        webView?.setWebViewHtml(formatHtml(cached))
    }

    /** The page is ready: it is handed the question, once per opening. */
    override fun onWebPageReady() {
        // For example, item text "x" and around text "y" send "x" with display "x". With no item
        // text, "y" is sent and the display query is empty.
        val query = actionText ?: originText
        if (!isActive || requesting || query.isNullOrBlank()) return
        debugLazy(AppendAskQueryLengthLogger(query))
        debugLazy(AppendAskQueryLogger(query))
        requesting = true
        applyParams(ImeJsEvent.AskAiParams(query, displayQuery = actionText ?: ""))
        reportAction(AiAction.wt_ai_question_action_answer_search)
    }

    /**
     * This is the page's getInputText: the surrounding text, or an empty string.
     */
    override fun getKeyboardRuntimeInfo(): String {
        val info = originText ?: ""
        debugLazy(RuntimeInfoLogger(info))
        return info
    }

    override fun onButtonsUpdated(buttonInfoList: List<RequestAIButtonInfo>) {
        setButtonsVisible(buttonInfoList)
    }

    private fun setButtonsVisible(buttonInfoList: List<RequestAIButtonInfo>) {
        // Both buttons are hidden first, so a button that no entry maps to stays hidden. Two
        // entries for the same button leave the later one in place.
        DpUtil.hideView(actionButton.sendBtn)
        DpUtil.hideView(actionButton.saveImgBtn)
        buttonInfoList.forEach { info ->
            val button = when (info.type) {
                ContentType.Text, ContentType.Image_Send -> actionButton.sendBtn
                ContentType.Image_Save, ContentType.Image_Add -> actionButton.saveImgBtn
                else -> return@forEach
            }
            button.actionType = info.type
            button.aiOperationBtn.setImageResource(info.type.toIconRes())
            // A blank text keeps the button's previous label.
            if (info.text.isNotBlank()) button.aiOperationBtnTv.text = info.text
            button.setEnabledState(!info.isDisabled)
            DpUtil.showView(button)
            val listener = ButtonClickListener(info, this)
            button.setOnClickListener { listener(it) }
        }
    }

    /**
     * toggleExpand flips the expanded state, so a call made while expanded collapses the panel.
     * The immediately flag is passed on as fromWebView.
     */
    override fun requestExpand(pageHeight: Int?, immediately: Boolean, updatePadding: ((Int) -> Unit)?) {
        toggleExpand(pageHeight, immediately, modifyEndAction = PostEndActionLambda(immediately, this, updatePadding))
    }

    override fun onSearch(query: String) {
        // Set before the launch, so later reports and saves use the searched query.
        actionText = query
        ViewScopes.appScope.launch { SendQuestionCoroutine(this@S35RequestAIKeyboard, true).invoke(this) }
    }

    /** Saves the answer drawn as an image; the tip shows and the panel stays. */
    override fun onSave(succAction: () -> Unit, failAction: () -> Unit) {
        // Both buttons are turned off against a second tap. The trailing lambda turns them back on
        // through a coroutine on the app scope.
        setButtonsEnabled(false)
        RequestAiSaveHelper.onSave(
            context, actionText ?: "", "", originText ?: "", contentType, null, false, null,
            AutoExitAction(succAction, this, true), FailAction(failAction),
        ) { ViewScopes.appScope.launch { EnableButtonsCoroutine(this@S35RequestAIKeyboard).invoke(this) } }
    }

    /** Sends the answer drawn as an image; the panel closes unless asked to stay. */
    override fun onSend(useAi: Boolean, succAction: () -> Unit, failAction: () -> Unit) {
        setButtonsEnabled(false)
        RequestAiSaveHelper.onSend(
            context, actionText ?: "", "", originText ?: "", contentType, null, false, null,
            SendImageLaunchAction(useAi, succAction), FailCallback(failAction),
        ) { ViewScopes.appScope.launch { EnableButtonsCoroutineAlt(this@S35RequestAIKeyboard).invoke(this) } }
    }

    /** Saves the image the page shows. */
    override fun loadImage(imageUrl: String, succAction: () -> Unit, failAction: () -> Unit) {
        setButtonsEnabled(false)
        RequestAiSaveHelper.onSaveImageWithUrl(
            context, imageUrl, SuccessCallback(AutoExitAction(succAction, this, true)), FailAction(failAction)
        ) { ViewScopes.appScope.launch { EnableButtonsCoroutine(this@S35RequestAIKeyboard).invoke(this) } }
    }

    /** Sends the image the page shows. */
    override fun loadImageWithFlag(imageUrl: String, isSendImage: Boolean, succAction: () -> Unit, failAction: () -> Unit) {
        setButtonsEnabled(false)
        RequestAiSaveHelper.onSendWithUrl(
            context, imageUrl, SendImageLaunchAction(isSendImage, succAction), FailCallback(failAction)
        ) { EnableSendButtonsCoroutine(this).invoke() }
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        actionButton.sendBtn.isEnabled = enabled
        actionButton.saveImgBtn.isEnabled = enabled
    }

    /**
     * A loading end counts as the answer finishing, which clears requesting as well.
     */
    override fun setLoading(loading: Boolean) {
        this.loading = loading
        if (!loading) reportContentFinished()
    }

    override fun isLoadingState(): Boolean = loading

    /**
     * Treated the same whether or not the answer was stopped.
     */
    override fun onAnswerEnd(stopped: Boolean) {
        reportContentFinished()
    }

    override fun onAction(action: AiAction, source: AiQuestionSource?, text: String?) {
        source?.let { questionSource = it }
        reportAction(action)
    }

    fun reportAction(action: AiAction) {
        // A null action text or request id is reported as an empty string.
        ImeCloudRequestAiMgr.reportRequestAiAction(
            action, actionText ?: "", sentType, logReqId ?: "",
            afterSendOriginText = originText ?: "",
            source = questionSource,
            sourceCode = questionSource.number
        )
    }

    /** The answer ended, by itself or by a failure: the buttons work again. */
    fun reportContentFinished() {
        verbose("reportContentFinished requesting: $requesting")
        // Clearing requesting here lets the next ready notice send a question again.
        requesting = false
        loading = false
        ResetSendButtonsCoroutine(this).invoke()
    }

    fun isRequesting(): Boolean = requesting

    /** The window hid while an answer was coming: the page is told, and again when it shows. */
    fun markStopped() {
        stopped = true
        webView?.onKeyboardClosed()
    }

    /** The page is leaving the panel: the ask-AI button goes into the toolbar if the opener asked for it. */
    fun maybeAddToToolbar() {
        warn("maybeAddToToolbar $addToToolbar")
        // The check keeps the item from being added twice when it is already in the current
        // toolbar.
        if (addToToolbar && !ToolbarMgr.isInCurrentToolbar(TOOLBAR_ASK_AI)) {
            ToolbarMgr.addToolbarItem(TOOLBAR_ASK_AI, true, reportScene = SceneType.scene_keyboard)
        }
        addToToolbar = false
    }

    override fun refreshContent() {
        // The guard is cleared first, so the refresh fetches even if an earlier fetch never
        // finished.
        lastLoadTime = 0L
        resetSessionState()
        loadMultiTurnHtml()
    }

    /** Called when the request ends by going back: the session starts over on the next opening. */
    fun onReset() {
        // Unlike onReset2, which runs on every hide, this also resets the page's own session.
        resetSessionState()
        webView?.resetSession()
    }

    override fun onReset2() {
        resetSessionState()
    }

    /**
     * The texts, the stopped flag and the toolbar flag are left as they are. Only the request
     * state, the source and the tip are reset.
     */
    private fun resetSessionState() {
        requesting = false
        loading = false
        questionSource = AiQuestionSource.wt_ai_question_source_invalid
        DpUtil.hideView(saveTip)
    }

    companion object {
        const val KEY_ITEM_TEXT = "s35_bundle_item_text"
        const val KEY_AROUND_TEXT = "s35_bundle_around_text"
        const val KEY_LOG_REQ_ID = "s35_bundle_log_req_id_key"
        const val KEY_SENT_TYPE = "s35_bundle_sent_type_key"
        const val KEY_ADD_TO_TOOLBAR = "s35_bundle_add_to_toolbar"

        /** The toolbar item of the ask-AI panel. */
        private const val TOOLBAR_ASK_AI = 1048576

        fun getActionButtonOf(keyboard: S35RequestAIKeyboard) = keyboard.actionButton

        fun setSendAvailable(keyboard: S35RequestAIKeyboard, available: Boolean) =
            keyboard.actionButton.sendBtn.setEnabledState(available)

        fun showWebViewHidden(keyboard: S35RequestAIKeyboard) {
            keyboard.webView?.let { DpUtil.hideView(it) }
        }

        fun hideSaveTip(keyboard: S35RequestAIKeyboard) = DpUtil.hideView(keyboard.saveTip)

        fun showFailTipAndWebViewHide(keyboard: S35RequestAIKeyboard) {
            DpUtil.showTip(keyboard.saveTip)
            showWebViewHidden(keyboard)
        }

        /** The answer area takes the panel's content height less the button row. */
        fun updateContentHeight(keyboard: S35RequestAIKeyboard) {
            keyboard.webView?.let {
                // Example: a content height of 900 and a row height of 150 give the answer area
                // 750.
                it.layoutParams?.height = keyboard.contentInfoLayoutHeight - keyboard.buttonRow.height
                it.requestLayout()
            }
        }

        fun getContentViewOf(keyboard: S35RequestAIKeyboard): ImeRadiusConstraintLayout = keyboard.mContentInfoLayout

        fun getAiChatResultOf(keyboard: S35RequestAIKeyboard) = keyboard.aiChatResult

        fun getActionTextOf(keyboard: S35RequestAIKeyboard) = keyboard.actionText

        fun getOriginTextOf(keyboard: S35RequestAIKeyboard) = keyboard.originText

        /** A cached page build opens shown at once; without one the view waits for the page's ready notice. */
        fun keepWebViewVisible(): Boolean = !AiChatMgr.getCachedImeResponse()?.html.isNullOrBlank()
    }
}
