/*
 * A LinearLayout base for setting rows that draw their own group shape. Subclasses call
 * updatePadding with a section and a row position. The layout then sets the single, top, bottom or
 * middle background from the skin, and adds vertical padding only at the section's outer edges.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.skin.utils.skin

open class SettingGroupLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : LinearLayout(context, attrs, defStyle) {

    // Picks the group background and vertical padding from the item's place in its section.
    protected fun updatePadding(section: Section<SettingItem>, position: Int) {
        // The single-row case is tested first because a one-row section also counts as first and
        // last. An empty section matches neither first nor last, so it falls to the middle case.
        when {
            section.isSingleItem() -> {
                skin { background(AttrIds.ime_setting_item_single) }
                // Left and right padding keep their current values; only the top and bottom
                // change.
                setPadding(
                    paddingLeft,
                    KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_group_padding_vertical),
                    paddingRight,
                    KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_group_padding_vertical)
                )
            }

            section.isFirstItem(position) -> {
                skin { background(AttrIds.ime_setting_item_top) }
                // The top row pads only above, the bottom row pads only below, and middle rows get
                // none, so a section carries vertical padding just at its two ends.
                setPadding(
                    paddingLeft,
                    KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_group_padding_vertical),
                    paddingRight,
                    0
                )
            }

            section.isLastItem(position) -> {
                skin { background(AttrIds.ime_setting_item_bottom) }
                setPadding(
                    paddingLeft,
                    0,
                    paddingRight,
                    KeyboardLayoutHelper.keyWidthFor(DimenRes.ime_setting_group_padding_vertical),
                )
            }

            else -> {
                skin { background(AttrIds.ime_setting_item_middle) }
                setPadding(
                    paddingLeft,
                    0,
                    paddingRight,
                    0
                )
            }
        }
    }
}
