/*
 * Implements ImeProxy for hardware-keyboard input. The input view is laid out full width and as
 * tall as its content, and the content inset follows the visible top. Back hides the input window,
 * and every other key goes to HardwareKeyboardManager.
 */
package com.tencent.wetype.plugin.resources

import android.inputmethodservice.InputMethodService
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.CursorAnchorInfo
import app.log.Logger2
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyboardManager
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import proxy.ImeProxy

/**
 * The input view while a hardware keyboard is on: only the hardware candidate bar shows, sized by
 * its content, and the keys go to HardwareKeyboardManager first.
 */
class HardwareProxy : ImeProxy {
    init {
        Logger2.info("WxIme.HardwareProxy", "createWxImeProxy HardwareProxy")
    }

    override fun getInputViewHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun adjustViewLayoutParams(view: View) {
        // The view's existing layout params are reused, and a fresh pair is made only when it has
        // none. Either way the width and height are then set, so a view that arrives with other
        // sizes is reset.
        val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
    }

    override fun onInputViewCreated(view: View) {
    }

    override fun adjustInsets(outInsets: InputMethodService.Insets, view: View) {
        outInsets.contentTopInsets = outInsets.visibleTopInsets
    }

    override fun setupFullScreenArea(view: View, firstShow: Int, always: Int) {
        // Only a view that already has a parent gets the full-screen area setup.
        if (view.parent == null) return
        ImeKeyboardSwitch.setupInputViewFullScreenArea(view)
    }

    override fun onCursorAnchorInfoUpdated(view: View, cursorAnchorInfo: CursorAnchorInfo) {
    }

    override fun onKeyDown(keyCode: Int, e: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed even when callbackProxy is null, so it is never passed to
            // HardwareKeyboardManager.
            WxHldService.callbackProxy?.requestHideSelf(0)
            return true
        }
        return HardwareKeyboardManager.onKeyEvent(keyCode, true)
    }

    override fun onKeyUp(keyCode: Int, e: KeyEvent?): Boolean = HardwareKeyboardManager.onKeyEvent(keyCode, false)
}
