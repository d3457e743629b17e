package com.tencent.wetype.plugin.hld.floating

import android.content.Context
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.core.view.a0_2

import app.log.Logger2

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal object FloatingKeyboardManager {

    internal class AttachStateListener(
        private val specs: FloatingKeyboardSpecs,
        private val context: Context,
        private val anchorView: View
    ): View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            Logger2.info(TAG, "onViewAttachedToWindow, initPopupWindowAndShow")
            launchPopupWindow(specs, context, anchorView)
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Removing the listener first makes this teardown run once per detach; the adjust
            // popup closes with no delay before the floating window is dismissed.
            v.removeOnAttachStateChangeListener(this)
            dismissAdjustPopupAfterOf(0L)
            dismissFloating()
        }

    }

    private suspend fun showPopupForAdjustSize(context: Context, anchorView: View, isInitial: Boolean = false) {
        ConcurrencyShare.instance().cancelPreviousThenRun("popupForAdjustingKeyboardSize") {
            val inputContainerInfo = ImeKeyboardSwitch.inputContainerOrDefault
            if (a0_2.U(inputContainerInfo)) {
                val bitmap = bitmapCache.value as Bitmap?

                if (adjustPopupWindow?.isShowing == true && adjustContentView != null) {
                    adjustContentView?.setBackgroundBitmap(bitmap)
                } else {
                    // The reused content view is hidden before the old window goes, and it stays
                    // hidden until the swap at the end.
                    adjustContentView?.setAlpha(0f)
                    adjustContentView?.setVisibility(View.INVISIBLE)
                    dismissWindow(adjustPopupWindow)

                    val currentFloatingKeyboardContentView = adjustContentView?.apply {
                        // A view can have only one parent, so it is detached from the old window
                        // before the new one takes it.
                        DpUtil.detachFromParent(this)
                        setBackgroundBitmap(bitmap)
                    } ?: FloatingKeyboardContentView(context, true, bitmap).apply {
                        visibility = View.INVISIBLE
                        adjustContentView = this
                    }
                    val popupWindow = FloatingWindow(currentFloatingKeyboardContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                        if (anchorView.isAttachedToWindow) {
                            // The collector lives in the anchor view's scope. A false from
                            // enabledFlow makes this window drop its interceptor, dismiss itself
                            // and end the collection.
                            ViewScopes.getViewScope(anchorView).launch {
                                // 如果已经关闭了，那么可以尝试自我销毁一下
                                FloatingKeyboardStore.enabledFlow.collectLatest {
                                    if (!it) {
                                        Logger2.info(
                                            TAG,
                                            "cancelling floating state detected, remove touch interceptor and try to dismiss self!"
                                        )
                                        setTouchInterceptor(null)
                                        dismiss()
                                        cancel()
                                    }
                                }
                            }
                            inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
                            animationStyle = 0
                            windowLayoutType = WxElroDex.getPlatformCode()
                            showAtLocation("scene_float_keyboard_view_for_adjust", anchorView, Gravity.TOP or Gravity.START, 0, 0)
                            // These flags are set after showing, and update() applies them to the
                            // live window, so it never takes touches or focus.
                            isTouchable = false
                            isOutsideTouchable = false
                            isFocusable = false
                            update()
                        }
                    }
                    Logger2.info(popupWindow.TAG, "popupForAdjustingKeyboardSize, shown")
                    adjustPopupWindow = popupWindow
                }

                // 如果是首次展示，那么过30毫秒后隐藏 FK 窗口
                if (!isInitial) {
                    forceFloatingState = true
                    delay(30)
                } else {
                    // 过30毫秒再 dismiss 弹窗
                    delay(30)
                    dismissAdjustPopupAfterOf(0L)
                    return@cancelPreviousThenRun
                }
            } else {
                // When the check fails, retry every 20 ms while input is active. The retry drops
                // isInitial, so it takes the non-initial path.
                delay(20)
                val isInputActive = WxHldService.callbackProxy?.isInputActive() ?: false
                if (isInputActive) {
                    showPopupForAdjustSize(context, anchorView)
                } else {
                    fatal("popupForAdjustingKeyboardSize window hide!")
                }
                return@cancelPreviousThenRun
            }
            // Swap: the adjust view becomes visible while the floating content is hidden.
            adjustContentView?.setVisibility(View.VISIBLE)
            Logger2.info(TAG, "floatingKeyboardContentView set invisible")
            adjustContentView?.setAlpha(1f)

            floatingKeyboardContentView.setAlpha(0f)
            floatingKeyboardContentView.setVisibility(View.INVISIBLE)
        }
    }

    internal suspend fun updateEditModeCoroutine() {
        if (!isFloating) {
            return
        }
        ConcurrencyShare.instance().cancelPreviousThenRun("cancel_floating_edit_mode") {
            // Editing mode ends 3 seconds after the last call; nothing is scheduled when not
            // floating.
            delay(TimeUnit.SECONDS.toMillis(3L))
            isFloating = false
        }
    }

    internal suspend fun refreshSpecsBitmapCoroutine() {
        val feKeyboardGalloryBitmapCache = bitmapCache.value as Bitmap?
        if (feKeyboardGalloryBitmapCache != null) {
            adjustContentView?.setBackgroundBitmap(feKeyboardGalloryBitmapCache)
        }
        delay(15L)
        // The cache is read again after 15 ms so a newer bitmap replaces the first; a null read
        // keeps the current background.
        val feKeyboardGalloryBitmapCache2 = bitmapCache.value as Bitmap?
        if (feKeyboardGalloryBitmapCache2 != null) {
            adjustContentView?.setBackgroundBitmap(feKeyboardGalloryBitmapCache2)
        }
    }

    private suspend fun applyFloatingStateTask(
        isFloating: Boolean,
        isUserInteract: Boolean,
        currentPackageName: String
    ) {
        // The state is applied 20 ms after the call.
        delay(20L)
        setFloatingKeyboardState(isFloating, isUserInteract, currentPackageName)
    }

    private suspend fun applyFloatingStateRetryTask(
        isFloating: Boolean,
        isUserInteract: Boolean,
        currentPackageName: String
    ) {
        delay(20L)
        setFloatingKeyboardState(isFloating, isUserInteract, currentPackageName)
    }

}
