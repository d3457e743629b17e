/*
 * Builds a log message with the pending input text, only when invoked.
 */
package com.tencent.wetype.plugin.hld.model

internal class PendingInputUpdateLog(private val pendingInput: String) : Function0<String> {
    override fun invoke(): String = "OnPendingInputUpdate $pendingInput"
}
