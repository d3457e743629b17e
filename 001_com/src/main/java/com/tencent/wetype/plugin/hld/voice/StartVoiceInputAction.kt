/*
 * Starts voice input when invoked. It refreshes the toolbar and logs the current state. It then
 * notifies the offline engine, clears and closes any previous voice session, sets the scene, and
 * starts either the plain path or the full path. The start result is passed to an optional
 * callback.
 */
package com.tencent.wetype.plugin.hld.voice

import android.content.Context
import com.tencent.wetype.plugin.hld.toolbar.ToolbarMgr
import com.tencent.wetype.plugin.hld.voice.offline.OfflineVoiceManager
import app.beltalio.SceneType2
import app.log.Logger2
import app.network.NetworkUtil

internal class StartVoiceInputAction(
    private val scene: SceneType2,
    private val simpleStart: Boolean,
    private val context: Context,
    private val onResult: ((Boolean) -> Unit)?,
    private val isFromSpaceButton: Boolean,
) : () -> Unit {
    override fun invoke() {
        ToolbarMgr.refreshState(1)
        Logger2.info(
            ImeVoiceInputMgr.TAG,
            "startVoiceInput currentState=${ImeVoiceInputMgr.currentState}, scene=$scene, voiceKeyboardStatus=${ImeVoiceInputMgr.voiceKeyboardStatusFlow.value}, getClientIp=${NetworkUtil.getClientIp()}"
        )
        OfflineVoiceManager.onVoiceStart()
        // The reset and the end notice come before the new scene is set, so the old session's
        // state cannot leak into the new start.
        ImeVoiceInputMgr.resetStateStatic()
        ImeVoiceInputMgr.onVoiceInputEndStatic(true)
        ImeVoiceInputMgr.setVoiceInputScene(scene)
        // simpleStart uses the no-animation start. Otherwise the full start also gets the scene
        // and whether the space button triggered it.
        val result = if (simpleStart) {
            ImeVoiceInputMgr.startVoiceInputNoAnimation(context)
        } else {
            ImeVoiceInputMgr.innerStartVoiceInputStatic(context, scene, isFromSpaceButton)
        }
        onResult?.invoke(result)
    }
}
