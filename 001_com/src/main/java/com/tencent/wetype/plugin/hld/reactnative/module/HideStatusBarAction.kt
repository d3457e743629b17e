/*
 * Hides or shows the host activity's status bar for the bridge, and settles the promise later
 * through HideStatusBarCallback.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import android.app.Activity
import com.facebook.react.bridge.Promise
import com.tencent.mm.ui.HostActivity
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager

/**
 * 隐藏状态栏
 */
class HideStatusBarAction(
    private val activity: Activity?,
    private val hide: Boolean,
    private val delay: Long,
    private val promise: Promise
) {

    fun run() {
        // With no activity given, the top activity is used. A result that is not a HostActivity,
        // null included, rejects with code "HideStatusBar".
        val showActity = activity ?: ImeActivityManager.findTopActivity()
        if (showActity is HostActivity) {
            showActity.setStatusBarHidden(hide, delay,  HideStatusBarCallback(promise))
        } else {
            promise.reject("HideStatusBar", "No host activity")
        }
    }

}
