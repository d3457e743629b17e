package com.tencent.wetype.plugin.hld.keyboard.selfdraw

/** Where a key went down and the text it carries. */
data class TouchPoint(val x: Int, val y: Int, val text: String)
