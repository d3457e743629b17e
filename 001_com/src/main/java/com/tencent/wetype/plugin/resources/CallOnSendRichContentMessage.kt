/*
 * Supplies, when invoked, a rich-content send message with the editor and the milliseconds since a
 * start time fixed at construction.
 */
package com.tencent.wetype.plugin.resources

import android.os.SystemClock

internal class CallOnSendRichContentMessage(
    private val editor: EditorListener,
    private val startTime: Long
): () -> String {
    override fun invoke():String = "callOnSendRichContent $editor, diff_time:${SystemClock.elapsedRealtime() - startTime}"
}
