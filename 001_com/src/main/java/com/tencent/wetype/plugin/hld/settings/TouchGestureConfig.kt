package com.tencent.wetype.plugin.hld.settings

/**
 * endY defaults to -1. enabled and visible can change after construction.
 */
class TouchGestureConfig(
    val startX: Int,
    val startY: Int,
    val endX: Int,
    val endY: Int = -1,
    var enabled: Boolean = false,
    var visible: Boolean = true,
) {
    /** [visible] and [enabled] under the names the settings factory writes. */
    var isVisible: Boolean
        get() = visible
        @JvmName("setIsVisible") set(value) { visible = value }

    var isEnabled: Boolean
        get() = enabled
        @JvmName("setIsEnabled") set(value) { enabled = value }
}
