/*
 * Action that asks the given ImeStateMachine listener to reset itself.
 */
package com.tencent.wetype.plugin.hld.voice

internal object VoiceStatusResetAction : Function1<ImeStateMachine, Unit> {
    override fun invoke(listener: ImeStateMachine) {
        listener.reset()
    }
}
