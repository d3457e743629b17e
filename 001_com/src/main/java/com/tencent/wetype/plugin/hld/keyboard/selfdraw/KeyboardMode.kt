package com.tencent.wetype.plugin.hld.keyboard.selfdraw

/** A keyboard's display modes: its default look, landscape (floating) and night. */
enum class KeyboardMode {
    Normal, Land, Night
}
