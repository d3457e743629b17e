package proxy

import android.inputmethodservice.InputMethodService
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.CursorAnchorInfo

/**
 * What the keyboard service leaves to the current keyboard mode: the normal on-screen keyboard
 * (NormalImeProxy) or a hardware keyboard. The service picks one in clearPendingInput.
 */
interface ImeProxy {

    /** Height of the input view in the service's root layout, or WRAP_CONTENT. */
    fun getInputViewHeight(): Int

    fun adjustViewLayoutParams(view: View)

    fun onInputViewCreated(view: View)

    /** Narrows the insets the service computed to the part of view the app must keep clear. */
    fun adjustInsets(outInsets: InputMethodService.Insets, view: View)

    fun setupFullScreenArea(view: View, firstShow: Int, always: Int)

    fun onCursorAnchorInfoUpdated(view: View, cursorAnchorInfo: CursorAnchorInfo)

    /** True when the mode consumed the key. */
    fun onKeyDown(keyCode: Int, e: KeyEvent?): Boolean

    fun onKeyUp(keyCode: Int, e: KeyEvent?): Boolean

    /** A click on the editor while view is shown; only a hardware keyboard mode reacts to it. */
    fun onInputViewClicked(view: View) = Unit
}
