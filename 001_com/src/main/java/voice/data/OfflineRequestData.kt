/*
 * A mutable request chunk of audio bytes for one voice id within a session, with end flags and a
 * sequence number. Equality and hashing compare the byte content.
 */
package voice.data

class OfflineRequestData(
    var data: ByteArray = ByteArray(0),
    var voiceId: String = "",
    var voiceIdEndFlag: Boolean = false,
    var sessionEndFlag: Boolean = false,
    var sequence: Int = 1,
    var sessionId: String = ""
) {
    /**
     * describe and toString produce the same text. Both show the length of data rather than its
     * bytes, and neither includes sessionId.
     */
    fun describe(): String {
        return StringBuilder().apply {
            append(
                "OfflineRequestData(" +
                    "data=${data.size}, voiceId=$voiceId, voiceIdEndFlag=$voiceIdEndFlag, sessionEndFlag=$sessionEndFlag, sequence = $sequence)"
            )
        }.toString()
    }

    override fun toString(): String {
        return "OfflineRequestData(" +
            "data.size=${data.size}, voiceId=$voiceId, voiceIdEndFlag=$voiceIdEndFlag, sessionEndFlag=$sessionEndFlag, sequence = $sequence)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact class match, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false

        other as OfflineRequestData

        // contentEquals compares the arrays element by element, because ByteArray equality is by
        // reference. sessionId is not compared.
        if (!data.contentEquals(other.data)) return false
        if (voiceId != other.voiceId) return false
        if (voiceIdEndFlag != other.voiceIdEndFlag) return false
        if (sessionEndFlag != other.sessionEndFlag) return false
        if (sequence != other.sequence) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals checks, in the same order, with a multiplier of 31,
        // so equal objects get equal hashes.
        var result = data.contentHashCode()
        result = 31 * result + voiceId.hashCode()
        result = 31 * result + voiceIdEndFlag.hashCode()
        result = 31 * result + sessionEndFlag.hashCode()
        result = 31 * result + sequence
        return result
    }
}
