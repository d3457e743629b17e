/*
 * Stateless action that marks the given state machine as enabled.
 */
package com.tencent.wetype.plugin.hld.voice

internal object ListeningEnabledAction : (ImeStateMachine) -> Unit {
    override fun invoke(stateMachine: ImeStateMachine) {
        stateMachine.setEnabled(true)
    }
}
