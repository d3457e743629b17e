/*
 * Builds a log line with the reInit flag as read when invoked, not when built.
 */
package com.tencent.wetype.plugin.hld.model

import kotlin.jvm.internal.Ref

internal class UseNewCloudDictsLog(private val reInit: Ref.BooleanRef) : Function0<String> {
    override fun invoke(): String = "use new cloud dicts, reInit:${reInit.element}"
}
