/*
 * Logs the requested status and the manager's current state, then always runs the callback,
 * whether or not a throwable is passed.
 */
package com.tencent.wetype.plugin.hld.voice

import app.log.Logger2

internal class VoiceInputStatusErrorHandler(
    private val status: VoiceViewState,
    private val callback: () -> Unit,
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        Logger2.info(ImeVoiceInputMgr.TAG, "updateVoiceInputStatus 2 status:${status}, currentState:${ImeVoiceInputMgr.currentState}")
        callback()
    }
}
