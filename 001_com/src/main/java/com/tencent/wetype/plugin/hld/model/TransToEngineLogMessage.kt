/*
 * Builds the transToEngine log line only when invoked, so reading the label and formatting happen
 * on demand.
 */
package com.tencent.wetype.plugin.hld.model

import app.textinput.TouchTrace

/**
 * Log message for `WxEngineMgr.transToEngine`.
 */
internal class TransToEngineLogMessage(
    private val processType: TouchEventType,
    private val keyParam: TouchTrace,
) : () -> String {
    override fun invoke(): String {
        // A null label prints as "null".
        val text = keyParam.label
        return "transToEngine processType:$processType, text:$text"
    }
}
