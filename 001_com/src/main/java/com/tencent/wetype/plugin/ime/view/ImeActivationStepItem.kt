/*
 * Builds one row of the activation steps from an inflated layout that holds a title and an
 * accessory arrow. setIsActive switches the row's background, title colour and arrow tint between
 * an active skin set and a disabled one.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.skin.utils.skin

class ImeActivationStepItem(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Lazy, so the lookup happens on first use, after init has inflated the layout.
     */
    private val titleView: TextView by lazy { findViewById(R.id.ime_activation_step_item_title) }
    private val accessoryArrow: WeImageView by lazy { findViewById(R.id.ime_activation_step_item_accessory) }

    init {
        // attachToRoot is true, so the inflated views become children of this FrameLayout.
        LayoutInflaterHelper.from(context).inflate(LayoutRes.ime_activation_step_item, this, true)
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    /**
     * Each branch sets all three skin attributes, so toggling the state leaves nothing behind from
     * the other state.
     */
    fun setIsActive(isActive: Boolean) {
        if (isActive) {
            skin { background(AttrIds.ime_activation_item_active) }
            titleView.skin { textColor(AttrIds.White) }
            accessoryArrow.skin { iconColor(AttrIds.White) }
        } else {
            skin { background(AttrIds.ime_activation_item_disabled) }
            titleView.skin { textColor(AttrIds.ime_color_07) }
            accessoryArrow.skin { iconColor(AttrIds.ime_color_09) }
        }
    }
}
