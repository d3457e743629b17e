/*
 * Chooses which of three guides (custom keyboard, correction, smart spelling) the keyboard plus
 * area shows, builds its text, and routes a tap on it. needShowGuide recomputes curType from the
 * state objects by priority, and prepareGuide(callback) builds the text for that type, does the
 * exposure side effects and hands the text to the caller. needShowGuide must run first, because
 * prepareGuide(callback) only reads curType. Send and window-hidden events from the IME service
 * update or clear the per-guide state. onClickGuide opens the page that matches cachedType.
 */
package com.tencent.wetype.plugin.hld.guide

import android.text.SpannableString
import app.log.AppContext2 as AppContext
import com.tencent.mm.model.ServerClock
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import res.DensityUtil
import app.beltalio.KeyboardAction
import app.beltalio.SceneType

/**
 * Keyboard Plus 的 Guide 管理
 */
object GuideManager : EmptyImeEventListener() {

    /**
     * The constructor value is not stored or read in this code. The state objects match on the
     * constant itself, so the constants sharing 5 are still told apart.
     */
    enum class GuideStateType(value: Int) {
        CLICK_NOT_TOP5(0),
        SLIDE_SCROLLER_TWICE(1),
        OPEN_ALTERNATIVE_TWICE(2),
        CLICK_BUBBLE_LOGO(3),
        SHOW_COUNT(4),
        SEND_STATE(5),
        AFTER_CLICK_KEYBOARD_STATE(5),
        AFTER_EXPOSURE_KEYBOARD_STATE(5),
    }

    /**
     * Set to the type of the guide when it is shown, and to the last non-zero curType before a
     * refresh. onClickGuide acts on this value, not on curType.
     */
    private var cachedType: Int = 0

    /**
     * 1-智能拼写，2-智能纠错，3-自定义键盘
     */
    private var curType: Int = 0

    /**
     * 标识是否已经显示 Guide
     */
    private var guideShown: Boolean = false

    private fun isEnabled() = !ImeSettingUtil.isFeatureBlocked()

    /**
     * Type 1 clears smart state, bumps its count and stamps its own show time. Type 2 clears
     * correction state and bumps its count. Type 3 only clears state. Any other type returns the
     * default text with no report.
     */
    private fun buildDesc(type: Int): SpannableString {
        return when (type) {
            1 -> {
                // 智能键盘引导输入曝光
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_exposure_typing_open_plus, SceneType.scene_keyboard)
                SmartGuideState.reset()
                updateSmartState(GuideStateType.SHOW_COUNT)
                SmartGuideState.setLastShowTime(ServerClock.currentTime())
                SmartGuideState.buildDesc()
            }
            2 -> {
                // 智能纠错引导输入曝光
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_exposure_correction_open_plus, SceneType.scene_keyboard)
                CorrectGuideState.reset()
                updateState(GuideStateType.SHOW_COUNT)
                CorrectGuideState.buildDesc()
            }
            3 -> {
                // 自定义键盘曝光
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_exposure_diy_my_keyboard, SceneType.scene_keyboard)
                NewKeyboardGuideState.reset()
                NewKeyboardGuideState.buildDesc()
            }
            else -> {
                // 默认引导语
                SpannableString(DensityUtil.getString(AppContext.getContext(), StringIds.ime_plus_mode_guide_default_desc))
            }
        }
    }

    /**
     * Stored time of the last correction show, read by isShowIntervalPassed. Within prepareGuide,
     * only type 2 writes it.
     */
    private var lastShowTime: Long
        get() = ImeSettingUtil.getLongSetting("ime_plus_guide_last_show_time", 0)
        set(value) = ImeSettingUtil.setLongSetting("ime_plus_guide_last_show_time", value)

    /**
     * Saves the last non-zero type in cachedType, then picks by priority: custom keyboard first,
     * then correction, then smart. The last two are skipped while guides are suppressed. For
     * example, with both correction and smart ready, the result is 2.
     */
    private fun refreshType() {
        if (curType != 0) {
            cachedType = curType
        }
        curType = when {
            NewKeyboardGuideState.isAvailable() -> 3
            !ImeSettingUtil.isGuideSuppressed() && CorrectGuideState.shouldShow() -> 2
            !ImeSettingUtil.isGuideSuppressed() && SmartGuideState.shouldShow() -> 1
            else -> 0
        }
    }

    fun isShowIntervalPassed() : Boolean {
        // True only when more than 24 hours have passed since lastShowTime. With no stored time
        // (the default 0), it is true.
        return ServerClock.currentTime() - lastShowTime > ONE_DAY
    }

    /**
     * Once any type has been found, this keeps returning true even after curType falls back to 0,
     * until setGuideShown(false). While the feature is blocked, it skips the refresh and returns
     * the flag unchanged.
     */
    fun needShowGuide(): Boolean {
        if (isEnabled()) {
            refreshType()
            if (curType != 0) {
                guideShown = true
                return true
            }
        }
        return guideShown
    }

    /** Whether a guide of this manager is to be shown now; the other tips give way to it. */
    fun prepareGuide(): Boolean = needShowGuide()

    /**
     * Does nothing when curType is 0. cachedType is set before the callback, so a later
     * onClickGuide acts on the type just shown.
     */
    fun prepareGuide(showGuideCallback: (SpannableString) -> Unit) {
        if (curType != 0) {
            val desc = buildDesc(curType)
            cachedType = curType
            showGuideCallback.invoke(desc)
            guideShown = true
            // Only the correction guide stamps this daily interval. Smart keeps its own hourly
            // time, and the custom keyboard has none.
            if (curType != 3 && curType != 1) lastShowTime = ServerClock.currentTime()
        }
    }

    fun onClickGuide() {
        // Reads cachedType rather than curType, because a later refresh may have changed curType.
        // A value of 0 or any other number opens the keyboard page with no report.
        ImeCandidateTipsToastMgr.reset(false)
        when(cachedType) {
            1 -> {
                ImeKeyboardSwitch.goSettingKeyboardFromShortcut()
                // 智能键盘引导输入点击
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_click_typing_open_plus, SceneType.scene_keyboard)
            }
            2 -> {
                ImeKeyboardSwitch.goCorrectionKeyboard(fromPlus = false)
                // 智能纠错引导输入点击
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_click_correction_open_plus, SceneType.scene_keyboard)
            }
            3 -> {
                ImeKeyboardSwitch.goKeyboard()
                ImeLogReporter.reportAction(KeyboardAction.keyboard_action_click_diy_my_keyboard, SceneType.scene_keyboard)
            }
            else -> ImeKeyboardSwitch.goKeyboard()
        }
    }

    fun isShown(): Boolean {
        return guideShown
    }

    fun isGuideShowing(): Boolean = isShown()

    fun register() {
        if (!ImeSettingUtil.isFeatureBlocked()) WxHldService.addActionCallback(this)
    }

    fun reset() {
        SmartGuideState.reset()
        CorrectGuideState.reset()
        NewKeyboardGuideState.reset()
    }

    fun setGuideShown(shown: Boolean) {
        guideShown = shown
    }

    /**
     * Every send marks both correction and smart state. Correction keeps the mark only after a
     * click.
     */
    override fun onSend(text: ImeAroundText?) {
        updateState(GuideStateType.SEND_STATE, true)
        updateSmartState(GuideStateType.SEND_STATE, true)
    }

    /**
     * Clears all in-memory flags and writes the custom keyboard done setting as false. After this,
     * click and send must happen again.
     */
    override fun onWindowHidden() {
        super.onWindowHidden()
        reset()
    }

    /**
     * This and the other two update methods drop events while the feature is blocked, so no state
     * builds up during that time.
     */
    fun updateState(type: GuideStateType, value: Boolean = false) {
        if (!isEnabled()) return
        CorrectGuideState.onStateChanged(type, value)
    }

    fun updateNewKeyboardState(type: GuideStateType, value: Boolean) {
        if (!isEnabled()) return
        NewKeyboardGuideState.onStateChanged(type, value)
    }

    fun updateSmartState(type: GuideStateType, value: Boolean = false) {
        if (!isEnabled()) return
        SmartGuideState.onStateChanged(type, value)
    }

}

private const val ONE_DAY = 24 * 60 * 60 * 1000L
