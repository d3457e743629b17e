package com.tencent.wetype.plugin.hld.ui.feedback

import android.webkit.WebView

/** Debug aids of the help and feedback page, set up in debug and internal builds only. */
object FeedbackDebugTools {

    /** Lets the page's web views be inspected from a desktop browser. */
    fun setup() = WebView.setWebContentsDebuggingEnabled(true)
}
