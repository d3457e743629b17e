/*
 * Binds the list footer, a styled tip line. Clicking the footer, with its sound effect off, calls
 * the listener's onItemMoved with 0 and 1.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.CandidateSettings

class FooterViewHolder(
    itemView: View,
    private val adapterListener: ClipboardListener,
) : RecyclerView.ViewHolder(itemView) {

    private val tipView: TextView = itemView.findViewById(R.id.custom_phrase_footer_tip)

    init {
        styleTip()
        itemView.setSoundEffectsEnabled(false)
        itemView.setOnClickListener { onFooterClick() }
    }

    private fun onFooterClick() {
        adapterListener.onItemMoved(0, 1)
    }

    /**
     * This is public and only applies text style 39 and the top and bottom margins, so it can be
     * called again to restyle after settings change.
     */
    fun styleTip() {
        CandidateSettings.applyTextStyle(tipView, 39)
        val pv = R.dimen.keyboard_custom_phrase_tip_margin_top_bottom_height
        CandidateSettings.setViewMargins(tipView, top = pv, bottom = pv)
    }
}
