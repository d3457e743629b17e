/*
 * Bridges a WebView page and a native JsApi object. injectApiScript publishes the callable method
 * names to the page, handleJsApiUrl turns bridge URLs into reflective calls, and
 * buildCallbackScript sends results back through window.wereadBridge.handleMessage. A call arrives
 * in two steps: the bare dispatch URL makes the page run fetchQueue, and a URL with the
 * fetch-queue prefix carries a URL-encoded JSON batch. Which methods are listed and which may run
 * is decided by shouldExposeMethod, DebugOnlyApi and the ThirdPartyAppDetector check.
 */
package com.tencent.wetype.plugin.hld.jsapi

import android.webkit.WebView
import app.log.AppContext2
import app.log.Logger2
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.debugTag
import java.lang.reflect.Method
import java.net.URLDecoder

object JsApiHandler {

    /**
     * 内部注入的js api缓存 key：JsApi 类名 val:js 注入的文本
     */
    private val injectedApiCache = HashMap<String, String>()

    interface JsApi

    private var apiVersion = "1.0.0"

    private var osName = "android"

    /**
     * Compared with ==, so this URL only matches exactly, with nothing after the prefix.
     */
    private const val dispatchMessagePrefix = "wereadapijs://dispatch_message/"
    private const val fetchQueuePrefix = "wereadapijs://private/setresult/fetchqueue&"

    private val gson = Gson()

    fun evaluateScript(
        webView: WebView?,
        script: String?
    ) {
        // Does nothing for a null view or a null or empty script, and ignores the evaluation
        // result.
        if (webView != null && !script.isNullOrEmpty()) {
            webView.evaluateJavascript(script, null)
        }
    }

    fun sendScript(host: JsApiHost?, script: String?) {
        if (host != null && !script.isNullOrEmpty()) {
            host.postMessage(script)
        }
    }

    /**
     * Returns true for both bridge URLs, even when decoding or a call fails, and false for any
     * other URL.
     */
    fun handleJsApiUrl(jsApi: JsApi, webView: WebView, url: String): Boolean {
        if (url == dispatchMessagePrefix) {
            evaluateScript(webView, "javascript:window.wereadBridge.fetchQueue()")
            return true
        } else if (url.startsWith(fetchQueuePrefix)) {
            // Declared outside the try so the outer catch can reply to the last call id that was
            // read.
            var callbackId: String? = null
            try {
                val urlContent = url.replace(fetchQueuePrefix, "")
                val originJsonStr = URLDecoder.decode(urlContent, "UTF-8")

                Logger2.verbose("JSApiHandler", "decode url $originJsonStr")
                // A null parse result, such as for empty text, ends handling with true and sends
                // no replies.
                val jsonArray = gson.fromJson(originJsonStr, JsonArray::class.java) ?: return true

                val size = jsonArray.size()
                for (index in 0 until size) {
                    // Each element is a string holding its own JSON object, so it is parsed a
                    // second time. For example, the text
                    // {"func":"getInfo","params":{"a":1},"callbackId":"5"} calls getInfo with the
                    // text {"a":1} and replies to callback 5.
                    val jsonItem = jsonArray.get(index).asString
                    val jsonObject = gson.fromJson(jsonItem, JsonObject::class.java)
                    val func = jsonObject.get("func").asString
                    val params = jsonObject.get("params") ?: JsonNull.INSTANCE
                    debugTag("JSApiHandler", "handleJSRequest func: $func, params: $params")
                    // A missing callbackId makes asString throw here, which goes to the outer
                    // catch and stops the rest of the batch.
                    callbackId = jsonObject.get("callbackId").asString

                    try {
                        // Finds a public method, inherited ones included, that takes exactly one
                        // String. A missing method throws, and the inner catch skips only that
                        // call.
                        val method = jsApi.javaClass.getMethod(func, String::class.java)
                        if (!isInvocable(method)) {
                            Logger2.error("JSApiHandler", "handleJSRequest func not exposed: $func")
                            continue
                        }
                        val result = method.invoke(jsApi, if (params.isJsonNull) null else params.toString())
                        // Only a non-null result with a non-blank callbackId gets a success reply.
                        // Failures caught by the inner catch are logged with no reply.
                        if (result != null && !callbackId.isNullOrBlank()) {
                            evaluateScript(webView, buildCallbackScript(true, result.toString(), callbackId))
                        }
                    } catch (e: Throwable) {
                        Logger2.error("JSApiHandler","handleJSRequest invoke: $func, err:${e.message}", e)
                    }
                }
            } catch (err: Throwable) {
                Logger2.error("JSApiHandler","handleJSRequest err:${err.message}", err)
                // The error reply goes to the last callbackId read, which may belong to an earlier
                // item. It is skipped if no id was read.
                if (!callbackId.isNullOrEmpty()) {
                    evaluateScript(webView, buildCallbackScript(false, err.message, callbackId))
                }
            }
            return true
        }
        return false
    }

    /**
     * Example: (true, "ok", "7") gives
     * javascript:window.wereadBridge.handleMessage({"successOrNot":true,"params":"ok","callbackId":"7"}).
     * A null params or callbackId becomes "".
     */
    fun buildCallbackScript(successOrNot: Boolean, params: String?, callbackId: String?): String {
        val jsonObject = JsonObject()
        val gson = Gson()
        jsonObject.addProperty("successOrNot", successOrNot)
        jsonObject.addProperty("params", params ?: "")
        jsonObject.addProperty("callbackId", callbackId ?: "")
        Logger2.verbose("JSApiHandler", "jsapi callback ${gson.toJson(jsonObject)}")
        return String.format("javascript:window.wereadBridge.handleMessage(%s)", gson.toJson(jsonObject))
    }

    /**
     * The script is built once per class name and then reused, so the list reflects the switches
     * at first injection. Example:
     * window["__WRB_INFO__"]={"apis":{"getInfo":1},"ver":"1.0.0","os":"android"};, then a call to
     * __WRB_INFO_CALL__ if the page defined it.
     */
    fun injectApiScript(wv: WebView?, clazz: Class<out JsApi>) {
        val clazzName = clazz.name

        // 内部缓存
        var apiScript = injectedApiCache[clazzName]

        val gson = Gson()
        if (apiScript.isNullOrEmpty()) {
            val topJsonObject = JsonObject()
            val apisJsonObject = JsonObject()
            val methods = clazz.declaredMethods
            val isDebug = ThirdPartyAppDetector.isWeChatChat()
            for (method in methods) {
                if (shouldExposeMethod(method)) {
                    val methodName = method.name
                    if (methodName.contains("$")) {
                        continue
                    }
                    if (method.isAnnotationPresent(DebugOnlyApi::class.java) && !isDebug) {
                        continue
                    }

                    apisJsonObject.addProperty(method.name, 1)
                }
            }

            // js api 列表
            topJsonObject.add("apis", apisJsonObject)
            // js api 版本
            topJsonObject.addProperty("ver", apiVersion)
            topJsonObject.addProperty("os", osName)

            apiScript =
                String.format("window[\"__WRB_INFO__\"]=%s;", gson.toJson(topJsonObject)) + ";window[\"__WRB_INFO_CALL__\"]&&window[\"__WRB_INFO_CALL__\"]();"
            injectedApiCache[clazzName] = apiScript
        }

        evaluateScript(wv, apiScript)
    }

    /**
     * Repeats the injection filters on every call, whatever list was cached for the page.
     */
    private fun isInvocable(method: Method): Boolean {
        if (method.name.contains("$")) return false
        if (!shouldExposeMethod(method)) return false
        if (method.isAnnotationPresent(DebugOnlyApi::class.java) && !ThirdPartyAppDetector.isWeChatChat()) {
            return false
        }
        return true
    }

    fun shouldExposeMethod(method: Method): Boolean {
        var isExposed = AppContext2.isPrivateApiEnabled()
        val isPublicApiEnabled = AppContext2.isPublicApiEnabled()
        val isPrivateApi = method.isAnnotationPresent(PrivateApi::class.java)
        // 只标注其中一种注解时按对应开关决定，否则一律暴露
        if (isPrivateApi != method.isAnnotationPresent(PublicApi::class.java)) {
            // With exactly one annotation, a false isPrivateApi means PublicApi, so the public
            // switch replaces the private value read above.
            if (!isPrivateApi) {
                isExposed = isPublicApiEnabled
            }
        } else {
            isExposed = true
        }
        return isExposed
    }
}
