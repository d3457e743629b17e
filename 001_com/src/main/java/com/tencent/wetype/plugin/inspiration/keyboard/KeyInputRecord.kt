/*
 * Holds one key input record: its type, count, timestamp, a flag, text, a weakly held view and a
 * delay.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.view.View
import java.lang.ref.WeakReference

class KeyInputRecord(
    val type: Int,
    val count: Int,
    private val timestamp: Long,
    private var processText: String = "",
    var flag: Boolean = false,
    private var viewRef: WeakReference<View> = WeakReference(null),
    private val delay: Long = 0L
)
