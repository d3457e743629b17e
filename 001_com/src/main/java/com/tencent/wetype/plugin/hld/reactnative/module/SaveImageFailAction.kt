/*
 * Failure callback for saving an image. It logs the url and resolves with {succ: 0} rather than
 * rejecting, so JavaScript reads the failure from the result.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.tencent.wetype.plugin.hld.utils.warn

class SaveImageFailAction(
    private val owner: CallNativeMethodWithCallBack,
    private val url: String,
    private val promise: Promise
) : () -> Unit {

    override fun invoke() {
        warn(owner, "saveImage failAction url: $url")
        val map = Arguments.createMap()
        map.putInt("succ", 0)
        promise.resolve(map)
    }

}
