/*
 * Holds one keyboard item row and keeps the item it was last bound to. Clicks on the row go, with
 * this holder, to the binder given at construction.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.ime.view.ViewClickHelper

class SettingViewHolder2(
    view: KeyboardItemView,
    private val clickHandler: SettingItemBinder?
) : RecyclerView.ViewHolder(view), View.OnClickListener {
    private val itemView: KeyboardItemView = view
    private var settingItem: SettingItem? = null

    fun bind(item: SettingItem, style: Int) {
        settingItem = item
        ViewClickHelper.setClickListener(itemView, this, false)
        itemView.bind(item, style)
    }

    /**
     * Only ToggleSettingItem rows change: the flag is written into the item, then the view redraws
     * its selected state.
     */
    fun setItemChecked(selected: Boolean) {
        val si = settingItem
        if (si is ToggleSettingItem) {
            si.checked2 = selected
            itemView.bindSelected(si)
        }
    }

    override fun onClick(view: View) {
        settingItem?.let {
            clickHandler?.bindSettingItem(it, this)
        }
    }
}
