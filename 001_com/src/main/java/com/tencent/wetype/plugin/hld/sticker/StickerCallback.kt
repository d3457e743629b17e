package com.tencent.wetype.plugin.hld.sticker

/**
 * Told when the sticker panel's kind may have changed (e.g. plus mode was just opened), so the
 * holder picks the state to show again.
 */
interface StickerCallback {
    fun onStickerTypeChanged()
}
