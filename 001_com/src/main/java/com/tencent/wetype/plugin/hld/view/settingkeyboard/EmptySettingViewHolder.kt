package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 空ViewHolder
 */
class EmptySettingViewHolder(v: View) :
    RecyclerView.ViewHolder(v)
