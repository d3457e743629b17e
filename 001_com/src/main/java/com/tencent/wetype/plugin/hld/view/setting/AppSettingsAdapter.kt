/*
 * Shows one settings section as a list whose first row is a title and whose other rows are
 * keyboard item views. onCreateViewHolder picks the row kind from getItemViewType. Only item rows
 * are bound, each with its entry from the section and the shared style value. Their clicks go to
 * the binder given at construction.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.LayoutRes

class AppSettingsAdapter(
    private var appUISettings: SettingSection<out SettingItem>,
    private var onItemClick: SettingItemBinder,
    private val style: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        internal const val VIEW_TYPE_TITLE = 1
        internal const val VIEW_TYPE_ITEM = 2
    }

    override fun getItemCount(): Int {
        return appUISettings.items.size
    }

    /**
     * getItemCount counts only items, yet position 0 is the title. The title row therefore takes
     * the slot of items[0], which is never passed to a holder, and item rows show entries 1 and
     * up.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_TITLE;
        } else {
            VIEW_TYPE_ITEM;
        }
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (viewHolder is SettingViewHolder2) {
            val pt = appUISettings.items[position]
            viewHolder.bind(pt, style)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_TITLE) {
            val layoutInflater = LayoutInflaterHelper.from(viewGroup.context)
            val mView: View = layoutInflater.inflate(
                LayoutRes.ime_choose_keyboard_item_title, viewGroup, false
            )
            return SettingViewHolder3(mView)
        }
        val view = KeyboardItemView(viewGroup.context)
        return SettingViewHolder2(
            view,
            onItemClick
        )
    }
}
