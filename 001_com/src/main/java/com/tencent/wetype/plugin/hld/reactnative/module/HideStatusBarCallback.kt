/*
 * Resolves the bridge promise with the Boolean that setStatusBarHidden reports through its result
 * callback.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise
import com.tencent.mm.ui.MmUiConstants

/**
 * 隐藏statusBar回调
 */
class HideStatusBarCallback(private val promise: Promise) : MmUiConstants.ResultCallback {


    override fun onResult(p0: Boolean) {
        promise.resolve(p0)
    }

}
