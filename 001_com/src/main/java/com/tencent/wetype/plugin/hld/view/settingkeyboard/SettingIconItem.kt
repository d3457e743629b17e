/*
 * Shows one settings-grid entry whose icon follows the currently selected keyboard layout, with a
 * skinned tint, a rounded skinned background and a title. Nothing is drawn until refresh is
 * called. The base class has already used config.startX as the view id and holds clickListener.
 * refresh wires the click handler so that each click reports config.startX with ItemAction.Click.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.settings.TouchGestureConfig
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.skin.utils.applySkin
import drawable.DrawableFactory

class SettingIconItem constructor(v: View, config: TouchGestureConfig) : SettingItem(v, config) {

    // Child views are looked up by fixed ids: 1 is the icon, 2 the title.
    private val icon: ImageView = itemView.findViewById(1)
    private val title: TextView = itemView.findViewById(2)

    @SuppressLint("ResourceType")
    override fun refresh() {
        // The immediate color filter and the applySkin block both use R.attr.black, so the tint is
        // set now and is also registered with the skin helper.
        icon.setColorFilter(WxImeUIUtil.getColor(itemView.context, R.attr.black))
        icon.applySkin {
            setColor(R.attr.black)
        }
        // Compares the stored keyboard value with each KeyboardType. Both handwriting types share
        // one icon, and both double-pin types share another. For example, ChineseT9 gives
        // icon_settings_item_t9, and any value not listed falls back to the drawable id in
        // config.startY.
        val i = ImeSettingUtil.getCurrentKeyboard()
        if (i == KeyboardType.ChineseT9.value) {
            icon.setImageResource(R.drawable.icon_settings_item_t9)
        } else if (i == KeyboardType.ChineseQwerty.value) {
            icon.setImageResource(R.drawable.icon_settings_item_t26)
        } else if (i == KeyboardType.HandWrite.value || i == KeyboardType.HandWriteFullScreen.value) {
            icon.setImageResource(R.drawable.icon_setting_handwritten)
        } else if (i == KeyboardType.WuBiQwerty.value) {
            icon.setImageResource(R.drawable.icon_settings_item_fivestrokes)
        } else if (i == KeyboardType.Stroke.value) {
            icon.setImageResource(R.drawable.icon_setting_stroke)
        } else if (i == KeyboardType.DoublePinT9.value || i == KeyboardType.DoublePinQwerty.value) {
            icon.setImageResource(R.drawable.icon_settings_item_shuangpin)
        } else {
            icon.setImageResource(config.startY)
        }
        title.setText(config.endX)
        // Registers two rounded-rect backgrounds with the same scaled radius. The first uses
        // ime_skin_color_18 and the second the dark color resource. SkinDrawables decides which
        // one is shown.
        itemView.applySkin {
            SkinDrawables.setSkinDrawables(this, {
                DrawableFactory.createRoundRectDrawable(
                        WxImeUIUtil.getSkinColor(itemView.context, ColorResourceIds.ime_skin_color_18),
                        SettingScaleUtil.getScaledSize(DimenRes.ime_settings_item_radius)
                )
            }, {
                DrawableFactory.createRoundRectDrawable(
                        WxImeUIUtil.getSkinColor(itemView.context, ColorResourceIds.ime_skin_dark_color_18),
                        SettingScaleUtil.getScaledSize(DimenRes.ime_settings_item_radius)
                )
            })
        }
        // clickListener is read when the click happens, so a listener set after refresh still
        // receives it. The view!! fails if the callback passes null.
        WxImeUIUtil.setClickListener(itemView) { view: View? ->
            clickListener?.invoke(this.config.startX, view!!, ItemAction.Click)
        }

    }

}
