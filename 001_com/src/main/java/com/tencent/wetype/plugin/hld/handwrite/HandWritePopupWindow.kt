/*
 * Shows a full-screen, transparent popup over the input method window that holds a hand-write
 * keyboard view and a mask, and routes touches between them. updateState shows or dismisses the
 * popup, reskins the mask and flips its touch flags. showAt attaches the keyboard view to
 * ImeHandWriteLogic and registers this object as its state listener, and dismiss undoes both.
 * Whenever the popup is shown or the hand-write state changes, the mask height is recomputed after
 * layout, and that sets bottomY. The inner touch listener uses bottomY to decide whether a gesture
 * began on the mask, then forwards events, feeds them to a click detector, or holds them back.
 */
package com.tencent.wetype.plugin.hld.handwrite

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.inputmethodservice.InputMethodService
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import app.log.AppContext2
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.BasePopupWindow
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import com.tencent.wetype.skin.utils.clearSkin
import com.tencent.wetype.skin.utils.skin
import kotlinx.coroutines.launch

internal class HandWritePopupWindow(private val context: Context) : BasePopupWindow(context),
    ImeHandWriteLogic.HandWriteStateListener {
    private val rootView: View by lazy {
        LayoutInflaterHelper.from(context).inflate(LayoutRes.handwrite_full_view, null, false)
    }

    private val maskView: View by lazy {
        rootView.findViewById(HldResourceIds.mask)
    }

    private val keyboardView by lazy {
        // The keyboard view is disabled when it is first looked up, and only its visibility is
        // toggled later.
        rootView.findViewById<ImeHandWriteKeyboardView>(HldResourceIds.handwrite_keyboard_view)
            .also {
                it.isEnabled = false
            }
    }

    private var maskVisible = false

    /**
     * Screen Y of the mask's bottom edge, set in updateMaskLayout. While it is -1, no rawY is
     * below it, so every gesture counts as starting off the mask.
     */
    private var bottomY = -1

    private val touchListener = HandWriteTouchListener()

    /**
     * Clicking the editor or sending text switches the state with visible = false, which shows the
     * popup if it was hidden. The send path runs the update on appScope.
     */
    private val imeListener = object : EmptyImeEventListener() {
        override fun onEditorViewClicked() {
            updateState(visible = false, false)
        }

        override fun onSend(text: ImeAroundText?) {
            ViewScopes.appScope.launch { updateState(visible = false, false) }
        }
    }

    init {
        contentView = rootView
        isClippingEnabled = true
        inputMethodMode = INPUT_METHOD_NOT_NEEDED
        windowLayoutType = WxElroDex.getPlatformCode()
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With init = true the popup is neither shown nor dismissed; this call only sets
        // maskVisible, the mask skin and the touch flags.
        updateState(visible = false, true)
        setTouchInterceptor(touchListener)
        // This callback stays registered until unregisterListener is called.
        WxHldService.addActionCallback(imeListener)
    }

    fun isMaskVisible(): Boolean {
        return maskVisible
    }

    /**
     * Shows or dismisses the popup only when the state actually changes, and never when init is
     * true. visible = true dismisses the popup, clears the mask to transparent, and leaves it
     * untouchable but touchable from outside. visible = false shows it on the service's input
     * view, or else on the input container, and applies the mask skin attribute. update() pushes
     * the changed touch flags to the window.
     */
    fun updateState(visible: Boolean, init: Boolean) {
        if (!init && maskVisible != visible) {
            if (visible) {
                dismiss()
            } else {
                val input = (WxHldService.callbackProxy as? WxHldService)?.inputView
                showAt(input ?: ImeKeyboardSwitch.inputContainerOrEmpty())
            }
        }
        maskVisible = visible
        if (visible) {
            maskView.clearSkin()
            maskView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            maskView.skin {
                applyAttr(AttrIds.ime_handwrite_full_mask)
            }
        }
        isTouchable = !visible
        isOutsideTouchable = visible
        update()
    }

    fun showAt(anchorView: View) {
        // A view that is not attached has no window token and cannot anchor the popup, so nothing
        // is attached or shown.
        if (anchorView.windowToken == null) return
        ImeHandWriteLogic.attachDisplayView(keyboardView)
        ImeHandWriteLogic.addListener(this)
        updateMaskLayout(false)
        showAtLocation("scene_hand_write", anchorView, Gravity.START or Gravity.BOTTOM, 0, 0)
        // The hit areas are shifted by the input container's screen Y minus the IME window top.
        // For example, 1500 − 1200 shifts them by 300. This runs posted so that the positions are
        // read after layout.
        maskView.post {
            // Shift the hand-write hit areas by the input view's offset inside the IME window.
            val inputViewLocationY = IntArray(2)
            ImeKeyboardSwitch.inputContainerOrEmpty()
                .getLocationOnScreen(inputViewLocationY)
            ImeHandWriteLogic.offsetRects(
                inputViewLocationY[1] - WxElroDex.getImeWindowTop(
                    AppContext2.getContext()
                )
            )
        }
    }

    /**
     * The mask is only resized while the popup is showing, but the keyboard view's visibility
     * always follows the state.
     */
    override fun onHandWriteStateChanged(visible: Boolean) {
        if (isShowing) {
            updateMaskLayout(visible)
        }
        keyboardView?.isVisible = visible
    }

    override fun dismiss() {
        ImeHandWriteLogic.detachDisplayView(keyboardView)
        ImeHandWriteLogic.removeListener(this)
        super.dismiss()
    }

    /**
     * Mask height runs from the window's visible top down to the input container's top. While hand
     * writing, it also adds the two layout values and CandidateSettings.keyboardType. Example:
     * container at 1500 and visible top at 100 give 1400 when not hand writing. bottomY is
     * refreshed only when the height changes.
     */
    private fun updateMaskLayout(handWriting: Boolean) {
        maskView.post {
            val layoutParams = maskView.layoutParams as ViewGroup.MarginLayoutParams
            val keyboardType = KeyboardType.fromValue(ImeKeyboardSwitch.currentMainKeyboard())
            val layout = CandidateSettings.getLayout(keyboardType)
            val imeLocationY = IntArray(2)
            ImeKeyboardSwitch.inputContainerOrEmpty().getLocationOnScreen(imeLocationY)
            val window = (WxHldService.callbackProxy as? InputMethodService)?.window?.window
            val windowVisibleTop = WxElroDex.getWindowVisibleTop(window)
            // While hand writing, the mask also covers the keyboard area below the input view.
            val maskHeight = (if (handWriting) {
                imeLocationY[1] + layout.valueOne + layout.valueTwo + CandidateSettings.keyboardType
            } else {
                imeLocationY[1]
            }) - windowVisibleTop

            if (layoutParams.height != maskHeight) {
                layoutParams.height = maskHeight
                maskView.layoutParams = layoutParams
                val position = IntArray(2)
                maskView.getLocationOnScreen(position)
                bottomY = position[1] + layoutParams.height
            }
            maskView.isVisible = true
        }
    }

    /**
     * Must be called to pair with the registration in init, since dismiss does not remove this
     * callback.
     */
    fun unregisterListener() {
        WxHldService.removeActionCallback(imeListener)
    }

    private inner class HandWriteTouchListener : View.OnTouchListener, CloseListener {
        private val recognizer: ClickGestureDetector = ClickGestureDetector(this)

        private var startOnMask = false

        /**
         * Hand-write state captured at ACTION_DOWN, so that later events in the gesture judge by
         * how it started.
         */
        private var lastMaskStatus = false

        /**
         * Set when a down event hits a left or right rect, so the rest of that gesture goes
         * straight to the view.
         */
        private var eventFlag = false

        // Events held back while a click may still be recognized.
        private val events = ArrayList<MotionEvent>()

        /**
         * ACTION_DOWN records where the gesture started and stops voice recording if it started on
         * the mask. Gestures that start below bottomY while not hand writing are forwarded and
         * consumed. Otherwise the click detector may consume the event. While not hand writing and
         * a press is pending, events are cached. Anything left flushes the cache in order and
         * returns false.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (isMaskVisible() && event.actionMasked == MotionEvent.ACTION_OUTSIDE) {
                return false
            }
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                startOnMask = event.rawY < bottomY
                lastMaskStatus = ImeHandWriteLogic.isHandWriting()
                events.clear()
                if (startOnMask && ImeVoiceInputMgr.isInput()) {
                    ImeVoiceInputMgr.stopRecording(true)
                }
            }
            if (!startOnMask && !ImeHandWriteLogic.isHandWriting()) {
                ImeHandWriteLogic.dispatchEventToView(event)
                return true
            }

            // Moves and ups cancel a pending click when the gesture started off the mask or began
            // while hand writing, so those strokes are not taken as clicks.
            if (recognizer.isPressed() &&
                (event.actionMasked == MotionEvent.ACTION_MOVE || event.actionMasked == MotionEvent.ACTION_UP) &&
                (!startOnMask || lastMaskStatus)
            ) {
                recognizer.reset()
            }

            if (recognizer.handleTouch(event)) {
                return true
            }

            if (!ImeHandWriteLogic.isHandWriting() && recognizer.isPressed()) {
                cacheEvent(event)
                return true
            }
            dispatchPendingEvents(event)
            return false
        }

        /**
         * Cached events go first so that the receiver sees the gesture in its original order. The
         * return values are ignored.
         */
        private fun dispatchPendingEvents(event: MotionEvent) {
            if (events.isNotEmpty()) {
                events.forEach(::dispatchEventToMask)
                events.clear()
            }
            dispatchEventToMask(event)
        }

        private fun cacheEvent(event: MotionEvent) {
            // The event is copied because the framework may reuse the original object after
            // onTouch returns.
            events.add(MotionEvent.obtain(event))
        }

        private fun dispatchEventToMask(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // A right-rect hit only forwards the event. A left-rect hit also turns on
                    // protect status until the matching up or cancel.
                    if (ImeHandWriteLogic.hitRightRect(event)) {
                        eventFlag = true
                        ImeHandWriteLogic.dispatchEventToView(event)
                        return true
                    } else if (ImeHandWriteLogic.hitLeftRect(event)) {
                        eventFlag = true
                        ImeHandWriteLogic.setProtectStatus(true)
                        ImeHandWriteLogic.dispatchEventToView(event)
                        return true
                    }
                }

                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_POINTER_UP -> {
                    if (eventFlag) {
                        ImeHandWriteLogic.dispatchEventToView(event)
                        eventFlag = false
                        ImeHandWriteLogic.setProtectStatus(false)
                        return true
                    }
                }

                else -> {
                    if (eventFlag) {
                        ImeHandWriteLogic.dispatchEventToView(event)
                        return true
                    }
                }
            }
            // Events that no rect claimed fall through to ImeHandWriteLogic.onTouchEvent.
            return ImeHandWriteLogic.onTouchEvent(event)
        }

        override fun onCloseRequested() {
            // A close request from the click detector calls updateState with visible = true, which
            // dismisses the popup.
            updateState(visible = true, false)
        }
    }

    companion object
}
