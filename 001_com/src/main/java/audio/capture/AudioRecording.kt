/*
 * Adds helpers for lists of AudioRecordingConfiguration that find an entry by client session, and
 * a converter into RecordingConfigInfo.
 */
package audio.capture

import android.media.AudioRecordingConfiguration

fun List<AudioRecordingConfiguration>.findBySessionId(sessionId: Int) =
    firstOrNull { it.clientAudioSessionId == sessionId }

/**
 * Searches from the end of the list, so it returns the last configuration whose client is not
 * silenced, or null.
 */
fun List<AudioRecordingConfiguration>.firstUnsilenced() =
    reversed().firstOrNull { !it.isClientSilenced }

/**
 * Copies four fields: audio source, client audio source, silenced flag and session id.
 */
fun AudioRecordingConfiguration.toInfo(): RecordingConfigInfo {
    val recordingConfigInfo = RecordingConfigInfo()
    recordingConfigInfo.setAudioSource(audioSource)
    recordingConfigInfo.setClientAudioSource(clientAudioSource)
    recordingConfigInfo.setClientSilenced(isClientSilenced)
    recordingConfigInfo.setClientAudioSessionId(clientAudioSessionId)
    return recordingConfigInfo
}
