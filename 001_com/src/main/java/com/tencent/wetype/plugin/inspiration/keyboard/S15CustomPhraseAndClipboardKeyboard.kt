/*
 * Renders one keyboard panel with two tabs: clipboard history and the user's custom phrases. Each
 * tab shows exactly one of a list, an empty view, a description panel or a one-time success view.
 * onCreate2 wires clicks, list callbacks and tabs once. Each open rebuilds the tabs, reads the
 * bundle and calls selectTab, which sets currentTab, updates the header and toolbar buttons, and
 * then runs updateTabVisibility to pick the visible body. The views that only appear in some
 * states are inflated from ViewStubs on first need and cached in nullable fields; relayoutKeyboard
 * later re-sizes only those already inflated.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.candidate.TabContainerView
import com.tencent.wetype.plugin.hld.candidate.TabItem
import com.tencent.wetype.plugin.hld.candidate.CandidateType
import com.tencent.wetype.plugin.hld.clipboard.ClipboardDescriptionView
import com.tencent.wetype.plugin.hld.clipboard.ClipboardEnableSuccessView
import com.tencent.wetype.plugin.hld.clipboard.ImeClipboardScrollView
import com.tencent.wetype.plugin.hld.clipboard.ImeClipboardMgr
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.customphrase.ImeCustomPhraseScrollView
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.settings.dimenPx
import com.tencent.wetype.plugin.hld.settings.dpRounded
import com.tencent.wetype.plugin.hld.skin.utils.setBackgroundSkin
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeLogWrapper
import com.tencent.wetype.plugin.hld.utils.bindClick
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.hld.utils.expandTouchArea
import com.tencent.wetype.plugin.hld.utils.setTextSizeOf
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusRelativeLayout
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wxhld.info.UserHotWordInfo

import keyboard.layout.AppConfig
import keyboard.layout.KeyLayoutValues

import app.textinput.ClipboardArgs

import java.util.ArrayList

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.beltalio.CommonTermsAction
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene

import res.getString

import com.tencent.wetype.skin.utils.applySkin

class S15CustomPhraseAndClipboardKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ImeKeyboard(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener, TabContainerView.OnTabClickListener {

    companion object {
        private const val TAG = "WxIme.S15CustomPhraseAndClipboardKeyboard"
        /**
         * Upper bound checked in addCustomPhrase: with 999 stored phrases another add is allowed,
         * but with 1000 the check 1000 < 1000 fails and a toast is shown.
         */
        private const val MAX_CUSTOM_PHRASE_COUNT = 1000
    }

    /**
     * Each child view is looked up once, on first access, and then cached, so these ids must exist
     * in the inflated layout before any of these properties is read.
     */
    private val customPhraseListContainer: ImeCustomPhraseScrollView by lazy { findViewById<ImeCustomPhraseScrollView>(R.id.t15_custom_phrase_list) }
    private val clipboardListContainer: ImeClipboardScrollView by lazy { findViewById<ImeClipboardScrollView>(R.id.t15_clipboard_list) }
    private val backBtnContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.back_btn) }
    private val customBtnContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.custom_btn) }
    private val customBtnIv: WeImageView by lazy { findViewById<WeImageView>(R.id.custom_btn_iv) }
    private val custom2BtnContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.custom2_btn) }
    private val custom2BtnIv: WeImageView by lazy { findViewById<WeImageView>(R.id.custom2_btn_iv) }
    private val tabContainer: TabContainerView by lazy { findViewById<TabContainerView>(R.id.tab_container) }
    private val ivBackBtn: AppCompatImageView by lazy { findViewById<AppCompatImageView>(R.id.back_btn_iv) }
    /**
     * Each ViewStub can be inflated only once, because inflate removes the stub from its parent;
     * the cached nullable fields below hold the results so later calls reuse them.
     */
    private val emptyCustomPhraseViewVS: ViewStub by lazy { findViewById<ViewStub>(R.id.empty_custom_phrase_view_vs) }
    private val emptyClipboardViewVS: ViewStub by lazy { findViewById<ViewStub>(R.id.empty_clipboard_view_vs) }
    private val clipboardDescriptionViewVS: ViewStub by lazy { findViewById<ViewStub>(R.id.clipboard_description_view_vs) }
    private val clipboardEnableSuccessViewVS: ViewStub by lazy { findViewById<ViewStub>(R.id.clipboard_enable_success_view_vs) }
    private val descTitleTv: TextView by lazy { findViewById<TextView>(R.id.desc_title_tv) }
    /**
     * These fields stay null until the matching stub is inflated, and every use is null-safe, so
     * binding or hiding before inflation does nothing.
     */
    private var emptyCustomPhraseView: View? = null
    private var emptyClipboardView: View? = null
    /**
     * Set by bindCustomPhraseEmptyView and read right after it in setEmptyViewVisible to attach
     * the click listener of the empty-state button.
     */
    private var customPhraseEmptyBtnLayout: ImeRadiusFrameLayout? = null
    private var customPhraseEmptyBtnText: TextView? = null
    private var clipboardDescriptionView: View? = null
    private var clipboardEnableSuccessView: View? = null
    /**
     * Tab position chosen by selectTab: 0 for clipboard, 1 for custom phrases.
     */
    private var currentTab = 0
    /**
     * Indexes returned by tabContainer.addTab; they are reassigned on every setupTabs call and are
     * compared with currentTab by the visibility and button logic.
     */
    private var clipboardTabIndex = 0
    private var customPhraseTabIndex = 0
    /**
     * Two-step toolbar mode for the clipboard tab: true shows a single "more" button, false shows
     * the settings and delete buttons. Every open and every hide sets it back to true.
     */
    private var needRefresh = true
    /**
     * One-shot flag from the bundle; the first updateTabVisibility on the clipboard tab shows the
     * success view and then clears it.
     */
    private var clipboardEnableSuccessFlag = false
    /**
     * When a bundle is present, Bundle.getInt returns 0 for a missing "key_from". The value is -1
     * only when no bundle is passed at all. It is compared only with 1 when the description panel
     * is shown.
     */
    private var sourceFrom = -1
    /**
     * Regenerated on every open and passed as the page id of custom-phrase exposure events, so
     * events from one opening share one id.
     */
    private var reportPageId: String = ImeLogReporter.generateSessionId()

    private val logoContainer: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.logo_container_rl) }

    /**
     * The same lambda is shared by both lists, so removing the last item of either list re-runs
     * updateTabVisibility and shows that tab's empty view.
     */
    private val onAllItemsRemovedCallback = { updateTabVisibility() }

    override val keyboardType: KeyboardType2 get() = KeyboardType2.CustomPhraseAndClipboard

    /**
     * 当窗口打开时
     * @param args 切换窗口时传递的参数
     * @param savedInstanceState 携带目标 tab 等参数
     */
    @SuppressLint("ResourceType")
    override fun onKeyboardOpened(args: ClipboardArgs?, savedInstanceState: Bundle?) {
        // Tabs were cleared on hide, so they are cleared again and re-added here, which also
        // refreshes the stored tab indexes before readArguments selects one.
        super.onKeyboardOpened(args, savedInstanceState)
        tabContainer.clearTabs()
        setupTabs()
        // A fresh id is made before readArguments so that the exposure events it reports carry the
        // new page id.
        reportPageId = ImeLogReporter.generateSessionId()
        readArguments(savedInstanceState)

        // 同步键盘监听器
        val keyboardActionListener = KeyManager
        // The key action listener goes only to the list of the tab now selected; if currentTab
        // matches neither index, no list gets it.
        when (currentTab) {
            clipboardTabIndex -> clipboardListContainer.setOnKeyboardActionListener(keyboardActionListener)
            customPhraseTabIndex -> customPhraseListContainer.setOnKeyboardActionListener(keyboardActionListener)
        }
        // Re-binds an already inflated clipboard empty view, because its sizes depend on the
        // current keyboard area.
        emptyClipboardView?.let { bindClipboardEmptyView(it) }
        notifyAdapters()
    }

    private fun readArguments(savedInstanceState: Bundle?) {
        // The target tab is the bundle's "target_tab_index", or the current tab when the bundle or
        // key is missing, so reopening without arguments stays on the last tab.
        val targetTab = savedInstanceState?.getInt("target_tab_index", currentTab) ?: currentTab
        clipboardEnableSuccessFlag = savedInstanceState?.getBoolean("clipboard_enable_success", false) ?: false
        sourceFrom = savedInstanceState?.getInt("key_from") ?: -1
        needRefresh = true

        // selectTab must run before the exposure report below, since the report branches on the
        // currentTab it sets.
        selectTab(targetTab)

        // The scene reported for the clipboard exposure depends on whether the clipboard currently
        // has records.
        if (currentTab == 0) {
            ImeLogReporter.reportSceneWithDefaults(
                if (ImeClipboardMgr.isClipboardIfEmpty())
                    ClipboardScene.clipboard_scene_clipboard_null_page
                else
                    ClipboardScene.clipboard_scene_clipboard_content_page,
                ClipboardAction.clipboard_action_panel_exposure
            )
        } else if (currentTab == 1) {
            // extParams encodes whether the add button is visible and how many phrases have flag
            // 1. For example, a visible button and 3 flagged phrases out of 10 gives
            // "is_context=1&top_iterms=3".
            ImeLogReporter.reportSpecialEvent(
                action = CommonTermsAction.wt_common_terms_panel_exposure,
                extParams = "is_context=${if (customBtnContainer.visibility == ConstraintLayout.VISIBLE) 1 else 0}&top_iterms=${getTopCustomPhraseListFromEngine().size}",
                _pageId = reportPageId
            )
        }
    }

    /**
     * 当窗口被隐藏时
     */
    override fun onKeyboardHidden() {
        // Clearing the tabs here is paired with the rebuild in onKeyboardOpened.
        super.onKeyboardHidden()
        tabContainer.clearTabs()
        // If the clipboard toolbar was left in settings/delete mode, it is reset so the next open
        // starts with the single "more" button.
        if (!needRefresh) {
            needRefresh = true
            updateCustomBtns(true)
        }
    }

    /**
     * 绑定点击事件、列表回调并初始化 Tab
     */
    override fun onCreate2() {
        super.onCreate2()
        // Adapters are refreshed before leaving so the lists redraw on the next show.
        backBtnContainer.bindClick {
            notifyAdapters()
            ImeKeyboardSwitch.goBackToKeyboard()
        }

        // On the clipboard tab the button works in two steps: the first tap (needRefresh true)
        // only turns on settings/delete mode; the next tap hides the input method, opens the
        // clipboard setup page and reports the click. On the phrase tab it adds a phrase.
        customBtnContainer.bindClick {
            if (currentTab == clipboardTabIndex) {
                if (needRefresh) {
                    needRefresh = false
                    updateCustomBtns(true)
                } else {
                    notifyAdapters()
                    // The input method window is hidden before the settings page is opened.
                    WxHldService.callbackProxy?.requestHideSelf(0)
                    WxElroDex.openMainSettingWithNext("wetype://rctView?bundleName=setup&moduleName=SetupClipboard")
                    ImeLogReporter.reportSceneWithDefaults(
                        if (ImeClipboardMgr.isClipboardIfEmpty())
                            ClipboardScene.clipboard_scene_clipboard_null_page
                        else
                            ClipboardScene.clipboard_scene_clipboard_content_page,
                        ClipboardAction.clipboard_action_click_setting
                    )
                }
            } else if (currentTab == customPhraseTabIndex) {
                notifyAdapters()
                addCustomPhrase(CommonTermsAction.wt_common_terms_add_click)
            }
        }
        // The delete button is handled by the stateless handler below through a function
        // reference.
        custom2BtnContainer.bindClick(onClick = ClipboardCleanClickHandler::onCustomBtnClick)

        // Tapping the list background goes to onClick, and switchCustomPhraseTag lets the
        // clipboard list jump to the phrase tab with animation and focus.
        clipboardListContainer.apply {
            onAllItemsRemoved = onAllItemsRemovedCallback
            switchCustomPhraseTag = { selectTab(1, animate = true, requestFocus = true) }
            setOnClickListener(this@S15CustomPhraseAndClipboardKeyboard)
            // Click sounds are turned off for these containers.
            isSoundEffectsEnabled = false
        }

        customPhraseListContainer.apply {
            onAllItemsRemoved = onAllItemsRemovedCallback
            setOnClickListener(this@S15CustomPhraseAndClipboardKeyboard)
            isSoundEffectsEnabled = false
        }

        // Builds the tabs once at creation time; onKeyboardOpened clears them and builds them
        // again on each open.
        setupTabs()
        applySkinToButtons()
        setOnClickListener(this)
        isSoundEffectsEnabled = false
    }

    /**
     * 设置 Tab
     */
    private fun setupTabs() {
        // The order of addTab calls decides the indexes: clipboard is added first and custom
        // phrases second.
        clipboardTabIndex = tabContainer.addTab(TabItem(CandidateType.Text, context.getString(R.string.ime_s10_clip_board)), true)
        customPhraseTabIndex = tabContainer.addTab(TabItem(CandidateType.Text, context.getString(R.string.ime_s10_custom_phrase)), true)
        tabContainer.setOnTabClickListener(this)
        // The same text sizes are applied again in applySkinToButtons on relayout.
        tabContainer.setTabs(
            KeyLayoutValues.tabTextSize.dpToPx(),
            KeyLayoutValues.tabSelectedTextSize.dpToPx(),
            true,
        )
    }

    /**
     * Maps a tapped tab index back to the position that selectTab expects, 0 or 1, and animates
     * and focuses the change.
     */
    override fun onTabClick(tabView: TabContainerView, index: Int) {
        when (index) {
            clipboardTabIndex -> selectTab(0, animate = true, requestFocus = true)
            customPhraseTabIndex -> selectTab(1, animate = true, requestFocus = true)
        }
    }

    /**
     * listAdapter is nullable, so a list without an adapter is skipped.
     */
    private fun notifyAdapters() {
        customPhraseListContainer.listAdapter?.notifyDataSetChanged()
        clipboardListContainer.listAdapter?.notifyDataSetChanged()
    }

    /**
     * 选中 Tab
     * @param position tab 位置
     */
    @SuppressLint("ResourceType")
    private fun selectTab(position: Int, animate: Boolean = false, requestFocus: Boolean = false) {
        currentTab = position
        // With the feature on, the header is a tab strip; with it off, the strip is hidden and a
        // fixed title for the position is shown instead, with an empty title for any other value.
        if (ImeSettingUtil.isFeatureEnabled()) {
            tabContainer.visibility = VISIBLE
            descTitleTv.visibility = GONE
            when (currentTab) {
                0 -> tabContainer.selectTab(clipboardTabIndex, animate = animate, requestFocus = requestFocus)
                1 -> {
                    tabContainer.selectTab(customPhraseTabIndex, animate = animate, requestFocus = requestFocus)
                    // Every switch to the phrase tab reports an exposure with the same extParams
                    // format as readArguments.
                    ImeLogReporter.reportSpecialEvent(
                        action = CommonTermsAction.wt_common_terms_panel_exposure,
                        extParams = "is_context=${if (customBtnContainer.visibility == ConstraintLayout.VISIBLE) 1 else 0}&top_iterms=${getTopCustomPhraseListFromEngine().size}",
                        _pageId = reportPageId
                    )
                }
            }
        } else {
            tabContainer.visibility = GONE
            descTitleTv.visibility = VISIBLE
            descTitleTv.text = when (currentTab) {
                0 -> "剪贴板"
                1 -> "快捷发送"
                else -> ""
            }
        }
        // The toolbar buttons are updated before updateTabVisibility decides which body view to
        // show.
        updateViewByCurrentTab(position, animate, requestFocus)
        updateTabVisibility()
    }

    /**
     * The parameter shadows the field of the same name and holds the position selectTab was given.
     */
    private fun updateViewByCurrentTab(currentTab: Int, animate: Boolean, requestFocus: Boolean) {
        when (currentTab) {
            0 -> {
                // 已在主线程时立即执行，否则切到主线程
                val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
                    CoroutineStart.DEFAULT
                else
                    CoroutineStart.UNDISPATCHED
                // The work runs on the app scope, not the view scope, so the clipboard sync
                // continues even if this view is detached first.
                ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
                    // Records are synced before the buttons are updated.
                    ImeClipboardMgr.syncClipboardRecords()
                    updateCustomBtns(true)
                }
            }
            1 -> {
                updateCustomBtns(true)
            }
        }
    }

    /**
     * 更新 tab
     */
    private fun updateTabVisibility() {
        if (currentTab == clipboardTabIndex) {
            customPhraseListContainer.visibility = ConstraintLayout.GONE
            // The success view wins over every other clipboard state, but only once, because the
            // flag is cleared as it is consumed.
            if (clipboardEnableSuccessFlag) {
                clipboardEnableSuccessFlag = false
                setClipboardDescriptionVisible(false)
                setClipboardEnableSuccessVisible(true)
                setEmptyViewVisible(false)
            } else {
                setClipboardEnableSuccessVisible(false)
                // When clipboard capture is enabled, the tab shows either the empty view or the
                // list. When it is disabled, the description panel is shown instead.
                if (ImeClipBoardManager.isClipboardEnabled()) {
                    customBtnContainer.visibility = ConstraintLayout.VISIBLE
                    if (ImeClipboardMgr.isClipboardIfEmpty()) {
                        setEmptyViewVisible(true)
                        clipboardListContainer.visibility = ConstraintLayout.GONE
                    } else {
                        setEmptyViewVisible(false)
                        // With a forced reload, the list stays hidden until the records arrive.
                        // The callback then shows it, fills it and scrolls to the top inside the
                        // view's scope.
                        ImeClipboardMgr.loadRecordsAsync(forceRefresh = true) { records ->
                            ViewScopes.getViewScope(this@S15CustomPhraseAndClipboardKeyboard).launch {
                                clipboardListContainer.visibility = ConstraintLayout.VISIBLE
                                clipboardListContainer.setList(records)
                                clipboardListContainer.scrollToTopAndRefresh()
                            }
                        }
                    }
                    setClipboardDescriptionVisible(false)
                } else {
                    customBtnContainer.visibility = ConstraintLayout.GONE
                    clipboardListContainer.visibility = ConstraintLayout.GONE
                    setClipboardDescriptionVisible(true)
                    setEmptyViewVisible(false)
                }
            }
        } else if (currentTab == customPhraseTabIndex) {
            clipboardListContainer.visibility = ConstraintLayout.GONE
            setClipboardEnableSuccessVisible(false)
            setClipboardDescriptionVisible(false)
            // The phrase list is read from the engine each time, so an empty result shows the
            // empty view and hides the add button and the list.
            val list = getCustomPhraseListFromEngine()
            if (list.isEmpty()) {
                setEmptyViewVisible(true)
                customBtnContainer.visibility = ConstraintLayout.GONE
                customPhraseListContainer.visibility = ConstraintLayout.GONE
            } else {
                setEmptyViewVisible(false)
                customBtnContainer.visibility = ConstraintLayout.VISIBLE
                customPhraseListContainer.visibility = ConstraintLayout.VISIBLE
                customPhraseListContainer.setList(list)
                customPhraseListContainer.refresh()
            }
        }
    }

    /**
     * 当键盘更新显示时
     */
    override fun relayoutKeyboard() {
        // Re-applies sizes and skins after the keyboard dimensions change. Only stub views already
        // inflated are rebound; the others are bound when they are first inflated.
        super.relayoutKeyboard()
        customPhraseListContainer.refresh()
        clipboardListContainer.refresh()
        applySkinToButtons()
        emptyClipboardView?.let { bindClipboardEmptyView(it) }
        emptyCustomPhraseView?.let { bindCustomPhraseEmptyView(it) }
        clipboardDescriptionView?.let { bindClipboardDescriptionView(it) }
        tabContainer.updateStyle(true)
    }

    private fun applySkinToButtons() {
        // Each applySkin call passes setBackgroundSkin two color lambdas, resolved when the skin
        // is applied.
        backBtnContainer.applySkin { setBackgroundSkin({ context.getColor(R.color.token_overlayTertiary) }, { context.getColor(R.color.solid_tertiary) }) }
        customBtnContainer.applySkin { setBackgroundSkin({ context.getColor(R.color.selector_control_btn_bg_san) }, { context.getColor(R.color.selector_control_btn_bg_der) }) }
        custom2BtnContainer.applySkin {
            setBackgroundSkin(
                { context.getColor(R.color.selector_control_btn_bg_er) },
                { context.getColor(R.color.selector_control_btn_bg_yi) }
            )
        }

        val mtp = CandidateSettings
        mtp.setPaddingFromKeyboard(logoContainer, AppConfig.toolbarPadding, keepRatio = true)
        // The button containers are sized 90 by 90 and their icons 64 by 64, all with keepRatio
        // set, so they scale with the keyboard.
        mtp.setSizeFromKeyboard(backBtnContainer, 90, 90, true)
        mtp.setSizeFromKeyboard(customBtnContainer, 90, 90, true)
        mtp.setSizeFromKeyboard(custom2BtnContainer, 90, 90, true)
        mtp.setSizeFromKeyboard(customBtnIv, 64, 64, true)
        mtp.setSizeFromKeyboard(custom2BtnIv, 64, 64, true)
        mtp.setSizeFromKeyboard(ivBackBtn, 64, 64, true)
        mtp.setMarginsFromKeyboard(backBtnContainer, left = AppConfig.toolbarButtonSideMargin, top = KeyLayoutValues.toolbarButtonTopMargin, keepRatio = true)
        mtp.setMarginsFromKeyboard(customBtnContainer, top = KeyLayoutValues.toolbarButtonTopMargin, right = AppConfig.toolbarButtonSideMargin, keepRatio = true)
        mtp.setMarginsFromKeyboard(custom2BtnContainer, top = KeyLayoutValues.toolbarButtonTopMargin, right = AppConfig.custom2ButtonRightMargin, keepRatio = true)

        // The title text size and the tab text sizes are set again here so they follow relayout.
        descTitleTv.setTextSizeOf(50, isWrapper = true)
        tabContainer.setTabs(
            KeyLayoutValues.tabTextSize.dpToPx(),
            KeyLayoutValues.tabSelectedTextSize.dpToPx(),
            true
        )
    }

    /**
     * 更新自定义按钮的显示
     */
    private fun updateCustomBtns(show: Boolean) {
        // 已在主线程时立即执行，否则切到主线程
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id)
            CoroutineStart.DEFAULT
        else
            CoroutineStart.UNDISPATCHED
        ViewScopes.getAppScope().launch(Dispatchers.Main.immediate, start) {
            ImeLogWrapper.debug(TAG) { "updateCustomBtns show = $show" }
            when {
                // On the clipboard tab, buttons appear only when show is true and the feature is
                // on. needRefresh true gives only the "more" icon; false gives the settings icon
                // plus the delete button.
                currentTab == clipboardTabIndex -> {
                    if (show && ImeSettingUtil.isFeatureEnabled()) {
                        if (needRefresh) {
                            customBtnContainer.visibility = ConstraintLayout.VISIBLE
                            custom2BtnContainer.visibility = ConstraintLayout.GONE
                            customBtnIv.setIcon(R.drawable.icon_clipboard_more, R.color.ime_color_02)
                        } else {
                            customBtnContainer.visibility = ConstraintLayout.VISIBLE
                            custom2BtnContainer.visibility = ConstraintLayout.VISIBLE
                            customBtnIv.setIcon(R.drawable.icon_keys_clipboard_settings, R.color.ime_color_02)
                            custom2BtnIv.setIcon(R.drawable.icon_keybar_clipboard_delete, R.color.ime_color_02)
                        }
                    } else {
                        customBtnContainer.visibility = ConstraintLayout.GONE
                        custom2BtnContainer.visibility = ConstraintLayout.GONE
                    }
                }
                // On the phrase tab, only the add button is shown, and the feature switch is not
                // checked.
                currentTab == customPhraseTabIndex -> {
                    if (show) {
                        customBtnContainer.visibility = ConstraintLayout.VISIBLE
                        custom2BtnContainer.visibility = ConstraintLayout.GONE
                        customBtnIv.setIcon(R.drawable.icons_add, R.color.ime_color_02)
                    } else {
                        customBtnContainer.visibility = ConstraintLayout.GONE
                        custom2BtnContainer.visibility = ConstraintLayout.GONE
                    }
                }
            }
        }
    }

    /**
     * 添加短语
     * @param reportAction 添加短语点击埋点
     */
    private fun addCustomPhrase(reportAction: CommonTermsAction) {
        // The count is taken from a fresh engine read. The commit runs in this view's scope and
        // reports the given action.
        if (getCustomPhraseListFromEngine().size < MAX_CUSTOM_PHRASE_COUNT) {
            ViewScopes.getViewScope(this).launch {
                CustomPhraseSwitch.commitCustomPhrase(reportAction)
            }
        } else {
            Toast.makeText(context, R.string.ime_custom_phrase_max_count_tips, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 获取引擎里的数据
     */
    private fun getCustomPhraseListFromEngine(): ArrayList<UserHotWordInfo> {
        // Copies the engine's user hot words into a new list, so callers may keep or filter it.
        // Each call reads the engine again and logs the size.
        val newList = ArrayList<UserHotWordInfo>()
        WxEngineMgr.getUserHotWord().forEach {
            newList.add(it)
        }
        ImeLogWrapper.info(TAG, "getCustomPhraseListFromEngine newList.size = ${newList.size}")
        return newList
    }

    /**
     * Phrases with flag equal to 1 are counted as top items in the exposure reports.
     */
    private fun getTopCustomPhraseListFromEngine(): List<UserHotWordInfo> = getCustomPhraseListFromEngine().filter { it.flag == 1 }

    /**
     * Handles taps on the panel background and on both lists, which only refresh the adapters, as
     * well as on the custom-phrase empty button, which also adds a phrase with the first-add
     * action.
     */
    override fun onClick(v: View?) {
        notifyAdapters()
        if (v?.id == R.id.custom_phrase_empty_btn) {
            addCustomPhrase(CommonTermsAction.wt_common_terms_first_add_click)
        }
    }

    private fun bindClipboardEmptyView(view: View) {
        val mtp = CandidateSettings
        // The scale is capped at 0.8 when floating and 1.0 otherwise, then floored at 0.5 for the
        // text size. For example, 0.9 while floating gives 0.8, and 0.3 gives 0.5.
        val scale = CandidateSettings.getPaddingFor(
            keyboardType = KeyboardType2.CustomPhraseAndClipboard
        ).coerceAtMost(if (mtp.isFloating()) 0.8 else 1.0)
        val normalScale = scale.coerceAtLeast(0.5)

        // The width is the settings keyboard width minus the horizontal page margin on both sides,
        // and the height is capped at the list content height dimen.
        val keyboardWidth = mtp.getKeyboardAreaWidth(KeyboardType2.Setting) -
            R.dimen.ime_settings_keyboard_page_margin_horizontal.dimenPx() * 2
        val keyboardHeight = mtp.getKeyboardAreaHeight(KeyboardType2.Setting).toInt()
            .coerceAtMost(R.dimen.ime_settings_list_content_height.dimenPx())
        mtp.setLayoutSize(view, keyboardHeight, keyboardWidth)

        val containerLl = view.findViewById<ImeRadiusFrameLayout>(R.id.clipboard_empty_bg)
        val leftPadding = 36.dpRounded()
        val topPadding = 20.dpRounded()
        val rightPadding = 36.dpRounded()
        val bottomPadding = 30.dpRounded()
        // The padding uses a fixed scale of 1.0, so only the title text size follows the computed
        // scale.
        mtp.setPaddingScaled(containerLl, leftPadding, topPadding, rightPadding, bottomPadding, 1.0)
        containerLl.radius = R.dimen.keyboard_custom_phrase_empty_bg_radius.dimenPx()
        val logoContainer = view.findViewById<ImeRadiusRelativeLayout>(R.id.clipboard_empty_logo_ll)
        mtp.setLayoutSize(logoContainer, 128.dpRounded(), 128.dpRounded())
        logoContainer.radius = R.dimen.keyboard_custom_phrase_empty_logo_radius.dimenPx()
        logoContainer.applySkin { setBackgroundSkin({ context.getColor(R.color.token_overlayTertiary) }, { context.getColor(R.color.solid_tertiary) }) }

        val logoIcon = view.findViewById<ImageView>(R.id.clipboard_empty_logo_iv)
        mtp.setLayoutSize(logoIcon, 90.dpRounded(), 90.dpRounded())

        val titleTv = view.findViewById<TextView>(R.id.clipboard_empty_title)
        mtp.setScaledTextSize(titleTv, R.dimen.keyboard_custom_phrase_empty_title_text_size, normalScale)
        val config = AppConfig
        mtp.setMarginsScaled(titleTv, top = config.emptyTitleTopMargin.dpRounded(), scale = 1.0)
        // The title text is passed through TextStyleHelper.buildText before it is set.
        titleTv.text = TextStyleHelper.buildText(getString(context, R.string.ime_clipboard_empty_title))
    }

    /**
     * Mirrors bindClipboardEmptyView, but it also lays out the add button and stores its views in
     * fields.
     */
    private fun bindCustomPhraseEmptyView(view: View) {
        val mtp = CandidateSettings
        val scale = CandidateSettings.getPaddingFor(
            keyboardType = KeyboardType2.CustomPhraseAndClipboard
        ).coerceAtMost(if (mtp.isFloating()) 0.8 else 1.0)
        val normalScale = scale.coerceAtLeast(0.5)

        val keyboardWidth = mtp.getKeyboardAreaWidth(KeyboardType2.Setting) -
            R.dimen.ime_settings_keyboard_page_margin_horizontal.dimenPx() * 2
        val keyboardHeight = mtp.getKeyboardAreaHeight(KeyboardType2.Setting).toInt()
            .coerceAtMost(R.dimen.ime_settings_list_content_height.dimenPx())
        mtp.setLayoutSize(view, keyboardHeight, keyboardWidth)

        val containerLl = view.findViewById<ImeRadiusFrameLayout>(R.id.custom_phrase_empty_bg)
        val leftPadding = 36.dpRounded()
        val topPadding = 20.dpRounded()
        val rightPadding = 36.dpRounded()
        val bottomPadding = 30.dpRounded()
        mtp.setPaddingScaled(containerLl, leftPadding, topPadding, rightPadding, bottomPadding, 1.0)
        containerLl.radius = R.dimen.keyboard_custom_phrase_empty_bg_radius.dimenPx()
        val logoContainer = view.findViewById<ImeRadiusRelativeLayout>(R.id.custom_phrase_empty_logo_ll)
        mtp.setLayoutSize(logoContainer, 128.dpRounded(), 128.dpRounded())
        // A radius of 64 on the 128 by 128 container makes the logo background round.
        logoContainer.radius = 64.dpRounded()
        logoContainer.applySkin { setBackgroundSkin({ context.getColor(R.color.token_green_function_default) }, { context.getColor(R.color.token_button_default) }) }

        val logoIcon = view.findViewById<ImageView>(R.id.custom_phrase_empty_logo_iv)
        mtp.setLayoutSize(logoIcon, 74.dpRounded(), 74.dpRounded())

        val titleTv = view.findViewById<TextView>(R.id.custom_phrase_empty_title)
        mtp.setScaledTextSize(titleTv, R.dimen.keyboard_custom_phrase_empty_title_text_size, normalScale)
        val config = AppConfig
        mtp.setMarginsScaled(titleTv, top = config.emptyTitleTopMargin.dpRounded(), scale = 1.0)

        // The stored button layout is what setEmptyViewVisible attaches the click listener to, and
        // onClick recognises it by its id.
        val btnLl = view.findViewById<ImeRadiusFrameLayout>(R.id.custom_phrase_empty_btn)
        customPhraseEmptyBtnLayout = btnLl
        btnLl.radius = 20.dpRounded()
        mtp.setMarginsScaled(btnLl, top = config.emptyButtonTopMargin.dpRounded(), bottom = config.emptyButtonBottomMargin.dpRounded(), scale = 1.0)
        mtp.updateLayoutSize(btnLl, 96.dpRounded())
        // The touch area grows by 30 in one direction and 0 in the other, without changing the
        // drawn size.
        btnLl.expandTouchArea(30.dpRounded(), 0)

        val btnTv = view.findViewById<TextView>(R.id.custom_phrase_empty_btn_text)
        mtp.setScaledTextSize(btnTv, R.dimen.keyboard_custom_phrase_empty_btn_text_size, normalScale)
        customPhraseEmptyBtnText = btnTv
    }

    /**
     * 设置当前 tab 空界面的显示
     */
    private fun setEmptyViewVisible(visible: Boolean) {
        // Hides the other tab's empty view first, so at most one empty view shows.
        if (currentTab == clipboardTabIndex) {
            emptyCustomPhraseView?.visibility = GONE
            if (visible) {
                if (emptyClipboardView == null) {
                    // The clipboard empty view is inflated and bound only on first use. Its
                    // null-page exposure is reported only then, not on later shows.
                    emptyClipboardView = emptyClipboardViewVS.inflate()
                    emptyClipboardView?.let { bindClipboardEmptyView(it) }
                    ImeLogReporter.reportSceneWithDefaults(ClipboardScene.clipboard_scene_clipboard_null_page, ClipboardAction.clipboard_action_panel_exposure)
                }
                emptyClipboardView?.visibility = VISIBLE
            } else {
                emptyClipboardView?.visibility = GONE
            }
        } else if (currentTab == customPhraseTabIndex) {
            emptyClipboardView?.visibility = GONE
            if (visible) {
                if (emptyCustomPhraseView == null) {
                    emptyCustomPhraseView = emptyCustomPhraseViewVS.inflate()
                    emptyCustomPhraseView?.let { bindCustomPhraseEmptyView(it) }
                    // The click listener is attached only on first inflation; the later rebinds in
                    // relayoutKeyboard do not reattach it.
                    customPhraseEmptyBtnLayout?.let { ViewClickHelper.bindClickListener(it, this) }
                }
                emptyCustomPhraseView?.visibility = View.VISIBLE
            } else {
                emptyCustomPhraseView?.visibility = View.GONE
            }
        }
    }

    /**
     * 设置剪贴板功能开启成功提示
     */
    private fun setClipboardEnableSuccessVisible(visible: Boolean) {
        // Unlike the other stub views, the success view is rebound every time it is shown, not
        // only on inflation.
        if (visible) {
            if (clipboardEnableSuccessView == null) {
                clipboardEnableSuccessView = clipboardEnableSuccessViewVS.inflate()
            }
            clipboardEnableSuccessView?.let { bindClipboardEnableSuccessView(it) }
            clipboardEnableSuccessView?.visibility = ConstraintLayout.VISIBLE
        } else {
            clipboardEnableSuccessView?.visibility = ConstraintLayout.GONE
        }
    }

    private fun bindClipboardEnableSuccessView(view: View) {
        // The inner background is sized like the empty views. Its own description and dimensions
        // are applied only if it is a ClipboardEnableSuccessView.
        view.findViewById<ImeRadiusConstraintLayout>(R.id.clipboard_enable_success_bg).apply {
            val mtp = CandidateSettings
            val keyboardHeight = mtp.getKeyboardAreaHeight(KeyboardType2.Setting).toInt()
                .coerceAtMost(R.dimen.ime_settings_list_content_height.dimenPx())
            val keyboardWidth = mtp.getKeyboardAreaWidth(KeyboardType2.Setting) -
                R.dimen.ime_settings_keyboard_page_margin_horizontal.dimenPx() * 2
            mtp.setLayoutSize(this, keyboardHeight, keyboardWidth)
            (this as? ClipboardEnableSuccessView)?.apply {
                bindDescription()
                applyDimensions()
            }
        }
    }

    /**
     * 设置剪贴板开启功能 panel 的显示
     */
    private fun setClipboardDescriptionVisible(visible: Boolean) {
        // The description view is inflated only when it is first shown, so hiding it before then
        // does nothing. The second argument is true only when sourceFrom is 1.
        if (visible) {
            if (clipboardDescriptionView == null) {
                clipboardDescriptionView = clipboardDescriptionViewVS.inflate()
                clipboardDescriptionView?.let { bindClipboardDescriptionView(it) }
            }
            (clipboardDescriptionView?.let { it as? ClipboardDescriptionView })?.setPanelVisibility(true, sourceFrom == 1)
        } else {
            (clipboardDescriptionView?.let { it as? ClipboardDescriptionView })?.setPanelVisibility(false, sourceFrom == 1)
        }
    }

    private fun bindClipboardDescriptionView(view: View) {
        // Sizes the description background like the other panels, then lets a
        // ClipboardDescriptionView lay out its own content.
        view.findViewById<ImeRadiusConstraintLayout>(R.id.clipboard_description_bg).apply {
            val mtp = CandidateSettings
            val keyboardHeight = mtp.getKeyboardAreaHeight(KeyboardType2.Setting).toInt()
                .coerceAtMost(R.dimen.ime_settings_list_content_height.dimenPx())
            val keyboardWidth = mtp.getKeyboardAreaWidth(KeyboardType2.Setting) -
                R.dimen.ime_settings_keyboard_page_margin_horizontal.dimenPx() * 2
            mtp.setLayoutSize(this, keyboardHeight, keyboardWidth)
            (this as? ClipboardDescriptionView)?.apply {
                applyLayout()
            }
        }
    }

    /**
     * A stateless singleton, so one instance serves every clear button: it opens the clear-record
     * keyboard and reports which clipboard page the clear started from.
     */
    private object ClipboardCleanClickHandler {
        /**
         * The keyboard is switched first. The report then picks its scene from whether the
         * clipboard is empty at the time of the click.
         */
        fun onCustomBtnClick(view: View) {
            warnTag(TAG, "custom2BtnContainer go ClipboardCleanRecord")
            ImeKeyboardSwitch.switchKeyboard(KeyboardType.ClipboardCleanRecord)
            ImeLogReporter.reportClipboardClear(
                scene = if (ImeClipboardMgr.isClipboardIfEmpty()) {
                    ClipboardScene.clipboard_scene_clipboard_null_page
                } else {
                    ClipboardScene.clipboard_scene_clipboard_content_page
                },
                ClipboardAction.clipboard_action_click_clear_entrance
            )
        }
    }
}
