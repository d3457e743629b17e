/*
 * Pairs a title with a display duration and a callback, and places the candidate at index 3 by
 * default.
 */
package com.tencent.wetype.plugin.hld.candidate

class CallbackCandidate(
    val title: CharSequence,
    val duration: Long,
    enabled: Boolean = false,
    val callback: () -> Unit,
    index: Int = 3,
) : BaseCandidate(index, title, enabled)
