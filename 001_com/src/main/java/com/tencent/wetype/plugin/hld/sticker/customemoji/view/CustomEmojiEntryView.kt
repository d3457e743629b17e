/*
 * Builds the custom emoji entry: a tinted icon followed by a bold single-line label, both colored
 * through the skin from the same color attribute. Both sit in a ConstraintLayout. The icon is
 * pinned to the parent's left edge, and the label runs from the icon's right edge to the parent's
 * right edge. The init block calls applyScale to size and space them, using a scale worked out for
 * the Emoji keyboard type.
 */
package com.tencent.wetype.plugin.hld.sticker.customemoji.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.initLayoutParams
import com.tencent.wetype.plugin.hld.utils.initView
import com.tencent.wetype.plugin.hld.utils.setMarginsScaled
import com.tencent.wetype.plugin.hld.utils.setSizeScaled
import com.tencent.wetype.plugin.hld.utils.setTextSizeFactor
import com.tencent.wetype.plugin.hld.utils.setTextSizeScaled
import com.tencent.wetype.skin.utils.skin

class CustomEmojiEntryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val icon: AppCompatImageView = AppCompatImageView(context).apply {
        initView()
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(DrawableIds.icon_custom_emoji_emojicustomize)
        skin {
            tint(AttrIds.ime_color_06)
        }
    }

    private val label: TextView = TextView(context).apply {
        initView()
        text = "定制表情"
        gravity = android.view.Gravity.CENTER
        maxLines = 1
        setTypeface(Typeface.DEFAULT_BOLD)
        skin {
            textColor(AttrIds.ime_color_06)
        }
    }

    /**
     * Because this is lazy, it is computed on the first applyScale call during init and then
     * cached. Later applyScale calls reuse the same value.
     */
    private val mScale: Double by lazy {
        KeyboardLayoutHelper.calcScale(0, 0, KeyboardType.Emoji)
    }

    init {
        addView(
            icon,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                initLayoutParams()
                leftToLeft = LayoutParams.PARENT_ID
            },
        )
        addView(
            label,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                initLayoutParams()
                leftToRight = icon.id
                rightToRight = LayoutParams.PARENT_ID
            },
        )
        applyScale()
    }

    /**
     * The base values (a 56 by 56 icon, text factor 36, an 8 start margin) are each passed with
     * mScale to the scaling helpers. This method can be called again to reapply them.
     */
    fun applyScale() {
        icon.setSizeScaled(56, 56, mScale)
        label.setTextSizeFactor(36, mScale)
        label.setMarginsScaled(start = 8, scale = mScale)
    }
}
