/*
 * Recognized text and embedded results for one voice id. describe shows the text, while toString
 * shows only its length.
 */
package voice.data

data class VoiceData(
    val voiceId: String,
    var result: String,    // 识别文本
    var endFlag: Boolean,
    var embedResult: List<String>,
) {
    fun describe(): String {
        return "VoiceData(voiceId=$voiceId, result=$result)"
    }

    override fun toString(): String {
        return "VoiceData(voiceId=$voiceId, result=${result.length})"
    }
}
