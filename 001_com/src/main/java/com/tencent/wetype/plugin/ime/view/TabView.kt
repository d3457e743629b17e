package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.widget.LinearLayout

/**
 * A row of image tabs sharing the width equally. One tab is selected at a time; a click selects
 * the tab and tells the listener its index.
 */
class TabView(context: Context) : LinearLayout(context) {

    interface OnTabClickListener {
        fun onTabClick(view: TabView, index: Int)
    }

    private val tabs = mutableListOf<ImageTabItemView>()
    private var onTabClickListener: OnTabClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    fun addTab(item: ImageTabItem) {
        val index = tabs.size
        val tab = ImageTabItemView(context).apply {
            bindTabItem(item)
            setOnClickListener {
                selectTab(index)
                onTabClickListener?.onTabClick(this@TabView, index)
            }
        }
        tabs.add(tab)
        addView(tab, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        onTabClickListener = listener
    }

    fun selectTab(index: Int) {
        tabs.forEachIndexed { i, tab -> tab.setSelectedState(i == index) }
    }
}
