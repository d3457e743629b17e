package com.tencent.wetype.plugin.hld.model

import android.animation.Animator
import android.view.View
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.correct.ImeCloudCorrectMgr
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.EmojiLogUtils
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.log
import com.tencent.wetype.plugin.hld.utils.logTagged
import app.log.Logger2
import skin.SkinScope

/**
 * Ime键盘状态管理
 *
 */
object ImeKeyboardSwitch {

    private fun updateKeyboardViewSizeOrPos() {
        // The placement is updated first, so the candidate view and the current keyboard relayout
        // against the new position.
        updateKeyboardPlace()

        getCandidateView()?.onKeyboardSizeChanged()
        val currentKeyboard = getCurrentKeyboardView()
        currentKeyboard?.relayoutKeyboard()

        logTagged(TAG, "updateKeyboardViewSizeOrPos currentKeyboard ${currentKeyboard?.getKeyboardType()}  mImeKeyboardViewMap ${mImeKeyboardViewMap.size}")
        // Keyboards other than the current one only get marked and resize later
        mImeKeyboardViewMap.forEach { 
            // When there is no current keyboard this is false, so every keyboard in the map gets
            // marked. Keyboards are matched by type value, not by instance.
            val isCurrentKeyboard = currentKeyboard?.getKeyboardType()?.let {
                current -> it.value.getKeyboardType().value == current.value
            } ?: false
            if (!isCurrentKeyboard) {
                it.value.markKeyboardSizeChanged()
            }
        }

        // The engine state is reset only after every keyboard has been relaid out or marked.
        WxEngineMgr.instance.resetState()
    }

    /**
     * Nothing happens when there is no current keyboard.
     */
    private fun updateSpaceKey() {
        getCurrentKeyboardView()?.let {
            it.showCandidates()
        }
    }

    /**
     * Every keyboard in the map gets false, including the current one.
     */
    private fun dynamicAdjustAllKeyboard() {

        mImeKeyboardViewMap.forEach { 
            it.value.dynamicAdjustKeyboard(false)
        }
    }

    /**
     * The message text is built only when invoke() is called, so an unused log costs no string
     * concatenation.
     */
    private class UpdateInputKeyboardLogMessage(
        private val updateLeftView: Boolean,
        private val hasLeftSlideAnimation: Boolean,
        private val hasRightSlideAnimation: Boolean,
        private val updateUpKeyboard: Boolean,
        private val hasUpAnimation: Boolean,
        private val updateBelowKeyboard: Boolean,
        private val hasBelowAnimation: Boolean,
        private val updateInputUpperKeyboard: Boolean,
        private val updateInputLowerKeyboard: Boolean
    ) : () -> String {
        override fun invoke(): String {
            return "updateInputKeyboard " +
                    "[updateLeftView:$updateLeftView, hasLeftSlideAnimation:$hasLeftSlideAnimation], " +
                    "[hasRightSlideAnimation:$hasRightSlideAnimation], " +
                    "[updateUpKeyboard:$updateUpKeyboard, hasUpAnimation:$hasUpAnimation], " +
                    "[updateBelowKeyboard:$updateBelowKeyboard, hasBelowAnimation:$hasBelowAnimation], " +
                    "[updateInputUpperKeyboard:$updateInputUpperKeyboard], " +
                    "[updateInputLowerKeyboard:$updateInputLowerKeyboard]"
        }
    }

    /**
     * Only the constructor arguments are fixed when the message is built. Engine, clipboard,
     * phrase, correction and toolbar state are read when invoke() runs, so they can differ from
     * the state at the call site.
     */
    private class KeyboardStatusLogMessage(
        private val currentKeyboardValue: Int,
        private val updateCandidateView: Boolean,
        private val hasCandidateContent: Boolean,
        private val isCloseAssociate: Boolean,
        private val isCloseSymbolAssociate: Boolean
    ) : () -> String {
        override fun invoke(): String {
            return "updateKeyboardStatus" +
                    " currentKeyboard:$currentKeyboardValue" +
                    ", mCurrentStatus:0x${mInputStateFlow.value.toString(16)}" +
                    ", updateCandidateView:$updateCandidateView" +
                    ", candidateType:${WxEngineMgr.instance.getCandidateType()}" +
                    ", isPendingInputNull:${WxEngineMgr.instance.isBufferEmpty()}" +
                    ", isCandidateNull:${WxEngineMgr.instance.isCandidateEmpty()}" +
                    " hasCandidateContent:${hasCandidateContent}" +
                    ", hasClipboardContent:${ImeClipBoardManager.instance.hasClipboardItems()}" +
                    ", isCloseAssociate:$isCloseAssociate" +
                    ", isCloseSymbolAssociate:$isCloseSymbolAssociate" +
                    ", hasAddCustomPhrase:${EmojiLogUtils.isRunning()}" +
                    ", editAustomPhrase:${CustomPhraseSwitch.isInputModeActive()}" +
                    ", isNewLineOrSpaceBeforeEditText:${WxElroDex.isTextBlank()}" +
                    ", hasUserHotWordBySymbolAssociate:${WxEngineMgr.instance.isDictLoaded()}" +
                    ", isCorrectState:${ImeCloudCorrectMgr.instance.getCurrentCorrect()?.hasUnresolved()}" +
                    ", showTipToast:${ImeCandidateTipsToastMgr.isShowing()}" +
                    ", customToolbarMode:${getCandidateView()?.customToolbarMode}"
        }
    }

    /**
     * onStart runs before the up and center views become visible. A missing up view is skipped
     * silently, while a missing center view is logged as an error.
     */
    private class MoveToUpAnimatorListener(
        private val onStart: (() -> Unit)?,
        private val onEnd: (() -> Unit)?
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(
            animation: Animator
        ) {
            Logger2.info(TAG, "animator_move_to_up onAnimationStart")
            onStart?.invoke()
            getInputUpView()?.visibility = View.VISIBLE

            getInputCenterView()?.let {
                it.visibility = View.VISIBLE
            } ?: Logger2.error(TAG, "getUpAnimator mInputCenterView is null")
        }

        /**
         * Android's Animator.cancel() also calls onAnimationEnd, so this reset runs after a cancel
         * too. It leaves the center view opaque but hidden for the next run.
         */
        override fun onAnimationEnd(animation: Animator) {
            Logger2.info(TAG, "animator_move_to_up onAnimationEnd")
            onEnd?.invoke()
            getInputCenterView()?.let {
                it.alpha = 1.0f
                it.visibility = View.GONE
            } ?: Logger2.error(TAG, "getUpAnimator mInputCenterView is null")
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
            Logger2.info(TAG, "animator_move_to_up onAnimationCancel")
        }
    }

    /**
     * This listener acts only on cancel. It returns the below view to alpha 1, translation 0 and
     * GONE.
     */
    private class MoveToUpCancelListener() : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
            ImeKeyboardSwitch.log("animator_move_to_up doOnCancel")
            getInputBelowView()?.let { view ->
                view.alpha = 1.0f
                view.translationY = 0.0f
                view.visibility = View.GONE
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * This listener acts only in onAnimationEnd, even though its log text says doOnStart. It
     * restores the below view's alpha and translation and hides it.
     */
    private class MoveToUpStartListener() : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            ImeKeyboardSwitch.log("animator_move_to_up doOnStart")
            getInputBelowView()?.let { view ->
                view.alpha = 1.0f
                view.translationY = 0.0f
                view.visibility = View.GONE
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Together with ResetAlphaOnCancelListener, this makes sure the up view's alpha is restored to
     * 1 whichever way the animation finishes.
     */
    private class ResetAlphaOnEndListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            getInputUpView()?.let {
                it.alpha = 1.0f
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private class ResetAlphaOnCancelListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
            getInputUpView()?.let {
                it.alpha = 1.0f
            }
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    private class ThirdKeyboardBackgroundSkin : (SkinScope) -> Unit {
        override fun invoke(scope: SkinScope) {
            scope.setBackground(R.id.keyboard_background)
        }
    }

    private class DefaultKeyboardBackgroundSkin : (SkinScope) -> Unit {
        override fun invoke(scope: SkinScope) {
            scope.setBackground(R.id.keyboard_background)
        }
    }

    private class AltKeyboardBackgroundSkin : (SkinScope) -> Unit {
        override fun invoke(scope: SkinScope) {
            scope.setBackground(R.id.keyboard_background)
        }
    }

    /**
     * mKeyboardTask is read when the message is invoked, so the log shows the list at logging time
     * rather than when the message was created.
     */
    private class KeyboardTaskListLogMessage : () -> String {
        override fun invoke(): String {
            return "addKeyboardTask mKeyboardTask:[${mKeyboardTask.joinToString(", ")}]"
        }
    }

    private class RemoveKeyboardTaskLogMessage() : () -> String {
        override fun invoke(): String {
            return "removeKeyboardTask size:${mKeyboardTask.size}"
        }
    }

    /**
     * Only keyboard is captured. The first-level keyboard and the special Chinese status are read
     * when the message is invoked.
     */
    private class AddKeyboardTaskLogMessage(private val keyboard: Int) : () -> String {
        override fun invoke(): String {
            return "addKeyboardTask mCurrentFirstLevelKeyboard:${mKeyboardValueStateFlow.value}, keyboard:$keyboard, specialChineseStatus:${isSpecialChineseStatus()}"
        }
    }

    /**
     * This is true when the type's value appears in the secondary keyboards setting.
     */
    private class KeyboardTypeInSetFilter : (KeyboardType) -> Boolean {
        override fun invoke(type: KeyboardType): Boolean {
            return ImeSettingUtil.getSecondaryKeyboards().contains(type.value)
        }
    }

    private class KeyboardTypeMatchesFilter : (KeyboardType) -> Boolean {
        override fun invoke(type: KeyboardType): Boolean {
            return ImeSettingUtil.getKeySoundResId() == type.value
        }
    }

    /**
     * The boundary is inclusive, so PLACE_REAL_KEYBOARD_VIEW_MAX itself passes.
     */
    private class IsAtLeastRealKeyboardViewMaxFilter : (Int) -> Boolean {
        override fun invoke(value: Int): Boolean {
            return value >= KeyboardType.PLACE_REAL_KEYBOARD_VIEW_MAX.value
        }
    }
}
