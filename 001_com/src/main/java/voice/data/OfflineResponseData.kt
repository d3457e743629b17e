/*
 * A response for one voice id in a session. It carries the recognized text, the end flags, the
 * VoiceData items finished in the session, and the offline mode scene.
 */
package voice.data

import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceMode

data class OfflineResponseData(
    val resultText: String,
    var voiceId: String,
    var voiceIdEndFlag: Boolean,
    var sessionEndFlag: Boolean,
    var sessionFinishedVoiceDataList: List<VoiceData>,
    var scene: OfflineVoiceMode
) {
    /**
     * describe prints the full text and each item's describe output. toString prints only the text
     * length and each item's toString. joinToString separates the items with ", ".
     */
    fun describe(): String {
        return StringBuilder().apply {
            append(
                "OfflineResponseData(" +
                    "resultText=$resultText, voiceId=$voiceId, voiceIdEndFlag=$voiceIdEndFlag, sessionEndFlag=$sessionEndFlag, " +
                    "sessionFinishedVoiceDataList=(${sessionFinishedVoiceDataList.joinToString { it.describe() }}), scene=$scene)"
            )
        }.toString()
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append(
                "OfflineResponseData(" +
                    "resultText=${resultText.length}, voiceId=$voiceId, voiceIdEndFlag=$voiceIdEndFlag, sessionEndFlag=$sessionEndFlag, " +
                    "sessionFinishedVoiceDataList=(${sessionFinishedVoiceDataList.joinToString()}), scene=$scene)"
            )
        }.toString()
    }
}
