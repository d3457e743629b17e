package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import app.log.Logger2

/**
 * A PopupWindow that reports each show and dismiss to callback, and that survives being shown
 * over a window whose token is already gone.
 */
open class BasePopupWindow : PopupWindow {
    constructor(context: Context) : super(context)

    constructor(contentView: View) : super(contentView)

    constructor(contentView: View, width: Int, height: Int) : super(contentView, width, height)

    /**
     * Told whether the window is showing after a show or dismiss, with the elapsed-realtime
     * moment of the change.
     */
    var callback: ((Boolean, Long) -> Unit)? = null

    /**
     * Shows as PopupWindow.showAtLocation does. A failure, for example a token that is no longer
     * valid, is logged under scene and leaves the window hidden instead of crashing the caller.
     */
    fun showAtLocation(scene: String, parent: View, gravity: Int, x: Int, y: Int) {
        try {
            showAtLocation(parent, gravity, x, y)
        } catch (e: WindowManager.BadTokenException) {
            Logger2.error("BasePopupWindow", "showAtLocation failed, scene:$scene", e)
        } catch (e: IllegalStateException) {
            Logger2.error("BasePopupWindow", "showAtLocation failed, scene:$scene", e)
        }
        callback?.invoke(isShowing, SystemClock.elapsedRealtime())
    }

    override fun dismiss() {
        super.dismiss()
        callback?.invoke(isShowing, SystemClock.elapsedRealtime())
    }
}
