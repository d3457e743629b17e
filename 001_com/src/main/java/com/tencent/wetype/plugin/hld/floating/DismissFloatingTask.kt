/*
 * Tears down the floating keyboard state kept in FloatingKeyboardManager: it clears the rect and
 * bitmap caches and the package cache, and dismisses the keyboard popup and the adjust popup. It
 * also sweeps the tracked popups held by weak reference.
 */
package com.tencent.wetype.plugin.hld.floating

import android.widget.PopupWindow
import app.log.Logger2
import java.lang.ref.WeakReference

internal class DismissFloatingTask {
    
    fun dismiss() {
        FloatingKeyboardManager.rectCache.reset()
        if (FloatingKeyboardManager.getFloatingKeyboardView() != null) {
            FloatingKeyboardManager.floatingKeyboardContentView.alpha = 0.0F
            FloatingKeyboardManager.dismissPopupWindow(FloatingKeyboardManager.getFloatingKeyboardView())
        }
        FloatingKeyboardManager.anchorView = null
        // Errors from dismissing the adjust popup are swallowed, so the cache resets and the popup
        // sweep below still run.
        try {
            FloatingKeyboardManager.dismissPopupWindow(FloatingKeyboardManager.adjustPopupWindow)
            // The reference is cleared only once the popup has really closed, so a popup that is
            // still showing stays reachable for a later call.
            if (FloatingKeyboardManager.adjustPopupWindow?.isShowing() == false) {
                FloatingKeyboardManager.adjustPopupWindow = null
            }
        } catch (_: Throwable) {
        }
        FloatingKeyboardManager.packageFloatingCache = null
        FloatingKeyboardManager.bitmapCache.reset()
        val keys = FloatingKeyboardManager.dismissedPopups.keys()
        // An entry is dropped when its popup was garbage-collected, is not showing, or closed on
        // this pass; a popup still showing after dismiss() stays listed and is retried on the next
        // call.
        for (key in keys) {
            val popupWeakRef = key as WeakReference<PopupWindow>
            val popup = popupWeakRef.get()
            if (popup != null && popup.isShowing()) {
                popup.dismiss()
                Logger2.debug(FloatingKeyboardManager.TAG, "try dismiss window :$popup")
                if (!popup.isShowing()) {
                    FloatingKeyboardManager.dismissedPopups.remove(popupWeakRef)
                }
            } else {
                FloatingKeyboardManager.dismissedPopups.remove(popupWeakRef)
            }
        }
    }
}
