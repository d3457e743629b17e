/*
 * Builds the transToText log line only when invoked, so reading the label and formatting happen on
 * demand.
 */
package com.tencent.wetype.plugin.hld.model

import app.textinput.TouchTrace

/**
 * Log message for `WxEngineMgr.transToText`.
 */
internal class TransToTextLogMessage(
    private val processType: TouchEventType,
    private val keyParam: TouchTrace,
) : () -> String {
    override fun invoke(): String {
        // A null label prints as "null".
        val text = keyParam.label
        return "transToText processType:$processType, text:$text"
    }
}
