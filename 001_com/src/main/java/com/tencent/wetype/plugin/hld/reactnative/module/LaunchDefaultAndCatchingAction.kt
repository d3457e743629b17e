/*
 * Runs a bridge action and turns any Throwable it throws into a logged rejection of the promise.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise
import com.tencent.wetype.plugin.hld.utils.verbose

/**
 * 执行是发生错误的回调
 */
class LaunchDefaultAndCatchingAction(
    private val block: () -> Unit, private val owner: CallNativeMethodWithCallBack,
    private val funName: String, private val promise: Promise
) {

    fun run() {
        try {
            // Nothing is resolved on success, so the block must settle the promise itself.
            block()
        } catch (error: Throwable) {
            verbose(owner, "$funName failed, error = $error")
            promise.reject(error)
            return
        }
    }

}
