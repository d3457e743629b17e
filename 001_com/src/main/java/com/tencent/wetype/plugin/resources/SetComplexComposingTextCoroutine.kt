/*
 * Passes composing text to the service's bridge handler. When isFinish is set, it finishes
 * composition by committing the text the handler stored. While finishing, the handler receives an
 * empty string and is suspended, and the real text is kept through setLastText. Afterwards the
 * service resets composing and commits and selects that stored text. Empty text also triggers a
 * private command through the bridge, and null text goes to NullComposingTextMessage.
 */
package com.tencent.wetype.plugin.resources

import app.textinput.CommitTextExtraParams
import app.textinput.ComplexComposingTextExtraParams
import app.textinput.HandleState
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.utils.fatalTag
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.userOrInfoTag

internal fun setComplexComposingTextCoroutine(
    text: CharSequence?,
    isFinish: Boolean,
    service: WxHldService,
    extraParams: ComplexComposingTextExtraParams,
    fromCursorMode: Int,
) {
    text?.let {
        if (it.isEmpty() && service.bridge == null) {
            fatalTag(service.TAG, "setComplexComposingText is invalid")
            // return@let leaves only this block, so the private command below is skipped, but the
            // finish step after the block still runs.
            return@let
        }
        service.createComplexComposingTextHandler()
        val handler = service.bridge
        if (handler == null) {
            fatalTag(service.TAG, "setComplexComposingText currentComplexComposingTextHandler is null")
        } else {
            var commitString = it
            if (isFinish) {
                if (commitString.isNotEmpty()) {
                    DeleteHandleManager.resetForCommitText()
                }
                handler.setLastText(text)
                commitString = ""
            }
            userOrInfoTag(
                handler.TAG,
                { "setComplexComposingText real content:${commitString}  isFinish:$isFinish " },
                { "setComplexComposingText real Length:${commitString.length}  isFinish:$isFinish " })
            handler.setSuspended(isFinish)
            handler.textSource = extraParams
            handler.commitText(commitString, fromCursorMode, isFinish)
        }

        if (it.isEmpty()) {
            service.performPrivateCommandViaBridge("setComplexComposingText")
        }
    } ?: NullComposingTextMessage(service)

    if (!isFinish) {
        return
    }
    val lastText = service.bridge?.getLastText()
    service.resetComposingText("setComplexComposingText")
    // For example, text "abc" with isFinish set commits an empty string through the handler, and
    // then "abc" is committed and selected here.
    if (lastText.isNullOrEmpty()) {
        return
    }
    userOrInfo(service, { "setComplexComposingText commit extra text:$lastText " }, { "commitExtraText length:${lastText.length} " })
    service.commitTextAndSelect(
        lastText,
        true,
        "",
        false,
        CommitTextExtraParams(
            noFromEngine = extraParams.noFromEngine,
            from = HandleState.ComposingPendingFinish,
        )
    )
}
