/*
 * Adapts a WebView to JsApiHost: each posted message runs as JavaScript in that view, and the
 * view's Context is supplied.
 */
package com.tencent.wetype.plugin.hld.jsapi

import android.content.Context
import android.webkit.WebView

class WebViewJsEvaluator(private val webView: WebView) : JsApiHost {

    override fun postMessage(js: String) {
        webView.evaluateJavascript(js, null)
    }

    override fun getContext(): Context {
        return webView.context
    }
}
