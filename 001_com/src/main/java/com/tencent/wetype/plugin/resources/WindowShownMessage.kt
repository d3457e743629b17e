/*
 * Supplies a window-shown message with the editor and the milliseconds since the start time, read
 * from the ref when invoked.
 */
package com.tencent.wetype.plugin.resources

import android.os.SystemClock
import kotlin.jvm.internal.Ref

internal class WindowShownMessage(
    private val editor: EditorListener,
    private val startTime: Ref.LongRef): () -> String {
    override fun invoke(): String = "onWindowShown $editor, diff_time:${SystemClock.elapsedRealtime() - startTime.element}"
}
