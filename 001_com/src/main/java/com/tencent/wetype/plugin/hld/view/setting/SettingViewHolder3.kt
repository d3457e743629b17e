/*
 * A plain RecyclerView holder for a view, with no added behavior.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SettingViewHolder3(private val view: View) : RecyclerView.ViewHolder(view) {
}
