package com.tencent.wetype.plugin.hld.voice

/**
 * Notifies a voice input status listener through [ImeStateMachine.onStop].
 */
internal object VoiceStatusStopAction : Function1<ImeStateMachine, Unit> {
    /**
     * Delegates to onStop so the same call can be used directly or as a function value.
     */
    fun applyStop(listener: ImeStateMachine) {
        listener.onStop()
    }

    /**
     * Lets this object be passed wherever a listener callback is expected.
     */
    override fun invoke(listener: ImeStateMachine) {
        applyStop(listener)
    }
}
