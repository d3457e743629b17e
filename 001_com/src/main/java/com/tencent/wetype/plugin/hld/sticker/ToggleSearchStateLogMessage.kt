package com.tencent.wetype.plugin.hld.sticker

/**
 * Logs the candidate's request fields; the scene shown is its scene.
 */
class ToggleSearchStateLogMessage(private val candidate: StickerModel) : () -> String {
  override fun invoke(): String {
    return "toggleCloudStickersSearch reqText: ${candidate.reqText}, ip: ${candidate.ip}, " +
        "queryIsIP: ${candidate.isSendEnabled}, scene: ${candidate.scene}, " +
        "emojiSynthesisStatus: ${candidate.isSearchable}"
  }
}
