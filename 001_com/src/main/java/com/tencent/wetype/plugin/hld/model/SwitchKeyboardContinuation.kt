/*
 * Performs one keyboard switch. It ensures the target view exists and captures the outgoing
 * keyboard. It then derives region-update and animation flags from the target and outgoing values,
 * and passes them with before and after actions to updateInputKeyboardState. Each region test uses
 * strict inequalities against KeyboardType bounds, so a value equal to a bound falls outside the
 * region.
 */
package com.tencent.wetype.plugin.hld.model

import android.os.Bundle
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType as KbdType
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType.*
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import app.log.Logger2 as Logger

/**
 * [ImeKeyboardSwitch] 键盘切换协程核心逻辑
 *
 * 此函数作为 [ImeKeyboardSwitch.switchKeyboard] 的协程内部实现，
 * 完成键盘切换的流程并决定后续各键盘视图的更新与动画。
 *
 * @param keyboardValue 目标键盘[KbdType]
 */
internal fun switchKeyboardContinuation(keyboardValue: Int, source: HideReason, toUpKeyboard: Boolean, hasAnimation: Boolean, bundle: Bundle?) {
    // A missing view is initialized and the switch continues; padding migration runs only if the
    // view already exists.
    val keyboard = ImeKeyboardSwitch.getKeyboardViewMap()[keyboardValue]
    if (keyboard == null) {
        Logger.error(ImeKeyboardSwitch.TAG, "switchKeyboard keyboardValue($keyboardValue) is null")
        ImeKeyboardSwitch.ensureKeyboardInit(ImeKeyboardSwitch.getContextOf(), keyboardValue, true)
    } else if (CandidateSettings.hasMigrationKeyboardPadding()) {
        Logger.info(ImeKeyboardSwitch.TAG, "switchKeyboard MigrationKeyboardPadding $keyboardValue ")
        CandidateSettings.addMigrationPaddingLog(false)
        CandidateSettings.refreshKeyboardPadding()
    }
    // Captured before onKeyboardValueChanged; all flags and both actions use this outgoing value.
    val currentKeyboardValue = ImeKeyboardSwitch.currentKeyboardValue()
    ImeKeyboardSwitch.setForcedKeyboard(currentKeyboardValue)
    val currentDepth = ImeKeyboardSwitch.getKeyboardPlaceFlow().value
    // Equal values are only logged; the full update still runs.
    if (keyboardValue == currentKeyboardValue) {
        Logger.info(ImeKeyboardSwitch.TAG, "switchKeyboard equal($currentKeyboardValue)")
    }
    // Lifts candidate refresh suppression when leaving a symbol or number keyboard, unless the
    // target is Setting.
    if (ImeKeyboardSwitch.isSymbolOrNumberKeyboard(currentKeyboardValue) && keyboardValue != KbdType.Setting.value) {
        ImeKeyboardSwitch.getCandidateView()?.setSuppressRefresh(false)
    }
    ImeKeyboardSwitch.onKeyboardTriggered(keyboardValue, currentKeyboardValue, source)
    // Ignores hasAnimation: with toUpKeyboard false and a target in the left range above the
    // current value, this is true even without animation, while hasRightSlideAnimation then stays
    // false.
    val hasLeftSlideAnimation = !toUpKeyboard && keyboardValue > PLACE_LEFT_VIEW_MIN.value && keyboardValue < PLACE_LEFT_VIEW_MAX.value && keyboardValue > currentKeyboardValue
    val hasRightSlideAnimation = hasAnimation && hasLeftSlideAnimation
    val hasPushToRightHideLeftAnimation = !toUpKeyboard && hasAnimation && currentKeyboardValue > PLACE_LEFT_VIEW_MIN.value && currentKeyboardValue < PLACE_LEFT_VIEW_MAX.value && keyboardValue < currentKeyboardValue
    // Unlike the other update flags, this one does not check toUpKeyboard.
    val updateUpKeyboard = keyboardValue > PLACE_UP_KEYBOARD_VIEW_MIN.value && keyboardValue < PLACE_UP_KEYBOARD_VIEW_MAX.value
    // False when callbackProxy is null; otherwise it needs active input, animation, a target below
    // PLACE_REAL_KEYBOARD_VIEW_MAX and a current keyboard in the below range.
    val hasUpAnimation = WxHldService.callbackProxy?.let {
        it.isInputActive() && hasAnimation && updateUpKeyboard && keyboardValue > PLACE_UP_KEYBOARD_VIEW_MIN.value && keyboardValue < PLACE_REAL_KEYBOARD_VIEW_MAX.value && currentKeyboardValue > PLACE_BELOW_KEYBOARD_VIEW_MIN.value && currentKeyboardValue < PLACE_BELOW_KEYBOARD_VIEW_MAX.value
    } ?: false

    val updateBelowKeyboard = !toUpKeyboard && keyboardValue > PLACE_BELOW_KEYBOARD_VIEW_MIN.value && keyboardValue < PLACE_BELOW_KEYBOARD_VIEW_MAX.value
    // Any key_from entry in the bundle suppresses it; a null bundle does not.
    val hasBelowAnimation = hasAnimation && updateBelowKeyboard && currentKeyboardValue > PLACE_UP_KEYBOARD_VIEW_MIN.value && currentKeyboardValue < PLACE_UP_KEYBOARD_VIEW_MAX.value && !(bundle?.containsKey("key_from") == true)


    val updateInputUpperKeyboard = !toUpKeyboard && keyboardValue > PLACE_UPPER_VIEW_MIN.value && keyboardValue < PLACE_UPPER_VIEW_MAX.value
    val updateInputLowerKeyboard = !toUpKeyboard && keyboardValue > PLACE_LOWER_VIEW_MIN.value && keyboardValue < PLACE_LOWER_VIEW_MAX.value

    ImeKeyboardSwitch.setLastKeyboardLocked(false)
    ImeKeyboardSwitch.onKeyboardValueChanged(keyboardValue)
    // Looked up by the old value so the outgoing view gets onCursorChanged.
    val lastKeyboard = ImeKeyboardSwitch.getKeyboardViewMap()[currentKeyboardValue]
    lastKeyboard?.onCursorChanged()
    ImeKeyboardSwitch.refreshKeyboardLayout()
    Logger.info(ImeKeyboardSwitch.TAG,
        "switchKeyboard [$currentKeyboardValue-->$keyboardValue], [currentLevelKeyboard:$currentDepth], [updateLeftView:$hasLeftSlideAnimation, hasLeftSlideAnimation:$hasLeftSlideAnimation], " +
                "[hasRightSlideAnimation:$hasPushToRightHideLeftAnimation], [updateUpKeyboard:$updateUpKeyboard, hasUpAnimation:$hasUpAnimation]\uff0c" +
                "[updateBelowKeyboard:$updateBelowKeyboard, hasBelowAnimation:$hasBelowAnimation], " +
                "[updateInputUpperKeyboard:$updateInputUpperKeyboard], [updateInputLowerKeyboard:$updateInputLowerKeyboard], ")
    // The before action gets current then target; the after action gets target then current.
    ImeKeyboardSwitch.updateInputKeyboardState(hasLeftSlideAnimation,
        hasRightSlideAnimation,
        hasPushToRightHideLeftAnimation,
        updateUpKeyboard,
        hasUpAnimation,
        updateBelowKeyboard,
        hasBelowAnimation,
        updateInputUpperKeyboard,
        updateInputLowerKeyboard,
        SwitchBeforeAction(currentKeyboardValue, keyboardValue, hasLeftSlideAnimation, hasPushToRightHideLeftAnimation, bundle),
        SwitchAfterAction(keyboardValue, currentKeyboardValue, hasLeftSlideAnimation, hasPushToRightHideLeftAnimation, bundle))
}
