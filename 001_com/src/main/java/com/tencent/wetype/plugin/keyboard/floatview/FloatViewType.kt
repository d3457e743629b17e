package com.tencent.wetype.plugin.keyboard.floatview

/**
 * The kinds of float view shown over the keyboard; FloatViewManager keeps one pool of views per
 * kind.
 */
enum class FloatViewType {
    SYMBOL,
    SYMBOL_SINGLE,
    SYMBOL_HOVER,
    EMOJI,
    STICKER,
    CLEAR_ALL,
    RECALL,
}
