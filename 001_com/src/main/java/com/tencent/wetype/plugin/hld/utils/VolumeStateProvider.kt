package com.tencent.wetype.plugin.hld.utils

import android.content.Context
import android.media.AudioManager
import app.log.AppContext2

/**
 * The device's ringer mode as the RN pages see it, read from AudioManager on every call.
 */
object VolumeStateProvider {

    /** NORMAL when the audio service is missing. */
    fun currentVolumeState(): RingerMode {
        val audioManager = AppContext2.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        return when (audioManager?.ringerMode) {
            AudioManager.RINGER_MODE_SILENT -> RingerMode.SILENT
            AudioManager.RINGER_MODE_VIBRATE -> RingerMode.VIBRATE
            else -> RingerMode.NORMAL
        }
    }

    /** The mode as the pages number it (RingerMode.getModeValue). */
    fun getSystemVolumeMode(): Int = currentVolumeState().modeValue
}
