/*
 * A deferred action that serializes the result map to JSON with ImeJsApi.gson and sends it to
 * api's web view as a success callback script for callbackId.
 */
package com.tencent.wetype.plugin.hld.jsapi

class MapResultCallback(private val api: ImeJsApi, private val mutableMap: Map<String, Any>, private val callbackId: String) : () -> Unit {
    override fun invoke() {
        val instance = JsApiHandler
        instance.sendScript(api.getMWebView(), instance.buildCallbackScript(true, ImeJsApi.gson.toJson(mutableMap), callbackId))
    }
}
