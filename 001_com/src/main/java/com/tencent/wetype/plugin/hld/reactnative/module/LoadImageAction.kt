/*
 * Validates a load request and forwards image loads, together with the promise, to
 * owner.loadImage.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import garvora.getStringOrNull

class LoadImageAction(
    private val params: ReadableMap,
    private val promise: Promise,
    private val owner: CallNativeMethodWithCallBack
) : () -> Unit {

    override fun invoke() {
        val type: String? = params.getStringOrNull("type")
        if (type == null) {
            rejectMissingParam("type", promise)
            return
        }
        val url: String? = params.getStringOrNull("url")
        if (url == null) {
            rejectMissingParam("url", promise)
            return
        }
        // Both keys must be present, but only type "image" is accepted. For example, type "video"
        // rejects with "no support type=video". An empty url string is not checked here.
        if (type == "image") {
            owner.loadImage(url, promise)
        } else {
            // 不支持其它类型下载
            promise.reject(IllegalArgumentException("no support type=$type"))
        }
    }

}
