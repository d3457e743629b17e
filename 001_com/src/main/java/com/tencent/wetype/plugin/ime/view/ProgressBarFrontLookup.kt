/*
 * Finds the seek bar's progress_bar_front image by id, searching its view tree anew on every
 * invoke.
 */
package com.tencent.wetype.plugin.ime.view

import android.widget.ImageView
import com.tencent.wetype.plugin.resources.HldResourceIds

internal class ProgressBarFrontLookup(private val seekBar: ImeSeekBar) : Function0<ImageView> {
    override fun invoke(): ImageView = seekBar.findViewById(HldResourceIds.progress_bar_front)
}
