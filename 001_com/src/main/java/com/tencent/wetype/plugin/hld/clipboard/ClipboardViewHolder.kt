/*
 * Holds one clipboard list row. It turns off the row's click sound, forwards every tap to the
 * listener as onItemMoved(0, 1) with those fixed arguments, and sets the row's vertical margins
 * according to a mode.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

class ClipboardViewHolder(
    itemView: View,
    private val adapterListener: ClipboardListener
) : RecyclerView.ViewHolder(itemView) {
    private var marginMode: Int = -1

    init {
        applyMargins()
        itemView.isSoundEffectsEnabled = false
        itemView.setOnClickListener {
            adapterListener.onItemMoved(0, 1)
        }
    }

    /**
     * A null mode reapplies the stored one. Mode 0 uses the zero-height top dimen, and any other
     * value, including the initial -1, uses the split margin above and below.
     */
    fun applyMargins(mode: Int? = null) {
        mode?.let {
            marginMode = it
        }
        if (marginMode == 0) {
            KeyboardLayoutHelper.setVerticalMargins(
                itemView,
                top = DimenRes.keyboard_custom_phrase_tip_margin_top_zero_height,
                bottom = DimenRes.keyboard_custom_phrase_split_margin_top_bottom_height
            )
        } else {
            KeyboardLayoutHelper.setVerticalMargins(
                itemView,
                top = DimenRes.keyboard_custom_phrase_split_margin_top_bottom_height,
                bottom = DimenRes.keyboard_custom_phrase_split_margin_top_bottom_height
            )
        }
    }
}
