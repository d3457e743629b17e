/*
 * Hosts an AI chat screen built entirely in code: a navigation bar, a web view obtained from
 * AiChatWebViewMgr, a bottom input, a tip view and an error view, all inside a skinned root
 * layout. onCreate builds the views, installs inset listeners and binds the web view. It then asks
 * the view model for page HTML, collects its status and chat-data flows, and finally applies the
 * launch properties from the intent. The autoLoadPending flag is shared by setupWebView,
 * handleInitProperties, loadWebViewIfNeeded and onDestroy, and decides whether onResume loads the
 * page. The activity also acts as the web view's action proxy through the AiChatJsApi2 callbacks.
 */
package com.tencent.wetype.plugin.hld.aichat.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.ai.AiTipView
import com.tencent.wetype.plugin.hld.ai.RequestAiSaveHelper
import com.tencent.wetype.plugin.hld.ai.TipStatus
import com.tencent.wetype.plugin.hld.aichat.AiChatMgr
import com.tencent.wetype.plugin.hld.aichat.AiChatWebViewMgr
import com.tencent.wetype.plugin.hld.aichat.AiMenuMgr
import com.tencent.wetype.plugin.hld.aichat.ChatActionType
import com.tencent.wetype.plugin.hld.aichat.MenuAction
import com.tencent.wetype.plugin.hld.aichat.jsapi.AiChatJsApi2
import com.tencent.wetype.plugin.hld.aichat.model.AiChatData
import com.tencent.wetype.plugin.hld.aichat.model.AiChatStatus
import com.tencent.wetype.plugin.hld.aichat.model.AiChatViewModel
import com.tencent.wetype.plugin.hld.aichat.model.PageStatus
import com.tencent.wetype.plugin.hld.aichat.view.AiChatBottomInputView
import com.tencent.wetype.plugin.hld.aichat.view.AiChatNavigationBar
import com.tencent.wetype.plugin.hld.aichat.view.AiChatWebView
import com.tencent.wetype.plugin.hld.jsapi.ImeJsEvent
import com.tencent.wetype.plugin.hld.skin.SkinType
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.StatusBarHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.ime.view.AppEmptyView
import com.tencent.wetype.skin.utils.applySkin
import com.tencent.wetype.skin.utils.setSkinListener
import app.ext.safeToLong
import app.ext.toBooleanSafe
import keyboard.layout.AppConfig
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AiChatActivity : HostActivity(), AiChatJsApi2 {

    /**
     * Resolved on first access through ViewModelProvider scoped to this activity, so the same view
     * model instance outlives configuration changes.
     */
    private val viewModel: AiChatViewModel by lazy {
        ViewModelProvider(this)[AiChatViewModel::class.java]
    }
    /**
     * All lateinit views are assigned in createContentView; touching any of them before onCreate
     * calls setContentView(createContentView()) throws.
     */
    private lateinit var mRootLayout: ConstraintLayout
    private lateinit var mContentLayout: ConstraintLayout
    private lateinit var mAiChatNavigationBar: AiChatNavigationBar
    private lateinit var mAiChatWebView: AiChatWebView
    private lateinit var mAiChatBottomInput: AiChatBottomInputView
    private lateinit var mTipsView: AiTipView
    private lateinit var mErrorView: AppEmptyView

    /**
     * Launch query state read from the intent bundle; clearQueryState nulls it once the query has
     * been filled into the input or sent.
     */
    private var initialQuery: String? = null
    private var autoSend: Boolean = false
    private var displayQuery: String? = null
    private var encodeCookie: String? = null
    /**
     * Overwritten from the bundle's "source" key and passed with every page-exposure event.
     */
    private var source: String = ImeJsEvent.ChatSource.App.source
    /**
     * True means onResume should call loadPage. It is cleared by the loadPage callback or when
     * autoSend takes over loading, and reset to true in onDestroy.
     */
    private var autoLoadPending = true

    /**
     * Re-reads the current intent on every access, so after onNewIntent/setIntent it returns the
     * new bundle. A missing extra yields an empty Bundle, so each getString falls back to its
     * default.
     */
    private val initProperties: Bundle
        get() {
            val bundle = intent.getBundleExtra("initialProperties") ?: Bundle()
            return bundle
        }

    /**
     * The outer layout carries the skinned background and does not fit system windows. The inner
     * managedLayout fits system windows and receives the bottom inset padding from
     * setupContentInsets.
     */
    private fun createContentView(): ConstraintLayout {
        val context = getActivity()
        val contentLayout = ConstraintLayout(context)
        DpUtil.initView(contentLayout)
        contentLayout.fitsSystemWindows = false
        contentLayout.applySkin {
            setBackgroundAttr(AttrIds.ime_color_15)
        }

        val managedLayout = ConstraintLayout(contentLayout.context).apply {
            DpUtil.initView(this)
            fitsSystemWindows = true
        }
        mAiChatNavigationBar = AiChatNavigationBar(managedLayout.context).apply {
            DpUtil.initView(this)
            backButtonClick = {
                finish()
            }
        }
        // The web view comes from a shared manager rather than being constructed here; onDestroy
        // detaches it only when releaseInstance reports this activity held it.
        mAiChatWebView = AiChatWebViewMgr.obtainWebView(true).apply {
            DpUtil.initView(this)
        }
        mAiChatBottomInput = AiChatBottomInputView(managedLayout.context).apply {
            DpUtil.initView(this)
            onSend = { query ->
                dispatchAction(ImeJsEvent.AskAiParams(query, false))
            }
            onPause = {
                reloadWebView()
            }
            showTipsView = { type, tipsText ->
                showTipsWithType(type, tipsText)
            }
        }
        mTipsView = AiTipView(managedLayout.context).apply {
            DpUtil.initView(this)
            DpUtil.hide(this)
        }
        mErrorView = AppEmptyView(managedLayout.context).apply {
            DpUtil.initView(this)
            DpUtil.hide(this)
            setTipsText("网络连接异常，请检查设置再重试")
            onTryClick = {
                reloadData()
            }
        }

        // Added first, so the children added after it are drawn above it.
        managedLayout.addView(
            mErrorView,
            ConstraintLayout.LayoutParams(0, 0).apply {
                DpUtil.initWrapLayoutParams(this)
            }
        )
        // The bar is placed under the transparent status bar set in setupWindow, so its height
        // adds the status bar height; for example, 100 plus 60 gives 160.
        managedLayout.addView(
            mAiChatNavigationBar,
            ConstraintLayout.LayoutParams(
                0,
                AppConfig.navBarHeight + StatusBarHelper.getStatusBarHeight(this@AiChatActivity)
            ).apply {
                DpUtil.initLayoutParams(this)
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )
        // A 0x0 size with both vertical constraints makes the web view fill the space between the
        // navigation bar and the bottom input. The input's id is resolved at layout time, so it
        // can be referenced before the input is added.
        managedLayout.addView(
            mAiChatWebView,
            ConstraintLayout.LayoutParams(0, 0).apply {
                DpUtil.initLayoutParams(this)
                topToBottom = mAiChatNavigationBar.id
                bottomToTop = mAiChatBottomInput.id
            }
        )
        // Pinned to the parent bottom; the bottom padding set in setupContentInsets lifts it above
        // the keyboard.
        managedLayout.addView(
            mAiChatBottomInput,
            ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                DpUtil.initLayoutParams(this)
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
        )
        managedLayout.addView(
            mTipsView,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                DpUtil.initWrapLayoutParams(this)
            }
        )

        // mContentLayout must be assigned before setupContentInsets, which installs its listener
        // on that field.
        this.mContentLayout = managedLayout
        setupContentInsets()
        this.mContentLayout = managedLayout
        contentLayout.addView(
            managedLayout,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        )
        mRootLayout = contentLayout
        return contentLayout
    }

    private fun setupInsetsListener() {
        // Listens on the platform content view. The raw bottom inset is compared against 150 px:
        // for example, 900 counts as opened and 48 counts as closed.
        val contentRoot = findViewById<View>(android.R.id.content)
        contentRoot.setOnApplyWindowInsetsListener { view, insets ->
            // A large bottom inset is taken as the soft keyboard being shown
            if (insets.systemWindowInsetBottom > 150) {
                warn("onKeyboardOpened")
                mAiChatWebView.onKeyboardOpened()
            } else {
                warn("onKeyboardClosed")
                mAiChatWebView.onKeyboardClosed()
            }
            // Returning the view's own handling keeps the default inset dispatch going.
            view.onApplyWindowInsets(insets)
        }
    }

    /**
     * Runs in lifecycleScope, so the delays are cancelled if the activity is destroyed. It waits
     * 300 ms before focusing the input, then 500 ms more before scrolling the web view to its
     * bottom so layout can settle first.
     */
    private fun delayShowKeyboard() {
        lifecycleScope.launch(EmptyCoroutineContext) {
            delay(300)
            showKeyboard()
            delay(500)
            mAiChatWebView.scrollToBottom()
        }
    }

    private fun showKeyboard(delayMillis: Long = 0L) {
        mAiChatBottomInput.focusInputDelayed(this, delayMillis)
    }

    private fun setupWindow() {
        StatusBarHelper.setTransparentNavigationBar(this)
        StatusBarHelper.setTransparentStatusBar(this)
        supportActionBar?.hide()
        setupWindowStyle()
    }

    /**
     * The bottom padding is the larger of the system-bar and IME insets, not their sum. For
     * example, a nav bar of 48 with no keyboard pads 48, and the same bar with a 900 keyboard pads
     * 900.
     */
    private fun setupContentInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(mContentLayout) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val bottomInset = max(systemBars.bottom, ime.bottom)

            debug("handleInset systemBars=${systemBars.bottom}, ime=${ime.bottom}, final=$bottomInset")

            mContentLayout.setPadding(
                0,
                0,
                0,
                bottomInset
            )

            // When no IME inset remains, input focus is dropped so a dismissed keyboard leaves no
            // focused field.
            if (ime.bottom <= 0) {
                mAiChatBottomInput.clearInputFocus()
            }

            // The insets are returned unconsumed so children still receive them.
            insets
        }
    }

    /**
     * Two independent collectors tied to the activity lifecycle; collectLatest cancels an
     * unfinished handler when a newer value arrives.
     */
    private fun initViewMode() {
        lifecycleScope.launch {
            viewModel.status.collectLatest { dataStatus ->
                handlePageStatus(dataStatus)
            }
        }

        lifecycleScope.launch {
            viewModel.chatData.collectLatest { data ->
                handleAiChatData(data)
            }
        }
    }

    private fun setupWebView() {
        mAiChatWebView.apply {
            // The same hashCode is passed to releaseInstance in onDestroy to decide whether this
            // activity tears the web view down.
            setInstanceId(this@AiChatActivity.hashCode())
            setCurrentActionProxy(this@AiChatActivity)
            setDarkMode(CandidateSettings.isDarkMode())
        }
        // Syncs the input with whatever chat status the shared web view already has.
        mAiChatBottomInput.onStatusChanged(mAiChatWebView.mCurrentChatStatus)
        // autoLoadPending stays true only while the web view status isWait, so a web view already
        // past that state is not reloaded on resume.
        if (autoLoadPending) {
            autoLoadPending = mAiChatWebView.mCurrentChatStatus.isWait()
        }
        setWebViewBackground(CandidateSettings.isDarkMode())
        // The background is re-applied on every skin change, with dark taken as skinType equal to
        // SKIN_DARK.
        mRootLayout.setSkinListener { view, skinConfig, attrId, skinType, theme ->
            setWebViewBackground(
                skinType == SkinType.SKIN_DARK.value
            )
        }
    }

    private fun requestPageData() {
        viewModel.loadMultiTurnHtml()
    }

    private fun notifyPageVisibility(isVisible: Boolean) {
        mAiChatWebView.onPageExpose(
            ImeJsEvent.PageExposeParams(visible = isVisible, source = source)
        )
    }

    /**
     * Invoked from every onResume, so loading is retried until the loadPage callback runs and
     * clears the flag.
     */
    private fun loadWebViewIfNeeded() {
        if (autoLoadPending) {
            mAiChatWebView.loadPage {
                autoLoadPending = false
                delayShowKeyboard()
            }
        }
    }

    private fun detachWebView() {
        // Removes the web view from its current parent only when that parent is a ViewGroup.
        mAiChatWebView.parent?.let { parent ->
            (parent as? ViewGroup)?.removeView(mAiChatWebView)
        }
    }

    private fun clearQueryState() {
        initialQuery = null
        autoSend = false
        displayQuery = null
        encodeCookie = null
    }

    private fun handleInitProperties() {
        source = initProperties.getString("source", ImeJsEvent.ChatSource.App.source)
        // The key arrives as a string defaulting to "0". Plugin content is injected only when it
        // parses above zero and equals the synckey of the data cached in AiChatMgr.
        val initPluginContentSynckey = initProperties.getString("initPluginContentSynckey", "0").safeToLong()
        warn("handleInitProperties initPluginContentSynckey: $initPluginContentSynckey")
        if (initPluginContentSynckey > 0L) {
            AiChatMgr.getInitPluginData()?.let { tempData ->
                if (tempData.synckey == initPluginContentSynckey) {
                    mAiChatWebView.initPluginContent(tempData.data)
                    delayShowKeyboard()
                }
            }
        }

        // Fields are cleared first so values from an earlier intent never leak into this one.
        clearQueryState()
        initialQuery = initProperties.getString("initialQuery")
        autoSend = initProperties.getString("autoSend").toBooleanSafe()
        displayQuery = initProperties.getString("displayQuery")
        encodeCookie = initProperties.getString("encodeCookie")
        // autoSend disables the onResume auto-load because sendAutoQuery drives loadPage itself.
        if (autoSend) {
            autoLoadPending = false
            sendAutoQuery()
        } else {
            // displayQuery wins when non-empty; for example, displayQuery "" with initialQuery
            // "hi" fills "hi". If neither has text, the fields keep the nulls just read.
            val valueToFill = if (displayQuery.isNullOrEmpty()) {
                initialQuery
            } else {
                displayQuery
            }
            if (!valueToFill.isNullOrEmpty()) {
                mAiChatBottomInput.setQuery(valueToFill)
                clearQueryState()
            }
        }
        // Removes the bundle so later reads of initProperties return an empty Bundle until a new
        // intent arrives.
        intent.removeExtra("initialProperties")
    }

    private fun sendAutoQuery() {
        // The fields are read when the load callback runs, not when this method is called. The
        // query is sent only if autoSend is still true and it is non-empty, with null displayQuery
        // or cookie sent as "".
        mAiChatWebView.loadPage {
            val autoQuery = initialQuery

            if (autoSend && !autoQuery.isNullOrEmpty()) {
                dispatchAction(
                    ImeJsEvent.AskAiParams(
                        autoQuery,
                        isAutoSendQuery = true,
                        displayQuery = displayQuery ?: "",
                        cookie = encodeCookie ?: "",
                        forceNewChat = true
                    )
                )
                mAiChatBottomInput.setQuery("")
                clearQueryState()
            }
        }
    }

    /**
     * HTML is pushed into the web view only when it is non-blank and the web view has not loaded
     * yet; every other case only logs.
     */
    private fun handleAiChatData(data: AiChatData?) {
        debug("handleAiChatData data: $data")
        if (data != null && !data.html.isNullOrBlank()) {
            if (!mAiChatWebView.isLoaded()) {
                mAiChatWebView.setWebViewHtml(data.html)
                return
            }
            warn("handleAiChatData AiChatWebView isLoaded")
            return
        }
        verbose("handleAiChatData data is null")
    }

    private fun showTipsWithType(type: TipStatus, tipsText: String) {
        lifecycleScope.launch(EmptyCoroutineContext) {
            mTipsView.showTip(type, tipsText)
        }
    }

    private fun reloadData() {
        requestPageData()
    }

    /**
     * A ready page overrides any status and shows the web view and input. Otherwise Error shows
     * the error state, Loading and any other non-null status show loading, and null changes
     * nothing.
     */
    private fun handlePageStatus(dataStatus: PageStatus?) {
        val isPageReady = mAiChatWebView.isPageReady()
        warn("handlePageStatus dataStatus: $dataStatus, isPageReady: $isPageReady")
        if (isPageReady) {
            mErrorView.updatePageStatus(AppEmptyView.Status.Success)
            DpUtil.show(mAiChatWebView)
            DpUtil.show(mAiChatBottomInput)
            return
        }
        when (dataStatus) {
            PageStatus.Error -> {
                mErrorView.updatePageStatus(AppEmptyView.Status.Error)
                DpUtil.hide(mAiChatWebView)
                DpUtil.hide(mAiChatBottomInput)
            }

            PageStatus.Loading -> {
                mErrorView.updatePageStatus(AppEmptyView.Status.Loading)
                DpUtil.hide(mAiChatWebView)
                DpUtil.hide(mAiChatBottomInput)
            }

            null -> return

            else -> {
                mErrorView.updatePageStatus(AppEmptyView.Status.Loading)
                DpUtil.hide(mAiChatWebView)
                DpUtil.hide(mAiChatBottomInput)
            }
        }
    }

    /**
     * Used both by the send button and by the auto-sent launch query; it hides the input method
     * through retry before appending.
     */
    private fun dispatchAction(params: ImeJsEvent.AskAiParams) {
        retry()
        mAiChatWebView.appendAskQuery(params)
    }

    private fun reloadWebView() {
        mAiChatWebView.reload()
    }

    private fun hideTips() {
        mTipsView.stopRotation()
        DpUtil.hide(mTipsView)
    }

    /**
     * Dark mode clears both the color and the resource so the web view shows no background of its
     * own; light mode uses the drawable.
     */
    private fun setWebViewBackground(isDarkMode: Boolean) {
        if (isDarkMode) {
            mAiChatWebView.setBackgroundColor(0)
            mAiChatWebView.setBackgroundResource(0)
        } else {
            mAiChatWebView.setBackgroundResource(DrawableIds.ai_chat_webview_background)
        }
    }

    override val TAG: String
        get() = "AiChat.AiChatActivity"

    override fun getLayoutId(): Int {
        return -1
    }

    override fun getInputText(): String {
        return ""
    }

    /**
     * The params are ignored; passing a null status only has an effect when the page is ready.
     */
    override fun openLink(params: String) {
        handlePageStatus(null)
    }

    override fun retry() {
        WxElroDex.hideInputMethod(this, mRootLayout)
    }

    override fun shareContent(isFull: Boolean?, content: String, actionContext: String, isShare: String?) {
    }

    /**
     * The integer progress is mapped through AiChatStatus.fromStatus and forwarded to the bottom
     * input.
     */
    override fun setProgress2(newProgress: Int) {
        warn("reportChatStatusUpdate status: $newProgress")
        val status = AiChatStatus.fromStatus(newProgress)
        mAiChatBottomInput.onStatusChanged(status)
    }

    override fun updateAnswer(type: TipStatus, message: String) {
        showTipsWithType(type, message)
    }

    /**
     * The status argument is ignored and the call is delegated to requestAuth.
     */
    override fun confirmAction(imageUrl: String, status: Boolean, succAction: () -> Unit, failAction: () -> Unit) {
        requestAuth(imageUrl, succAction, failAction)
    }

    override fun requestAuth(imageUrl: String, succAction: () -> Unit, failAction: () -> Unit) {
        // A blank URL fails immediately. Otherwise success ignores the saved file path, and the
        // third callback does nothing.
        if (imageUrl.isNotBlank()) {
            RequestAiSaveHelper.onSaveImageWithUrl(
                getActivity(),
                imageUrl,
                { destFilePath -> succAction() },
                { failAction() },
                {}
            )
        } else {
            failAction.invoke()
        }
    }

    override fun showCandidates(actionList: List<ChatActionType>, rect: Rect, clickCall: (action: MenuAction) -> Unit) {
        // The menu is anchored to the web view at the given rect and attached to the window's
        // decor view when it is a ViewGroup.
        AiMenuMgr.showAiWindow(mAiChatWebView, actionList, rect, clickCall, window.decorView as? ViewGroup, false)
    }

    override fun onResume2() {
        AiMenuMgr.hideAiWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here. Views must exist before the listeners, setupWebView sets
        // autoLoadPending before handleInitProperties may clear it, and requestPageData runs
        // before the flow collectors start.
        super<HostActivity>.onCreate(savedInstanceState)
        setContentView(createContentView())
        setupInsetsListener()
        setupWebView()
        requestPageData()
        initViewMode()
        setupWindow()
        handleInitProperties()
    }

    override fun onDestroy() {
        warn("onDestroy")
        hideTips()
        // Only a true result from releaseInstance for this hashCode resets the session and
        // detaches the view; the manager is notified after super.onDestroy.
        if (mAiChatWebView.releaseInstance(this@AiChatActivity.hashCode())) {
            mAiChatWebView.resetSession()
            detachWebView()
        }
        // Reset so a later instance of this activity starts by loading on resume.
        autoLoadPending = true
        super<HostActivity>.onDestroy()
        AiChatWebViewMgr.onActivityDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        warn("onNewIntent")
        super.onNewIntent(intent)
        // setIntent must precede handleInitProperties, because initProperties reads the activity's
        // current intent.
        setIntent(intent)
        handleInitProperties()
    }

    override fun onPause() {
        super.onPause()
        warn("onPause")
        notifyPageVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        warn("onResume")
        // Visibility is reported before the pending-load check, mirroring the false report sent in
        // onPause.
        notifyPageVisibility(true)
        loadWebViewIfNeeded()
    }
}
