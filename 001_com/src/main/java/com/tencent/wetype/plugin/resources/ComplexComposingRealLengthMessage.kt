/*
 * Supplies a message with the real content's length, read from the ref at invoke time, plus the
 * finish flag.
 */
package com.tencent.wetype.plugin.resources

import kotlin.jvm.internal.Ref

internal class ComplexComposingRealLengthMessage(
    private val realContent: Ref.ObjectRef<CharSequence>,
    private val isFinish: Boolean) : () -> String {
    override fun invoke(): String {
        return "setComplexComposingText realContent: ${realContent.element.length}, isFinish: $isFinish"
    }
}
