package com.tencent.wetype.plugin.hld.voice

/**
 * Runs [callback] only when the reported mode equals [mode].
 */
internal class ModeMatchCallback(private val mode: Int, private val callback: Function0<Unit>) : Function1<Int, Unit> {
    /**
     * Values other than mode are ignored without any call.
     */
    fun onModeMatch(i: Int) {
        if (i == mode) {
            callback.invoke()
        }
    }

    override fun invoke(value: Int) {
        onModeMatch(value)
    }
}
