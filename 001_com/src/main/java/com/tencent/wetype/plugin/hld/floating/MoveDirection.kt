package com.tencent.wetype.plugin.hld.floating

/**
 * The corner of the floating keyboard a resize drag holds, or NONE when the touch is on no corner.
 */
internal enum class MoveDirection {
    NONE,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
