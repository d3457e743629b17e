package com.tencent.wetype.plugin.hld.hardware

/** How the hardware keyboard's candidates show: one row under the text, or the expanded grid. */
enum class ViewStatus {
    NORMAL,
    EXPAND,
}
