/*
 * Decides when the keyboard shows one-off feature tips, and builds the clickable tip texts those
 * tips display. Each check reads persisted counters and flags through ImeSettingUtil, plus a few
 * in-memory flags on this singleton. When its gates pass, it asks ImeCandidateTipsToastMgr for a
 * numbered tip and passes a callback that bumps the matching counter. Each build method returns a
 * SpannableString whose click handler turns the feature on or marks the tip as handled, then
 * resets the tip manager and often queues a follow-up tip. Window-shown events arrive only after
 * registerListener has added the singleton to WxHldService, and onButtonTouch must run before
 * checkDigitGuide for the digit tip to appear.
 */
package com.tencent.wetype.plugin.hld.guide

import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import app.ext.hasEnoughDigits
import app.log.AppContext2
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.AutoSpaceContent
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateView
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.sms.ImeSmsVerificationCode
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.BusinessControlUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.beltalio.TipsAction
import app.beltalio.TipsPurpose
import app.beltalio.TipsStyle
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Singleton, so the in-memory flags below live for the whole process and are shared by every
 * caller; they change only through the setters and checks here.
 */
object FunctionGuideMgr : EmptyImeEventListener(), TagProvider {
    override val TAG = "WxIme.WxImeSettingUtil"
    /**
     * Set by onButtonTouch and cleared by shouldShowDigitGuide on every call, so one qualifying
     * touch can allow at most one digit tip.
     */
    private var buttonPressed = false

    /**
     * Setting keys: each CLICKED key holds a boolean that marks a tapped tip action, and each
     * COUNT key holds how many times a tip was shown, which the checks compare against that tip's
     * cap.
     */
    private val AUTO_SPACE_123_CHINESE_NUMBER_SPACE_TIPS_CLICKED =
        "ime_function_already_click_close_for_auto_space_123"

    private val AUTO_SPACE_ABC_CHINESE_ENGLISH_SPACE_TIPS_CLICKED =
        "ime_function_already_click_close_for_auto_space_abc"

    private val GROUP_CLIPBOARD_TIPS_CLICKED =
        "ime_function_already_click_for_group_clipboard"

    private val SMS_VERIFICATION_CODE_OPEN_TIPS_CLICKED =
        "ime_function_already_click_for_sms_verification_code_open"

    private val AUTO_SPACE_123_CHINESE_NUMBER_SPACE_TIPS_GUIDE_COUNT =
        "ime_function_auto_space_123_close_guide_count"

    private val AUTO_SPACE_ABC_CHINESE_ENGLISH_SPACE_TIPS_GUIDE_COUNT =
        "ime_function_auto_space_abc_close_guide_count"

    private val FLOATING_KEYBOARD_FUNCTION_GUIDE_COUNT =
        "ime_floating_keyboard_function_guide_count"

    private val FUNCTION_GROUP_CLIPBOARD_GUIDE_COUNT =
        "ime_function_group_clipboard_guide_count"

    private val HANDWRITE_FUNCTION_GUIDE_COUNT =
        "ime_keyboard_function_handwrite_guide_count"

    private val SMS_VERIFICATION_GUIDE_COUNT =
        "ime_function_sms_verification_code_open_guide_count"

    /**
     * Key for the 0/1 point that nextHandwriteGuideType flips on every handwrite tip, so
     * consecutive tips alternate.
     */
    private val HANDWRITE_GUIDE_SWITCH_FLAG =
        "ime_keyboard_function_handwrite_guide_point"

    /**
     * Works as a one-shot request: set through setFloatingGuideShown, then read and cleared by
     * shouldShowFloatingGuide once the floating tip is allowed.
     */
    private var floatingGuideShown = false
    /**
     * Request flag shared by all NumberKeyTracker instances and consumed in tryShowNumberKeyGuide.
     */
    private var numberKeyGuideRequested = false
    /**
     * Starts at 3 and toggles between 2 and 3 in nextGuideType only while candidateType() is 1;
     * mapGuidePointToType turns 2 into tip 5 and 3 into tip 6.
     */
    private var guideTypeState = 3
    /**
     * One-shot request that consumeHandwriteGuidePending clears only when the handwrite tip passes
     * its count cap.
     */
    private var handwriteGuidePending = false
    /**
     * Stops recordEmojiKeyboardCount from writing more than once, until
     * setEmojiCountRecorded(false) re-arms it.
     */
    private var emojiCountRecorded = false

    // =========================
    // 1. 核心 Tag / 常量
    // =========================

    // =========================
    // 2. 标志位（核心状态）
    // =========================
    fun setHandwriteGuidePending(pending: Boolean) {
        // Only a request; showHandwriteGuideIfNeeded still checks the stored handwrite count
        // against its cap of 4.
        handwriteGuidePending = pending
    }

    fun setFloatingGuideShown(shown: Boolean) {
        // Arms the floating tip; checkShowFloatingGuide clears the flag the first time the tip
        // passes its gates.
        floatingGuideShown = shown
    }

    fun isNumberKeyGuideRequested(): Boolean {
        return numberKeyGuideRequested
    }

    fun setNumberKeyGuideRequested(requested: Boolean) {
        numberKeyGuideRequested = requested
    }

    fun getEmojiKeyboardCount(): Int {
        // Returns 0 when never written; recordEmojiKeyboardCount keeps the stored value at 3 or
        // below.
        return ImeSettingUtil.getIntSetting("ime_perform_emoji_keyboard_count", 0)
    }

    fun recordEmojiKeyboardCount(count: Int) {
        // Counts above 3 are dropped outright, not clamped.
        if (count > 3) return

        var current = count
        // With the emoji-count setting on and the secondary setting not disabled, any accepted
        // count is raised to 3, so a call with 1 stores 3.
        if (ImeSettingUtil.isEmojiCountEnabled() && !ImeSettingUtil.isSecondaryDisabled()) {
            current = 3
        }

        // Writes only while emojiCountRecorded is false and the emoji-count setting is on, then
        // sets the flag so later calls in this process are ignored.
        if (!emojiCountRecorded && ImeSettingUtil.isEmojiCountEnabled()) {
            emojiCountRecorded = true
            ImeSettingUtil.setIntSetting("ime_perform_emoji_keyboard_count", min(current, 3))
        }
    }

    fun setEmojiCountRecorded(recorded: Boolean) {
        this.emojiCountRecorded = recorded
    }

    fun registerListener() {
        // Must run before onWindowShown can fire; it hands this singleton to WxHldService as an
        // action callback.
        WxHldService.addActionCallback(this)
    }

    // =========================
    // 3. EventListener（IME生命周期）
    // =========================
    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        // Keeps the base listener behaviour before adding the SMS check.
        super.onWindowShown(onWindowShownParam)

        val scope = ViewScopes.getAppScope()
        // The check runs in a coroutine on the app scope, not inline in the window callback. The
        // hint lambda is evaluated only after checkSmsVerificationGuide passes its first gates,
        // and a missing proxy, editor info or hint gives an empty string, which cannot match.
        scope.launch {
            // 短信验证码提示
            checkSmsVerificationGuide { WxHldService.callbackProxy?.getInputEditorInfo2(true)?.hintText?.toString() ?: "" }
        }
    }

    // =========================
    // 4. 输入/布局逻辑（输入状态机）
    // =========================
    fun onButtonTouch(button: ImeButton, event: MotionEvent?, isTouchOn: Boolean): Boolean {
        // Sets buttonPressed when a slide-enabled button is held, ImeSettingUtil reports it as not
        // visible, and either the finger is sliding above it or isTouchOn is true; with a null
        // event only isTouchOn counts. The touch is never consumed: the result is always false, so
        // the caller's normal handling continues.
        var c = false
        if (button.isSlideEnabled && button.isPressed && !ImeSettingUtil.isImeButtonVisible(button)) {
            if ((event != null && FloatViewManager.isSlidingAboveButton(button, event)) || isTouchOn) {
                c = true
            }

            if (c) {
                buttonPressed = true
            }
        }

        return false
    }

    /**
     * Counts pure-digit inputs and digit-heavy searches in order to request the number-key tip.
     * Each instance keeps its own input count and shown flag, while the request flag, the enabled
     * setting and the show count are shared through the singleton and settings.
     */
    class NumberKeyTracker {

        /**
         * Per instance; only reset clears it, and it keeps growing after the threshold is reached.
         */
        private var digitInputCount = 0
        private var guideShown = false

        fun enableNumberKeyGuide() {
            // Once this setting is true, every tracking and show method below returns early, so
            // the tip never appears again.
            setNumberKeyGuideEnabled(true)
        }

        fun trackDigitInput(text: String) {
            // Stops counting after this instance has shown the tip, once the feature is enabled,
            // or once the tip has been shown three times in total.
            if (guideShown) return

            if (isNumberKeyGuideEnabled() || getNumberKeyGuideCount() >= 3) {
                return
            }

            // 统计纯数字输入的次数
            if (TextUtils.isDigitsOnly(text)) {
                // TextUtils.isDigitsOnly returns true for an empty string, so an empty text also
                // counts as a digit input.
                digitInputCount += 1
            }

            // 纯数字输入达到一定次数 → 标记需要提示
            if (digitInputCount >= 3) {
                // Example: the inputs "12", "abc", "7" and "300" contain three digit-only strings,
                // so the fourth call raises the shared request; later digit inputs keep setting
                // it.
                setNumberKeyGuideRequested(true)
            }
        }

        fun trackSearchQuery(query: String) {
            // Unlike trackDigitInput, this path does not check guideShown, so a search can request
            // the tip again after this instance has shown it; tryShowNumberKeyGuide still refuses
            // for that instance until reset.
            if (isNumberKeyGuideEnabled() || getNumberKeyGuideCount() >= 3) {
                return
            }

            // A single query that passes hasEnoughDigits(3) is enough; no count is kept here.
            if (query.hasEnoughDigits(3)) {
                setNumberKeyGuideRequested(true)
            }
        }

        fun tryShowNumberKeyGuide(): Boolean {
            // All four conditions must hold. The stored count is read before the increment, so
            // stored counts of 0, 1 and 2 allow three showings, and never a fourth while that
            // count persists.
            val show = !guideShown &&
                    !isNumberKeyGuideEnabled() &&
                    getNumberKeyGuideCount() < 3 &&
                    isNumberKeyGuideRequested()

            if (show) {
                // ✅ 用掉一次机会
                setNumberKeyGuideCount(getNumberKeyGuideCount() + 1)
                setNumberKeyGuideRequested(false)
                guideShown = true
            }

            return show
        }

        fun reset() {
            // Re-arms this instance only; the stored count and the shared request stay as they
            // are.
            guideShown = false
            digitInputCount = 0
        }
    }

    // =========================
    // 5. 输出/展示（UI引导）
    // =========================
    private fun shouldShowDigitGuide(lastSendText: String): Boolean {
        // Any of these blockers clears the touch flag and refuses: function guides disabled, a
        // slide mode already chosen, three up-slide tips already shown, another guide or tip on
        // screen, or no active input.
        if (
            ImeSettingUtil.isFunctionGuideDisabled() ||
            ImeSettingUtil.getSlideMode() != KeyboardPaddingManager.SlideMode.SLIDE_NONE.value ||
            getUpslideGuideCount() >= 3 ||
            GuideManager.isGuideShowing() ||
            ImeCandidateTipsToastMgr.isShowing() ||
            WxHldService.callbackProxy?.isInputActive != true
        ) {
            buttonPressed = false
            return false
        }

        // Otherwise the tip is due only when onButtonTouch set the flag and the sent text passes
        // hasEnoughDigits(1). The flag is cleared on both branches, so the next send needs a new
        // touch.
        return if (buttonPressed && lastSendText.hasEnoughDigits(1)) {
            buttonPressed = false
            true
        } else {
            buttonPressed = false
            false
        }
    }

    fun checkDigitGuide(lastSendText: String) =
        shouldShowDigitGuide(lastSendText).also {
            if (it) {
                ImeCandidateTipsToastMgr.updateCurrentShowTip(11, true) {
                    setUpslideGuideCount(getUpslideGuideCount() + 1)
                }
            }
        }

    fun shouldShowFloatingGuide() =
        (!ImeSettingUtil.isFloatingGuideDisabled()
                && floatingGuideShown
                && getFloatingKeyboardGuideCount() < 3).also { if (it) floatingGuideShown = false }

    fun checkShowFloatingGuide() {
        if (shouldShowFloatingGuide()) {
            val scope = ViewScopes.getAppScope()
            scope.launch {
                // In candidate type 1 the request first waits 500 ms. candidateType() is read
                // again after the wait, so a switch during the delay changes the boolean sent with
                // tip 10.
                if (ImeKeyboardSwitch.candidateType() == 1) {
                    delay(500)
                }

                val isInGroupChat = ImeKeyboardSwitch.candidateType() == 1

                ImeCandidateTipsToastMgr.updateCurrentShowTip(10, isInGroupChat) {
                    setFloatingKeyboardGuideCount(getFloatingKeyboardGuideCount() + 1)
                }
            }
        }
    }

    private fun nextGuideType(): Int {
        // Example from the start value 3: with candidateType() 1 the state becomes 2 and tip 5 is
        // returned, and the next such call gives 3 and tip 6. In other candidate types the state
        // is kept, so a first call there gives tip 6.
        if (ImeKeyboardSwitch.candidateType() == 1) {
            guideTypeState = if (guideTypeState == 2) 3 else 2
        }
        return mapGuidePointToType(guideTypeState)
    }

    fun showNextGuide() {
        // No cap is checked and no counter is bumped here; callers decide how often this runs.
        ImeCandidateTipsToastMgr.updateCurrentShowTip(nextGuideType(), true)
    }

    fun showHandwriteGuideIfNeeded() {
        // The handwrite tip alternates between types 7 and 8 through the stored point. Its count
        // is bumped in the callback, and consumeHandwriteGuidePending stops the tip once the count
        // reaches 4.
        if (consumeHandwriteGuidePending()) {
            ImeCandidateTipsToastMgr.updateCurrentShowTip(nextHandwriteGuideType(), true) {
                setHandwriteGuideCount(getHandwriteGuideCount() + 1)
            }
        }
    }

    fun showDefaultEnterSendGuide(): Boolean {
        val detector = ThirdPartyAppDetector
        // Offered only when at least one of the detector's three chat checks holds.
        if (!detector.isWeChatChat() && !detector.supportsSogouExpression() && !detector.isWeWorkChat()) {
            return false
        }
        val key = "MODE_SETUP_DEFAULT_ENTER_ACTION_SEND"
        // Shown when BusinessControlUtil.canShow allows this key with 2 and the enter-send setting
        // is still off. That result is returned even though the tip manager decides what is
        // finally displayed.
        val show = BusinessControlUtil.canShow(key, 2) && !ImeSettingUtil.isEnterActionSendEnabled()
        IntentLogger.info(this, "showDefaultEnterActionSendGuide show = $show")
        if (show) {
            val isVisible = ImeCandidateView.isCandidateModeVisible(ImeKeyboardSwitch.candidateType())
            // The key is recorded as shown only when the callback receives type 12.
            ImeCandidateTipsToastMgr.updateCurrentShowTip(12, isVisible) { type ->
                IntentLogger.info(this, "showDefaultEnterActionSendGuide it = $type")
                if (type == 12) {
                    BusinessControlUtil.recordShown(key)
                }
            }
        }
        return show
    }

    // =========================
    // 6. 设置项读写
    // =========================
    fun isNumberKeyGuideEnabled(): Boolean {
        return ImeSettingUtil.getBooleanSetting("ime_function_guide_number_key", false)
    }

    fun setNumberKeyGuideEnabled(enable: Boolean) {
        ImeSettingUtil.setBooleanSetting("ime_function_guide_number_key", enable)
    }

    fun getUpslideGuideCount(): Int {
        // Defaults to 0; shouldShowDigitGuide refuses from 3 on, and checkDigitGuide raises it in
        // its callback.
        return ImeSettingUtil.getIntSetting("ime_keyboard_function_upslide_guide_count", 0)
    }

    fun setUpslideGuideCount(count: Int) {
        ImeSettingUtil.setIntSetting("ime_keyboard_function_upslide_guide_count", count)
    }

    /** How many stickers were sent from the panel. */
    fun getStickerClickCount(): Int {
        return ImeSettingUtil.getIntSetting("ime_function_guide_sticker_click_count", 0)
    }

    fun setStickerClickCount(count: Int) {
        ImeSettingUtil.setIntSetting("ime_function_guide_sticker_click_count", count)
    }

    fun getNumberKeyGuideCount(): Int {
        // Defaults to 0; NumberKeyTracker allows the tip while this is below 3 and raises it in
        // tryShowNumberKeyGuide.
        return ImeSettingUtil.getIntSetting("ime_function_guide_number_key_count", 0)
    }

    fun setNumberKeyGuideCount(count: Int) {
        ImeSettingUtil.setIntSetting("ime_function_guide_number_key_count", count)
    }

    private fun isAutoSpace123CloseClicked(): Boolean {
        // Set by a tap on the type 0 auto-space tip; once true, checkAutoSpaceTipGuide skips type
        // 0 for good.
        return ImeSettingUtil.getBooleanSetting(AUTO_SPACE_123_CHINESE_NUMBER_SPACE_TIPS_CLICKED, false)
    }

    private fun setAutoSpace123CloseClicked(clicked: Boolean) {
        ImeSettingUtil.setBooleanSetting(AUTO_SPACE_123_CHINESE_NUMBER_SPACE_TIPS_CLICKED, clicked)
    }

    private fun isAutoSpaceAbcCloseClicked(): Boolean {
        return ImeSettingUtil.getBooleanSetting(AUTO_SPACE_ABC_CHINESE_ENGLISH_SPACE_TIPS_CLICKED, false)
    }

    private fun setAutoSpaceAbcCloseClicked(clicked: Boolean) {
        ImeSettingUtil.setBooleanSetting(AUTO_SPACE_ABC_CHINESE_ENGLISH_SPACE_TIPS_CLICKED, clicked)
    }

    private fun isGroupClipboardClicked(): Boolean {
        return ImeSettingUtil.getBooleanSetting(GROUP_CLIPBOARD_TIPS_CLICKED, false)
    }

    private fun setGroupClipboardClicked(clicked: Boolean) {
        ImeSettingUtil.setBooleanSetting(GROUP_CLIPBOARD_TIPS_CLICKED, clicked)
    }

    private fun setSmsVerificationCodeOpenClicked(clicked: Boolean) {
        ImeSettingUtil.setBooleanSetting(SMS_VERIFICATION_CODE_OPEN_TIPS_CLICKED, clicked)
    }

    private fun getAutoSpace123CloseGuideCount(): Int {
        return ImeSettingUtil.getIntSetting(AUTO_SPACE_123_CHINESE_NUMBER_SPACE_TIPS_GUIDE_COUNT, 0)
    }

    private fun setAutoSpace123CloseGuideCount(count: Int) {
        ImeSettingUtil.setIntSetting(AUTO_SPACE_123_CHINESE_NUMBER_SPACE_TIPS_GUIDE_COUNT, count)
    }

    private fun getAutoSpaceAbcCloseGuideCount(): Int {
        return ImeSettingUtil.getIntSetting(AUTO_SPACE_ABC_CHINESE_ENGLISH_SPACE_TIPS_GUIDE_COUNT, 0)
    }

    private fun setAutoSpaceAbcCloseGuideCount(count: Int) {
        ImeSettingUtil.setIntSetting(AUTO_SPACE_ABC_CHINESE_ENGLISH_SPACE_TIPS_GUIDE_COUNT, count)
    }

    private fun getFloatingKeyboardGuideCount(): Int {
        return ImeSettingUtil.getIntSetting(FLOATING_KEYBOARD_FUNCTION_GUIDE_COUNT, 0)
    }

    private fun setFloatingKeyboardGuideCount(count: Int) {
        ImeSettingUtil.setIntSetting(FLOATING_KEYBOARD_FUNCTION_GUIDE_COUNT, count)
    }

    private fun getGroupClipboardGuideCount(): Int {
        return ImeSettingUtil.getIntSetting(FUNCTION_GROUP_CLIPBOARD_GUIDE_COUNT, 0)
    }

    private fun setGroupClipboardGuideCount(count: Int) {
        ImeSettingUtil.setIntSetting(FUNCTION_GROUP_CLIPBOARD_GUIDE_COUNT, count)
    }

    private fun getHandwriteGuideCount(): Int {
        return ImeSettingUtil.getIntSetting(HANDWRITE_FUNCTION_GUIDE_COUNT, 0)
    }

    private fun setHandwriteGuideCount(count: Int) {
        ImeSettingUtil.setIntSetting(HANDWRITE_FUNCTION_GUIDE_COUNT, count)
    }

    private fun getHandwriteGuidePoint(): Int {
        // A stored value other than 0 or 1 maps to tip 5 in nextHandwriteGuideType and is then
        // overwritten with 0.
        return ImeSettingUtil.getIntSetting(HANDWRITE_GUIDE_SWITCH_FLAG, 0)
    }

    private fun getSmsVerificationGuideCount(): Int {
        return ImeSettingUtil.getIntSetting(SMS_VERIFICATION_GUIDE_COUNT, 0)
    }

    private fun setSmsVerificationGuideCount(count: Int) {
        ImeSettingUtil.setIntSetting(SMS_VERIFICATION_GUIDE_COUNT, count)
    }

    private fun setHandwriteGuidePoint(point: Int) {
        ImeSettingUtil.setIntSetting(HANDWRITE_GUIDE_SWITCH_FLAG, point)
    }

    private fun nextHandwriteGuideType(): Int {
        // Returns the type for the stored point and stores the opposite point, so calls alternate
        // 7, 8, 7. The flip is saved before the tip is requested, so it advances even if the tip
        // is not displayed.
        val point = getHandwriteGuidePoint()
        setHandwriteGuidePoint(if (point == 0) 1 else 0)
        return mapGuidePointToType(point)
    }

    private fun consumeHandwriteGuidePending(): Boolean {
        // The cap here is 4, while most other tips stop at 3. At the cap the pending flag stays
        // set, but this check keeps failing.
        val shouldShow = handwriteGuidePending && getHandwriteGuideCount() < 4
        if (shouldShow) {
            handwriteGuidePending = false
        }
        return shouldShow
    }

    private fun mapGuidePointToType(point: Int): Int {
        // Points 0, 1 and 3 map to 7, 8 and 6; anything else, including the 2 used by
        // nextGuideType, maps to 5.
        return when (point) {
            0 -> 7
            1 -> 8
            3 -> 6
            else -> 5
        }
    }

    private fun checkSmsVerificationGuide(text: () -> String) {
        // Skipped while ImeSettingUtil reports the privacy dialog as shown. The tip has a cap of
        // three showings, and the hint lambda is read only after these gates.
        if (ImeSettingUtil.isPrivacyDialogShown()) return
        if (!isGroupClipboardClicked() &&
            getSmsVerificationGuideCount() < 3) {

            // Matches the Chinese word for verification code anywhere in the hint. The candidate
            // area must be visible, and the count rises only when the callback receives 33.
            if (text().contains("验证码")) {
                if (!ImeCandidateView.isCandidateModeVisible(ImeKeyboardSwitch.candidateType())) return
                ImeCandidateTipsToastMgr.updateCurrentShowTip(33, true) { type ->
                    if (type == 33) {
                        setSmsVerificationGuideCount(getSmsVerificationGuideCount() + 1)
                    }
                }
            }
        }
    }

    // =========================
    // 7. 组合逻辑（核心Flow）
    // =========================
    fun buildAutoSpaceTipText(type: Int, tipType: Int): SpannableString {
        // Type 0 picks the Chinese–number text and type 1 the Chinese–English text. Any other type
        // logs a fatal entry and yields an empty SpannableString with no spans.
        var str = ""
        if (type == 0) {
            str = "已开启中文和数字间加空格 关闭"
        } else if (type == 1) {
            str = "已开启中文和英文间加空格 关闭"
        } else {
            IntentLogger.fatal(this, "getShowAutoSpaceTipText type=$type ??")
        }
        if (str.isBlank()) return SpannableString("")
        val spannableString = SpannableString(str)
        // Position of the two-character close word; the rounded tag covers exactly indexOf to
        // indexOf + 2.
        val indexOf = str.indexOf("关闭")
        // The click span covers the whole text, so a tap anywhere in the tip runs onClick, not
        // only a tap on the tag.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                when (type) {
                    0 -> {
                        // Passes false to setAutoSpace123TipClicked and sets the close-clicked
                        // flag, which stops checkAutoSpaceTipGuide for type 0. After the reset,
                        // follow-up tip 18 is queued on the app scope.
                        ImeSettingUtil.setAutoSpace123TipClicked(false)
                        setAutoSpace123CloseClicked(true)
                        ImeCandidateTipsToastMgr.reset(true)
                        val scope = ViewScopes.getAppScope()
                        scope.launch {
                            ImeCandidateTipsToastMgr.updateCurrentShowTip(18, true)
                        }
                    }
                    1 -> {
                        ImeSettingUtil.setAutoSpaceAbcTipClicked(false)
                        setAutoSpaceAbcCloseClicked(true)
                        ImeCandidateTipsToastMgr.reset(true)
                        val scope = ViewScopes.getAppScope()
                        scope.launch {
                            ImeCandidateTipsToastMgr.updateCurrentShowTip(19, true)
                        }
                    }
                    else -> {}
                }
                // The click is reported for both types after the settings change, with the full
                // tip text as its label.
                ImeLogReporter.reportTips(
                    TipsAction.tips_action_click,
                    TipsStyle.style_tips_text_operation,
                    when (type) {
                        0 -> TipsPurpose.tips_purpose_chinese_number_space
                        1 -> TipsPurpose.tips_purpose_chinese_english_space
                        else -> TipsPurpose.tips_purpose_invalid
                    },
                    str
                )
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // Overriding without calling the base paints the whole text in the theme's black
                // attribute and drops the default link colour and underline.
                val context = AppContext2.getContext()
                textPaint.color = WxImeUIUtil.getColor(context, AttrIds.black)
            }
        }, 0, str.length, 17)
        spannableString.setSpan(RoundedTagSpan(tipType), indexOf, indexOf + 2, 17)
        return spannableString
    }

    fun checkAutoSpaceTipGuide(autoSpace: AutoSpaceContent?, text: ImeAroundText?) {
        // Both arguments must be present. Each type then has its own cap of two showings and its
        // own clicked flag.
        if (autoSpace == null) return
        if (text == null) return
        if (autoSpace.type == 0 && (getAutoSpace123CloseGuideCount() >= 2 || isAutoSpace123CloseClicked())) return
        if (autoSpace.type == 1 && (getAutoSpaceAbcCloseGuideCount() >= 2 || isAutoSpaceAbcCloseClicked())) return
        val beforeText = text.before
        // The auto-space content must already appear in the text before the cursor.
        if (beforeText.contains(autoSpace.content)) {
            // 已经有空格时不再提示
            if (autoSpace.before) {
                if (beforeText.contains(" ${autoSpace.content}")) return
            } else if (beforeText.contains("${autoSpace.content} ")) {
                return
            }
            // A true result from GuideManager.prepareGuide stops this tip.
            if (GuideManager.prepareGuide()) return
            IntentLogger.info(
                this,
                "checkIfShowAutoSpaceTipGuide type:${autoSpace.type}, autoSpace123FunctionGuideShowCount:${getAutoSpace123CloseGuideCount()}" +
                        ", autoSpaceAbcFunctionGuideShowCount:${getAutoSpaceAbcCloseGuideCount()}"
            )
            IntentLogger.info(this, "checkIfShowAutoSpaceTipGuide status:${ImeKeyboardSwitch.candidateType()}")
            // No tip unless the candidate area is visible for the current candidate type.
            if (!ImeCandidateView.isCandidateModeVisible(ImeKeyboardSwitch.candidateType())) return
            IntentLogger.info(this, "checkIfShowAutoSpaceTipGuide show")
            // Type 0 requests tip 16 and type 1 requests tip 17, and each count rises only when
            // the callback gets its matching type. Other types pass the caps above and reach the
            // fatal log.
            when (autoSpace.type) {
                0 -> ImeCandidateTipsToastMgr.updateCurrentShowTip(16, true) { type ->
                    if (type == 16) {
                        setAutoSpace123CloseGuideCount(getAutoSpace123CloseGuideCount() + 1)
                    }
                }
                1 -> ImeCandidateTipsToastMgr.updateCurrentShowTip(17, true) { type ->
                    if (type == 17) {
                        setAutoSpaceAbcCloseGuideCount(getAutoSpaceAbcCloseGuideCount() + 1)
                    }
                }
                else -> IntentLogger.fatal(this, "checkIfShowAutoSpaceTipGuide type=${autoSpace.type}")
            }
        }
    }

    fun buildEnterSendSpan(guideTipsType: Int): SpannableString {
        // The middle phrase comes from the first detector check that holds, in the order shown,
        // with a generic phrase when none holds; the tag word at the end is located with indexOf
        // below.
        val str = "在" + when {
            ThirdPartyAppDetector.isWeChatChat() -> "微信中使用"
            ThirdPartyAppDetector.isWeWorkChat() -> "企业微信中使用"
            ThirdPartyAppDetector.supportsSogouExpression() -> " QQ 中使用"
            else -> "微信和 QQ "
        } + "回车键发送开启"
        val spannableString = SpannableString(str)
        val indexOf = str.indexOf("开启")
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                // Enabling the setting and reporting the click happen only while the setting is
                // still off. The layout refresh, the reset and follow-up tip 15 run on every
                // click.
                if (!ImeSettingUtil.isEnterActionSendEnabled()) {
                    ImeSettingUtil.setEnableDefaultEnterActionSend(true)
                    ImeLogReporter.reportTips(
                        TipsAction.tips_action_click,
                        TipsStyle.style_tips_text_operation,
                        TipsPurpose.tips_purpose_return_send_tip,
                        str
                    )
                }
                ImeKeyboardSwitch.getCurrentKeyboardView()?.requestLayout()
                ImeCandidateTipsToastMgr.reset(true)
                val scope = ViewScopes.getAppScope()
                scope.launch {
                    ImeCandidateTipsToastMgr.updateCurrentShowTip(15, true)
                }
            }

            override fun updateDrawState(textPaint: TextPaint) {
                val context = AppContext2.getContext()
                textPaint.color = WxImeUIUtil.getColor(context, AttrIds.black)
            }
        }, 0, str.length, 17)
        spannableString.setSpan(RoundedTagSpan(guideTipsType), indexOf, indexOf + 2, 17)
        return spannableString
    }

    fun checkGroupClipboardGuide(text: ImeAroundText?, clipboardText: CharSequence?) {
        val settings = ImeSettingUtil
        // Skipped when any guide has been opened or when clipboard for groups is already enabled.
        if (settings.isOpenedAnyGuide) return
        if (settings.isClipboardEnabledForGroup()) return
        // clipboardText only has to be non-null. The match uses the clipboard manager's current
        // text, which must appear in the field's full text, under a cap of three showings and the
        // clicked flag.
        if (clipboardText != null && text != null) {
            if (!isGroupClipboardClicked() && getGroupClipboardGuideCount() < 3
                && text.fullText.contains(ImeClipBoardManager.getClipboardContentText())) {

                if (GuideManager.prepareGuide()) return
                if (!ImeCandidateView.isCandidateModeVisible(ImeKeyboardSwitch.candidateType())) return

                // The count rises only when the callback receives 26.
                ImeCandidateTipsToastMgr.updateCurrentShowTip(26, true) { type ->
                    if (type == 26) {
                        setGroupClipboardGuideCount(getGroupClipboardGuideCount() + 1)
                    }
                }
            }
        }
    }

    fun buildIphoneClipboardText(guideTipsType: Int): SpannableString {
        val str = "复制的内容可跨设备粘贴 开启"
        val spannableString = SpannableString(str)
        val indexOf = str.indexOf("开启")
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the main settings screen with a follow-up target, then sets the clicked
                // flag so checkGroupClipboardGuide stops offering this tip; tip 20 follows after
                // the reset.
                WxElroDex.openMainSettingWithNext("wetype://rctView?bundleName=general&moduleName=GeneralDeviceSync")
                setGroupClipboardClicked(true)
                ImeCandidateTipsToastMgr.reset(true)
                val scope = ViewScopes.getAppScope()
                scope.launch {
                    ImeCandidateTipsToastMgr.updateCurrentShowTip(20, true)
                }
                ImeLogReporter.reportTips(
                    TipsAction.tips_action_click,
                    TipsStyle.style_tips_text_operation,
                    TipsPurpose.tips_purpose_iphone_copy_guide,
                    str
                )
            }

            override fun updateDrawState(textPaint: TextPaint) {
                val context = AppContext2.getContext()
                textPaint.color = WxImeUIUtil.getColor(context, AttrIds.black)
            }
        }, 0, "复制的内容可跨设备粘贴 开启".length, 17)
        spannableString.setSpan(RoundedTagSpan(guideTipsType), indexOf, indexOf + 2, 17)
        return spannableString
    }

    fun buildSmsCodeGuideText(guideTipsType: Int): SpannableString {
        val str = "验证码自动填写 开启"
        val spannableString = SpannableString(str)
        val indexOf = str.indexOf("开启")
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Turns the setting on before opening its settings screen. Unlike most other tips,
                // no follow-up tip is queued after the reset.
                ImeSettingUtil.setSmsVerificationCodeEnabled(true)
                val context = AppContext2.getContext()
                ImeSmsVerificationCode.openSettings(context, "bundle_value_scene_sms")
                setSmsVerificationCodeOpenClicked(true)
                ImeCandidateTipsToastMgr.reset(true)
                ImeLogReporter.reportTips(
                    TipsAction.tips_action_click,
                    TipsStyle.style_tips_text_operation,
                    TipsPurpose.tips_purpose_sms_verification_code_open_guide,
                    str
                )
            }

            override fun updateDrawState(textPaint: TextPaint) {
                val context = AppContext2.getContext()
                textPaint.color = WxImeUIUtil.getColor(context, AttrIds.black)
            }
        }, 0, str.length, 17)
        spannableString.setSpan(RoundedTagSpan(guideTipsType), indexOf, indexOf + 2, 17)
        return spannableString
    }

    fun buildUpslideSymbolText(guideTipsType: Int): SpannableString {
        val guideStr = "上滑输入数字符号开启"
        val spannableString = SpannableString(guideStr)
        val startIndex = guideStr.indexOf("开启")

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                val settings = ImeSettingUtil
                // The click does nothing when a slide mode is already set. Otherwise it switches
                // to number-and-symbol slides and refreshes the layout, and from then on
                // shouldShowDigitGuide refuses because the mode is no longer none.
                if (settings.getSlideMode() == KeyboardPaddingManager.SlideMode.SLIDE_NONE.value) {
                    settings.setSlideMode(KeyboardPaddingManager.SlideMode.SLIDE_NUM_AND_SYMBOL)
                    ImeKeyboardSwitch.getCurrentKeyboardView()?.requestLayout()
                    ImeCandidateTipsToastMgr.reset(true)

                    ImeLogReporter.reportTips(
                        TipsAction.tips_action_click,
                        TipsStyle.style_tips_text_operation,
                        TipsPurpose.tips_purpose_number_symbol_guide,
                        guideStr
                    )
                }
            }

            override fun updateDrawState(textPaint: TextPaint) {
                val context = AppContext2.getContext()
                textPaint.color = WxImeUIUtil.getColor(context, AttrIds.black)
            }
        }, 0, guideStr.length, 17)
        spannableString.setSpan(RoundedTagSpan(guideTipsType), startIndex, startIndex + 2, 17)
        return spannableString
    }

    fun buildDialectSwitchText(): SpannableString {
        val guideStr = "可切换识别方言"
        val spannableString = SpannableString(guideStr)

        // The span covers every character, since count() equals the string length.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                WxElroDex.openVoiceInput()

                ImeLogReporter.reportTips(
                    TipsAction.tips_action_click,
                    TipsStyle.style_tips_text_arrow,
                    TipsPurpose.tips_purpose_voice_open,
                    guideStr
                )
            }

            // Left empty, so the text keeps the paint it is given: no black attribute colour as in
            // the other tips, and no default link colour or underline.
            override fun updateDrawState(textPaint: TextPaint) {

            }
        }, 0, spannableString.count(), 17)
        return spannableString
    }

    fun isGuideDisabled(): Boolean {
        return false
    }
}
