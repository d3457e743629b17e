/*
 * Error callback that rejects the captured promise with whatever Throwable it receives.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise

class RejectOnErrorAction(private val promise: Promise) : (Throwable) -> Unit {


    override fun invoke(throwable: Throwable) {
        promise.reject(throwable)
    }

}
