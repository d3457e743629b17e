/*
 * Exposes two React Native bridge methods that dispatch by name, through reflection, to a public
 * method on CallNativeMethodWithoutCallback or CallNativeMethodWithCallBack. Each call turns a
 * null params map into an empty one and picks a target activity: the React activity for rnAppId,
 * otherwise the top activity. It then invokes the named method with that activity and the params.
 * An unknown name is reported back to JS: the no-callback path sends an unknown-method event, and
 * the callback path rejects the promise.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import android.app.Activity
import app.ime.reactnative.ImeRCTEventBuilder
import app.ime.reactnative.sendEventToJS
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import com.tencent.wetype.plugin.hld.utils.ImeActivityManager
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import garvora.getIntOr

@ReactModule(name = "WBRCTManager")
class WBRCTManager(private val reactContext: ReactApplicationContext) :
    ImeReactNativeModule(reactContext) {

    /**
     * An rnAppId of -1 means none was given. For example, rnAppId 3 with no matching React
     * activity falls back to the top activity, which may itself be null.
     */
    private fun getCurrentActivityWithParams(params: ReadableMap): Activity? {
        val rnAppId = params.getIntOr("rnAppId", -1)
        // react activity id was set, just return  react activity
        if (rnAppId != -1) {
            return ImeActivityManager.findReactActivity(rnAppId) ?: getCurrentTopActivity()
        }

        // else return current top activity
        return getCurrentTopActivity()
    }

    @ReactMethod
    fun callNativeMethodNoCallback(method: String, params: ReadableMap?) {
        var realParams = params
        if (realParams == null) {
            realParams = Arguments.createMap()
            warn(this, "callNativeMethodNoCallback the params of method $method is null")
        }
        warn(this, "callNativeMethodNoCallback $method")
        // Logs the original params, so a missing map shows as null here even though an empty map
        // is passed on.
        user("callNativeMethodNoCallback $method, $params")
        runCatching {
            val callback = CallNativeMethodWithoutCallback()
            // getMethod finds only public methods whose parameters are exactly (Activity,
            // ReadableMap). Any other name or signature ends in NoSuchMethodException. The
            // activity passed in may be null.
            CallNativeMethodWithoutCallback::class.java.getMethod(
                method, Activity::class.java, ReadableMap::class.java
            ).invoke(
                callback,
                getCurrentActivityWithParams(realParams),
                realParams
            )
        }.onFailure {
            // An exception thrown inside the target arrives wrapped in InvocationTargetException
            // and reaches the else branch, where it is only logged.
            when (it) {
                is NoSuchMethodException -> {
                    verbose(this, "not supported method:$method")
                    reactContext.sendEventToJS(ImeRCTEventBuilder.rnUnknownBridgeMethodEvent(realParams))
                }
                else -> {
                    verbose(this, "callNativeMethodNoCallback:$method, error=$it")
                }
            }
        }
    }

    @ReactMethod
    fun callNativeMethodWithCallback(method: String, params: ReadableMap?, promise: Promise) {
        var realParams = params
        if (realParams == null) {
            realParams = Arguments.createMap()
            warn(this, "callNativeMethodWithCallback the params of method $method is null")
        }
        warn(this, "callNativeMethodWithCallback $method")
        user("callNativeMethodWithCallback $method, $params")
        runCatching {
            val back = CallNativeMethodWithCallBack()
            // Same lookup as above, plus a trailing Promise parameter. On the success path,
            // settling the promise is left to the target method.
            CallNativeMethodWithCallBack::class.java.getMethod(
                method, Activity::class.java, ReadableMap::class.java, Promise::class.java
            ).invoke(
                back,
                getCurrentActivityWithParams(realParams),
                realParams,
                promise
            )
        }.onFailure {
            // Every failure here rejects the promise. Exceptions thrown inside the target are
            // rejected as their reflection wrapper.
            when (it) {
                is NoSuchMethodException -> {
                    verbose(this, "not supported method:$method")
                    promise.reject(IllegalArgumentException("not supported method:$method"))
                }
                else -> {
                    verbose(this, "callNativeMethodWithCallback $method, error=$it")
                    promise.reject(it)
                }
            }
        }
    }

    override fun getName(): String {
        return "WBRCTManager"
    }

    override val TAG: String get() {
        return "WBRCTManager"
    }
}
