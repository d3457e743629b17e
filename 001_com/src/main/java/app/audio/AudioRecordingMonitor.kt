/*
 * Tracks whether any audio recording is active by registering a callback with the system
 * AudioManager. The callback sets recording to true whenever the reported configuration list is
 * non-empty. The manager is fetched once when the object initializes. recording stays false until
 * registerCallback has been called and the first change arrives.
 */
package app.audio

import android.content.Context
import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.utils.debugTag
import com.tencent.wetype.plugin.hld.utils.verboseTag

object AudioRecordingMonitor {
    private val recordingCallback = object : AudioManager.AudioRecordingCallback() {
        override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>) {
            super.onRecordingConfigChanged(configs)
            // An empty list means no recording is active, so recording turns back to false.
            recording = configs.isNotEmpty()
            debugTag(TAG, "麦克风是否被占用: $recording")
        }
    }
    /**
     * getAudioManager and getCachedAudioManager both return this single instance.
     */
    private var audioManager: AudioManager =
        AppContext2.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var recording = false

    private const val TAG = "MicroMsg.BaseAudioManager"

    fun getAudioManager(): AudioManager {
        return audioManager
    }

    fun getCachedAudioManager(): AudioManager {
        return audioManager
    }

    fun registerCallback() {
        try {
            // If registration throws, the error is logged and swallowed, and recording keeps its
            // last value.
            audioManager.registerAudioRecordingCallback(recordingCallback, null)
        } catch (e: Exception) {
            verboseTag(TAG, "unregister/register audioRecordingCallback failed, error: ${e.message}")
        }
    }

}
