/*
 * FrameLayout that holds an RNCWebView as its only child with a transparent background, and lets
 * callers map a web view back to its wrapper's view id.
 */
package com.reactnativecommunity.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout

class RNCWebViewWrapper(context: Context, webView: RNCWebView) : FrameLayout(context) {
    val webView: RNCWebView

    init {
        webView.setBackgroundColor(Color.TRANSPARENT)
        addView(webView)
        // The layout is new and empty, so child 0 is the web view just added.
        this.webView = getChildAt(0) as RNCWebView
    }

    companion object {
        // Id of the view that holds the given web view, or -1
        @JvmStatic
        fun getReactTagFromWebView(webView: WebView): Int {
            // A null parent or one that is not a View gives -1.
            return (webView.parent as? View)?.id ?: -1
        }
    }
}
