package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import kotlin.jvm.functions.Function0

/**
 * Lazily builds the log line for an around-text update caused by deleteText, showing the hash
 * code, session and around-text description.
 */
private class UpdateAroundTextDeleteLogLazy(private val text: ImeAroundText): Function0<String> {
    override fun invoke(): String {
        val text = text
        return "updateAroundTextImp by deleteText: ${text.hashCode()} ${text.getSession()} ${text.describeAround()} "
    }
}
