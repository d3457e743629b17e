/*
 * Uses the platform Vibrator service for one-shot buzzes. Each level maps to a duration in
 * milliseconds and an amplitude. On Android O and later both go through VibrationEffect; on
 * earlier versions only the duration is used. init fetches the service, and before init or after
 * recycle every call does nothing.
 */
package com.tencent.wetype.plugin.hld.vibrate

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.utils.ImeConfig

class NormalVibrator : BaseVibrator() {

    /**
     * Each pair holds a duration in ms and an amplitude; DEFAULT is 25 ms at amplitude 172.
     */
    private val defaultPattern = Pair(25L, 172)
    private val levelPatterns = mapOf(
        VibrateLevel.WEAKEST to Pair(10L, 163),
        VibrateLevel.WEAK to Pair(15L, 168),
        VibrateLevel.DEFAULT to defaultPattern,
        VibrateLevel.STRONGER to Pair(35L, 178),
        VibrateLevel.STRONGEST to Pair(40L, 182),
    )
    private var vibrator: Vibrator? = null

    override fun vibrate(vibrateLevel: VibrateLevel) {
        val pattern = levelPatterns[vibrateLevel] ?: defaultPattern
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val effect = VibrationEffect.createOneShot(pattern.first, pattern.second)
                vibrator?.vibrate(effect)
            }

            else -> vibrator?.vibrate(pattern.first)
        }
    }

    override fun prepare() {
        super.prepare()
        // createOneShot needs a positive duration and an amplitude from 1 to 255, or the
        // default-amplitude constant, so these settings must stay in that range.
        val time: Int = ImeConfig.getIntSetting("ime_function_adjust_feedback_vibrate_time", 10)
        val amplitude: Int =
            ImeConfig.getIntSetting("ime_function_adjust_feedback_vibrate_amplitude", 163)
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val effect = VibrationEffect.createOneShot(time.toLong(), amplitude)
                vibrator?.vibrate(effect)
            }

            else -> vibrator?.vibrate(time.toLong())
        }
    }

    override fun init() {
        super.init()
        vibrator = AppContext2.get().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun getTag(): String {
        return "NormalVibrate"
    }

    override fun recycle() {
        super.recycle()
        vibrator = null
    }
}
