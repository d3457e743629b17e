package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import kotlin.jvm.functions.Function0

/**
 * Lazily builds the general around-text update log line, showing the hash code, session and
 * description, all read at invoke time.
 */
private class UpdateAroundTextLogLazy(private val text: ImeAroundText): Function0<String> {
    override fun invoke(): String {
        val text = text
        return "updateAroundTextImp: ${text.hashCode()} ${text.getSession()} ${text.describeAround()} "
    }
}
