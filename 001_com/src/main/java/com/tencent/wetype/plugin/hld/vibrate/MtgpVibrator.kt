/*
 * Plays single transient haptic events through HapticPlayer, each described as a JSON pattern of
 * intensity and frequency plus a separate amplitude. init must run first: it picks player type 2
 * when that type is supported, else type 1, and loads the per-level table for the brand. Before
 * init, and after recycle, player is null and every call does nothing. vibrate reads the triple
 * for the level and prepare reads three int settings, and each then makes one play call.
 * isAvailable does not depend on init and tells the caller whether to keep this vibrator.
 */
package com.tencent.wetype.plugin.hld.vibrate

import android.os.Build
import app.log.AppContext2
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import haptic.HapticPlayer

class MtgpVibrator(private val legacyMode: Boolean, private val brand: Brand) : BaseVibrator() {


    /**
     * Each call yields one transient event at relative time 0; only Frequency and Intensity vary,
     * and the metadata is fixed.
     */
    private fun buildPattern(intensity: Int, frequency: Int): String {
        return """{
    "Metadata": {
        "Created": "2021-02-27",
        "Description": "Haptic editor design",
        "Version": 1
    },
    "Pattern": [
        {
            "Event": {
                "Parameters": {
                    "Frequency": $frequency,
                    "Intensity": $intensity
                },
                "Type": "transient",
                "RelativeTime": 0
            }
        }
    ]
}"""
    }

    private var player: HapticPlayer? = null
    /**
     * These two values go unchanged to every play call, along with the pattern and the amplitude.
     */
    private val repeatCount = 1
    private val repeatInterval = 1

    // Triple(intensity, frequency, amplitude)
    private val defaultParams = Triple(100, 70, 150)

    /**
     * Holds the same values as the else branch of updateParams; init overwrites it through
     * updateParams.
     */
    private var levelParams = mapOf(
        VibrateLevel.WEAKEST to Triple(100, 70, 75),
        VibrateLevel.WEAK to Triple(100, 70, 110),
        VibrateLevel.DEFAULT to defaultParams,
        VibrateLevel.STRONGER to Triple(100, 70, 200),
        VibrateLevel.STRONGEST to Triple(100, 70, 255),
    )

    override fun vibrate(vibrateLevel: VibrateLevel) {
        super.vibrate(vibrateLevel)
        // Example with the non-Brand.OPPO table: WEAK gives intensity 100, frequency 70 and
        // amplitude 110.
        val triple = levelParams[vibrateLevel] ?: defaultParams
        val intensity = triple.first
        val frequency = triple.second
        val amplitude = triple.third
        WxElroDex.logDebug(getTag()) { "intensity:$intensity,frequency:$frequency " }
        player?.play(buildPattern(intensity, frequency), repeatCount, repeatInterval, amplitude)
    }

    override fun prepare() {
        super.prepare()
        // 10, 10 and 255 are the fallback values passed to getIntSetting.
        val intensity = ImeConfig.getIntSetting("ime_function_adjust_feedback_linear_vibrate_iden", 10)
        val frequency = ImeConfig.getIntSetting("ime_function_adjust_feedback_linear_vibrate_fre", 10)
        val amplitude = ImeConfig.getIntSetting("ime_function_adjust_feedback_linear_vibrate_amp", 255)
        player?.play(buildPattern(intensity, frequency), repeatCount, repeatInterval, amplitude)
    }

    override fun init() {
        super.init()
        // isSupported(2) selects the player type; type 1 serves every other device.
        val isRapidResponseSupported = HapticPlayer.isSupported(2)
        player = when {
            isRapidResponseSupported -> {
                HapticPlayer.create(AppContext2.get(), 2).apply {
                    init(AppContext2.get())
                    WxElroDex.logDebug(
                        getTag()
                    ) { "STANDARD_HAPTIC_PLAYER" }
                }
            }

            else -> {
                HapticPlayer.create(AppContext2.get(), 1)
                    .apply {
                        init(AppContext2.get())
                        WxElroDex.logDebug(
                            getTag()
                        ) { "ANDROID_PATTERN_PLAYER" }
                    }
            }
        }
        updateParams(brand)
    }

    /**
     * For Brand.OPPO, amplitude stays at 255 and strength comes from intensity and frequency, for
     * example 100 and 50 for STRONGEST; other brands keep 100 and 70 and scale amplitude from 75
     * up to 255.
     */
    fun updateParams(brand: Brand) {
        levelParams = when (brand) {
            Brand.OPPO -> {
                mapOf(
                    VibrateLevel.WEAKEST to Triple(90, 80, 255),
                    VibrateLevel.WEAK to Triple(100, 80, 255),
                    VibrateLevel.DEFAULT to Triple(100, 70, 255),
                    VibrateLevel.STRONGER to Triple(100, 60, 255),
                    VibrateLevel.STRONGEST to Triple(100, 50, 255),
                )
            }

            else -> {
                mapOf(
                    VibrateLevel.WEAKEST to Triple(100, 70, 75),
                    VibrateLevel.WEAK to Triple(100, 70, 110),
                    VibrateLevel.DEFAULT to defaultParams,
                    VibrateLevel.STRONGER to Triple(100, 70, 200),
                    VibrateLevel.STRONGEST to Triple(100, 70, 255),
                )
            }
        }
    }

    /**
     * legacyMode receives brandListed from BrandVibratorFactory. Listed brands need player type 2,
     * while other brands also pass on SDK 28 or newer. Example: on SDK 29 without type 2, an
     * unlisted brand is available and a listed one is not.
     */
    fun isAvailable(): Boolean {
        return if (legacyMode) {
            HapticPlayer.isSupported(2)
        } else {
            val isRapidResponseSupported =
                HapticPlayer.isSupported(2) || Build.VERSION.SDK_INT >= 28
            isRapidResponseSupported
        }
    }

    override fun getTag(): String {
        return "MtgpVibrate"
    }

    override fun recycle() {
        super.recycle()
        // Releases the player before clearing the reference, because BrandVibratorFactory recycles
        // an unavailable instance right after init.
        player?.release()
        player = null
    }
}
