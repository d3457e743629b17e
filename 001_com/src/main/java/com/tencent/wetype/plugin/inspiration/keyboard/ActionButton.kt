package com.tencent.wetype.plugin.inspiration.keyboard

import com.tencent.wetype.plugin.hld.ai.TipStatus
import app.beltalio.AiAction
import app.beltalio.AiQuestionSource

interface ActionButton {

    fun setContentFormat(format: ContentFormat)

    fun actionLog(action: AiAction, type: AiQuestionSource? = null, content: String? = null)

    fun onExpandView(pageHeight: Int?, immediately: Boolean, updatePadding: ((newPadding: Int) -> Unit)? = null)
    fun isOperating(): Boolean
    val containerVisibleHeight: Int
    fun onDismiss()
    fun setShowing(show: Boolean)
    fun onShow()
    fun isAiShowing(): Boolean
    fun onHeightChanged(length: Int)
    fun onHide()
    fun reset()
    fun onSave( succAction: () -> Unit = {},
                failAction: () -> Unit = {})
    fun onSendImage( useAi: Boolean, succAction: () -> Unit = {},
                     failAction: () -> Unit = {})
    fun setLoading(loading: Boolean)
    /**
     * Defaults do nothing, so implementers override only what they support.
     */
    fun onDestroy() {}
    fun updateFlag(isWebCard: Boolean, tag: String?) {}
    fun showTip(type: TipStatus, message: String) {}

    /**
     * The default never runs either callback, so a caller waiting on succAction or failAction
     * hears nothing unless this is overridden. The same holds for loadImage.
     */
    fun preloadImage(
        imageUrl: String,
        succAction: () -> Unit,
        failAction: () -> Unit,
    ) {

    }


    fun loadImage(
        imageUrl: String,
        isSendImage: Boolean,
        succAction: () -> Unit,
        failAction: () -> Unit,
    ) {

    }
}
