/*
 * A click handler that ignores the tapped view and passes one fixed article link to
 * SchemeHandler.handleScheme.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import android.view.View
import com.tencent.wetype.plugin.hld.scheme.SchemeHandler

object ArticleLinkClick : (View) -> Unit {
    override fun invoke(target: View) {
        SchemeHandler.handleScheme(
            scheme = "https://download.example/page/article/index/20.html"
        )
    }
}
