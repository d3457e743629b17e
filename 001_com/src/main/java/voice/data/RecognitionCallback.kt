package voice.data

/**
 * The fused text of one voice id, as the local fusion hands it back. Like [VoiceData], toString
 * and [summary] show only the text's length; [describe] prints the text.
 */
data class RecognitionCallback(val id: String, val text: String) {
    val summary: String get() = "RecognitionCallback(id=$id, text=${text.length})"

    fun describe() = "RecognitionCallback(id=$id, text=$text)"

    override fun toString() = summary
}
