/*
 * Builds a log line lazily; step and baseNum are read from their mutable refs at invoke time, so
 * the line shows their latest values.
 */
package com.tencent.wetype.plugin.hld.candidate

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

class AnimateLogMessage(
    private val alpha: Float,
    private val marginRight: Int,
    private val step: Ref.IntRef,
    private val baseNum: Ref.IntRef
) : Function0<String> {
    override fun invoke(): String {
        return "animateAsyncTask, alpha:$alpha, marginRight:$marginRight, step:${step.element}, baseNum:${baseNum.element}"
    }
}
