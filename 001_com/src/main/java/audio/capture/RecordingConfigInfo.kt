package audio.capture

/**
 * The four fields of one recording configuration that MicrophoneContext reports; toString gives
 * them as key=value pairs joined by "&".
 */
class RecordingConfigInfo {
    private var audioSource = -1
    private var clientAudioSource = -1
    private var clientSilenced = false
    private var clientAudioSessionId = 0

    fun setAudioSource(audioSource: Int) {
        this.audioSource = audioSource
    }

    fun setClientAudioSource(clientAudioSource: Int) {
        this.clientAudioSource = clientAudioSource
    }

    fun setClientSilenced(clientSilenced: Boolean) {
        this.clientSilenced = clientSilenced
    }

    fun setClientAudioSessionId(clientAudioSessionId: Int) {
        this.clientAudioSessionId = clientAudioSessionId
    }

    override fun toString(): String =
        "audioSource=$audioSource&clientAudioSource=$clientAudioSource&isClientSilenced=$clientSilenced&sessionId=$clientAudioSessionId"
}
