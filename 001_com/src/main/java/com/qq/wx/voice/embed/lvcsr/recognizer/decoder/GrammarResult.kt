package com.qq.wx.voice.embed.lvcsr.recognizer.decoder

/**
 * 识别结果
 */
class GrammarResult {
    /**
     * 识别结果
     */
    var text: String = ""
}
