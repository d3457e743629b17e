/*
 * Acts as the input-method root layout: every touch passes through several side handlers before
 * normal child dispatch, covering swipe-down to hide the keyboard, hiding the logo guide, taking
 * taps for voice input and re-enabling keyboard adjustment. Only the voice handler can consume an
 * event; the others observe it and return false. Draw passes are timed in nanoseconds and logged
 * at info level, and once the layout is inflated the text polish tip is styled.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.beltalio.KeyboardAction
import app.beltalio.SceneType
import app.beltalio.SceneType2
import app.log.Logger2
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.adjust.ImeKeyboardResetView
import com.tencent.wetype.plugin.hld.ai.CommonTipView
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.guide.GuideManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardResetSwitch
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.voice.ImeVoiceInputMgr
import com.tencent.wetype.plugin.hld.voice.ImeVoiceView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

class ImeRootView : FrameLayout {
    private var wasKeyboardActive = false
    private val textPolishTipLazy = lazy {
        findViewById<CommonTipView>(HldResourceIds.text_polish_tip)
    }
    /**
     * Lazy because gestureListenerLazy is declared after this field, and an eager detector would
     * read it before it is initialized; both are built on the first touch.
     */
    private val gestureDetectorLazy = lazy { GestureDetector(context, gestureListener) }
    private val gestureListenerLazy = lazy { SwipeDownListener(this) }
    private val gestureListener: SwipeDownListener
        get() = gestureListenerLazy.value
    private val gestureDetector: GestureDetector
        get() = gestureDetectorLazy.value
    /**
     * Looked up on first access, which onFinishInflate makes after the children exist.
     */
    private val textPolishTip: CommonTipView by textPolishTipLazy

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr,
    )

    override fun dispatchDraw(canvas: Canvas) {
        val ctime = System.nanoTime()
        super.dispatchDraw(canvas)
        Logger2.info(
            "WxIme.ImeRootView",
            "dispatchDraw time:${System.nanoTime() - ctime}, ${width}, ${height}, ${visibility}, ${isDirty}"
        )
    }

    /**
     * Each handler is evaluated into its own value before any ||, so all of them see every event
     * even when one consumes it; a consumed event never reaches the children. An exception from
     * child dispatch is logged and the event is reported unhandled.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val isOnFlingHandled: Boolean = if (ImeConfig.isEnableDragDownToHideIme()) {
            handleGestureTouch(ev)
        } else {
            false
        }
        val isCheckLogoHandled = handleLogoGuideTouch(ev)
        val isHandled = handleVoiceTouch(ev) || isCheckLogoHandled || isOnFlingHandled
        val handledResetTouch = handleKeyboardResetTouch(ev)
        return try {
            handledResetTouch || isHandled || super.dispatchTouchEvent(ev)
        } catch (e: Exception) {
            Logger2.error("WxIme.ImeRootView", "dispatchTouchEvent ${e.message}")
            false
        }
    }

    /**
     * On every ACTION_UP, turns keyboard adjustment back on and refreshes its switch if it was
     * off, then always returns false.
     */
    private fun handleKeyboardResetTouch(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_UP) {
            if (!(ImeKeyboardResetView.adjustEnabled)) {
                ImeKeyboardResetView.adjustEnabled = true
                ImeKeyboardResetSwitch.refresh()
            }
        }
        return false
    }

    private fun handleLogoGuideTouch(ev: MotionEvent?): Boolean {
        // On release or cancel, hides the candidate view's logo guide after 30 ms on the app
        // scope, unless the privacy-setting or keyboard-choose keyboard is showing.
        if ((ev != null && ev.action == MotionEvent.ACTION_UP) || (ev != null && ev.action == MotionEvent.ACTION_CANCEL)) {
            val view = ImeKeyboardSwitch.candidateView
            if (view != null && view.isTvLogoGuideVisible && !ImeKeyboardSwitch.isKeyboardValueOf(
                    KeyboardType.PrivacySetting
                ) && !ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.KeyboardChoose)
            ) {
                ViewScopes.appScope.launch {
                    delay(30)
                    view.setLogoGuideVisible(false)
                }
            }
            return false
        }
        // A new touch clears the guide's shown flag.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            if (GuideManager.isShown()) {
                GuideManager.setGuideShown(false)
            }
        }
        return false
    }

    private fun handleVoiceTouch(ev: MotionEvent?): Boolean {
        ev ?: return false
        // Acts only while voice input is active, disabled or recognizing; otherwise the touch is
        // left alone.
        if (!ImeVoiceInputMgr.isInput() && !ImeVoiceInputMgr.isDisable() && !ImeVoiceInputMgr.isRecognizing()) {
            return false
        }
        val pos = intArrayOf(0, 0)
        this.getLocationOnScreen(pos)
        // Clamps actionIndex into 0..pointerCount-1, then adds this view's screen position so the
        // voice view's hit tests get screen coordinates; a touch at y=20 in a root placed at
        // screen y=1500 gives pointerY 1520.
        val index = ev.actionIndex.coerceAtLeast(0).coerceAtMost(ev.pointerCount - 1)
        val pointerX = (ev.getX(index) + pos[0]).toInt()
        val pointerY = (ev.getY(index) + pos[1]).toInt()

        val voiceInputView = ImeKeyboardSwitch.candidateView?.findViewById<ImeVoiceView>(
            HldResourceIds.voice_input_view
        ) ?: return false
        // Touches on the status or switch areas are not consumed here and go on to normal
        // dispatch.
        if (voiceInputView.isTouchInsideStatus(pointerX, pointerY) || voiceInputView.isTouchInsideSwitch(
                pointerX,
                pointerY
            )
        ) {
        } else {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    // A press elsewhere inside the voice view's root starts pending voice input
                    // and consumes the event, so the children never see this down.
                    if (voiceInputView.isTouchInsideRoot(pointerX, pointerY)) {
                        ImeVoiceInputMgr.startVoiceInput(
                            scene = SceneType2.voice_input_scene_pending
                        )
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun handleGestureTouch(ev: MotionEvent?): Boolean {
        if (ev != null) {
            val action = ev.actionMasked
            // Records at each down whether candidateType() was 1, so onFling judges the gesture by
            // the state it started in rather than the state when it ends.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                wasKeyboardActive =
                    ImeKeyboardSwitch.candidateType() == 1
            }
            // Every event is fed in so the detector can pair a down with its fling; its result is
            // ignored and false is returned.
            gestureDetector.onTouchEvent(ev)
        }
        return false
    }

    override fun draw(canvas: Canvas) {
        val ctime = System.nanoTime()
        super.draw(canvas)
        Logger2.info("WxIme.ImeRootView", "draw time:${System.nanoTime() - ctime}")
    }

    override fun onDraw(canvas: Canvas) {
        val ctime = System.nanoTime()
        super.onDraw(canvas)
        Logger2.info("WxIme.ImeRootView", "onDraw time:${System.nanoTime() - ctime}")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        CandidateSettings.configure(textPolishTip, radius = 30)
        textPolishTip.initStyle()
    }

    companion object {

    }

    /**
     * Keeps the root view to read wasKeyboardActive, which handleGestureTouch sets before each
     * down reaches the detector.
     */
    private class SwipeDownListener(
        private val rootView: ImeRootView,
    ) : GestureDetector.SimpleOnGestureListener() {

        companion object {
            private const val TAG = "WxIme.ImeRootView"
        }

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float,
        ): Boolean {
            if (!rootView.wasKeyboardActive) {
                return false
            }
            // A fling with no recorded down event is ignored.
            e1 ?: return false
            val candidateView = ImeKeyboardSwitch.candidateView ?: return false
            WxElroDex.logDebug(TAG) {
                "onFling velocityY:${velocityY}, velocityX:${velocityX}, status:${ImeKeyboardSwitch.candidateType()}"
            }
            // Requires a downward fling (positive velocityY) that is more vertical than
            // horizontal, outside handwrite find-word mode.
            if (ImeKeyboardSwitch.candidateType() == 1
                && !ImeKeyboardSwitch.isHandwriteFindWord(ImeKeyboardSwitch.currentKeyboardValue())
                && velocityY > 0 && abs(velocityY) > abs(velocityX)
            ) {
                val y0 = e1.getY(e1.pointerCount - 1)
                // The down's y is relative to this root view; a fling that starts below the
                // candidate view's height is rejected.
                val viewHeight = candidateView.height.toFloat()
                // 没有滑到输入键盘区域
                if (viewHeight < 0 || y0 > viewHeight) {
                    return false
                }
                val y1 = e2.getY(e2.pointerCount - 1)
                val diff = y1 - y0
                val height = CandidateSettings.keyboardBounds().bottom - CandidateSettings.keyboardBounds().top
                Logger2.debug(TAG, "onFling diff:${diff}, height:$height, 2/5:${(CandidateSettings.keyboardBounds().bottom - CandidateSettings.keyboardBounds().top).toDouble() / 5 * 2}")
                // Hides only when the drag exceeds two fifths of the keyboard bounds height: with
                // a height of 800 the threshold is 320, so a 350-pixel drag hides the window and
                // reports a slide-down action.
                if (diff > (CandidateSettings.keyboardBounds().bottom - CandidateSettings.keyboardBounds().top).toDouble() / 5 * 2) {
                    Logger2.info("WxIme.WxHldService", "requestHideSelf....gesture onfling")
                    WxHldService.callbackProxy?.requestHideSelf(0)
                    ImeLogReporter.reportKeyboardAction(
                        action = KeyboardAction.keyboard_action_slide_down_keyboard,
                        SceneType.scene_keyboard
                    )
                }
            }
            return false
        }
    }
}
