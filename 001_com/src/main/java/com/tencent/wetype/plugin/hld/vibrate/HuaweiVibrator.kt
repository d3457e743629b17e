/*
 * Drives a vendor haptic kit: init creates the builder and its player, and vibrate or prepare only
 * pick a strength parameter string that goes to the player through setParam. Before init, or after
 * recycle, hapticPlayer is null and every call does nothing. isSupported also needs init first,
 * because without a player it reads the unsupported marker and reports false. Support further
 * requires an SDK level above 28 and a system version newer than 9.0.0.
 */
package com.tencent.wetype.plugin.hld.vibrate

import android.os.Build
import app.log.AppContext2
import app.log.Logger2
import device.DimenConfig
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import huawei.HuaweiHapticAdapter
import huawei.HuaweiHapticKitBuilder

/*
华为真动马达
判断是否支持：
1. 系统 SDK 版本大于 28；
2. EMUI 版本号高于 9.0.0；
3. getParam("haptic.direction.value") 的返回值不是 "unsupport"。
* */
class HuaweiVibrator : BaseVibrator() {

    private val defaultParam = "haptic.grade.strength3"
    private var hapticHelper: HuaweiHapticKitBuilder? = null
    private var hapticPlayer: HuaweiHapticAdapter? = null
    /**
     * Every VibrateLevel has a key here, so vibrate falls back to defaultParam only when a key is
     * missing.
     */
    private val paramsByLevel: HashMap<VibrateLevel, String> = hashMapOf(
        VibrateLevel.WEAKEST to "haptic.grade.strength1",
        VibrateLevel.WEAK to "haptic.grade.strength2",
        VibrateLevel.DEFAULT to defaultParam,
        VibrateLevel.STRONGER to "haptic.grade.strength4",
        VibrateLevel.STRONGEST to "haptic.grade.strength5"
    )
    private val unsupportedValue = "unsupport"

    private fun isEmuiSupported(): Boolean {
        return runCatching {
            val emuiVersion = DimenConfig.getSystemProperty("ro.build.version.emui")
            // Keeps the text after the first underscore; with no underscore, indexOf returns -1
            // and the whole string is kept. Example: x_9.1.0 becomes 9.1.0 and splits into 9, 1
            // and 0.
            val substr = emuiVersion.substring(emuiVersion.indexOf("_") + 1)
            val strings =
                substr.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            when {
                strings.size == 3 -> {
                    val first: Int = strings[0].toInt()
                    val second: Int = strings[1].toInt()
                    val third: Int = strings[2].toInt()
                    Logger2.info(
                        getTag(),
                        "emuiVersion:$emuiVersion $strings $first $second $third"
                    )
                    // Must be strictly newer than 9.0.0: 9.0.1 and 9.1.0 pass, 9.0.0 fails and
                    // 10.0.0 passes.
                    first > 9 || first == 9 && second > 0 || first == 9 && second == 0 && third > 0
                }

                strings.size == 2 -> {
                    val first: Int = strings[0].toInt()
                    val second: Int = strings[1].toInt()
                    Logger2.info(getTag(), "emuiVersion:$emuiVersion $strings $first $second")
                    first > 9 || first == 9 && second > 0
                }

                // A bare major number passes only above 9, so 9 fails and 10 passes.
                strings.size == 1 -> {
                    val first: Int = strings[0].toInt()
                    first > 9
                }

                else -> false
            }
        }.getOrElse {
            Logger2.error(getTag(), "message:${it.message}")
            false
        }
    }

    override fun vibrate(vibrateLevel: VibrateLevel) {
        hapticPlayer?.setParam(paramsByLevel[vibrateLevel] ?: defaultParam)
    }

    /**
     * Applies the strength string saved in the settings and uses the level-3 string when none is
     * saved.
     */
    override fun prepare() {
        hapticPlayer?.setParam(
            ImeConfig.getStringSetting(
                "ime_function_adjust_feedback_huawei_vibrate_amplitude",
                defaultParam
            )
        )
    }

    override fun init() {
        super.init()
        hapticHelper = HuaweiHapticKitBuilder(AppContext2.get())
        hapticPlayer = hapticHelper?.build(1)
    }

    fun isSupported(): Boolean {
        val result = hapticPlayer?.getParam("haptic.direction.value") ?: unsupportedValue
        Logger2.info(getTag(), "result:$result")
        // The SDK check comes first and short-circuits, so the version property is read only on
        // SDK 29 and above.
        return Build.VERSION.SDK_INT > 28 && isEmuiSupported() && result != unsupportedValue
    }

    override fun getTag(): String {
        return "HuaweiVibrate"
    }

    override fun recycle() {
        super.recycle()
        hapticPlayer = null
        hapticHelper = null
    }
}
