package com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean

/**
 * The frame of a keyboard as its JSON asset writes it; [KeyboardConfig] holds the same values.
 */
data class KeyboardOriginConfig(
    val line: Int? = null,
    val lineHeight: List<Float>? = null,
    val lineHeightLandscape: List<Float>? = null,
    val lineAlign: List<Int>? = null,
    val lineGapHeights: List<Float>? = null,
    val lineGapHeightsLandscape: List<Float>? = null,
    val width: Float? = null,
    val keyGap: Float? = null,
)
