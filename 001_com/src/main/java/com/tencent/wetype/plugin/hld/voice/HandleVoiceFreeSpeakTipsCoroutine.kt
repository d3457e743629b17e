/*
 * Shows voice tip 31 with a callback that increments ErrorReason.tipCount.
 */
package com.tencent.wetype.plugin.hld.voice

internal suspend fun handleVoiceFreeSpeakTipsCoroutine() {
    // 自由发声提示：显示 31 号提示
    ImeVoiceInputMgr.showVoiceTipsInternal(31) {
        ErrorReason.tipCount += 1
    }
}
