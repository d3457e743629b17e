/*
 * Lays out a horizontal strip of symbol cells for a floating popup. Each cell shows a main text
 * with an optional corner superscript, or an icon in place of both. The class overrides the
 * LinearFloatView2 hooks. onCreateViewHolder builds a cell, onBindViewHolder sizes and fills it,
 * onSelectionChanged recolours it, and getDividerView supplies the thin separators at positions
 * where isDividerPosition is true. getItemLeft recomputes each cell's x offset from the same
 * widths and gaps that binding applies, so itemWidth, isDividerPosition and the margin rules must
 * change together. All colours and backgrounds go through applySkin so they follow the active
 * skin.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wetype.plugin.resources.AttrIds as ColorIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import ui.colorfilter.ColorFilterModel
import com.tencent.wetype.skin.utils.applySkin
import app.log.Logger2 as Logger
import drawable.DrawableStates
import drawable.roundRectDrawable

/**
 * floatViewType defaults to SYMBOL. Only CLEAR_ALL changes anything here: it fixes the main text
 * size at 40dp.
 */
open class LinearFloatView3 @JvmOverloads constructor(
    context: Context,
    override val floatViewType: FloatViewType = FloatViewType.SYMBOL,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearFloatView2<SymbolFloatData, SymbolViewHolder>(context, attrs, defStyle) {

    /**
     * Applied as both the top and bottom margin, so a divider is shorter than the row by twice
     * this value.
     */
    private val dividerMarginVertical = CandidateSettings.getDimensionPx(DimenRes.ime_float_view_divider_margin_vertical)

    /**
     * Applied on both sides of the 1px divider, which is why getItemLeft counts a divider gap as
     * twice this plus 1.
     */
    private val dividerMarginHorizontal =
        CandidateSettings.getDimensionPx(DimenRes.ime_float_view_divider_margin_horizontal_symbol)

    /**
     * Checks are ordered: a superscript or an icon wins over text length. For example,
     * two-character text that has a superscript gets itemWithScriptWidth, not itemWithTwoChar.
     * Plain two-character text gets itemWithTwoChar, and every other text gets the default
     * itemWidth. A position with no data item measures 0.
     */
    private fun itemWidth(position: Int): Int {
        val data = getDataItemAt(position) ?: return 0
        return when {
            data.hasSuperScript -> dimenConfig.itemWithScriptWidth
            data.iconId != -1 -> dimenConfig.itemWithScriptWidth
            data.text.length == 2 -> dimenConfig.itemWithTwoChar
            else -> itemWidth
        }
    }

    /**
     * Ignores the hasDivider flag on the last item, so the strip never ends in a divider. A
     * position with no data item yields false.
     */
    override fun isDividerPosition(position: Int): Boolean {
        return getDataItemAt(position)?.hasDivider == true && position != itemCount - 1
    }

    /** 紧凑布局（键盘紧凑模式）下，单字浮窗的左右边距减半 */
    fun isCompactMode(): Boolean = KeyboardLayoutHelper.getCompactModeFlow().value

    /** 悬浮键盘较窄，边距同样减半 */
    fun isNarrowMode(): Boolean = FloatingKeyboardManager.isFloatingShowing()

    /**
     * Read from dimenConfig on every access rather than cached, so binding and getItemLeft see the
     * same current value.
     */
    private val itemMarginHorizontal: Int get() = dimenConfig.itemMarginHorizontal

    /**
     * Uses orEmpty when there is no first item or its oriText is null.
     */
    private val oriText: String get() = getDataItemAt(0)?.oriText.orEmpty()

    /**
     * Builds a fresh 1px-wide, full-height view on each call, inset by the divider margins and
     * tinted with ime_color_08 through the skin.
     */
    override fun getDividerView(): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                1,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = dividerMarginHorizontal
                rightMargin = dividerMarginHorizontal
                bottomMargin = dividerMarginVertical
                topMargin = dividerMarginVertical
                gravity = Gravity.CENTER
            }

            applySkin {
                backgroundColor(ColorIds.ime_color_08)
            }
        }
    }

    /**
     * Called to fill a cell created by onCreateViewHolder. It resets size and margins, because a
     * cell's width depends on its item's script, icon and text length.
     */
    override fun onBindViewHolder(position: Int, viewHolder: SymbolViewHolder, data: SymbolFloatData) {
        // Selection is cleared first, so the isSelected checks below always take the unselected
        // colours during binding; selected colours come from onSelectionChanged.
        viewHolder.itemView.isSelected = false
        // 设置间距
        viewHolder.itemView.layoutParams = (viewHolder.itemView.layoutParams as ViewGroup.MarginLayoutParams).also {
            // Recomputed on every bind so a reused cell takes the width of its new item.
            it.width = itemWidth(position)
            // No right margin before a divider or after the last item, because the divider carries
            // its own margins. This must match the gaps summed in getItemLeft, or the computed
            // offsets drift from the real layout.
            it.rightMargin = if (isDividerPosition(position) || position == itemCount - 1) 0 else itemMarginHorizontal
        }
        // An iconId of -1 marks a text cell; any other value is drawn as an icon and hides both
        // text views.
        if (data.iconId == -1) {
            viewHolder.tvScript.visibility = View.VISIBLE
            viewHolder.ivMain.visibility = View.GONE
            viewHolder.tvMain.apply {
                if (floatViewType == FloatViewType.CLEAR_ALL) {
                    // The clear-all popup uses one fixed size whatever the text length.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtil.dp(40).toFloat())
                } else {
                    // Two-character text is drawn at 44dp and anything else at 64dp, mirroring the
                    // itemWithTwoChar width rule in itemWidth.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        (if (getDataItemAt(position)?.text?.length == 2) DpUtil.dp(44) else DpUtil.dp(64)).toFloat()
                    )
                }

                visibility = View.VISIBLE
                text = data.text
            }
            viewHolder.tvScript.apply {
                // This decides the superscript's final visibility. Its text is set even when it is
                // hidden.
                visibility = if (data.hasSuperScript) View.VISIBLE else View.GONE
                text = data.superScript
            }
            if (viewHolder.itemView.isSelected) {
                viewHolder.tvMain.applySkin {
                    textColor(ColorIds.White)
                }
                viewHolder.tvScript.applySkin {
                    textColor(ColorIds.White)
                }
            } else {
                viewHolder.tvMain.applySkin {
                    textColor(ColorIds.ime_key_white_text_color)
                }
                viewHolder.tvScript.applySkin {
                    textColor(ColorIds.ime_color_05)
                }
            }
        } else {
            // The icon fills the cell instead of the text views, so both are hidden to keep them
            // from drawing over it.
            viewHolder.tvMain.visibility = View.GONE
            viewHolder.tvScript.visibility =  View.GONE
            viewHolder.ivMain.visibility = View.VISIBLE
            viewHolder.ivMain.setImageResource(data.iconId)
            if (viewHolder.itemView.isSelected) {
                viewHolder.ivMain.applySkin { imageColor(ColorIds.White) }
            } else {
                viewHolder.ivMain.applySkin { imageColor(ColorIds.ime_key_white_text_color) }
            }
        }
    }

    /**
     * Each cell is a FrameLayout holding three stacked children. They get view ids 1 (main text),
     * 2 (superscript) and 3 (icon), in that order.
     */
    override fun onCreateViewHolder(position: Int): SymbolViewHolder {
        return SymbolViewHolder(
            FrameLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    itemWidth(position),
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).also {
                    // Width follows the same rules as itemWidth, so it agrees with the offsets in
                    // getItemLeft.
                    it.gravity = Gravity.START
                }
                // 主文本
                addView(
                    TextView(context).apply {
                        id = 1

                        applySkin {
                            textColor(ColorIds.ime_key_white_text_color)
                        }

                        gravity = Gravity.CENTER
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // The font is loaded from assets each time a cell is created.
                        typeface = Typeface.createFromAsset(context.assets, "fonts/WE-Regular.ttf")
                    }
                )
                // 上标
                addView(
                    TextView(context).apply {
                        id = 2
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtil.dp(26).toFloat())
                        applySkin {
                            textColor(ColorIds.ime_color_05)
                        }
                        gravity = Gravity.CENTER
                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).also {
                            // Pins the superscript to the top-end corner, inset by the same
                            // corner-mark margin on both axes.
                            it.topMargin = dimenConfig.itemMarginCornerMark
                            it.rightMargin = dimenConfig.itemMarginCornerMark
                            it.gravity = Gravity.TOP or Gravity.END
                        }
                    }
                )
                // icon
                addView(
                    ImageView(context).apply {
                        id = 3

                        // Sets a tint straight away from the current colour, then registers the
                        // same colour with the skin so it follows later skin changes.
                        setColorFilter(WxImeUIUtil.getColor(context, ColorIds.ime_key_white_text_color))
                        applySkin { colorFilter(ColorFilterModel(ColorIds.ime_key_white_text_color)) }
                        // CENTER_INSIDE only shrinks icons larger than the cell and never enlarges
                        // smaller ones.
                        scaleType = ImageView.ScaleType.CENTER_INSIDE

                        layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        (layoutParams as ViewGroup.MarginLayoutParams).setMargins(8, 8, 8, 8)
                    }
                )
                // bg
                val stateDrawable = { colorId: Int, transparentColor: Int ->
                    val drawable = StateListDrawable()
                    drawable.addState(
                        DrawableStates.highlightStates(),
                        roundRectDrawable(
                            DpUtil.getColor(context, colorId),
                            dimenConfig.cornerRadius
                        )
                    )
                    drawable.addState(
                        StateSet.WILD_CARD,
                        roundRectDrawable(
                            DpUtil.getColor(context, transparentColor),
                            dimenConfig.cornerRadius))
                    drawable
                }
                // The background is a StateListDrawable: the highlight states draw a rounded fill,
                // and every other state draws a rounded transparent fill of the same radius. The
                // two factories supply the light-skin and dark-skin colour pairs, and each call
                // builds a new drawable.
                applySkin {
                    setSkinDrawables(
                        {
                            stateDrawable(
                                ColorResourceIds.ime_skin_color_14,
                                ColorResourceIds.ime_skin_transparent
                            )
                        },
                        {
                            stateDrawable(
                                ColorResourceIds.ime_skin_dark_color_14,
                                ColorResourceIds.ime_skin_dark_transparent
                            )
                        }
                    )
                }
            },
        )
    }

    /**
     * Mirrors the colour rules of onBindViewHolder: white text and icons when selected, the skin's
     * normal key colours otherwise. It also sets isSelected so the state-list background can
     * react.
     */
    override fun onSelectionChanged(viewHolder: SymbolViewHolder, position: Int, selected: Boolean) {
        Logger.info("LinearFloatView", "onSelectChanged: pos=$position, selected=$selected")
        viewHolder.itemView.isSelected = selected
        // When the position has no data item, only the selected state of the view changes.
        getDataItemAt(position)?.let {
            if (it.iconId == -1) {
                // Sets the text again so the cell stays in step with the current data when
                // selection changes.
                viewHolder.tvMain.text = it.text
                if (selected) {
                    viewHolder.tvMain.applySkin {
                        textColor(ColorIds.White)
                    }
                    viewHolder.tvScript.applySkin {
                        textColor(ColorIds.White)
                    }
                } else {
                    viewHolder.tvMain.applySkin {
                        textColor(ColorIds.ime_key_white_text_color)
                    }
                    viewHolder.tvScript.applySkin {
                        textColor(ColorIds.ime_color_05)
                    }
                }
            } else {
                // 设置颜色
                if (viewHolder.itemView.isSelected) {
                    viewHolder.ivMain.applySkin { imageColor(ColorIds.White) }
                } else {
                    viewHolder.ivMain.applySkin { imageColor(ColorIds.ime_key_white_text_color) }
                }
                // For icon cells the tint is chosen first, then the image resource is set.
                viewHolder.ivMain.setImageResource(it.iconId)
            }
        }
    }

    /**
     * Starts at the container's left padding and adds, for each earlier item, its width plus the
     * gap that follows it. For example, with padding 10, widths 60, item margin 8, divider margin
     * 4 and a divider after item 0: position 1 gives 10+60+4*2+1 = 79, and position 2 gives
     * 79+60+8 = 147.
     */
    override fun getItemLeft(position: Int): Int {
        var offset = container.paddingLeft
        for (i in 0 until position) {
            offset += itemWidth(i)
            offset += if (isDividerPosition(i)) {
                dividerMarginHorizontal * 2 + 1
            } else if (i == itemCount - 1) {
                0
            } else {
                itemMarginHorizontal
            }
        }
        // Asking for position itemCount gives the total content width, including the container's
        // right padding.
        if (position == itemCount) {
            offset += container.paddingRight
        }
        return offset
    }

    companion object

}
