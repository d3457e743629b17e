/*
 * Writes the given flag into a shared BooleanRef, so code holding the same ref sees the updated
 * isStartVoiceInput value.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

// 把写入转回 isStartVoiceInput（Ref.BooleanRef.element）
internal class StartVoiceInputSetter(private val isStartVoiceInput: Ref.BooleanRef) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        isStartVoiceInput.element = p1
    }
}
