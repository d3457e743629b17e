package com.tencent.wetype.plugin.hld.hardware

import android.inputmethodservice.InputMethodService
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.CursorAnchorInfo
import app.log.Logger2
import proxy.ImeProxy

/**
 * The keyboard service's proxy while a physical keyboard is used: the input view is
 * HardwareKeyboardContainer, which only shows a status view and a candidate strip over the app,
 * so the app keeps its whole window and only those two views take touches.
 */
class HardwareProxy : ImeProxy {
    init {
        Logger2.info("WxIme.HardwareProxy", "createWxImeProxy HardwareProxy")
    }

    override fun getInputViewHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun adjustViewLayoutParams(view: View) {
        val layoutParams = view.layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        view.layoutParams = layoutParams
    }

    override fun onInputViewCreated(view: View) {
        Logger2.info("WxIme.HardwareProxy", "onInputViewCreated $view")
    }

    override fun adjustInsets(outInsets: InputMethodService.Insets, view: View) {
        // The app is laid out as if no keyboard were shown.
        outInsets.visibleTopInsets = view.height
        outInsets.contentTopInsets = view.height
        val container = view as? HardwareKeyboardContainer ?: return
        outInsets.touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_REGION
        outInsets.touchableRegion.set(container.getTouchRegion())
    }

    override fun setupFullScreenArea(view: View, firstShow: Int, always: Int) {
        Logger2.info("WxIme.HardwareProxy", "setupInputViewFullScreenArea HardwareProxy")
    }

    override fun onCursorAnchorInfoUpdated(view: View, cursorAnchorInfo: CursorAnchorInfo) {
        Logger2.info("WxIme.HardwareProxy", "onCursorAnchorInfoUpdated ${cursorAnchorInfo.selectionStart}")
    }

    /** Keys go to the candidate strip first; it consumes them only while it is shown. */
    override fun onKeyDown(keyCode: Int, e: KeyEvent?): Boolean = HardwareKeyboardManager.onKeyEvent(keyCode, true)

    override fun onKeyUp(keyCode: Int, e: KeyEvent?): Boolean = HardwareKeyboardManager.onKeyEvent(keyCode, false)

    /** A click on the editor flashes the status view. */
    override fun onInputViewClicked(view: View) {
        (view as? HardwareKeyboardContainer)?.onEditViewClicked()
    }
}
