/*
 * Stateless action that sets the given state machine's listening flag to true.
 */
package com.tencent.wetype.plugin.hld.voice

internal object ListeningStartedAction : (ImeStateMachine) -> Unit {
    override fun invoke(stateMachine: ImeStateMachine) {
        stateMachine.setListening(true)
    }
}
