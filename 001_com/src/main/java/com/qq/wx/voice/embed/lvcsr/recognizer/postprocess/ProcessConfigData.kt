/*
 * Holds the path init hands to TextProcessInit; null or blank is invalid.
 */
package com.qq.wx.voice.embed.lvcsr.recognizer.postprocess

// 文本处理配置文件信息
data class ProcessConfigData(
  val configPath: String?
) {
  fun isValid(): Boolean {
    return !(configPath.isNullOrBlank())
  }
}
