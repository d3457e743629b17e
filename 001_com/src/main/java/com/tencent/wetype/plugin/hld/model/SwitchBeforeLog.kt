/*
 * Builds the before-switch debug message only when it is invoked.
 */
package com.tencent.wetype.plugin.hld.model

class SwitchBeforeLog(private val currentKeyboardValue: Int, private val keyboardValue: Int) : Function0<String> {
    override fun invoke(): String {
        return "switchKeyboard:beforeCallback $currentKeyboardValue to:$keyboardValue"
    }

}
