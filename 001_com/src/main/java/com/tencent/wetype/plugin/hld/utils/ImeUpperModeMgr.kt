/*
 * Tracks one global letter-case state for the keyboard and pushes it onto the current Keyboard.
 * storeGlobalUpperMode and applyUpperMode record the mode together with the keyboard it came from,
 * and shouldApplyUpperMode later reads both to decide whether a reopened QWERTY keyboard keeps it.
 * Editor clicks and around-text updates arrive through the listener overrides once register has
 * run, and lead to updateUpperMode, which resets one-shot capitals or re-derives sentence-start
 * capitals. Changes to a Keyboard run on the main thread through an app-scoped coroutine.
 */
package com.tencent.wetype.plugin.hld.utils

import android.os.Looper
import app.log.Logger2
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.resources.CommitSource
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ImeUpperModeMgr : EmptyImeEventListener() {
    private var upperMode = 1 // 大小写切换状态：1 小写，2 一次性大写，3 锁定大写
    private var saveImeKeyboardValue = -1 // 记录保存 上一次的键盘id，用于后续判断是保持改用大小写

    fun getGlobalUpperMode() = upperMode

    /**
     * 是否需要保持大小写
     *
     * @param keyboardValue      选中的键盘
     * @param openKeyboardValue  点开键盘默认选中的键盘
     */
    fun shouldApplyUpperMode(keyboardValue: Int, openKeyboardValue: Int): Boolean {
        val keyboardUpper = upperMode
        Logger2.warn(
            "WxIme.ImeUpperModeMgr",
            " currentKeyboardValue $keyboardValue, lastUsedKeyboardValue $openKeyboardValue, globalUpperMode:$keyboardUpper"
        )
        // Only a QWERTY target qualifies, and only when the keyboard value it comes back from is
        // above EnglishQwerty's value in the KeyboardType numbering.
        if (isQwertyLayout(keyboardValue)
            && openKeyboardValue > KeyboardType.EnglishQwerty.value
        ) {
            // The saved mode applies only when it was stored from this same keyboard or nothing
            // has been stored yet (-1). Example with a qualifying openKeyboardValue: mode 3 saved
            // from ChineseQwerty gives true for ChineseQwerty, but false for EnglishQwerty because
            // the saved keyboard differs.
            if (keyboardValue == saveImeKeyboardValue || saveImeKeyboardValue == -1) {
                if (keyboardUpper == 3) { // 固定大小写 直接返回
                    return true
                } else if (keyboardUpper == 2 &&
                    (openKeyboardValue == KeyboardType.Setting.value || openKeyboardValue == KeyboardType.AlternativeWords.value)
                ) {
                    // One-shot capitals (2) are kept only when returning from the Setting or
                    // AlternativeWords keyboard; lowercase (1) always ends at false.
                    return true
                }
            }
        }

        return false
    }

    /**
     * keyboardType 是否属于QWERTY布局
     */
    fun isQwertyLayout(keyboardType: Int) = keyboardType == KeyboardType.ChineseQwerty.value
            || keyboardType == KeyboardType.EnglishQwerty.value
            || keyboardType == KeyboardType.DoublePinQwerty.value

    /**
     * 保存全局大小写状态，仅对QWERTY布局生效
     *
     * @param saveKeyboardValue  按键保存的键盘
     * @param keyboardUpperMode  大小写状态
     */
    fun storeGlobalUpperMode(saveKeyboardValue: Int, keyboardUpperMode: Int) {
        // Calls from non-QWERTY keyboards are ignored, so the saved mode and keyboard stay as they
        // were.
        if (isQwertyLayout(saveKeyboardValue)) {
            Logger2.warn("WxIme.ImeUpperModeMgr", "storeGlobalUpperMode:$keyboardUpperMode")
            applyUpperMode(keyboardUpperMode, saveKeyboardValue)
        }
    }

    /**
     * Writes the mode and its source keyboard as a pair; shouldApplyUpperMode relies on them
     * matching.
     */
    private fun applyUpperMode(upperMode: Int, saveKeyboardValue: Int) {
        this.upperMode = upperMode
        saveImeKeyboardValue = saveKeyboardValue
    }

    /**
     * 切换为小写
     */
    private fun forceLowerCase(keyboard: Keyboard) {
        updateSwitchUpperMode(keyboard, 1)
    }

    /**
     * 点击输入框或前后文变化时回调 一次性大写需要转小写
     */
    fun updateUpperMode(canReply: Boolean? = false, fromViewshown: Boolean = false) {
        Logger2.warn("WxIme.ImeUpperModeMgr", "updateUpperMod $fromViewshown")
        // Does nothing when no keyboard view is current. A one-shot capital, or canReply being
        // true (null counts as false), drops to lowercase, except on EnglishQwerty, which keeps
        // its case here.
        ImeKeyboardSwitch.getCurrentKeyboardView()?.also { currentKeyboard ->
            if ((currentKeyboard.upperMode == 2 || canReply == true)
                &&
                currentKeyboard.keyboardType.value !=
                KeyboardType.EnglishQwerty.value
            ) {
                forceLowerCase(currentKeyboard)
            }

            // On EnglishQwerty, when the view is shown, the case is recomputed from the composing
            // text instead.
            if (fromViewshown && currentKeyboard.keyboardType.value ==
                KeyboardType.EnglishQwerty.value
            ) {
                val text: CharSequence? = WxHldService.callbackProxy?.getComposingText()
                fitToDefaultLowerCaseInputType(currentKeyboard, text)
            }
        }
    }

    fun updateSwitchUpperMode(currentKeyboard: Keyboard, mode: Int) {
        // The keyboard type is read before launching, so the saved keyboard value is the one at
        // call time.
        val keyboardTypeValue = currentKeyboard.keyboardType.value
        // UNDISPATCHED runs the block synchronously on the main thread, so the mode is set before
        // this call returns; calls from other threads are posted to the main dispatcher.
        val start =
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.getAppScope().launch(
            Dispatchers.Main.immediate,
            start = start
        ) {
            // The global state is updated before the keyboard view, and candidates are hidden
            // afterwards.
            applyUpperMode(mode, keyboardTypeValue)
            currentKeyboard.setUpperMode(mode)
            currentKeyboard.hideCandidates()
        }
    }

    /**
     *
     * @param keyboard 当前键盘
     * @param beforeText 前文
     * @param fromResume 是否来自键盘 onKeyboardResume
     */
    fun fitToDefaultLowerCaseInputType(
        keyboard: Keyboard?,
        beforeText: CharSequence?,
        fromResume: Boolean = false
    ) {
        // 已在主线程时立即执行
        val start =
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
        ViewScopes.getAppScope().launch(
            Dispatchers.Main.immediate,
            start = start
        ) {
            keyboard?.also {
                // Keyboards whose supportsVoiceInput returns true are left untouched.
                if (!it.supportsVoiceInput()) {
                    val saveCommitKeyboard = it.keyboardType.value
                    // Missing or blank text, or text ending a sentence, counts as a sentence
                    // start, and password input types are excluded. Example: with beforeText null
                    // and the first-upper setting on, the result is mode 2 saved against this
                    // keyboard.
                    if ((beforeText.isNullOrBlank() || CharClassifier.isSentenceEnd(beforeText))
                        && !WxElroDex.isPasswordInputType(WxKbSettings.getInputType())
                    ) {
                        // 句首字母大写
                        if (ImeSettingUtil.getBooleanSetting("ime_enable_first_upper_case")) {
                            applyUpperMode(2, saveCommitKeyboard)
                            it.setUpperMode(2)
                        } else {
                            forceLowerCase(it)
                        }
                    } else {
                        // Mid-sentence, the keyboard becomes lowercase, except on resume when
                        // shouldApplyUpperMode keeps the saved mode for the forced or previous
                        // keyboard.
                        if (!fromResume || !shouldApplyUpperMode(
                                it.keyboardType.value,
                                ImeKeyboardSwitch.getForcedOrPreviousKeyboard()
                            )
                        ) {
                            applyUpperMode(1, saveCommitKeyboard)
                            it.setUpperMode(1)
                        }
                    }
                    // Candidates are hidden in every branch for non-voice keyboards.
                    it.hideCandidates()
                }
            }
        }
    }

    override fun onCommitText(commitSource: CommitSource, newCursorPosition: Int) {
    }

    override fun onDeleteText(count: Int) {
    }

    /**
     * Tapping the editor ends a one-shot capital through updateUpperMode's default arguments.
     */
    override fun onEditorViewClicked() {
        updateUpperMode()
    }

    override fun onSend(text: ImeAroundText?) {
    }

    override fun updateAroundText(
        aroundText: ImeAroundText,
        newAroundText: ImeAroundText?,
        forceUpdate: Boolean,
        isPasswordInput: Boolean,
        textChanged: Boolean
    ) {
        // Only updates without a text change re-evaluate the case, as a view-shown refresh.
        if (textChanged) {
            return
        }
        updateUpperMode(false, true)
    }

    /**
     * Adds this object to WxHldService's action callbacks, through which the overrides above can
     * be invoked.
     */
    fun register() {
        WxHldService.addActionCallback(this)
    }
}
