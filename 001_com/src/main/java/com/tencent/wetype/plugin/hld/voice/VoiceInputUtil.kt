/*
 * Uses the AudioManager from AudioRecordingMonitor to mute, unmute or set the music stream volume,
 * and to detect a connected wired or Bluetooth headset. Every volume call passes flags 0, so no
 * volume UI or sound is requested. isHeadsetConnected is recomputed on each read, and each probe
 * catches its own exceptions and reports false instead.
 */
package com.tencent.wetype.plugin.hld.voice

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import app.audio.AudioRecordingMonitor
import app.log.AppContext2
import app.log.Logger2
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag

object VoiceInputUtil {

    private const val TAG = "VoiceInputUtil"

    /**
     * Lifts the mute on STREAM_MUSIC; the logged volume is read before the unmute is applied.
     */
    fun unmuteBackgroundMusic() {
        val audioManager = AudioRecordingMonitor.getAudioManager()
        Logger2.info(TAG, "restoreUnMuteBackgroundMusic volume = ${audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)}")
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0)
    }

    /**
     * Mutes STREAM_MUSIC without reading the current level and always returns -1, so the result
     * holds no volume to restore.
     */
    fun muteBackgroundMusic(): Int {
        Logger2.info(TAG, "adjustMuteBackgroundMusicVolume")
        val audioManager = AudioRecordingMonitor.getAudioManager()
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0)

        return -1
    }

    /**
     * Sets STREAM_MUSIC to the absolute index lastMusicVolume rather than adjusting it by a step.
     */
    fun restoreBackgroundMusicVolume(lastMusicVolume: Int) {
        val audioManager = AudioRecordingMonitor.getAudioManager()
        Logger2.info(TAG, "restoreBackgroundMusicVolume: lastMusicVolume=$lastMusicVolume")
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lastMusicVolume, 0)
    }

    val isHeadsetConnected
        get() = run {
            // The wired check runs first; the Bluetooth probe runs only when no wired device is
            // found.
            val it = isWiredHeadsetConnected() || isBluetoothHeadsetConnected()
            warnTag(TAG, "isHeadsetConnected it = $it")
            it
        }

    /**
     * Looks for a wired headset or wired headphones among the output devices; any exception yields
     * false.
     */
    private fun isWiredHeadsetConnected() = runCatching {
        val audioDevices: Array<AudioDeviceInfo> =
            AudioRecordingMonitor.getAudioManager().getDevices(AudioManager.GET_DEVICES_OUTPUTS)
        audioDevices.any {
            it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
        }
    }.onFailure {
        verboseTag(TAG, "isWiredHeadsetConnected error: $it")
    }.getOrDefault(false)

    @SuppressLint("MissingPermission")
    private fun isBluetoothHeadsetConnected(): Boolean {
        return runCatching {
            val bluetoothAdapter =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val bluetoothManager =
                        AppContext2.getContext()
                            .getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                    bluetoothManager.adapter
                } else {
                    BluetoothAdapter.getDefaultAdapter()
                }
            // A null or disabled adapter gives null, which the elvis turns into false; otherwise
            // the result is true only when the HEADSET profile is STATE_CONNECTED.
            bluetoothAdapter?.takeIf { it.isEnabled }?.getProfileConnectionState(BluetoothProfile.HEADSET)
                ?.let { state -> state == BluetoothProfile.STATE_CONNECTED }?.also {
                warnTag(TAG, "isBluetoothHeadsetConnected it = $it")
            } ?: false
        }.getOrDefault(false)
    }
}
