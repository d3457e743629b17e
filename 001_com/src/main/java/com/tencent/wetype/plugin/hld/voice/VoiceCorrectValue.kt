/*
 * Mutable state of one correction request: original text, corrected text, request id, completion
 * and error.
 */
package com.tencent.wetype.plugin.hld.voice

data class VoiceCorrectValue(
    var originData: String = "",
    var correctData: String = "",
    var alreadyCorrect: Boolean = false,
    var voiceIds: List<String> = emptyList(),
    var reqId: Int = -1,
    var errorCode: Int = 0
)
