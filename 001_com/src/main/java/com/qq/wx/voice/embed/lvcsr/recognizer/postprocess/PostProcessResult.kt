/*
 * Mutable holder: the caller sets srcText and transS fills result; toString logs only lengths,
 * while toStringForUser prints both texts.
 */
package com.qq.wx.voice.embed.lvcsr.recognizer.postprocess

data class PostProcessResult(
  var srcText: String = "",
  var result: String = ""
) {
  override fun toString(): String {
    return "PostProcessResult(srcText.size = ${srcText.length}, result.size = ${result.length})"
  }

  fun toStringForUser(): String {
    return "PostProcessResult(srcText = $srcText, result = $result)"
  }
}
