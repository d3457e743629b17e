/*
 * Describes an AI content panel on the keyboard: callers drive it with actions, expand requests,
 * show, hide, pause and destroy calls, save and send with success or failure callbacks, and
 * answer-stream events. Several defaults forward to other members. isLoading returns
 * isLoadingState, onAiAction calls onAction, onAiError calls showTip, and onActionResult calls
 * setLoading. Overriding only the target member therefore changes the forwarding member too.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.hld.ai.TipStatus
import app.beltalio.AiAction
import app.beltalio.AiQuestionSource

interface ActionButton {

    fun onFormatChanged(format: ContentFormat) {}

    fun onAction(action: AiAction, type: AiQuestionSource? = null, content: String? = null)

    fun requestExpand(pageHeight: Int?, immediately: Boolean, updatePadding: ((newPadding: Int) -> Unit)? = null)
    fun isLoadingState(): Boolean
    val containerVisibleHeight: Int
    fun onDismiss() {}
    fun setShowing(show: Boolean) {}
    fun onShow() {}
    fun isAiShowing(): Boolean
    fun onHeightChanged(length: Int)
    fun onHide() {}
    fun reset() {}
    fun onSave( succAction: () -> Unit = {},
                failAction: () -> Unit = {})
    fun onSend( useAi: Boolean, succAction: () -> Unit = {},
                     failAction: () -> Unit = {})
    fun setLoading(loading: Boolean) {}
    fun onDestroy() {}
    fun updateFlag(isWebCard: Boolean, tag: String?) {}
    fun showTip(type: TipStatus, message: String) {}

    /**
     * The default never runs either callback, so a caller waiting on succAction or failAction
     * hears nothing unless this is overridden. The same holds for loadImageWithFlag.
     */
    fun loadImage(
        imageUrl: String,
        succAction: () -> Unit,
        failAction: () -> Unit,
    ) {

    }


    fun loadImageWithFlag(
        imageUrl: String,
        isSendImage: Boolean,
        succAction: () -> Unit,
        failAction: () -> Unit,
    ) {

    }

    /** What the answer view (RequestAiContentView) tells its keyboard, and asks of it. */
    fun onAnswerStart()
    fun onAnswerEnd(stopped: Boolean) {}
    fun onContentRequest(height: Int?, fromWebView: Boolean) {}
    /**
     * Implementers that override only isLoadingState get the same answer here.
     */
    fun isLoading(): Boolean = isLoadingState()
    fun isReady(): Boolean
    fun onPause()
    fun onPartChanged(index: Int) {}
    fun onPartDone() {}
    /**
     * The question source is always null on this path, so onAction cannot tell it apart from a
     * call without a source.
     */
    fun onAiAction(action: AiAction, content: String) = onAction(action, null, content)
    fun isExpanded(): Boolean
    fun recordFirstAnswer(from: ContentFormat)
    fun onAiError(status: TipStatus, tip: String) = showTip(status, tip)
    /**
     * The text is dropped. With no override, nothing happens, because setLoading's default is
     * empty.
     */
    fun onActionResult(loading: Boolean, text: String?) = setLoading(loading)
    fun onRequestRetry() {}
}
