package com.tencent.wetype.plugin.hld.enfont

/**
 * Where the font panel is in its show cycle: hidden, sliding in, shown, sliding out.
 */
enum class FloatViewType {
    NO_SHOW,
    ANIMATION_START,
    SHOW,
    ANIMATION_END,
}
