/*
 * A settings tile that inflates its own layout into itself and optionally takes an icon and a
 * label from XML attributes. Its corner radius, badge, icon size, label margins and label size all
 * come from the current value of SettingBaseGridView.curFirstPageScale. The child views are looked
 * up lazily, so the first lookup happens only after init has inflated them. updateAdjustSize
 * repeats the sizing later. setSelected, which init also triggers, switches the icon tint and
 * label color between a selected and an unselected attribute color.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.StyleableIds
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables.setSkinDrawables
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import drawable.DrawableFactory
import drawable.StateColors
import app.log.Logger2

class S10SettingItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ImeRadiusConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookup is needed because property initializers run before the init block, and
     * findViewById before the inflate call would find nothing.
     */
    private val iconIvLazy: Lazy<WeImageView> = lazy { findViewById<WeImageView>(HldResourceIds.s10_setting_item_icon) }
    val iconIv get() = iconIvLazy.value
    private val textTvLazy: Lazy<TextView> = lazy { findViewById<TextView>(HldResourceIds.s10_setting_item_text) }
    private val textTv get() = textTvLazy.value
    private val cornerVsLazy: Lazy<ViewStub> = lazy { findViewById<ViewStub>(HldResourceIds.s10_setting_item_corner_vs) }
    private val cornerVs get() = cornerVsLazy.value
    private val badgeViewLazy: Lazy<View> = lazy { findViewById<View>(HldResourceIds.s10_setting_item_unread) }
    private val badgeView get() = badgeViewLazy.value

    init {
        LayoutInflaterHelper.from(context).inflate(LayoutRes.ime_keyboard_s10_setting_item_view, this, true)

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, StyleableIds.S10SettingItemView).let { atr ->
                var res = 0
                var text: String? = null
                // Only the attributes actually set in XML are visited, so res stays 0 and text
                // stays null when they are absent, and the layout's own icon and label are kept.
                for (index in 0 until atr.indexCount) {
                    val attr = atr.getIndex(index)
                    if (attr == StyleableIds.S10SettingItemView_ime_setting_icon) {
                        res = atr.getResourceId(attr, 0)
                    } else if (attr == StyleableIds.S10SettingItemView_ime_setting_text) {
                        text = atr.getString(attr)
                    }
                }
                // Recycled right after the loop, since res and text already hold copies of the
                // needed values.
                atr.recycle()

                if (res != 0) {
                    iconIv.setImageResource(res)
                }

                if (text != null) {
                    textTv.setText(text)
                }
            }
        }

        // Every size below is the base number times scale, truncated by toInt. For example, scale
        // 1.25 gives a radius of 50, a badge of 22 by 22 (22.5 truncated), and badge margins of
        // 15.
        val scale = SettingBaseGridView.curFirstPageScale

        radius = (40 * scale).toInt()

        // Changed layout params are assigned back so the view requests a new layout.
        with(badgeView.layoutParams as ViewGroup.MarginLayoutParams) {
            width = (18 * scale).toInt()
            height = (18 * scale).toInt()
            setMarginEnd((12 * scale).toInt())
            topMargin = (12 * scale).toInt()
            badgeView.layoutParams = this
        }
        with(iconIv.layoutParams) {
            width = (AppConfig.iconSize() * scale).toInt()
            height = (AppConfig.iconSize() * scale).toInt()
            iconIv.layoutParams = this
        }
        iconIv.applySkin {
            tintColor(AttrIds.ime_color_02)
        }
        with(textTv.layoutParams as ViewGroup.MarginLayoutParams) {
            topMargin = (AppConfig.textTopMargin() * scale).toInt()
            bottomMargin = (AppConfig.textBottomMargin() * scale).toInt()
            textTv.layoutParams = this
        }
        // COMPLEX_UNIT_PX makes the scaled dimension apply as raw pixels, without further density
        // or font scaling.
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.scaleWithRatio(DimenRes.S10_item_text_size, scale).toFloat())

        // background, light and dark skin variants
        applySkin {
            // Two factories, each a single-state rounded drawable built from colors 09 and 16, one
            // from the light palette and one from the dark palette. The radius reads
            // curFirstPageScale again when a factory runs, not the scale captured above.
            setSkinDrawables(this, {
                StateListDrawable().apply {
                    addState(StateColors.stateSet(), DrawableFactory.roundedDrawable(WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_color_09),
                        0, SettingScaleUtil.scaleWithRatio(
                            DimenRes.ime_settings_item_radius, SettingBaseGridView.curFirstPageScale),
                        WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_color_16)
                    ))
                }
            }, {
                StateListDrawable().apply {
                    addState(StateColors.stateSet(), DrawableFactory.roundedDrawable(WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_dark_color_09),
                        0, SettingScaleUtil.scaleWithRatio(
                            DimenRes.ime_settings_item_radius, SettingBaseGridView.curFirstPageScale),
                        WxImeUIUtil.getColor(context, ColorResourceIds.ime_skin_dark_color_16)
                    ))
                }
            })
        }

        // This goes through the overridden setSelected, which is the only place init sets the
        // label color (ime_color_05).
        isSelected = false
    }

    /**
     * The icon tint is always reset to the unselected color ime_color_02, whatever the current
     * selection state is.
     */
    fun setIconAndText(res: Int, text: CharSequence) {
        iconIv.setImageResource(res)
        iconIv.applySkin {
            tintColor(AttrIds.ime_color_02)
        }
        textTv.setText(text)
    }

    /**
     * Recomputes the sizes from the current scale, but the badge uses 21 px with 8 px margins
     * instead of init's 18 and 12. At scale 1.0 the badge therefore grows from 18 to 21. The
     * background drawable and the colors are left untouched.
     */
    fun updateAdjustSize() {
        val scale = SettingBaseGridView.curFirstPageScale
        Logger2.log("updateAdjustSize", "updateAdjustSize ${scale}")

        radius = (40 * scale).toInt()

        with(badgeView.layoutParams as ViewGroup.MarginLayoutParams) {
            width = (21 * scale).toInt()
            height = (21 * scale).toInt()
            setMarginEnd((8 * scale).toInt())
            topMargin = (8 * scale).toInt()
            badgeView.layoutParams = this
        }
        with(iconIv.layoutParams) {
            width = (AppConfig.iconSize() * scale).toInt()
            height = (AppConfig.iconSize() * scale).toInt()
            iconIv.layoutParams = this
        }

        with(textTv.layoutParams as ViewGroup.MarginLayoutParams) {
            topMargin = (AppConfig.textTopMargin() * scale).toInt()
            bottomMargin = (AppConfig.textBottomMargin() * scale).toInt()
            textTv.layoutParams = this
        }
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.scaleWithRatio(DimenRes.S10_item_text_size, scale).toFloat())
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        iconIv.applySkin {
            // ime_color_14 marks the selected state for both the icon and the label. The
            // unselected colors differ between the icon (02) and the label (05).
            tintColor(if (selected) AttrIds.ime_color_14 else AttrIds.ime_color_02)
        }
        textTv.applySkin {
            textColor(if (selected) AttrIds.ime_color_14 else AttrIds.ime_color_05)
        }
    }

    /**
     * Changes only the label and leaves the icon and the colors as they are.
     */
    fun setText(text: CharSequence) {
        textTv.setText(text)
    }
}
