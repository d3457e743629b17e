/*
 * Waits 20 ms, then forwards both flags and the package name unchanged to
 * setFloatingKeyboardState. If cancelled during the wait, nothing is set.
 */
package com.tencent.wetype.plugin.hld.floating

import kotlinx.coroutines.delay

/**
 * 设置键盘状态 (Set the keyboard state)
 */
class SetFloatingStateTask(
    private val isFloating: Boolean,
    private val isUserInteract: Boolean,
    private val currentPackageName: String,
) {
    suspend fun run() {
        delay(20)
        FloatingKeyboardManager.setFloatingKeyboardState(
            isFloating,
            isUserInteract,
            currentPackageName
        )
    }
}
