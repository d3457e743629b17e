package com.tencent.wetype.plugin.hld.vibrate

/**
 * The maker's haptic kit when the device supports it, otherwise the platform vibrator.
 */
class HuaweiVibratorFactory : IVibratorFactory {

    override fun create(): IVibrate {
        val huaweiVibrator = HuaweiVibrator()
        huaweiVibrator.init()
        if (huaweiVibrator.isSupported()) {
            return huaweiVibrator
        }
        huaweiVibrator.recycle()
        return DefaultVibratorFactory().create()
    }
}
