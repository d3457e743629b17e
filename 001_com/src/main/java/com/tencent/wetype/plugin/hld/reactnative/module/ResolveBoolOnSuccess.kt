/*
 * Success callback that resolves the captured promise with the Boolean passed to it.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise

/**
 * Promise成功回调
 */
class ResolveBoolOnSuccess(private val promise: Promise) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        promise.resolve(p1)
    }

}
