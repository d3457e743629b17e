/*
 * Action that, when invoked with an ImeStateMachine, hands it the stored silent flag together with
 * ImeVoiceInputMgr.lastDetectStr as read at invocation time.
 */
package com.tencent.wetype.plugin.hld.voice

internal class SilentChangedAction(private val silent: Boolean) : Function1<ImeStateMachine, Unit> {
    override fun invoke(listener: ImeStateMachine) {
        notifySilent(listener)
    }

    private fun notifySilent(listener: ImeStateMachine) {
        listener.updateSilent(silent, ImeVoiceInputMgr.lastDetectStr)
    }
}
