package com.tencent.wetype.plugin.hld.sticker

/**
 * Formats the cache-hit log line only when invoked; scene is the model's scene.
 */
class ToggleSearchCacheLogMessage(private val candidate: StickerModel) : () -> String {
  override fun invoke(): String {
    return "toggleCloudStickersSearch reqText & ip & scene is same, use sticker cache, " +
        "queryIsIP: ${candidate.isSendEnabled}, scene:${candidate.scene}"
  }
}
