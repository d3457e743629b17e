// Stand-in for the host chat app's soft-keyboard height tracker: it measures how much of the
// activity's window the keyboard covers each time the window lays out.
package com.tencent.mm.ui.widget.input

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardHeightProvider(private val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    private var observer: KeyboardHeightObserver? = null
    private var lastHeight = -1

    fun setKeyboardHeightObserver(observer: KeyboardHeightObserver?) {
        this.observer = observer
    }

    fun start() {
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun close() {
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        observer = null
    }

    override fun onGlobalLayout() {
        val root = activity.window.decorView.rootView
        val frame = Rect()
        root.getWindowVisibleDisplayFrame(frame)
        val height = (root.height - frame.bottom).coerceAtLeast(0)
        if (height != lastHeight) {
            lastHeight = height
            val content = activity.findViewById<View>(android.R.id.content)
            observer?.onKeyboardHeightChanged(height, height > 0 && content.height <= frame.height())
        }
    }
}
