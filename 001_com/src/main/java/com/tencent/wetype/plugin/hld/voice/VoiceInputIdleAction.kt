/*
 * Action that calls setIdle(false) on the given ImeStateMachine listener.
 */
package com.tencent.wetype.plugin.hld.voice

internal object VoiceInputIdleAction : Function1<ImeStateMachine, Unit> {
    override fun invoke(listener: ImeStateMachine) {
        listener.setIdle(false)
    }
}
