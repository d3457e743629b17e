/*
 * Success callback for saving an image. It logs the url at warn level and resolves with {succ: 1};
 * the saved file path it receives is not returned.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.tencent.wetype.plugin.hld.utils.warn

class SaveImageSuccessAction(
    private val owner: CallNativeMethodWithCallBack,
    private val url: String,
    private val promise: Promise
) : (String) -> Unit {

    override fun invoke(filePath: String) {
        warn(owner, "saveImage successAction url: $url")
        val map = Arguments.createMap()
        map.putInt("succ", 1)
        promise.resolve(map)
    }

}
