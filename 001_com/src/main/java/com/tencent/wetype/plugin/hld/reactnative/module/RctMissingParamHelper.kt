/*
 * Rejects a bridge promise with an IllegalArgumentException that carries the missing parameter
 * name, logging it first; with no promise it only logs.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise
import com.tencent.wetype.plugin.hld.utils.verboseTag

fun reportMessage(message: String) {
    // 空实现
}

fun rejectMissingParam(name: String, promise: Promise? = null) {
    val exception = IllegalArgumentException(name)
    verboseTag("WBRCTManager", "handleMissingParam name:$name, error=$exception")
    promise?.reject(exception)
}
