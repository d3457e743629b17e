/*
 * Single-method factory; VibratorFactory picks an implementation and calls create.
 */
package com.tencent.wetype.plugin.hld.vibrate

interface IVibratorFactory {

    fun create(): IVibrate
}
