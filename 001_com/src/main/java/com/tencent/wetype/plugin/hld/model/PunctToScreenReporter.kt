package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.PunctToScreenEvent

internal class PunctToScreenReporter(
    private val text: String,
    private val isEnglishEnvironment: Boolean
) : (PunctToScreenEvent) -> Unit {
    override fun invoke(event: PunctToScreenEvent) {
        fillPunctEvent(event)
    }

    fun fillPunctEvent(event: PunctToScreenEvent) {
        event.input = text
        // Session id is read when the event is filled.
        event.currentSessionId = WxEngineMgr.getEngineId()
        val controller = WxHldService.callbackProxy
        // Without a controller or around-text, the cursor text fields are left as they were.
        if (controller != null) {
            val aroundText = controller.getAroundTextAt(2000)
            if (aroundText != null) {
                WxElroDex.logUserClickData(
                    WxEngineMgr.TAG,
                    PunctReportTextLog(aroundText)
                )
                // A null side becomes an empty string.
                event.textBeforeCursor = aroundText.getBefore().toString()
                event.textAfterCursor = aroundText.getAfter().toString()
            }
        }
        // Bucket is 1 in an English environment, otherwise 0.
        event.bucket = if (isEnglishEnvironment) 1 else 0
    }
}
