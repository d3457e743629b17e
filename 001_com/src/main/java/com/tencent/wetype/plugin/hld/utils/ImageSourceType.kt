package com.tencent.wetype.plugin.hld.utils

/**
 * Where an image loaded through Glide is shown; the value goes into the resource-load report.
 */
enum class ImageSourceType(val value: Int) {
    RECOMMEND(1),
    GAME(2),
    STICKER(3),
    STICKER_THUMB(4)
}
