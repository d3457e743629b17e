/*
 * Builds the log message for a getAroundText call that had no real-time data, and does so only
 * when invoked.
 */
package com.tencent.wetype.plugin.resources

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

/**
 * The Ref.ObjectRef elements are read at invoke time, so the message shows the values current when
 * it is logged, not when the object was built.
 */
private class GetAroundTextNoRealTimeLogLazy(private val num: Int, private val beforeText: Ref.ObjectRef<CharSequence>, private val afterText: Ref.ObjectRef<CharSequence>, private val selection: Ref.ObjectRef<CharSequence>, private val copyText: Ref.ObjectRef<CharSequence>): Function0<String> {
    override fun invoke(): String {
        val num = num
        val beforeText = beforeText.element
        val afterText = afterText.element
        val selection = selection.element
        val copyText = copyText.element
        return "getAroundText(no real time)  num $num beforeText[$beforeText] afterText[$afterText] selection[$selection] copyText[$copyText]"
    }
}
