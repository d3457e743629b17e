package com.tencent.wetype.plugin.hld.model

import keyboard.layout.AppConfig

/**
 * A keyboard's design height, in the units its keys are laid out in: the settings panel scales
 * its items by the height it gets against the default keyboard's.
 */
enum class KeyboardSpec(private val height: Int) {
    Default(AppConfig.getKeyboardHeight());

    fun baseHeight(): Int = height
}
