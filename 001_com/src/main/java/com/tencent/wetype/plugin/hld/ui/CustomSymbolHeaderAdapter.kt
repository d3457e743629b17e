/*
 * Shows a header of exactly one row: a TabView filled with the given image tabs, with one tab
 * highlighted. A tab click stores the index as the selection and passes it to onSelectListener.
 * Each newly created header view starts on the stored selection, not necessarily on initialIndex.
 */
package com.tencent.wetype.plugin.hld.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.ime.view.ImageTabItem
import com.tencent.wetype.plugin.ime.view.TabView
import com.tencent.wetype.plugin.hld.view.setting.SettingItemVisitor
import com.tencent.wetype.plugin.hld.view.setting.SettingViewHolder

internal class CustomSymbolHeaderAdapter(
    private val initialIndex: Int,
    private val tabItemList: List<ImageTabItem>,
    private val onSelectListener: ((Int) -> Unit)
) : RecyclerView.Adapter<SettingViewHolder>(), SettingItemVisitor,
    TagProvider {

    override val TAG: String = "CustomSymbolHeaderAdapter"

    class HeaderViewHolder(view: TabView) : SettingViewHolder(view) {
        private val tabView: TabView = view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val headerView = TabView(parent.context)
        headerView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        tabItemList.forEach { headerView.addTab(it) }
        headerView.setOnTabClickListener(object : TabView.OnTabClickListener {
            override fun onTabClick(view: TabView, index: Int) {
                selectedIndex = index
                onSelectListener.invoke(index)
            }
        })
        // Reapplies the last clicked index, so a header recreated after a click shows that tab
        // instead of initialIndex.
        headerView.selectTab(selectedIndex)
        return HeaderViewHolder(headerView)
    }

    /**
     * Property initializers run at construction, so this already holds initialIndex before
     * onCreateViewHolder first reads it, even though it is declared below.
     */
    private var selectedIndex = initialIndex

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
        }
    }

    override fun getItemCount(): Int {
        // The whole header is a single TabView, so there is always exactly one item.
        return 1
    }

    /**
     * Every pair counts as the same item and, below, as changed, so a diff keeps the row and
     * rebinds it.
     */
    override fun isSameSettingItem(
        position: Int, other: SettingItemVisitor, otherPos: Int
    ): Boolean {
        return true
    }

    override fun isSettingItemChanged(
        position: Int, other: SettingItemVisitor, otherPos: Int
    ): Boolean {
        return true
    }
}
