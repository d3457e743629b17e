/*
 * Holds a voice id with optional cloud and embedded recognition results, and prints only their
 * sizes.
 */
package voice.data

data class LocalFusionRequestData(
    val voiceId: String,
    val cloudResult: String?,
    val embedResult: List<String>?
) {
    /**
     * True only for a non-blank id plus a non-empty cloud string or list.
     */
    fun hasResults(): Boolean {
        if (voiceId.isBlank()) {
            return false
        }
        if (!cloudResult.isNullOrEmpty()) {
            return true
        }
        if (!embedResult.isNullOrEmpty()) {
            return true
        }
        return false
    }

    override fun toString(): String {
        return "LocalFusionRequestData(voiceId=$voiceId, cloudResult=${cloudResult?.length}, embedResult=${embedResult?.size})"
    }
}
