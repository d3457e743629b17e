/*
 * Saves the image at params "url" through RequestAiSaveHelper. Its success and fail actions both
 * resolve the promise, with succ 1 or 0, while the end action does nothing.
 */
package com.tencent.wetype.plugin.hld.reactnative.module

import android.app.Activity
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.ai.RequestAiSaveHelper
import app.log.AppContext2
import garvora.getStringOrNull

class SaveImageAction(
    private val params: ReadableMap,
    private val promise: Promise,
    private val activity: Activity?,
    private val owner: CallNativeMethodWithCallBack
) : () -> Unit {


    override fun invoke() {
        val url = params.getStringOrNull("url")
        if (url == null) {
            rejectMissingParam("url", promise)
            return
        }
        // A blank url such as "  " is treated the same as a missing one.
        if (url.isBlank()) {
            rejectMissingParam("url", promise)
            return
        }
        // With no activity, the context from AppContext2.getContext() is used.
        val context = activity ?: AppContext2.getContext()

        RequestAiSaveHelper.onSaveImageWithUrl(
            context = context,
            url = url,
            successAction = SaveImageSuccessAction(owner, url, promise),
            failAction = SaveImageFailAction(owner, url, promise),
            endAction = EmptyAction
        )
    }

}
