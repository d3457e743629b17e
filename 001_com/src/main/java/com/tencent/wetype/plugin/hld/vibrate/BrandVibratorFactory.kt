/*
 * Builds a haptic-engine vibrator and keeps it when it is available; otherwise it releases it and
 * returns an initialized platform vibrator.
 */
package com.tencent.wetype.plugin.hld.vibrate

class BrandVibratorFactory(private val brandListed: Boolean, private val brand: Brand) :
    IVibratorFactory {

    override fun create(): IVibrate {
        val mtgpVibrator = MtgpVibrator(brandListed, brand)
        mtgpVibrator.init()
        return when {
            mtgpVibrator.isAvailable() -> {
                mtgpVibrator
            }

            else -> {
                // init has already created a player even when it is unavailable, so recycle
                // releases it before the fallback.
                mtgpVibrator.recycle()
                val normalVibrator = NormalVibrator()
                normalVibrator.init()
                normalVibrator
            }
        }
    }
}
