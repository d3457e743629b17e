package com.tencent.wetype.plugin.hld.vibrate

/**
 * The platform vibrator, for devices without a maker's motor SDK or with vibrate mode off.
 */
class DefaultVibratorFactory : IVibratorFactory {

    override fun create(): IVibrate {
        val normalVibrator = NormalVibrator()
        normalVibrator.init()
        return normalVibrator
    }
}
