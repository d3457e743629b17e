/*
 * Adapts a React Native Promise into a (Boolean) -> Unit callback, so calling it resolves the
 * promise with the success flag.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise

class ResolvePromiseCallback(private val promise : Promise) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        resolvePromise(success)
    }

    fun resolvePromise(success: Boolean) {
        promise.resolve(success)
    }
}
