package com.tencent.wetype.plugin.hld.voice

/**
 * Notifies a voice input status listener through [ImeStateMachine.onStart].
 */
internal object VoiceStatusStartAction : Function1<ImeStateMachine, Unit> {
    /**
     * Delegates to onStart so the same call can be used directly or as a function value.
     */
    fun applyStart(listener: ImeStateMachine) {
        listener.onStart()
    }

    /**
     * Lets this object be passed wherever a listener callback is expected.
     */
    override fun invoke(listener: ImeStateMachine) {
        applyStart(listener)
    }
}
