/*
 * Pairs the new status with the input state flow value read at invocation, not at construction.
 */
package com.tencent.wetype.plugin.hld.model

internal class UpdateCurrentStatusMessage(private val newStatus: Int) : () -> String {
    override fun invoke(): String {
        return "updateCurrentStatus newStatus = $newStatus, mCurrentStatus:${ImeKeyboardSwitch.getInputStateFlow().value}"
    }
}
