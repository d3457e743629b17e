/*
 * A chat web view that always reports having window focus.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import android.content.Context

class FocusedPopupView(context: Context) : AiChatWebView(context) {

    override fun hasWindowFocus(): Boolean = true
}
