package com.tencent.wetype.plugin.hld.floating

/**
 * The edge of the floating keyboard a touch is near on one axis, or NONE.
 */
internal enum class EdgeSide {
    NONE,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
