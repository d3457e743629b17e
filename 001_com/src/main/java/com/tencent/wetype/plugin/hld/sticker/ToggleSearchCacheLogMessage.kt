package com.tencent.wetype.plugin.hld.sticker

/**
 * Formats the cache-hit log line only when invoked; scene is the candidate's count.
 */
class ToggleSearchCacheLogMessage(private val candidate: StickerCandidate) : () -> String {
  override fun invoke(): String {
    return "toggleCloudStickersSearch reqText & ip & scene is same, use sticker cache, " +
        "queryIsIP: ${candidate.isSendEnabled}, scene:${candidate.count}"
  }
}
