/*
 * Helpers for the toolbar: a looping shake animator, a mapping from a tool's single-bit code to
 * its icon, a dispatcher for a toolbar tap on several keyboard layouts, a delayed hide request,
 * and checks that decide whether each tool may show. The checks read shared state from
 * ImeKeyboardSwitch, CandidateSettings, IntelligentToolbarAbTest and the recent-use list in
 * ToolbarMgr, so their results change whenever that state changes. The codes passed to
 * ToolbarMgr.isRecentlyUsed, 1 and 16, are the same codes that getToolResId maps to the voice and
 * handwrite find-word icons.
 */
package com.tencent.wetype.plugin.hld.toolbar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.alternativet9.WordsPanelHolder
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S1ChineseT9Keyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S4NumberKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S7StrokeT9Keyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S8DoublePinT9Keyboard
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.hld.translatingwhilewriting.TranslatingWhileWritingManager
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.WxImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.verboseTag
import kotlinx.coroutines.delay
import app.log.Logger2 as ImeLogger

/**
 * The swing in degrees shrinks as exp grows: 1 gives 5, 2 gives 3, 3 gives 2, and larger values
 * give 6/exp, so exp 4 swings 1.5 degrees and exp 6 swings 1 degree.
 */
internal fun createShakeAnimator(view: View, exp: Int): ObjectAnimator {
    val endFactor = when (exp) {
        1 -> 5f
        2 -> 3f
        3 -> 2f
        else -> 6f / exp
    }
    // Each cycle rocks the view through 0, +endFactor, 0, -endFactor and back to 0, so every cycle
    // ends with the view upright.
    val animator = ObjectAnimator.ofFloat(
        view,
        View.ROTATION,
        0f,
        endFactor,
        0f,
        -endFactor,
        0f
    )
    animator.duration = 350
    // With 1000 repeats the animator runs 1001 cycles of 350 ms, about 350 seconds, so in practice
    // it runs until it is cancelled or ended.
    animator.repeatCount = 1000
    animator.interpolator = LinearInterpolator()
    animator.addUpdateListener { animation ->
        view.rotation = (animation.animatedValue as Float)
    }
    // Both the end and cancel listeners reset rotation to 0, so a shake stopped mid-swing does not
    // leave the view tilted; Android also calls onAnimationEnd after onAnimationCancel.
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            view.rotation = 0f
        }

        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    })
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
            // 动画取消时也重置角度
            view.rotation = 0f
        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    })
    return animator
}

/**
 * valueBit is a single power-of-two tool code. Codes 512 and 16384 pick their icon from the
 * current settings, and codes 4194304, 8388608, 134217728 and 268435456 all share the
 * revert-delete icon. A null or unknown code is logged and falls back to the voice icon, so 3 (1
 * and 2 combined) also gets the voice icon.
 */
internal fun getToolResId(valueBit: Int?): Int {
    return when (valueBit) {
        1 -> DrawableIds.icon_toolbar_voice_input
        2 -> DrawableIds.icon_toolbar_sticker
        4 -> DrawableIds.icon_toolbar_clipboard
        8 -> DrawableIds.icon_toolbar_custom_phrase
        16 -> DrawableIds.icon_toolbar_handwrite_find_word
        32 -> DrawableIds.icon_toolbar_translate_while_writing
        64 -> DrawableIds.icon_toolbar_hide_keyboard
        512 -> if (WxImeSettingUtil.isSimplifiedChinese()) DrawableIds.icon_toolbar_jian else DrawableIds.icon_toolbar_fan
        1024 -> DrawableIds.icon_toolbar_smart_recommend
        2048 -> DrawableIds.icon_toolbar_correction
        128 -> DrawableIds.icon_toolbar_floating_keyboard_float
        256 -> DrawableIds.icon_toolbar_floating_keyboard_expand
        4096 -> DrawableIds.icon_toolbar_t9_landscape_exchange_right
        8192 -> DrawableIds.icon_toolbar_t9_landscape_exchange_left
        16384 -> if(ImeConfig.isEnableSplitKeyboardMode()) DrawableIds.icon_toolbar_combined else DrawableIds.icon_toolbar_separate
        32768 -> DrawableIds.icon_toolbar_keyboard_choose
        65536 -> DrawableIds.icon_toolbar_single_hand_mode
        131072 -> DrawableIds.icon_toolbar_text_recommend
        262144 -> DrawableIds.icon_toolbar_copy
        524288 -> DrawableIds.icon_toolbar_picture
        1048576 -> DrawableIds.icon_toolbar_ai
        2097152 -> DrawableIds.icon_toolbar_font
        // 取最近使用列表中的第一个工具的图标
        1073741824 -> getToolResId(ToolbarMgr.getRecentUseList().first())
        4194304,
        8388608 -> DrawableIds.icon_toolbar_revert_delete
        16777216 -> DrawableIds.icon_toolbar_custom_emoji
        33554432 -> DrawableIds.icon_toolbar_text_to_image
        67108864 -> DrawableIds.icon_toolbar_text_polish
        536870912 -> DrawableIds.icon_toolbar_file_transfer
        134217728,
        268435456 -> DrawableIds.icon_toolbar_revert_delete
        else -> {
            verboseTag("WxIme.CustomToolbarAdapter", "getToolResId valueBit:$valueBit not resId!!!!!")
            DrawableIds.icon_toolbar_voice_input
        }
    }
}

/**
 * Handles a toolbar tap according to the current keyboard type, and does nothing for any type
 * except the four listed. The ChineseT9 and DoublePinT9 branches check the view's class before
 * acting, while the Stroke and Number branches cast directly and rely on the view matching the
 * type value.
 */
internal fun runKeyboardAction() {
    val keyboardType = ImeKeyboardSwitch.currentKeyboardValue()
    val normalT9 = keyboardType == KeyboardType.ChineseT9.value
    if (normalT9) {
        val keyboard = ImeKeyboardSwitch.getCurrentKeyboardView()
        if (keyboard is S1ChineseT9Keyboard) {
            keyboard.handleToolbarClick()
        }
    } else if (keyboardType == KeyboardType.Stroke.value) {
        val keyboard = ImeKeyboardSwitch.getCurrentKeyboardView() as S7StrokeT9Keyboard
        WordsPanelHolder.updateGravity(keyboard)
    } else if (keyboardType == KeyboardType.DoublePinT9.value) {
        val doublePinT9Keyboard = ImeKeyboardSwitch.getCurrentKeyboardView()
        if (doublePinT9Keyboard is S8DoublePinT9Keyboard) {
            doublePinT9Keyboard.handleToolbarClick()
        }
    } else if (keyboardType == KeyboardType.Number.value) {
        val keyboard = ImeKeyboardSwitch.getCurrentKeyboardView() as S4NumberKeyboard
        // The lambda re-lays out the number keyboard depending on whether the main keyboard is
        // QWERTY.
        WordsPanelHolder.updateGravity(keyboard) {
            keyboard.updateLayout(ImeKeyboardSwitch.isQwertyKeyboard(ImeKeyboardSwitch.currentMainKeyboard()))
        }
    }
}

/**
 * Suspends for 30 ms without blocking the thread, so it must be called from a coroutine, then asks
 * the service to hide itself with flags 0. If callbackProxy is null, no request is made.
 */
internal suspend fun handleHideKeyboard() {
    delay(30)
    ImeLogger.i("WxIme.WxHldService", "requestHideSelf....onclick hideKeyboardButton")
    WxHldService.callbackProxy?.requestHideSelf(0)
}

/**
 * The floating tool is offered while the floating keyboard is showing or when isLandscape2 holds.
 */
internal fun isFloatToolAvailable(): Boolean {
    return FloatingKeyboardManager.isFloatingShowing() || CandidateSettings.isLandscape2()
}

/**
 * onCandidateRecent chooses the last check: either the handwrite manager's candidate-icon state,
 * or whether ToolbarMgr reports code 16 as recently used. The tool is never offered while the main
 * keyboard is itself a handwriting or find-word keyboard.
 */
internal fun isHandwriteToolAvailable(onCandidateRecent: Boolean): Boolean {
    return IntelligentToolbarAbTest.isIntelligentFindWordEnabled() && !ImeKeyboardSwitch.isHandWriteOrFindWord(
        ImeKeyboardSwitch.currentMainKeyboard()
    ) && if (onCandidateRecent) {
        HandWriteFindWordManager.isIconOnCandidate()
    } else {
        ToolbarMgr.isRecentlyUsed(16)
    }
}

internal fun isKeyboardSwitchEnabled(): Boolean {
    // When there is no current keyboard view, a null type is passed to isNumberLikeKeyboard.
    return CandidateSettings.isFloating()
        && CandidateSettings.isNumberLikeKeyboard(ImeKeyboardSwitch.getCurrentKeyboardView()?.keyboardType)
}

internal fun isFindWordToolAvailable(): Boolean {
    // Requires floating candidates and either a Chinese typing keyboard or the HandwriteFindWordT9
    // keyboard.
    return CandidateSettings.isFloating() && (ImeKeyboardSwitch.isChineseTypingKeyboard(
        ImeKeyboardSwitch.currentKeyboardValue()
    ) || ImeKeyboardSwitch.isKeyboardValueOf(
        KeyboardType.HandwriteFindWordT9
    ))
}

internal fun isTranslateToolAvailable(): Boolean {
    // All three must hold: the icon is flagged for the candidate bar, no translation is running,
    // and the setting is on.
    return TranslatingWhileWritingManager.isShowIconOnCandidateRecent && !TranslatingWhileWritingManager.isTranslating && WxImeSettingUtil.isEnableTranslatingWhileWriting()
}

/**
 * The default modifierFlags is computed on each call from the high byte of the current candidate
 * mode, so a caller can pass another value to test a different mode. Voice (tool code 1) is hidden
 * on the PureNumber keyboard, when flag 0x200 is set, while translating, when the A/B switch is
 * off, or when the tool has not been used recently.
 */
fun isVoiceInputToolAvailable(
    modifierFlags: Int = KeyboardPaddingManager.ModifierFlags.getHighByte(
        ImeKeyboardSwitch.candidateMode()
    )
): Boolean {
    return !ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.PureNumber) && !KeyboardPaddingManager.ModifierFlags.hasFlag0x200(
        modifierFlags
    ) && !TranslatingWhileWritingManager.isTranslating && IntelligentToolbarAbTest.isIntelligentVoiceEnabled() && ToolbarMgr.isRecentlyUsed(
        1
    )
}
