package com.tencent.wetype.plugin.hld.hardware

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Whether the hardware keyboard mode is on. HardwareKeyboardManager.setKeyboardOpen writes it;
 * everyone else only reads it.
 */
object HardwareStateFlags {
    private val hardwareKeyboardOn = MutableStateFlow(false)

    @JvmStatic
    fun hardwareKeyboardState(): StateFlow<Boolean> = hardwareKeyboardOn

    @JvmStatic
    fun mutableHardwareKeyboardState(): MutableStateFlow<Boolean> = hardwareKeyboardOn

    /** The same flow as the property the floating keyboard reads: a hardware keyboard is in use. */
    val hardwareKeyboardConnected: StateFlow<Boolean> get() = hardwareKeyboardOn
}
