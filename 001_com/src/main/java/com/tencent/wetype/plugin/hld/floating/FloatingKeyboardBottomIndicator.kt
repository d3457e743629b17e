/*
 * A transparent layout holding a thin indicator bar along its bottom. startAnimation grows the bar
 * on the main thread, frame by frame, until it spans the screen or the floating keyboard's bottom
 * padding passes its minimum. A bar that fills completely sets readyChangeToNoneFloatingMode to
 * true. cancelAnimation shrinks the bar back to 1×1 and hides it. Both calls run through
 * ConcurrencyShare under the same "startAnimation" key, and animationState gates whether each call
 * does anything.
 */
package com.tencent.wetype.plugin.hld.floating

import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.log.Logger2
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.skin.utils.applySkin
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class FloatingKeyboardBottomIndicator(context: Context) : ConstraintLayout(context) {

    // 常量定义
    private val totalWidth = 1000
    /**
     * Delay in milliseconds between growth steps.
     */
    private val frameDelay = 20L

    // 状态管理
    private val stateInitial = 0
    private val stateVisible = 1
    private val stateHidden = 2
    /**
     * startAnimation sets this to stateVisible; cancelAnimation sets it to stateHidden and then
     * back to stateInitial once the bar is reset.
     */
    private val animationState = AtomicInteger(stateInitial)

    // 资源管理
    private val indicatorView = View(context).apply {
        id = View.generateViewId()
        setBackgroundResource(DrawableIds.ime_float_keyboard_indicator)
        applySkin {
            setAttr(AttrIds.ime_float_keyboard_indicator)
        }
        visibility = View.INVISIBLE
    }

    private var animationJob: Deferred<Unit>? = null
    private val animationScope = ConcurrencyShare()
    val readyChangeToNoneFloatingMode = MutableStateFlow(false)

    init {
        setBackgroundColor(Color.TRANSPARENT)

        // Off the main thread the launch is dispatched as usual; on the main thread UNDISPATCHED
        // runs the block straight away, inside the constructor.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            // The width starts as a 1-pixel placeholder; startAnimation sets the real width.
            val lp = LayoutParams(1,FloatingKeyboardManager.padding).also {
                WxImeUIUtil.initLayoutParams(it)
            }
            addView(indicatorView, lp)
        }
    }

    fun cancelAnimation(delayTime: Long = 0, resetReadyState: Boolean = false) {
        // Only a visible bar is cancelled, so a call in the initial or hidden state does nothing.
        if (animationState.get() != stateVisible) {
            return
        }
        animationJob = ViewScopes.appScope.async(Dispatchers.Main.immediate) {
            animationScope.cancelPreviousThenRun("startAnimation") {
                // The state leaves stateVisible before the delay, so a startAnimation issued
                // during the delay passes its guard.
                animationState.set(stateHidden)
                delay(delayTime)
                Logger2.d(FloatingKeyboardManager.TAG, "cancelAnimation")
                if (resetReadyState) {
                    readyChangeToNoneFloatingMode.value = false
                }
                indicatorView.updateLayoutParams {
                    width = 1
                    height = 1
                }
                indicatorView.visibility = View.INVISIBLE
                animationState.set(stateInitial)
            }
        }
    }

    fun startAnimation(duration: Long = 500) {
        // A bar that is already visible is not restarted.
        if (animationState.get() == stateVisible) {
            return
        }
        animationJob = ViewScopes.appScope.async(Dispatchers.Main.immediate) {
            animationScope.joinPreviousOrRun("startAnimation") {
                animationState.set(stateVisible)
                indicatorView.visibility = View.VISIBLE
                Logger2.d(FloatingKeyboardManager.TAG, "startAnimation")
                var currentWidth = 0
                // With the default 500 ms, steps = 500 / 20 / 2 = 12, so step = 1000 / 12 = 83 and
                // currentWidth reaches 1079 on the 13th frame.
                val steps = (duration / frameDelay / 2).toInt()

                val step = totalWidth / steps
                // The screen width in pixels is read once per run.
                val width = KeyboardLayoutHelper.getScreenWidth()
                delay(frameDelay)
                while (true) {
                    currentWidth += step
                    indicatorView.updateLayoutParams {
                        // Converts progress to pixels: for example, 498 progress on a 1080-pixel
                        // screen gives 537 pixels.
                        this.width = currentWidth * width / totalWidth
                        this.height = FloatingKeyboardManager.padding
                    }

                    // Only a full bar marks readiness; growth that stops because of padding leaves
                    // the flag as it is.
                    if (currentWidth >= totalWidth || FloatingKeyboardStore.specsFlow.value.paddingBottom > FloatingKeyboardManager.minBottomPadding) {
                        if (currentWidth >= totalWidth) {
                            // A full bar means lifting now leaves floating mode; the key
                            // vibration tells the finger so.
                            ImeSettingUtil.vibrate(this@FloatingKeyboardBottomIndicator)
                            readyChangeToNoneFloatingMode.value = true
                        }
                        // The state stays stateVisible after returning, so the bar stays shown
                        // until cancelAnimation resets it.
                        return@joinPreviousOrRun
                    }
                    delay(frameDelay)
                }

            }
        }
    }

}
