/*
 * Stateless action object that switches the given state machine to enabled.
 */
package com.tencent.wetype.plugin.hld.voice

internal object ListeningEnabledAction3 : (ImeStateMachine) -> Unit {
    override fun invoke(stateMachine: ImeStateMachine) {
        stateMachine.setEnabled(true)
    }
}
