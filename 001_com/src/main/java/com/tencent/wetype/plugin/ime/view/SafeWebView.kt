/*
 * A WebView whose setOverScrollMode catches any Exception thrown by the platform implementation
 * instead of letting it propagate.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.webkit.WebView

class SafeWebView(context: Context) : WebView(context) {
    override fun setOverScrollMode(overScrollMode: Int) {
        try {
            super.setOverScrollMode(overScrollMode)
        } catch (e: Exception) {
            // Failures from the underlying WebView are ignored.
        }
    }
}
