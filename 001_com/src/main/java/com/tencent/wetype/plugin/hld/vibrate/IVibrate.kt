/*
 * Contract every vibrator implements: play a level, prepare, name, release.
 */
package com.tencent.wetype.plugin.hld.vibrate

interface IVibrate {

    fun vibrate(vibrateLevel: VibrateLevel)

    fun prepare()

    fun getTag(): String

    fun recycle()
}
