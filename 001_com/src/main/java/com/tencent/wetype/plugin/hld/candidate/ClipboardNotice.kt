package com.tencent.wetype.plugin.hld.candidate

/**
 * One clipboard entry remembered for comparison: the last one saved locally or the last one a
 * server notify delivered. type 0 is text (content), type 1 an image (path); timestamp is when it
 * was taken, on the clock of whoever recorded it.
 */
data class ClipboardNotice(
    val type: Int,
    val content: String? = null,
    val path: String? = null,
    val timestamp: Long = 0L
)
