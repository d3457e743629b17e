/*
 * A keyboard choice card that is inflated from a layout, with a title, a preview image and a check
 * icon. bind sets the title and image and sizes the image height from the given width. If the item
 * is a ToggleSettingItem, bind also calls bindSelected, which switches the check icon and the
 * title color by checked2. bindSelected can also be called on its own to refresh the selection
 * without redoing the layout.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.skin.utils.applySkin

class KeyboardItemView(context: Context) : FrameLayout(context) {
    init {
        // The lazy lookups below find views that this inflation adds, so it must happen before any
        // of them is read.
        LayoutInflaterHelper.from(context).inflate(LayoutRes.ime_choose_keyboard_item, this, true)
    }
    private val titleView: TextView by lazy {
        findViewById<TextView>(HldResourceIds.keyboard_title_tv)
    }

    private val selectIconView: WeImageView by lazy {
        findViewById<WeImageView>(HldResourceIds.select_icon)
    }

    private val keyboardShortcutsView: ImageView by lazy {
        findViewById<ImageView>(HldResourceIds.keyboard_shortcuts)
    }

    fun bind(settingItem: SettingItem, width: Int) {
        titleView.text = settingItem.title
        // A null iconRes leaves the image view's current drawable unchanged.
        settingItem.iconRes?.let {
            keyboardShortcutsView.setImageResource(it)
        }
        // Uses match-parent params when the view has none yet.
        val layoutParams = keyboardShortcutsView.layoutParams ?: ViewGroup.LayoutParams(-1, -1)

        // 原始设计图图片宽高为 1206：702
        val keyWidthFor = (width - KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_choose_keyboard_item_title_margin_left) * 2) * (702) / 1206
        layoutParams.height = keyWidthFor
        keyboardShortcutsView.layoutParams = layoutParams

        if (settingItem is ToggleSettingItem) {
            bindSelected(settingItem)
        }
    }

    /**
     * Checked shows the checked icon with no color filter and ime_color_14 for the title.
     * Unchecked shows the default icon tinted with ime_color_09 and ime_color_02 for the title.
     * isSelected follows checked2 in both cases.
     */
    fun bindSelected(settingItem: ToggleSettingItem) {
        isSelected = settingItem.checked2
        if (settingItem.checked2) {
            selectIconView.setImageResource(DrawableIds.icon_checkbox_checked)
            selectIconView.setEnableColorFilter(false)
        } else {
            selectIconView.setImageResource(DrawableIds.icon_checkbox_default)
            selectIconView.setEnableColorFilter(true)
            selectIconView.setIconColorWithAttr(AttrIds.ime_color_09)
        }
        titleView.applySkin {
            if (settingItem.checked2) {
                setColorAttr(AttrIds.ime_color_14)
            } else {
                setColorAttr(AttrIds.ime_color_02)
            }
        }
    }
}
