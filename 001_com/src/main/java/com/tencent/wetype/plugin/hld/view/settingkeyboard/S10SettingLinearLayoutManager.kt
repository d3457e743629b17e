/*
 * Horizontal linear layout manager whose default item params match the RecyclerView's width and
 * height, so each page fills the whole view.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class S10SettingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    init {
        orientation = RecyclerView.HORIZONTAL
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(-1, -1)
    }
}
