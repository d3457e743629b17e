/*
 * Supplies an input-view start message with the editor and the milliseconds since the start time
 * held in the ref, read when invoked.
 */
package com.tencent.wetype.plugin.resources

import android.os.SystemClock
import kotlin.jvm.internal.Ref

internal class StartInputViewMessage(
    private val editor: EditorListener,
    private val startTime: Ref.LongRef): () -> String {
    override fun invoke(): String = "onStartInputView $editor, diff_time:${SystemClock.elapsedRealtime() - startTime.element}"
}
