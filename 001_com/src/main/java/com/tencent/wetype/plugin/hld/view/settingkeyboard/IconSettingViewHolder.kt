/*
 * Fills a toggle-style setting tile. refresh asks SettingKeyboardChecker whether the setting is
 * on, stores the answer in isSelected, and colours the icon and title by it. It loads the icon and
 * title from resource ids in the config and skins a rounded background from two colour resources.
 * A tap reports ItemAction.Click and a finger press reports ItemAction.TouchDown, both with
 * config.startX, through the inherited clickListener.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.settings.TouchGestureConfig
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.utils.DpUtil.getColor
import com.tencent.wetype.plugin.hld.utils.setClickWithDelay
import com.tencent.wetype.skin.utils.applySkin
import drawable.DrawableFactory

/**
 * 带图标、标题和红点的设置项
 */
class IconSettingViewHolder(v: View, config: TouchGestureConfig) :
    SettingItem(v, config) {

    private val iconView: ImageView = itemView.findViewById(1) // SETTINGS_ID_ICON
    private val titleView: TextView = itemView.findViewById(2) // SETTINGS_ID_TITLE
    private val redPointView: View = itemView.findViewById(5) // SETTINGS_ID_RED_POINT

    /**
     * Only ACTION_DOWN is reported, and a null event does nothing. Returning false leaves the
     * event unconsumed, so the view's own touch handling still runs and the click still fires.
     */
    private fun onTouch(v: View, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                clickListener?.invoke(config.startX, itemView, ItemAction.TouchDown)
            }
        }
        return false
    }

    override fun refresh() {
        itemView.isSelected = SettingKeyboardChecker.isSettingEnabled(config)
        if (itemView.isSelected) {
            iconView.applySkin { backgroundColor(AttrIds.ime_color_14) }
            titleView.applySkin { textColor(AttrIds.ime_color_14) }
        } else {
            iconView.applySkin { backgroundColor(AttrIds.black) }
            titleView.applySkin { textColor(AttrIds.ime_color_06) }
        }
        iconView.setImageResource(config.startY)
        titleView.setText(config.endX)

        // The red point follows config.enabled, not the checker result used above for the selected
        // state.
        redPointView.visibility = if (config.enabled) View.VISIBLE else View.GONE

        itemView.applySkin {
            setSkinDrawables({
                return@setSkinDrawables DrawableFactory.createRoundDrawable(
                    getColor(itemView.context, ColorResourceIds.ime_skin_color_18),
                    SettingScaleUtil.getScaledSize(DimenRes.ime_settings_item_radius)
                )
            }, {
                return@setSkinDrawables DrawableFactory.createRoundDrawable(
                    getColor(itemView.context, ColorResourceIds.ime_skin_dark_color_18),
                    SettingScaleUtil.getScaledSize(DimenRes.ime_settings_item_radius)
                )
            })
        }
        // config.visible dims the item rather than hiding it. When it is false, alpha is 0.5 and
        // the item is disabled, and a disabled view delivers neither the click nor this touch
        // listener.
        itemView.alpha = if (config.visible) 1f else 0.5f
        itemView.isEnabled = config.visible
        itemView.setClickWithDelay {
            clickListener?.invoke(config.startX, itemView, ItemAction.Click)
        }
        // This is registered next to the click handler without replacing it, because onTouch never
        // consumes the event.
        itemView.setOnTouchListener { v, event ->
            onTouch(v, event)
        }
    }

}
