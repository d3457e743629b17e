/*
 * Builds the floating keyboard popup and shows it over the anchor view, inside ConcurrencyShare's
 * joinPreviousOrRun under the key "initPopupWindowAndShow". A new content view is created and
 * published on FloatingKeyboardManager, and any registered floating window is dismissed. A
 * FloatingWindow is then sized from the specs' width and the content's total height, configured,
 * stored on the manager and shown at the anchor's bottom-start. Touches on the window go through
 * an interceptor that starts an outside-dismiss check, lets touches inside a visible hover view
 * fall through, and otherwise hands them to the manager. Any throwable during setup is logged, and
 * the floating state is torn down.
 */
package com.tencent.wetype.plugin.hld.floating

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.PopupWindow
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger2

/**
 * 初始化并显示浮动键盘弹窗 (Initialize and show the floating keyboard popup window)
 */
class InitPopupWindowAndShowLauncher(
    private val specs: FloatingKeyboardSpecs,
    private val context: Context,
    private val anchorView: View,
) {
    suspend fun run() {
        ConcurrencyShare.getInstance().joinPreviousOrRun("initPopupWindowAndShow") {
            Logger2.info(FloatingKeyboardManager.TAG, "initPopupWindowAndShow run")
            try {
                // Clears rectCache first, so values from a previous window do not carry into this
                // build.
                FloatingKeyboardManager.rectCache.reset()
                val actualWidth = specs.width
                val floatingKeyboardContentView = FloatingKeyboardContentView(context)
                floatingKeyboardContentView.popupForAdjustSizeListener =
                    FloatingKeyboardManager.newPopupShowAction(context, anchorView)
                // isFloatingShowing() is read here, before the new window is stored and shown.
                ImeKeyboardSwitch.replaceGlobalKeyboardBackground(FloatingKeyboardManager.isFloatingShowing(), "initPopupWindowAndShow")
                FloatingKeyboardManager.floatingKeyboardContentView = floatingKeyboardContentView
                // An earlier registered window is dismissed before its replacement exists, so the
                // manager keeps only one.
                FloatingKeyboardManager.getFloatingKeyboardView()?.let {
                    FloatingKeyboardManager.dismissPopupWindow(it)
                }
                // Width comes from specs, but height comes from the new content view, read back
                // after it is stored on the manager.
                val height =
                    FloatingKeyboardManager.floatingKeyboardContentView.ensureTotalHeight()
                val keyboardWindow = FloatingWindow(
                    floatingKeyboardContentView,
                    actualWidth,
                    height,
                ).apply {
                    // INPUT_METHOD_NOT_NEEDED keeps the popup from interacting with the input
                    // method window. Touchable plus outside-touchable lets the interceptor see
                    // touches both inside and outside the popup.
                    inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
                    setAnimationStyle(R.style.PopupWindowAnimate)
                    isTouchable = true
                    isOutsideTouchable = true
                    update()
                    // The state watcher runs in the anchor view's scope, not the app scope, so its
                    // lifetime follows that view.
                    ViewScopes.getViewScope(this@InitPopupWindowAndShowLauncher.anchorView).launch {
                        FloatingStateWatcher(this@apply).watch(this)
                    }
                    // Returning true consumes the event. Returning false lets the popup dispatch
                    // it normally.
                    setTouchInterceptor { view, event ->
                        // 非主线程时正常调度, 主线程时立即执行
                        ViewScopes.getAppScope().launch(
                            Dispatchers.Main.immediate,
                            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
                        ) {
                            // Every intercepted touch starts this check, including touches that
                            // are later passed to the hover view.
                            OutsideTouchDismisser(this@apply).dismissOutside(this)
                        }
                        val hoverView = FloatViewManager.hoverView
                        // 如果 float view 正在显示且事件落在其区域内, 应该传递事件给 float view, 不应该消费这些事件
                        if (hoverView?.hoverStatus == true) {
                            // getHitRect fills r in the hover view's parent coordinates. The
                            // event's x and y are tested against it after truncation to Int.
                            val r = Rect().also { FloatViewManager.hoverView!!.getHitRect(it) }
                            // touchable 事件如果不在 hover view 内, 走之前消费逻辑, 如果在则不需要处理, 事件会传递给下面的界面
                            if (r.contains(event.x.toInt(), event.y.toInt())) {
                                return@setTouchInterceptor false
                            }
                        }
                        var isHandled = FloatingKeyboardManager.dispatchFloatingTouch(event)
                        Logger2.info(
                            this@apply.TAG,
                            " isOutsideTouchable ==> touch intercept, action: ${event.action}, " +
                                    "isInEditModeState:${FloatingKeyboardManager.isFloating()}, " +
                                    "isHandled:$isHandled, " +
                                    "isFloatingState:${FloatingKeyboardManager.isFloatingShowing()}")
                        // Example: for a touch the manager does not handle, the adjust popup is
                        // dismissed at once, and floating-edit state is cleared if it is set.
                        if (!isHandled) {
                            FloatingKeyboardManager.dismissAdjustPopupAfter(0)
                            if (FloatingKeyboardManager.isFloating()) {
                                FloatingKeyboardManager.setFloatingState(false)
                            }
                        }
                        // isHandled does not affect the result. The event is consumed exactly when
                        // the floating keyboard is showing.
                        return@setTouchInterceptor FloatingKeyboardManager.isFloatingShowing()
                    }
                    this.windowLayoutType = WxElroDex.getPlatformCode()
                }
                // The window is stored first and then read back from the manager, so the window
                // that is shown is the one the manager holds.
                FloatingKeyboardManager.setFloatingKeyboardView(keyboardWindow)
                // Positioned at the anchor's bottom-start corner, offset by specs.paddingStart
                // horizontally and by specs.paddingBottom up from the bottom.
                FloatingKeyboardManager.getFloatingKeyboardView()?.showAtLocation(
                    "scene_float_keyboard_view",
                    anchorView,
                    android.view.Gravity.BOTTOM or android.view.Gravity.START,
                    this@InitPopupWindowAndShowLauncher.specs.paddingStart,
                    this@InitPopupWindowAndShowLauncher.specs.paddingBottom
                )
                // 非主线程时正常调度, 主线程时立即执行
                ViewScopes.getAppScope().launch(
                    Dispatchers.Main.immediate,
                    if (Thread.currentThread().id != Looper.getMainLooper().thread.id) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
                ) {
                    // Showing the anchor is queued on the main thread only after the window has
                    // been shown.
                    FloatingAnchorShower(this@InitPopupWindowAndShowLauncher.anchorView, this@InitPopupWindowAndShowLauncher.context).show(this)
                }
                // Find-word mode is exited only on the success path. A throwable above skips this
                // step.
                FloatingKeyboardManager.exitFindWordMode()
            } catch (e: Throwable) {
                // The catch covers every step, including a failure to show, and logs the full
                // stack trace before cleanup.
                Logger2.error(
                    FloatingKeyboardManager.TAG,
                    "showKeyboard error, " + e.stackTraceToString(),
                    e
                )
                // 显示异常时确保清理状态
                FloatingKeyboardManager.dismissFloating()
            }
        }
    }
}
