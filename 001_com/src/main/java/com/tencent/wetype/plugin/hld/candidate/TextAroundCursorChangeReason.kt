package com.tencent.wetype.plugin.hld.candidate

/**
 * Why the text around the cursor changed, as the engine reports it with a candidate list: the
 * reason code before this update and the current one (0 when none is known).
 */
data class TextAroundCursorChangeReason(
    val prevChangeReason: Int = 0,
    val currentChangeReason: Int = 0
)
