package com.tencent.wetype.plugin.keyboard.model.report

import com.google.protobuf.MessageLite

/**
 * Builds the log text for a reported message on demand.
 */
internal class MessageLogSupplier(
    private val logId: String,
    private val message: MessageLite
) : Function0<String> {
    /**
     * The text is built only when invoked, so log lines that are never read cost no formatting.
     */
    override fun invoke(): String {
        return "report[$logId] " + (ImeLogReporter.ProtoMessageStringSupplier(message)() ?: "")
    }
}
