/*
 * Singleton function object that sets the passed state machine to enabled.
 */
package com.tencent.wetype.plugin.hld.voice

internal object ListeningEnabledAction2 : (ImeStateMachine) -> Unit {
    override fun invoke(stateMachine: ImeStateMachine) {
        stateMachine.setEnabled(true)
    }
}
