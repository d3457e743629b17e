package com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean

/**
 * A keyboard's frame: [line] rows with their heights and the gaps above, between and below them
 * (design units, scaled to the view's height; the landscape lists apply in landscape), each row's
 * alignment (0 left, 1 centre, 2 right) and the design width the keys' widths and gaps add up to.
 */
data class KeyboardConfig(
    var line: Int? = null,
    var lineHeight: List<Float>? = null,
    var lineHeightLandscape: List<Float>? = null,
    var lineAlign: List<Int>? = null,
    var lineGapHeights: List<Float>? = null,
    var lineGapHeightsLandscape: List<Float>? = null,
    var width: Float? = null,
    var keyGap: Float? = null,
)
