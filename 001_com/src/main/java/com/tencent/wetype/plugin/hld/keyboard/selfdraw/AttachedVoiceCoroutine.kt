/*
 * Suspending helper that refreshes the keyboard's space button by calling updateSpaceButton(true).
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

// onAttachedToWindow 中调用 updateSpaceButton(true)
internal suspend fun attachedVoiceCoroutine(keyboard: SelfDrawKeyboardView) {
    keyboard.updateSpaceButton(true)
}
