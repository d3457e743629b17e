/*
 * Finds the seek bar's sound_tv text view by id, searching its view tree anew on every invoke.
 */
package com.tencent.wetype.plugin.ime.view

import android.widget.TextView
import com.tencent.wetype.plugin.resources.HldResourceIds

internal class SoundTextLookup(private val seekBar: ImeSeekBar) : Function0<TextView> {
    override fun invoke(): TextView = seekBar.findViewById(HldResourceIds.sound_tv)
}
