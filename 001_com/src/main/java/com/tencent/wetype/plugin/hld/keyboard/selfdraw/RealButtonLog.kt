/*
 * Formats a getRealButton log line from the touch coordinates and the two shared boolean refs. The
 * refs are read when the line is built, not when the object is created.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

import kotlin.jvm.internal.Ref

internal class RealButtonLog(
    private val notIsEnglishLetter: Ref.BooleanRef,
    private val isDrawArea: Ref.BooleanRef,
    private val touchX: Int,
    private val touchY: Int
) : Function0<String> {
    override fun invoke() = "getRealButton notIsEnglishLetter:${notIsEnglishLetter.element}, isDrawArea:${isDrawArea.element}, [${touchX}, ${touchY}]"
}
