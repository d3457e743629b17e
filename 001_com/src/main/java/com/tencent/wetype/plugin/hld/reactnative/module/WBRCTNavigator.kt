/*
 * Exposes navigation calls to JS through React Native. Only navigateToURL does work: it passes the
 * URL to SchemeHandler on the main thread and resolves the promise with the result. navigate and
 * navigateWithInfo log the destination and reject with code UNSUPPORTED.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler
import com.tencent.wetype.plugin.hld.utils.warn

@ReactModule(name = "WBRCTNavigator")
class WBRCTNavigator(reactContext: ReactApplicationContext) : ImeReactNativeModule(reactContext) {
    override fun getName(): String {
        return "WBRCTNavigator"
    }

    override val TAG: String get() {
        return "WBRCTNavigator"
    }

    @ReactMethod
    fun navigate(dest: String, params: ReadableMap?, promise: Promise) {
        warn(this, "navigate dest=${dest}")
        // Rejects at once. The params are never read, and only dest appears in the message.
        promise.reject("UNSUPPORTED", "navigate() dest:" + dest)
    }

    @ReactMethod
    fun navigateToURL(url: String, promise: Promise) {
        warn(this, "navigateToURL url=${url}")
        // SchemeHandler.handleScheme runs on the main thread, and its return value resolves the
        // promise there.
        runOnUiThread {
            promise.resolve(SchemeHandler.handleScheme(scheme = url))
        }
    }

    @ReactMethod
    fun navigateWithInfo(dest: String, params: ReadableMap?, info: ReadableMap?, promise: Promise) {
        warn(this, "navigateWithInfo dest=${dest}")
        // Neither params nor info is read. The rejection message carries only dest.
        promise.reject("UNSUPPORTED", "navigateWithInfo() dest:" + dest)
    }
}
