/*
 * Binds the footer row of the custom phrase list. It styles the tip text and, on tap, calls the
 * listener's `onRangeChanged` with 0 and 1.
 */
package com.tencent.wetype.plugin.hld.customphrase

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

class FooterViewHolder(
    itemView: View,
    private val adapterListener: UserHotWordListener
) : RecyclerView.ViewHolder(itemView) {

    private val footerTip: TextView = itemView.findViewById(HldResourceIds.custom_phrase_footer_tip)

    init {
        applyStyle()
        // Click sounds are turned off for this row before the click handler is attached.
        itemView.isSoundEffectsEnabled = false
        itemView.setOnClickListener {
            adapterListener.onRangeChanged(0, 1)
        }
    }

    /**
     * Can be called again later to re-apply styling; the tip text size is fixed at 39.
     */
    fun applyStyle() {
        KeyboardLayoutHelper.setTextSizeFixed(footerTip, 39)
        KeyboardLayoutHelper.applyViewMargins(footerTip, bottom = DimenRes.keyboard_custom_phrase_tip_margin_bottom_height)
    }
}
