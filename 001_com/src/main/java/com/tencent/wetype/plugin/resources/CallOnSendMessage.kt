/*
 * Supplies, when invoked, a message naming the editor and the milliseconds since the start time;
 * the time is read from the ref then, so later updates to it show.
 */
package com.tencent.wetype.plugin.resources

import android.os.SystemClock
import kotlin.jvm.internal.Ref

internal class CallOnSendMessage(
    private val editor: EditorListener,
    private val startTime: Ref.LongRef
) : () -> String {
    override fun invoke(): String =
        "callOnSend $editor, diff_time:${SystemClock.elapsedRealtime() - startTime.element}"
}
