/*
 * Chooses the factory that builds the app's vibrator, creates the vibrator and logs its tag. With
 * vibrate mode off, the default factory is used. Otherwise the BrandUtil check comes first, then
 * the haptic-engine brands or the all-brand switch, and the default factory last.
 */
package com.tencent.wetype.plugin.hld.vibrate

import android.os.Build
import app.log.Logger2
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import vendor.BrandUtil

object VibratorFactory {

    private val mtgpBrands = hashSetOf(Brand.OPPO)
    private val extraMtgpBrands = hashSetOf<Brand>()

    @JvmStatic
    fun create(): IVibrate {
        val vibratorFactory: IVibratorFactory = when {
            ImeConfig.isEnableVibrateMode() -> {
                val brand = Brand.detect()
                when {
                    // This branch is checked first, so these devices never reach the all-brand
                    // branch.
                    BrandUtil.isHuawei() -> {
                        Logger2.info("WxIme.IVibratorFactory", "HuaweiVibratorFactory")
                        HuaweiVibratorFactory()
                    }
                    // Only brands in mtgpBrands are passed as listed; brands from extraMtgpBrands
                    // or the all-brand switch get the looser availability rule in MtgpVibrator.
                    mtgpBrands.contains(brand) || extraMtgpBrands.contains(brand) || ImeConfig.isEnableVibrateModeAllBrand() -> {
                        Logger2.info("WxIme.IVibratorFactory", "MTGPVibratorFactory ${Build.BRAND}")
                        BrandVibratorFactory(mtgpBrands.contains(brand), brand)
                    }
                    else -> {
                        Logger2.info("WxIme.IVibratorFactory", "DefaultVibratorFactory")
                        DefaultVibratorFactory()
                    }
                }
            }

            else -> DefaultVibratorFactory()
        }
        val vibrator = vibratorFactory.create()
        WxElroDex.logDebug("WxIme.IVibratorFactory") { "tag:" + vibrator.getTag() }
        return vibrator
    }
}
