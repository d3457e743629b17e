/*
 * Supplies an input-finish message with the editor and the milliseconds since a start time fixed
 * at construction.
 */
package com.tencent.wetype.plugin.resources

import android.os.SystemClock

internal class FinishInputMessage(
    private val editor: EditorListener,
    private val startTime: Long): () -> String {
    override fun invoke(): String = "onFinishInput $editor, diff_time:${SystemClock.elapsedRealtime() - startTime}"
}
