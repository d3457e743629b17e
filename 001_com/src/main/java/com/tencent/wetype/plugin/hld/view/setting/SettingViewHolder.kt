/*
 * Plain RecyclerView view holder for a settings row, adding no state.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SettingViewHolder(v: View) : RecyclerView.ViewHolder(v)
