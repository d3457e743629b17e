/*
 * Fills a setting row from resource ids in the config: startY gives the icon, endX the title and
 * endY the description. Tapping the plus button reports config.startX with ItemAction.Click
 * through the inherited clickListener.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.wetype.plugin.hld.settings.TouchGestureConfig
import com.tencent.wetype.plugin.hld.utils.setClickWithDelay

/**
 * 带描述文字和按钮的设置项
 */
class DescSettingViewHolder(v: View, config: TouchGestureConfig) :
    SettingItem(v, config) {
    /**
     * A missing id makes findViewById return null, which fails when this non-null property is set,
     * so the holder cannot be built from a layout without these ids.
     */
    private val iconView: ImageView = itemView.findViewById(1) // SETTINGS_ID_ICON
    private val titleView: TextView = itemView.findViewById(2) // SETTINGS_ID_TITLE
    private val descView: TextView = itemView.findViewById(3) // SETTINGS_ID_DESC
    private val plusButton: TextView = itemView.findViewById(4) // SETTINGS_ID_PLUS_BTN

    override fun refresh() {
        iconView.setImageResource(config.startY)
        titleView.setText(config.endX)
        descView.setText(config.endY)

        plusButton.setClickWithDelay {
            clickListener?.invoke(config.startX, itemView, ItemAction.Click)
        }
    }

}
