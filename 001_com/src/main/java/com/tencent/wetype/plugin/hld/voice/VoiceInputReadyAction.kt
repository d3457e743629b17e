/*
 * Action that calls setReady(true) on the given ImeStateMachine listener.
 */
package com.tencent.wetype.plugin.hld.voice

internal object VoiceInputReadyAction : Function1<ImeStateMachine, Unit> {
    override fun invoke(listener: ImeStateMachine) {
        listener.setReady(true)
    }
}
