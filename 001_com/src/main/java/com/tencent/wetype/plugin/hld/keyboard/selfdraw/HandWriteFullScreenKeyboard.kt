package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import app.textinput.ClipboardArgs
import com.tencent.wetype.plugin.hld.handwrite.HandWritePopupWindow
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType

/** The full-screen handwriting keyboard: strokes anywhere over the app, keys in one row. */
class HandWriteFullScreenKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : BaseHandWriteKeyboard(context, attrs, defStyleAttr, defStyleRes) {

    override val keyboardType: KeyboardType get() = KeyboardType.HandWriteFullScreen

    /** A popup (candidates, symbols) shows over the pad. */
    var popupShowing = false
        private set

    /** The pad over the app that takes the strokes while this keyboard shows. */
    private var handWritePopup: HandWritePopupWindow? = null

    override fun onKeyboardOpened(args: ClipboardArgs?, editorInfo: Bundle?) {
        super.onKeyboardOpened(args, editorInfo)
        handWritePopup = handWritePopup ?: HandWritePopupWindow(context)
        handWritePopup?.showAt(this)
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        dismissPad()
    }

    /** Another keyboard took this one's place in the keyboard window (its exit key, a panel): the pad goes too. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissPad()
    }

    private fun dismissPad() {
        handWritePopup?.dismiss()
        handWritePopup?.unregisterListener()
        handWritePopup = null
    }

    override fun refreshKeyboardLayout() {
        dynamicAdjustKeyboard(true)
        invalidate()
    }

    /**
     * A popup opened ([showing]) or closed over the pad; [writable] tells whether strokes still go
     * to handwriting meanwhile.
     */
    fun updatePopupFlags(showing: Boolean, writable: Boolean) {
        popupShowing = showing
        ImeHandWriteLogic.setProtectStatus(writable)
    }
}
