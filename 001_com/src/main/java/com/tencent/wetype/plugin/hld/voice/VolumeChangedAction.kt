/*
 * Action that, when invoked, passes the volume captured at construction to the listener's
 * updateVolume.
 */
package com.tencent.wetype.plugin.hld.voice

internal class VolumeChangedAction(private val volume: Int) : Function1<ImeStateMachine, Unit> {
    override fun invoke(listener: ImeStateMachine) {
        onVolumeChanged(listener)
    }

    private fun onVolumeChanged(listener: ImeStateMachine) {
        listener.updateVolume(volume)
    }
}
