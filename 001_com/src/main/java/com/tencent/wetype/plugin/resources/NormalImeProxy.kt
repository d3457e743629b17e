/*
 * ImeProxy for the docked keyboard that sizes the input view, fixes its layout params and insets,
 * and routes hardware keys. Back and Escape hide the IME through WxHldService.callbackProxy.
 * Delete goes to HardwareKeyProcessor on both key down and key up. Returning true consumes a key,
 * and false leaves it to default handling.
 */
package com.tencent.wetype.plugin.resources

import android.inputmethodservice.InputMethodService
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.CursorAnchorInfo
import app.log.Logger2
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.hardware.HardwareKeyProcessor
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import proxy.ImeProxy

class NormalImeProxy : ImeProxy {
    init {
        Logger2.info("WxIme.NormalProxy", "createWxImeProxy NormalProxy")
    }

    private fun handleBackKey(keyCode: Int): Boolean {
        Logger2.info("WxIme.NormalProxy", "requestHideSelf....handleBack, keyCode:$keyCode")
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // The key counts as handled even when callbackProxy is null and nothing is hidden.
            WxHldService.callbackProxy?.requestHideSelf(0)
            return true
        }
        return false
    }

    override fun getInputViewHeight(): Int {
        // A floating keyboard sizes itself through WRAP_CONTENT. Otherwise the height is the sum
        // of three settings values: valueOne 40, valueTwo 60 and keyboardType 500 give 600.
        return if (FloatingKeyboardManager.isFloatingShowing()) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            val keyboardHeight = CandidateSettings.keyboardType
            val maxWidth = CandidateSettings.alternativeWordMaxWidth()
            val height =
                maxWidth.valueOne + maxWidth.valueTwo + keyboardHeight
            height
        }
    }

    override fun adjustViewLayoutParams(view: View) {
        val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Existing params are reused but always overwritten to full width and wrap-content height.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
    }

    override fun onInputViewCreated(view: View) {
    }
    override fun adjustInsets(outInsets: InputMethodService.Insets, view: View) {
        // Setting the content top to the visible top makes the app lay out its content above the
        // whole visible input view.
        outInsets.contentTopInsets = outInsets.visibleTopInsets;
    }

    override fun setupFullScreenArea(view: View, firstShow: Int, always: Int) {
        Logger2.info(
            "WxIme.NormalProxy",
            "setupInputViewFullScreenArea NormalProxy"
        )
        // Skips a view that is not yet attached to a parent.
        if (view.parent == null) return
        ImeKeyboardSwitch.setupInputViewFullScreenArea(view)
    }

    override fun onCursorAnchorInfoUpdated(view: View, cursorAnchorInfo: CursorAnchorInfo) {
    }

    override fun onKeyDown(keyCode: Int, e: KeyEvent?): Boolean {
        if (handleBackKey(keyCode)) {
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            return HardwareKeyProcessor.handleCursorMove(false)
        }
        return false
    }

    override fun onKeyUp(keyCode: Int, e: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            return HardwareKeyProcessor.handleCursorMove(true)
        }
        return false
    }
}
