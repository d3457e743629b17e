/*
 * Holds a snapshot of microphone state filled in through setters: mute flag, mode before and after
 * a change, session id, audio source, and current and changed recording configurations. Its only
 * output is toString, which joins all of these into one string and logs it.
 */
package audio.capture

import app.log.Logger2

class MicrophoneContext {
    private var currentConfigs: List<RecordingConfigInfo> = emptyList()
    private var changedConfigs: List<RecordingConfigInfo> = emptyList()
    private var microphoneMute: Boolean = false
    /**
     * Both mode fields start at -100 and keep it until a setter replaces them.
     */
    private var mode: Int = -100
    private var changedMode: Int = -100
    private var sessionId: Int = 0
    private var audioSource: Int = -1

    private val changedCount
        get() = changedConfigs.size

    private val currentCount
        get() = currentConfigs.size

    fun setChangedConfigs(list: List<RecordingConfigInfo>) {
        changedConfigs = list
    }

    fun setChangedMode(mode: Int) {
        changedMode = mode
    }

    fun setAudioSource(audioSource: Int) {
        this.audioSource = audioSource
    }

    fun setCurrentConfigs(list: List<RecordingConfigInfo>) {
        currentConfigs = list
    }

    fun setSessionId(sessionId: Int) {
        this.sessionId = sessionId
    }

    fun setMicrophoneMute(microphoneMute: Boolean) {
        this.microphoneMute = microphoneMute
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    override fun toString(): String {
        // Fields are joined as key=value pairs separated by &. The counts come from the current
        // list sizes.
        var s = "isMicrophoneMute=${microphoneMute}&mode=$mode&changedMode=$changedMode&curDataSize=$currentCount&changedDataSize=$changedCount&curSessionId=$sessionId&curAudioSource=$audioSource"

        // Each current config and then each changed config is appended after a "?" using its own
        // toString. For example, two current configs and one changed config add three "?"
        // segments.
        for (d in currentConfigs) {
            s = s + "?$d"
        }

        changedConfigs.forEach { config ->
            s = s + "?$config"
        }

        // Every call to toString logs the result, including calls made only by string
        // interpolation.
        Logger2.log("MicroMsg.MicrophoneContext", ("MicrophoneContext resultString = $s"))
        return s
    }

    companion object
}
