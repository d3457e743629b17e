/*
 * A toolbar item shows an icon on a rounded background above a single-line label, with the two
 * packed as a vertical chain. Every size is multiplied by SettingBaseGridView.curFirstPageScale as
 * read during construction, and refreshSize reapplies the sizes after that shared value changes.
 * bind pushes icon, text, selection and enabled state. Selection switches the icon's background
 * colour and tint, and an unselected, disabled item is dimmed to half alpha.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds as AttrRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig

internal class SettingToolbarItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImeRadiusConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passed as all four size arguments of the icon background drawable; a shared scale of 0.0
     * makes it 0.
     */
    private var iconSize = (AppConfig.cornerRadiusBase.toDouble() * SettingBaseGridView.curFirstPageScale).toInt()
    private val icon: WeImageView
    private val iconBg: ImeRadiusConstraintLayout
    private val label: TextView

    var currentEnable: Boolean = true
        private set

    /**
     * -1 matches no resource, so the first bind always sets the image.
     */
    private var currentIconRes = -1

    fun bind(@DrawableRes iconRes: Int, text: CharSequence, isSelected: Boolean, isEnable: Boolean) {
        // Skips reloading the drawable when the resource is unchanged.
        if (currentIconRes != iconRes) {
            icon.setImageResource(iconRes)
            currentIconRes = iconRes
        }
        label.text = text
        setSelected(isSelected)
        // A selected item is always enabled. setSelected runs first because the alpha rule in
        // setEnabled reads isSelected.
        setEnabled(if (isSelected) true else isEnable)
    }

    init {
        icon = WeImageView(context).apply {
            id = HldResourceIds.s10_setting_custom_toolbar_item_icon
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // The scale is read once here; later changes only take effect through refreshSize.
        val scale = SettingBaseGridView.curFirstPageScale
        iconBg = ImeRadiusConstraintLayout(context).apply {
            id = HldResourceIds.s10_setting_custom_toolbar_item_icon_bg
            val iconSize = (AppConfig.iconSizeBase.toDouble() * scale).toInt()
            addView(icon, ConstraintLayout.LayoutParams(iconSize, AppConfig.iconSizeBase.times(scale).toInt()).apply {
                DpUtil.applyLayoutDefaults(this)
            })
        }
        label = TextView(context).apply {
            id = HldResourceIds.s10_setting_custom_toolbar_item_text
            includeFontPadding = false
            gravity = Gravity.CENTER
            maxLines = 1
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (AppConfig.textSizeBase.toDouble() * scale).toFloat())
            applySkin {
                setTextColor(AttrRes.ime_color_06)
            }
        }
        // A parent id of 0 plus the packed chain keeps icon and label together, centred vertically
        // as one block.
        addView(iconBg, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            DpUtil.applyHorizontalLayoutDefaults(this)
            this.topToTop = 0
            this.bottomToTop = label.id
            this.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        })
        addView(label, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            DpUtil.applyHorizontalLayoutDefaults(this)
            this.topToBottom = iconBg.id
            this.bottomToBottom = 0
            this.topMargin = (16 * scale).toInt()
        })
    }

    /**
     * Reapplies every scaled size from the current shared scale, including the background, whose
     * colour follows the icon's selection state.
     */
    fun refreshSize() {
        val scale = SettingBaseGridView.curFirstPageScale
        iconSize = (AppConfig.cornerRadiusBase.toDouble() * scale).toInt()
        val iconLayoutParams = icon.layoutParams as? ConstraintLayout.LayoutParams
        iconLayoutParams?.apply {
            width = (AppConfig.iconSizeBase.toDouble() * scale).toInt()
            height = (AppConfig.iconSizeBase.toDouble() * scale).toInt()
        }
        icon.layoutParams = iconLayoutParams
        val bgColor = if (icon.isSelected) {
            AttrRes.ime_toolbar_select_bg_color
        } else {
            AttrRes.ime_color_18
        }
        KeyboardLayoutHelper.setBackgroundDrawable(
            icon,
            bgColor,
            iconSize, iconSize, iconSize, iconSize
        )
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, (AppConfig.textSizeBase.toDouble() * scale).toFloat())
        val layoutParams = label.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.topMargin = (16 * scale).toInt()
        label.layoutParams = layoutParams
    }

    /**
     * Only records the flag and sets alpha: 0.5 when unselected and disabled, otherwise 1.
     */
    override fun setEnabled(enabled: Boolean) {
        currentEnable = enabled
        alpha = if (!isSelected && !currentEnable) 0.5f else 1f
    }

    /**
     * Rebuilds the icon background in the selection colour and retints the icon through the skin,
     * so both follow theme changes.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        val bgColor = if (selected) {
            AttrRes.ime_toolbar_select_bg_color
        } else {
            AttrRes.ime_color_18
        }
        KeyboardLayoutHelper.setBackgroundDrawable(
            icon,
            bgColor,
            iconSize, iconSize, iconSize, iconSize
        )
        icon.applySkin {
            val color = if (selected) {
                AttrRes.ime_color_14
            } else {
                AttrRes.ime_color_04
            }
            tintColor(color)
        }
    }
}
