/*
 * Runs the settings keyboard: a paged list of setting items with up to three page dots, plus three
 * secondary panels (keyboard type, Plus mode, custom toolbar) inflated into one container. Each
 * panel is shown or hidden by collecting a SettingsStateHolder flag while the view is attached, so
 * click handlers and the intent-driven checkScrollTarget only set flags and call render or show.
 * The keyboard lifecycle drives the rest: prepare re-picks an activated input keyboard, opened
 * resets flags and jumps to a requested item, and hidden clears every flag and may rebuild the
 * engine session. Cached layout values let updateLayoutIfNeeded choose between a full
 * refreshLayout and a content-only update.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ext.getImeAroundText
import app.textinput.ClipboardArgs
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.ai.ImeCloudRequestAiMgr
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.settings.SettingsEventBus
import com.tencent.wetype.plugin.hld.settings.SettingsStateHolder
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.WxImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.ime.view.ImeRadiusImageView
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.plugin.hld.view.settingkeyboard.S10SettingCustomToolbarView
import com.tencent.wetype.plugin.hld.view.settingkeyboard.S10SettingKeyboardTypeView
import com.tencent.wetype.plugin.hld.view.settingkeyboard.S10SettingPlusModeOpenView
import com.tencent.wetype.plugin.hld.view.settingkeyboard.S10SettingRecyclerView
import com.tencent.wetype.plugin.hld.view.settingkeyboard.SettingItem
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import app.beltalio.ClickScene
import app.beltalio.FindWordsAction
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.log.AppContext2
import app.log.Logger2
import drawable.DrawableFactory

/**
 * S10设置键盘，按需加载二级设置面板
 */
class S10SettingsKeyboard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImeKeyboard(context, attrs, defStyleAttr), ViewPositionProvider {

    companion object {
        private const val TAG = "WxIme.S10SettingsKeyboard"
    }

    /**
     * Looked up by id on first access; the first access is refreshLayout inside onFinishInflate,
     * so these lookups run only once the layout exists.
     */
    private val recyclerView: S10SettingRecyclerView by lazy {
        findViewById(R.id.ime_settings_item_list)
    }
    private val containerView: FrameLayout by lazy {
        findViewById(R.id.s10_setting_container)
    }
    private val indexContainerLl: LinearLayout by lazy {
        findViewById(R.id.setting_index_container_ll)
    }
    private val index0Iv: ImeRadiusImageView by lazy {
        findViewById(R.id.setting_index_0_iv)
    }
    private val index1Iv: ImeRadiusImageView by lazy {
        findViewById(R.id.setting_index_1_iv)
    }
    private val index2Iv: ImeRadiusImageView by lazy {
        findViewById(R.id.setting_index_2_iv)
    }
    /**
     * Inflated without attaching, then added to containerView at full size with this keyboard as
     * its settings callback. refreshLayout touches all three panels, so all three are created
     * during onFinishInflate rather than on first click.
     */
    private val keyboardTypeView: S10SettingKeyboardTypeView by lazy {
        val view = LayoutInflaterHelper.from(AppContext2.getContext())
            .inflate(
                R.layout.ime_keyboard_s10_setting_keyboard_type,
                containerView,
                false
            ) as S10SettingKeyboardTypeView
        // Needed because inflate was called with attachToRoot false; without it the panel would
        // never be laid out inside the container.
        containerView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.setSettingsCallBack(this)
        view
    }
    /**
     * Same lazy inflate-and-attach pattern as keyboardTypeView; getPlusModeFrom and the
     * dialogVisible collector read this panel.
     */
    private val plusModeOpenView: S10SettingPlusModeOpenView by lazy {
        val view = LayoutInflaterHelper.from(AppContext2.getContext())
            .inflate(
                R.layout.ime_keyboard_s10_setting_plus_mode_open,
                containerView,
                false
            ) as S10SettingPlusModeOpenView
        containerView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.setSettingsCallBack(this)
        view
    }

    /**
     * Same pattern again; the skinSwitching collector calls updateItemViews on it each time the
     * flag changes, except while animating it out.
     */
    private val customToolbarView: S10SettingCustomToolbarView by lazy {
        val view = LayoutInflaterHelper.from(AppContext2.getContext())
            .inflate(
                R.layout.ime_keyboard_s10_setting_custom_toolbar,
                containerView,
                false
            ) as S10SettingCustomToolbarView
        containerView.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.setSettingsCallBack(this)
        view
    }

    /**
     * 键盘切换使用
     */
    private val imeCurrentKeyboardObserver: DualValueListener<Int> =
        object : DualValueListener<Int> {
            // Reacts only to a real change of the stored current keyboard; the relayout is
            // launched on the app scope, so it runs as a coroutine rather than inside the observer
            // callback.
            override fun onValuesChanged(old: Int, new: Int) {
                if (old != new) {
                    ViewScopes.getAppScope().launch {
                        updateLayoutIfNeeded()
                    }
                }
            }
        }

    /**
     * Both start at -1, which updateLayoutIfNeeded treats as never laid out. lastLayoutTop
     * actually stores the inner keyboard width (width minus left and right padding), not a top
     * offset.
     */
    private var lastLayoutHeight = -1
    private var lastLayoutTop = -1
    /**
     * Null until the first refreshLayout, so comparing either with a Boolean forces a full
     * relayout the first time.
     */
    private var lastPlusModeFlag: Boolean? = null
    private var lastCustomFlag: Boolean? = null

    /**
     * 打开设置键盘时的 Plus 模式状态
     */
    private var lastActivated = false

    /**
     * Set from the open intent's target_scroll_index, -1 when the key is absent. When the intent
     * is null checkScrollTarget returns before this line, so the value from the previous open is
     * kept.
     */
    var targetScrollIndex = -1
        private set

    // 记录上一次曝光的页码
    private var lastExposedPage = -1

    /**
     * Starts five collectors on the view's scope; collectLatest means a newer flag value cancels
     * handling of the older one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 订阅状态流，更新二级面板的显示
        ViewScopes.getViewScope(this).launch {
            SettingsStateHolder.loading.collectLatest {
                WxElroDex.logDebug(TAG) { "isKeyboardTypeView show:$it, ${ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting)}, ${keyboardTypeView.isVisibleNow()}" }
                // When this keyboard is current and the flag turns false while the panel is on
                // screen, it animates out via renderToGone; in every other case visibility simply
                // follows the flag.
                if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting) && !it && keyboardTypeView.isVisibleNow()) {
                    keyboardTypeView.renderToGone()
                } else {
                    keyboardTypeView.visibility = if (it) VISIBLE else GONE
                }
            }
        }
        ViewScopes.getViewScope(this).launch {
            SettingsStateHolder.skinSwitching.collectLatest {
                WxElroDex.logDebug(TAG) { "isCustomToolbarView show:$it, ${ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting)}, ${customToolbarView.isVisibleNow()}" }
                // Same rule as the loading collector; updateItemViews runs only on the direct
                // path, not while the panel is animating out.
                if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting) && !it && customToolbarView.isVisibleNow()) {
                    customToolbarView.renderToGone()
                } else {
                    customToolbarView.visibility = if (it) VISIBLE else GONE
                    customToolbarView.updateItemViews()
                }
            }
        }
        ViewScopes.getViewScope(this).launch {
            SettingsStateHolder.dialogVisible.collectLatest {
                WxElroDex.logDebug(TAG) { "isPlusModeOpenView show:$it, ${ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting)}, ${plusModeOpenView.isShowing()}" }
                // Same rule, but the Plus panel uses isShowing and hideWithAnimation instead of
                // the render pair.
                if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.Setting) && !it && plusModeOpenView.isShowing()) {
                    plusModeOpenView.hideWithAnimation()
                } else {
                    plusModeOpenView.visibility = if (it) VISIBLE else GONE
                }
            }
        }
        // The settings' own pages show while no panel is open over them (a panel's render clears
        // the flag, its close sets it again).
        ViewScopes.getViewScope(this).launch {
            SettingsStateHolder.panelShown.collectLatest {
                // INVISIBLE rather than GONE keeps the list measured and keeps its space in the
                // layout while a panel covers it.
                recyclerView.visibility = if (it) VISIBLE else INVISIBLE
            }
        }
        ViewScopes.requireViewScope(this).launch {
            // A standalone-mode change only re-adjusts the list; the page dots are not recomputed
            // here.
            ImeBusinessMgr.account.standaloneModeState.collectLatest {
                warnTag(TAG, "currentStandaloneMode ${it}")
                recyclerView.adjustView()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs before the listeners are set so the cached layout values, the pages and all three
        // panels exist before any event can arrive.
        refreshLayout(false)
        recyclerView.apply {
            // Only Click and TouchDown are routed; any other item action is ignored.
            setEventListener { id, view, eventType ->
                if (eventType == SettingItem.ItemAction.Click) {
                    onItemClick(id, view)
                } else if (eventType == SettingItem.ItemAction.TouchDown) {
                    onTouchDownEvent(id, view)
                }
            }
            // Each page change recolors the dots and may report an exposure through onPageChanged.
            setScrollListener { page ->
                onPageChanged(page)
            }
        }
    }

    override fun markKeyboardSizeChanged() {
        // Only raises the flag; no relayout happens in this method.
        keyboardSizeChangedFlag.value = true
    }

    override fun onShowKeyboard() {
        super.onShowKeyboard()
        // Paired with the unregister in onHideKeyboard so the observer is live only while this
        // keyboard is shown.
        WxImeSettingUtil.registerIntSettingObserver(
            "ime_current_keyboard",
            imeCurrentKeyboardObserver
        )
    }

    override fun onHideKeyboard() {
        super.onHideKeyboard()
        // Detaches the list's own listeners before the keyboard leaves.
        recyclerView.unregisterListeners()
        WxImeSettingUtil.unregisterIntSettingObserver(
            "ime_current_keyboard",
            imeCurrentKeyboardObserver
        )
    }

    override fun onKeyboardShown() {
        super.onKeyboardShown()
        // Unlike the inflation-time call, this pass also asks the panels to reapply their skin.
        refreshLayout(true)
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        // Reset so the next open reports page 1 again instead of being suppressed as a repeat.
        lastExposedPage = -1
        // Clearing all four flags lets the collectors hide every panel and hides the list
        // (panelShown false) before the next open; the selected index returns to -1.
        SettingsStateHolder.setLoading(false)
        SettingsStateHolder.setSkinSwitching(false)
        SettingsStateHolder.setDialogVisible(false)
        SettingsStateHolder.setPanelShown(false)
        SettingsStateHolder.setSelectedIndex(-1)
        // lastActivated is the Plus state captured when the keyboard was opened; only a change
        // made while the settings were on screen triggers the session check.
        if (lastActivated != WxImeSettingUtil.isPlusModeEnabled()) {
            // Plus 模式状态在设置页内发生变化时，重建引擎会话
            WxEngineMgr.reCreateSessionIfNeeded {
                // For Booleans this predicate is the same as it.active == lastActivated, that is,
                // the session's active flag still matches the old Plus state.
                it.active != !lastActivated
            }
        }
    }

    override fun onKeyboardPrepare() {
        super.onKeyboardPrepare()
        // Settings are reloaded first so the activation checks in autoReselectKeyboardType read
        // current values.
        WxImeSettingUtil.refreshSettings()
        autoReselectKeyboardType()
    }

    override fun onKeyboardOpened(args: ClipboardArgs?, intent: Bundle?) {
        super.onKeyboardOpened(args, intent)
        // Order matters: the list is shown and the selection cleared, the layout is checked, the
        // panels start INVISIBLE, and only then may checkScrollTarget open one of them.
        SettingsStateHolder.setPanelShown(true)
        SettingsStateHolder.setSelectedIndex(-1)
        updateLayoutIfNeeded()
        keyboardTypeView.visibility = INVISIBLE
        customToolbarView.visibility = INVISIBLE
        plusModeOpenView.visibility = INVISIBLE
        checkScrollTarget(intent)
        // Captured after checkScrollTarget; onKeyboardHidden compares it with the current Plus
        // state.
        lastActivated = WxImeSettingUtil.isPlusModeEnabled()
        HandWriteFindWordManager.loadHistory()
        // An exposure is reported on every open, whether or not an intent was given.
        ImeLogReporter.reportSceneWithDefaults(
            FindWordsAction.find_words_action_exposure,
            ClickScene.find_words_scene_plus_panel
        )
        val adapter = recyclerView.adapter
        // Rebinds every item so toggles changed elsewhere show up on each open.
        adapter.notifyDataSetChanged()
    }

    override val keyboardType: KeyboardType get() {
        return KeyboardType.Setting
    }

    fun getPlusModeFrom(): Int {
        // Returns the panel's from value only while it is VISIBLE; otherwise -1.
        return if (plusModeOpenView.visibility == VISIBLE) {
            plusModeOpenView.from
        } else {
            -1
        }
    }

    /**
     * position is the item id also passed to getPageIndex and getViewAt. With scroll true the dots
     * and exposure are updated and the list jumps (without animation) to that page before the view
     * is fetched.
     */
    override fun getViewByPosition(
        position: Int,
        scroll: Boolean
    ): View? {
        val pageIndex = recyclerView.getPageIndex(position)
        if (scroll) {
            onPageChanged(pageIndex)
            recyclerView.scrollToPosition(pageIndex)
        }
        return recyclerView.getViewAt(position)
    }

    override fun getTopMargin(): Int {
        return recyclerView.getTopMargin()
    }

    /**
     * Padding and corner radius both come from AppConfig values scaled by KeyboardLayoutHelper, so
     * dots follow the current keyboard scale.
     */
    private fun applyIndexImageStyle(imageView: ImeRadiusImageView) {
        val size = KeyboardLayoutHelper.scaleToPx(AppConfig.indexIconSize)
        KeyboardLayoutHelper.applyPadding(imageView, KeyboardLayoutHelper.scaleToPx(AppConfig.indexIconSize), size)
        imageView.radius = KeyboardLayoutHelper.scaleToPx(AppConfig.getIndexCornerRadius())
    }

    private fun refreshLayout(needSkinUpdate: Boolean) {
        // Stores the values that updateLayoutIfNeeded later compares against, then adjusts the
        // list and panels and rebuilds the dots.
        val keyboardPadding = KeyboardLayoutHelper.getPadding()
        lastLayoutHeight = keyboardPadding.height
        // Inner width: for example a 1080 px keyboard with 20 px padding on each side stores 1040.
        lastLayoutTop =
            (KeyboardLayoutHelper.getKeyboardWidth() - keyboardPadding.getLeftPadding() - keyboardPadding.getRightPadding())
        lastPlusModeFlag = WxImeSettingUtil.isPlusModeEnabled()
        lastCustomFlag = WxImeSettingUtil.isCustomToolbarEnabled()
        recyclerView.adjustView()
        keyboardTypeView.adjustView(needSkinUpdate)
        customToolbarView.adjustView(needSkinUpdate)
        // Any open Plus panel is dismissed on every full refresh.
        plusModeOpenView.dismissPanel()
        // Read after recyclerView.adjustView so the count matches the adjusted pages.
        val totalPage = recyclerView.getPageNum()

        applyIndexImageStyle(index0Iv)
        applyIndexImageStyle(index1Iv)
        applyIndexImageStyle(index2Iv)

        KeyboardLayoutHelper.applyIndexContainerLayout(
            indexContainerLl,
            spacing = AppConfig.getIndexSpacing()
        )

        // One page hides the whole dot row (INVISIBLE keeps its height); two pages hide the third
        // dot; three or more show all three, as only three dot views exist.
        if (totalPage == 1) {
            indexContainerLl.visibility = View.INVISIBLE
        } else {
            indexContainerLl.visibility = View.VISIBLE
            if (totalPage == 2) {
                index2Iv.visibility = View.GONE
            } else {
                index2Iv.visibility = View.VISIBLE
            }
        }
    }

    private fun autoReselectKeyboardType() {
        // Each pair holds a keyboard type value and the number passed to isKeyboardActivated for
        // it; both double-pinyin layouts use the same number, so they are activated together. List
        // order sets the fallback priority.
        val keyboardTypeList = listOf(
            Pair(KeyboardType.ChineseT9.value, 1),
            Pair(KeyboardType.ChineseQwerty.value, 2),
            Pair(KeyboardType.Stroke.value, 8),
            Pair(KeyboardType.HandWrite.value, 4),
            Pair(KeyboardType.WuBiQwerty.value, 16),
            Pair(KeyboardType.DoublePinQwerty.value, 32),
            Pair(KeyboardType.DoublePinT9.value, 32),
        )
        val lastKeyboardType = WxImeSettingUtil.getCurrentKeyboard()
        val last = keyboardTypeList.find {
            it.first == lastKeyboardType
        }
        // Example: the current keyboard is Stroke, whose check with 8 fails, and the check for
        // ChineseT9 passes, so ChineseT9 is saved. A current type that is not in the list, or a
        // list with no activated entry, leaves the setting unchanged.
        if (last != null && !WxImeSettingUtil.isKeyboardActivated(last.second)) {
            val new = keyboardTypeList.find {
                WxImeSettingUtil.isKeyboardActivated(it.second)
            }
            val newKeyboardType = new?.first
            val switchOnString = WxImeSettingUtil.getActivatedKeyboards()
            Logger2.info(
                TAG,
                "autoReselectKeyboardTypeIfLastIsUnactivated last:${lastKeyboardType}, new:${newKeyboardType}, activated:${switchOnString}"
            )
            new?.let {
                WxImeSettingUtil.saveCurrentKeyboard(it.first)
            }
        }
    }

    private fun checkScrollTarget(intent: Bundle?) {
        // Every open starts on page 0 and reports it before any target from the intent is applied.
        recyclerView.scrollToPosition(0)
        onPageChanged(0)
        if (intent == null) {
            return
        }
        targetScrollIndex = intent.getInt("target_scroll_index", -1)
        if (targetScrollIndex != -1) {
            Logger2.info(TAG, "checkScrollTarget tabIndex:${targetScrollIndex}")
            // Values 1, 3, 4 and 5 open a panel; any other non -1 value is only logged.
            when (targetScrollIndex) {
                1 -> {  //  延迟打开键盘类型页面
                    // Case 1 waits 500 ms on the app scope, smooth-scrolls to the item, waits
                    // another 200 ms, then renders the keyboard type panel animated and only
                    // afterwards sets the loading flag.
                    ViewScopes.getAppScope().launch {
                        delay(500)
                        val targetScrollView =
                            scrollToTabAndGetView(R.id.s10_keyboard_management)
                        if (targetScrollView == null) {
                            Logger2.warn(
                                TAG,
                                "checkScrollTarget s10_keyboard_management position is null"
                            )
                        }else{
                            delay(200)
                            keyboardTypeView.render(targetScrollView, intent, true)
                            SettingsStateHolder.setLoading(true)
                        }
                    }
                }

                3 -> {  //  Plus 模式开启页面
                    // Case 3 runs at once: the dialog flag is set before show, and the panel opens
                    // without animation.
                    val targetScrollView = scrollToTabAndGetView(R.id.s10_plus_open)
                    if (targetScrollView == null) {
                        Logger2.warn(
                            TAG,
                            "checkScrollTarget s10_plus_open position is null"
                        )
                    } else {
                        SettingsStateHolder.setDialogVisible(true)
                        plusModeOpenView.show(targetScrollView, intent, false)
                    }
                }

                4 -> {  //  自定义工具栏
                    val targetScrollView = scrollToTabAndGetView(R.id.s10_item_custom_toolbar)
                    if (targetScrollView == null) {
                        Logger2.warn(
                            TAG,
                            "checkScrollTarget s10_plus_open position is null"
                        )
                    } else {
                        // The flag, the temporary toolbar reset and the tool list are all set
                        // before render, so the panel starts from the saved configuration.
                        SettingsStateHolder.setSkinSwitching(true)
                        ToolbarMgr.resetTempToolbarItems(SceneType.scene_keyboard)
                        SettingsStateHolder.setTools(
                            WxImeSettingUtil.getCustomToolbarConfig().toolsList
                        )
                        customToolbarView.render(targetScrollView, intent, false)
                    }
                }

                5 -> {  //  键盘类型页面
                    // Case 5 fetches the view without scrolling or updating the dots and renders
                    // without animation.
                    val targetScrollView = getViewByPosition(R.id.s10_keyboard_management, false)
                    if (targetScrollView != null) {
                        keyboardTypeView.render(targetScrollView, intent, false)
                        SettingsStateHolder.setLoading(true)
                    } else {
                        Logger2.warn(
                            TAG,
                            "checkScrollTarget s10_keyboard_management position is null"
                        )
                    }
                }
            }
        }
    }

    private fun onItemClick(view_id: Int, view: View) {
        // Clicks that the shared helper judges too fast are dropped before any flag or report
        // changes.
        if (ViewClickHelper.isFastClick()) {
            return
        }
        val panelFlag = SettingsEventBus.getPlusPanelFlag(view_id)
        panelFlag?.let { flag ->
            if (flag != 1024 && flag != 131072) {
                ToolbarMgr.refreshRecentUseList(flag)
            }
        }
        when (view_id) {
            R.id.s10_keyboard_management -> {
                // The flag is set before render, the reverse of checkScrollTarget case 1.
                SettingsStateHolder.setLoading(true)
                keyboardTypeView.render(view, null, true)
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_click_keyboard_type,
                    SceneType.scene_keyboard_plus_panel
                )
            }

            R.id.s10_plus_open -> {
                SettingsStateHolder.setDialogVisible(true)
                val args = Bundle()
                // Uses the same target_scroll_index key and value as checkScrollTarget case 3, so
                // the panel receives the arguments an intent-driven open would give it.
                args.putInt("key_from", 3)
                args.putInt("target_scroll_index", 3)
                plusModeOpenView.show(view, args, true)
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_click_plus,
                    SceneType.scene_keyboard_plus_panel
                )
            }

            R.id.s10_item_custom_toolbar -> {
                SettingsStateHolder.setSkinSwitching(true)
                ToolbarMgr.resetTempToolbarItems(SceneType.scene_keyboard)
                SettingsStateHolder.setTools(
                    WxImeSettingUtil.getCustomToolbarConfig().toolsList
                )
                val args = Bundle()
                // from_scene is passed only on this click path; checkScrollTarget passes the open
                // intent instead.
                args.putInt("from_scene", 1)
                customToolbarView.render(view, args, true)
                ImeLogReporter.reportKeyboardAction(
                    KeyboardAction.keyboard_action_click_custom_toolbar,
                    SceneType.scene_keyboard_plus_panel
                )
            }

            else -> {
                val context = getContext()
                // Other ids are handled by SettingsEventBus; if it calls back, the Plus panel
                // opens over the clicked view with the bundle it provides.
                SettingsEventBus.handlePlusPanelClick(
                    context, view, view_id
                ) { clickView: View, bundle: Bundle? ->
                    SettingsStateHolder.setDialogVisible(true)
                    plusModeOpenView.show(clickView, bundle, true)
                }
            }
        }
    }

    private fun onTouchDownEvent(view_id: Int, view: View) {
        // Only these two items act on touch-down, and only with Plus mode enabled.
        if (view_id == R.id.s10_plus_request_ai || view_id == R.id.s10_plus_quick_send) {
            if (WxImeSettingUtil.isPlusModeEnabled()) {
                // Runs on the clicked view's scope on Main.immediate; a null result or empty text
                // ends the coroutine without touching the AI panel.
                ViewScopes.getViewScope(view).launch(Dispatchers.Main.immediate) {
                    val result = getImeAroundText(2000, true)
                    val text = result?.rawText
                    if (text.isNullOrEmpty()) {
                        return@launch
                    }
                    // The AI request is unregistered and its panel hidden before the search is
                    // posted.
                    ImeCloudRequestAiMgr.unregisterAi()
                    ImeCloudRequestAiMgr.hideRequestAiPanel()
                    SettingsEventBus.postCloudLlmSearch(text)
                }
            }
        }
    }

    /**
     * 布局参数未变化时只刷新内容，否则重新布局
     */
    private fun updateLayoutIfNeeded() {
        // A full refreshLayout runs when nothing is cached yet, when the padding height or inner
        // width changed, or when either the Plus or the custom toolbar setting differs from its
        // snapshot. Example: cached height 600 with new height 640 triggers refreshLayout; with
        // every value unchanged only the list content is updated.
        val keyboardPadding = KeyboardLayoutHelper.getPadding()
        if (lastLayoutHeight == -1 || lastLayoutTop == -1 || KeyboardLayoutHelper.getPadding().height != lastLayoutHeight || (KeyboardLayoutHelper.getKeyboardWidth() - keyboardPadding.getLeftPadding() - keyboardPadding.getRightPadding()) != lastLayoutTop || lastPlusModeFlag != WxImeSettingUtil.isPlusModeEnabled() || lastCustomFlag != WxImeSettingUtil.isCustomToolbarEnabled()) {
            refreshLayout(false)
            return
        }
        recyclerView.updateContent()
    }

    private fun onPageChanged(position: Int) {
        // Dots are recolored only while the dot row is visible; the exposure logic below runs
        // either way.
        if (indexContainerLl.visibility == VISIBLE) {
            applyIndexColor(position, 0, index0Iv)
            applyIndexColor(position, 1, index1Iv)
            applyIndexColor(position, 2, index2Iv)
        }
        // Repeated calls for the same page report nothing; onKeyboardHidden resets this to -1.
        if (lastExposedPage == position) {
            // 同一页只上报一次曝光
            return
        }
        lastExposedPage = position
        // 上报当前面板曝光
        ImeLogReporter.reportKeyboardAction(
            KeyboardAction.keyboard_action_panel_exposure,
            SceneType.scene_keyboard_plus_panel,
            (position + 1).toString()
        )

        // 最后一页额外上报曝光
        if (lastExposedPage == recyclerView.getPageNum() - 1) {
            ImeLogReporter.reportKeyboardAction(
                KeyboardAction.keyboard_action_panel_exposure,
                SceneType.scene_keyboard_plus_font_filter,
                (position + 1).toString()
            )
        }
    }

    private fun applyIndexColor(position: Int, index: Int, view: View) {
        // The selected dot uses the 04 color pair and the others use 09, each given a light and a
        // dark drawable so the skin can switch between them.
        val colorRes = if (position == index) {
            R.color.ime_skin_color_04
        } else {
            R.color.ime_skin_color_09
        }
        val darkColorRes = if (position == index) {
            R.color.ime_skin_dark_color_04
        } else {
            R.color.ime_skin_dark_color_09
        }
        view.applySkin {
            this.setSkinDrawables({
                DrawableFactory.createDrawable(
                    WxImeUIUtil.getColor(context, colorRes),
                    WxImeUIUtil.dpToPx(AppConfig.getIndexCornerRadius())
                )
            }, {
                DrawableFactory.createDrawable(
                    WxImeUIUtil.getColor(context, darkColorRes),
                    WxImeUIUtil.dpToPx(AppConfig.getIndexCornerRadius())
                )
            })
        }
    }

    /**
     * The id doubles as the list position, as in getViewByPosition. The scroll is animated but the
     * view is fetched at once, so it can be null; callers log a warning in that case.
     */
    fun scrollToTabAndGetView(id: Int): View? {
        val tabIndex = id
        val pageIndex = recyclerView.getPageIndex(tabIndex)
        onPageChanged(pageIndex)
        recyclerView.smoothScrollToPosition(pageIndex)
        return recyclerView.getViewAt(tabIndex)
    }
}
