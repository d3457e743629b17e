/*
 * Shows a message inside the keyboard area through the single shared ImeToastView, and does all
 * view work on the main thread.
 */
package com.tencent.wetype.plugin.ime.view

import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.DpUtil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Example: showToastOnKeyboardContent with duration 0 or null and longDuration true resolves here
 * to 3500 ms.
 */
fun getToastDuration(longDuration: Boolean = false): Long {
    return if (longDuration) 3500L else 2500L
}

/**
 * 在键盘内容区显示 toast，可指定时长（ms）
 */
fun showToastOnKeyboardContent(message: String, longDuration: Boolean = false, duration: Long? = null) {
    // A missing or non-positive duration falls back to the default one
    val effectiveDuration = duration?.takeIf { it > 0L } ?: getToastDuration(longDuration)
    // On the main thread, UNDISPATCHED runs the block at once inside the caller. From any other
    // thread, DEFAULT hands it to the main dispatcher.
    ViewScopes.getAppScope().launch(
        Dispatchers.Main.immediate,
        if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
    ) {
        // Any exception from the lookup, the attach or showToast is caught and dropped.
        runCatching {
            val toastView = ImeToastView.instance
            val rootView = ImeKeyboardSwitch.inputContainerOrEmpty() as? ImeRootView ?: return@runCatching
            // The toast is moved into the root only when the root is attached and taller than
            // 160dp. Otherwise showToast runs with the view left wherever it already is.
            if (rootView.isAttachedToWindow && rootView.height > DpUtil.dpToPx(160)) {
                // A view can have only one parent, so it is detached before addView.
                DpUtil.removeFromParent(toastView)
                toastView.alpha = 0f
                val toastParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { gravity = Gravity.CENTER }
                rootView.addView(toastView, toastParams)
            }
            toastView.showToast(message, effectiveDuration)
        }
    }
}
