/*
 * Stateless action that asks the given state machine to stop listening.
 */
package com.tencent.wetype.plugin.hld.voice

internal object ListeningStoppedAction : (ImeStateMachine) -> Unit {
    override fun invoke(stateMachine: ImeStateMachine) {
        stateMachine.stopListening()
    }
}
