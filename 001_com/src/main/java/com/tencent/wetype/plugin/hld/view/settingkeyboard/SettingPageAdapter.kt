/*
 * Pages the settings through a RecyclerView, where each position is one page. View type 1 inflates
 * the plus-entry page and type 2 the normal page. Binding passes the shared
 * SettingRecyclerViewData and the position to views that implement SettingKeyboardListener.
 * Attaching a view calls onSettingsClosed on it.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import app.log.AppContext2

class SettingPageAdapter(private var viewData: SettingRecyclerViewData) : RecyclerView.Adapter<EmptySettingViewHolder>() {

    private fun createItemView(parent: ViewGroup, viewType: Int): View {
        return when (viewType) {
            1 -> LayoutInflaterHelper.getInflater(AppContext2.getContext())
                    .inflate(R.layout.ime_keyboard_s10_page_include_plus, parent, false)
                    .run { this as S10SettingPageIncludePlusView }
            2 -> LayoutInflaterHelper.getInflater(AppContext2.getContext())
                    .inflate(R.layout.ime_keyboard_s10_page_normal_view, parent, false)
                    .run { this as S10SettingPageNormalView }
            else -> View(parent.context)
        }
    }

    override fun onBindViewHolder(holder: EmptySettingViewHolder, position: Int) {
        (holder.itemView as? SettingKeyboardListener)?.onSettingSelected(viewData, position)
    }

    override fun getItemCount(): Int {
        // The page count is read from the data holder on every call, so an in-place copyFrom
        // changes it.
        return viewData.count
    }

    // Only the first page can use the layout with the plus entry.
    override fun getItemViewType(position: Int): Int {
        // Example: with plus disabled or simple mode on, position 0 gets type 2 like every other
        // page.
        return if (position == 0 && !ImeSettingUtil.isPlusDisabled() && !ImeSettingUtil.isSimpleMode()) {
            1
        } else {
            2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptySettingViewHolder {
        return EmptySettingViewHolder(createItemView(parent, viewType))
    }

    override fun onViewAttachedToWindow(holder: EmptySettingViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder.itemView as? SettingKeyboardListener)?.onSettingsClosed()
    }
}
