/*
 * Serializes the map to JSON with the shared Gson instance, then sends the API's WebView a success
 * callback script for the callback id that carries that JSON.
 */
package com.tencent.wetype.plugin.hld.jsapi

internal class SendResultCallback(
    private val api: ImeJsApi,
    private val mutableMap: Map<String, Any>,
    private val callbackId: String
) : () -> Unit {
    override fun invoke() {
        JsApiHandler.sendScript(
            api.getMWebView(),
            JsApiHandler.buildCallbackScript(true, ImeJsApi.Companion.gson.toJson(mutableMap), callbackId)
        )
    }
}
