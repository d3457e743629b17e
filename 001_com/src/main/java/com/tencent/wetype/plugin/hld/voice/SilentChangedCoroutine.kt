/*
 * Logs the change, stores the silent flag on ImeVoiceInputMgr first, then notifies the listener
 * with a SilentChangedAction carrying the same flag.
 */
package com.tencent.wetype.plugin.hld.voice

import com.tencent.wetype.plugin.hld.utils.warn

internal suspend fun silentChangedCoroutine(silent: Boolean) {
    warn(ImeVoiceInputMgr, "onSilentChanged silent = $silent")
    ImeVoiceInputMgr.setSilent(silent)
    ImeVoiceInputMgr.callVoiceInputStatusListener(ImeVoiceInputMgr, SilentChangedAction(silent))
}
