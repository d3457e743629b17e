package camera.qrcode

import android.app.Activity
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * The scanners' "code found" signal: a short beep on the notification stream, silent while the
 * ringer is not in normal mode. close() releases the tone player.
 */
class BeepManager(private val activity: Activity) {
    private var tone: ToneGenerator? = null

    fun playBeep() {
        val audio = activity.getSystemService(AudioManager::class.java)
        if (audio != null && audio.ringerMode != AudioManager.RINGER_MODE_NORMAL) return
        val player = tone ?: runCatching { ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80) }.getOrNull()?.also { tone = it }
        player?.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
    }

    fun close() {
        tone?.release()
        tone = null
    }
}
