/*
 * Supplies a message with the real content, taken from the ref when invoked rather than when
 * built.
 */
package com.tencent.wetype.plugin.resources

import kotlin.jvm.internal.Ref

internal class ComplexComposingRealContentMessage(private val realContent: Ref.ObjectRef<CharSequence>) : () -> String {
    override fun invoke(): String {
        return "setComplexComposingText realContent: ${realContent.element}"
    }
}
