/*
 * Tracks whether hardware-keyboard mode is on through the shared flow in HardwareStateFlags, and
 * owns the one HardwareKeyboardContainer whose views are shown while that mode is on.
 * setKeyboardOpen is the entry point. It writes the flow, then rebuilds or hides the container,
 * then runs a fixed sequence of candidate, layout, engine and cursor-update refreshes. The
 * key-forwarding methods pass input to the current container and return false when there is none,
 * so they only take effect after init has run. A collector started on first access to the object
 * logs every state change.
 */
package com.tencent.wetype.plugin.hld.hardware

import android.content.Context
import android.content.res.Configuration
import android.view.inputmethod.InputConnection
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 检测是否接入硬件键盘
 */
object HardwareKeyboardManager {

    /**
     * Replaced on every init, and the previous instance's views are hidden first, so only one
     * container shows at a time.
     */
    var manager: HardwareKeyboardContainer? = null
        private set

    init {
        // Runs once, on first access to the object; collectLatest cancels a still-running log
        // block when a newer value arrives.
        ViewScopes.getAppScope().launch {
            HardwareStateFlags.hardwareKeyboardState()
                .collectLatest {
                    Logger2.info("WxIme.HardwareKeyboardManager", "hardwareKeyboardState changed, new state: $it")
                }
        }
    }

    /**
     * Answers from whether a container view is visible, not from the flow value, so it stays false
     * before init even if the flow reads true.
     */
    fun isConnected() = manager?.isAnyViewVisible() ?: false

    fun onModeToggle(pressed: Boolean): Boolean = manager?.onCandidateFlag(pressed) ?: false

    fun onKeyStateChange(key: Int, pressed: Boolean): Boolean = manager?.onCandidateCode(key, pressed) ?: false

    fun onKeyEvent(key: Int, pressed: Boolean): Boolean = manager?.onCandidateKey(key, pressed) ?: false

    fun onStateToggle(pressed: Boolean): Boolean = manager?.onCandidateToggle(pressed) ?: false

    fun init(context: Context) {
        warnTag("WxIme.HardwareKeyboardManager", "init")
        // The old container is hidden before it is replaced, and the new one is shown only if the
        // flow already reads on, so calling init while the mode is off leaves its views hidden.
        manager?.hideViews()
        manager = HardwareKeyboardContainer(AppContext2.getContext())
        if (isHardwareKeyboardOn()) {
            warnTag("WxIme.HardwareKeyboardManager", "init onResume")
            manager?.showViews()
        }
    }

    /**
     * Reads the flow's current value synchronously instead of collecting it.
     */
    fun isHardwareKeyboardOn(): Boolean = HardwareStateFlags.hardwareKeyboardState().value

    fun reset() {
        warnTag("WxIme.HardwareKeyboardManager", "reset")
        manager?.hideViews()
    }

    fun isHardwareKeyboard(configuration: Configuration?): Boolean {
        return configuration != null && configuration.keyboard == Configuration.KEYBOARD_NOKEYS
    }

    fun setKeyboardOpen(isOpen: Boolean) {
        warnTag("WxIme.HardwareKeyboardManager", "setHardwareKeyboardModeKeyboardState isOpen: $isOpen, _hardwareKeyboardState.value: ${HardwareStateFlags.mutableHardwareKeyboardState().value}")
        // 如果当前状态和要设置的状态相同，则不继续执行
        if (HardwareStateFlags.mutableHardwareKeyboardState().value == isOpen) {
            return
        }
        // The flow is written before init or reset, so isHardwareKeyboardOn inside init sees the
        // new value; for example, isOpen true makes init show the new views.
        HardwareStateFlags.mutableHardwareKeyboardState().value = isOpen
        // The floating keyboard is turned off only when opening, never when closing.
        if (FloatingKeyboardManager.isFloatingShowing() && isOpen) {
            FloatingKeyboardManager.setFloatingKeyboardState(isFloating = false, isUserInteract = false)
        }
        if (isOpen) {
            init(AppContext2.getContext())
        } else {
            reset()
        }

        // Pending input is cleared on both transitions, before candidates, layout and height are
        // recomputed for the new mode.
        WxHldService.callbackProxy?.clearPendingInput()

        CandidateSettings.refreshCandidates()
        CandidateSettings.resetLayoutState()

        // Forced and unanimated, so the keyboard height jumps straight to the new mode's value.
        CandidateSettings.refreshKeyboardHeight(AppContext2.getContext(), forceRefresh = true, animate = false)

        WxEngineMgr.setInputEnabled()

        // Measures only when a container exists; after reset this is the hidden, previous
        // container.
        manager?.let { WxHldService.callbackProxy?.measureView(it) }
        CandidateSettings.refreshKeyboardPadding()
        ImeKeyboardSwitch.resumeKeyboardMode(false)

        // The most-likely-candidate function is disabled while hardware mode is open and
        // re-enabled when it closes.
        WxEngineMgr.setMostLikelyCandidateFunction(!isOpen)
        if (isOpen) {
            // While open, asks the editor for an immediate cursor update and continuous
            // monitoring; the closing branch passes 0 to stop both.
            WxHldService.callbackProxy?.getInputConnection(false)?.requestCursorUpdates(InputConnection.CURSOR_UPDATE_MONITOR or InputConnection.CURSOR_UPDATE_IMMEDIATE)
            switchKeyboardLayout(ImeSettingUtil.getCurrentKeyboard())
            ImeLogReporter.reportAction(KeyboardAction.bluetooth_keyboard_invoke_bluetooth_keyboard, SceneType.scene_keyboard_bluetooth_keyboard)
        } else {
            WxHldService.callbackProxy?.getInputConnection(false)?.requestCursorUpdates(0)
            ImeKeyboardSwitch.backToMainKeyboard(false)
        }
    }

    /**
     * Collapses the saved layout to one of three. ChineseT9 and both handwriting types map to
     * ChineseQwerty, DoublePinT9 maps to DoublePinQwerty, WuBiQwerty is kept, and any other value
     * falls back to ChineseQwerty.
     */
    fun switchKeyboardLayout(keyboardType: Int) {
        when (keyboardType) {
            KeyboardType.ChineseQwerty.value,
            KeyboardType.ChineseT9.value,
            KeyboardType.HandWrite.value,
            KeyboardType.HandWriteFullScreen.value -> {
                ImeKeyboardSwitch.switchToKeyboard(KeyboardType.ChineseQwerty)
            }
            KeyboardType.WuBiQwerty.value -> {
                ImeKeyboardSwitch.switchToKeyboard(KeyboardType.WuBiQwerty)
            }
            KeyboardType.DoublePinQwerty.value,
            KeyboardType.DoublePinT9.value -> {
                ImeKeyboardSwitch.switchToKeyboard(KeyboardType.DoublePinQwerty)
            }
            else -> {
                ImeKeyboardSwitch.switchToKeyboard(KeyboardType.ChineseQwerty)
            }
        }
    }
}
