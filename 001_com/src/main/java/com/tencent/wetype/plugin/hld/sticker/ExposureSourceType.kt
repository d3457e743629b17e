package com.tencent.wetype.plugin.hld.sticker

/**
 * Where a sticker came from, as its ordinal in the engine's globalSource and in the exposure
 * reports' requestSource: the sticker search, or the keyboard's synthesis of a sentence sticker.
 */
enum class ExposureSourceType {
    SEARCH,
    SYNTHESIS_KB,
}
