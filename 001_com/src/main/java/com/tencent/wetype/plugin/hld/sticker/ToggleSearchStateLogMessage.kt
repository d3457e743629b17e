package com.tencent.wetype.plugin.hld.sticker

/**
 * Logs the candidate's request fields; the scene shown is taken from its count.
 */
class ToggleSearchStateLogMessage(private val candidate: StickerCandidate) : () -> String {
  override fun invoke(): String {
    return "toggleCloudStickersSearch reqText: ${candidate.requestText}, ip: ${candidate.ipAddress}, " +
        "queryIsIP: ${candidate.isSendEnabled}, scene: ${candidate.count}, " +
        "emojiSynthesisStatus: ${candidate.isSearchable}"
  }
}
