/*
 * Supplies empty IVibrate defaults plus an init hook that subclasses override.
 */
package com.tencent.wetype.plugin.hld.vibrate

abstract class BaseVibrator : IVibrate {

    override fun vibrate(vibrateLevel: VibrateLevel) {}

    override fun prepare() {}

    open fun init() {}

    override fun recycle() {}
}
