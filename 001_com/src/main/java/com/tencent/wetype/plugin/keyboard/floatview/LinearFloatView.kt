/*
 * Renders a horizontal row of symbol items, each an optional icon followed by optional text on a
 * rounded background that reacts to selection. onCreateViewHolder builds each cell with an
 * icon-to-text constraint chain. onBindViewHolder sizes the cell and fills it from a
 * SymbolFloatData. onSelectionChanged repeats that fill with selected or unselected colours.
 * getItemLeft computes x offsets from the same widths and margins that binding applies, so the
 * sizing rules in the two must change together.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.skin.utils.applySkin
import app.log.Logger2
import ui.colorfilter.ColorFilterModel
import drawable.DrawableFactory
import drawable.StateColors

open class LinearFloatView(
  context: Context,
  override val floatViewType: FloatViewType = FloatViewType.CLEAR_ALL,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
): LinearFloatView2<SymbolFloatData, MainItemViewHolder>(context, attrs, defStyle) {

  /**
   * Read once at construction; the horizontal value also enters getItemLeft's divider width, so
   * changing it shifts item positions.
   */
  private val dividerMarginVertical: Int =
    CandidateSettings.sizeFor(DimenRes.ime_float_view_divider_margin_vertical)
  private val dividerMarginHorizontal: Int =
    CandidateSettings.sizeFor(DimenRes.ime_float_view_divider_margin_horizontal_symbol)

  companion object {
    private const val TAG = "LinearFloatView"
  }

  /**
   * Position is ignored and every item has the same width; getItemLeft and onCreateViewHolder both
   * rely on this.
   */
  private fun getItemWidthAt(position: Int): Int {
    return itemWidth
  }

  private fun getItemMarginHorizontal(): Int {
    return dimenConfig.itemMarginHorizontal
  }

  /**
   * With false, the divider branches in getItemLeft and in onBindViewHolder's right-margin rule
   * are never taken unless a subclass overrides this.
   */
  override fun isDividerPosition(position: Int): Boolean {
    return false
  }

  /**
   * The divider is 1 px wide; getItemLeft adds 1 plus both horizontal margins for each divider
   * position.
   */
  override fun getDividerView(): View {
    return View(context).apply {
      layoutParams = LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT).apply {
        leftMargin = dividerMarginHorizontal
        rightMargin = dividerMarginHorizontal
        topMargin = dividerMarginVertical
        bottomMargin = dividerMarginVertical
        gravity = Gravity.CENTER
      }

      applySkin {
        backgroundColor(AttrIds.ime_color_08)
      }
    }
  }

  override fun onBindViewHolder(
    position: Int,
    viewHolder: MainItemViewHolder,
    data: SymbolFloatData
  ) {
    // Binding always starts unselected, so the colour choices below take the unselected branch;
    // onSelectionChanged applies the selected colours later.
    viewHolder.itemView.isSelected = false
    viewHolder.itemView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      width = getItemWidthAt(position)
      // The last item gets no right margin; getItemLeft counts margins the same way, so the two
      // must change together.
      rightMargin = if (!isDividerPosition(position) && position != itemCount - 1) {
        getItemMarginHorizontal()
      } else {
        0
      }
    }

    // An iconId of -1 hides the image view. Text shows only when the item asks for icon-with-text
    // and the text has non-whitespace content; otherwise the text view collapses to GONE.
    val iconResValid = data.iconId != -1
    val iconTextShow = data.isIconWithText && data.text.isNotBlank()

    viewHolder.textView.apply {
      if (iconTextShow) {
        visibility = View.VISIBLE
      } else {
        visibility = View.GONE
      }
      // The size is set in raw pixels from DpUtil.dimen, so it does not follow the system
      // font-scale setting.
      setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtil.dimen(40).toFloat())
      setText(data.text)
      applySkin {
        textColor(if (viewHolder.itemView.isSelected) AttrIds.white else AttrIds.ime_key_white_text_color)
      }
      DpUtil.updatePaddings(
        this,
        paddingEnd = 24,
      )
    }

    viewHolder.imageView.apply {
      if (iconResValid) {
        visibility = View.VISIBLE
      } else {
        visibility = View.GONE
      }

      scaleType = ImageView.ScaleType.FIT_CENTER

      // Forces the icon to a DpUtil.dimen(64) square on every bind, replacing the WRAP_CONTENT
      // size given in onCreateViewHolder.
      updateLayoutParams<ConstraintLayout.LayoutParams> {
        width = DpUtil.dimen(64)
        height = DpUtil.dimen(64)
      }

      setImageResource(data.iconId)
      applySkin {
        if (viewHolder.itemView.isSelected) {
          colorFilter(ColorFilterModel(AttrIds.white))
        } else {
          colorFilter(ColorFilterModel(AttrIds.ime_key_white_text_color))
        }
      }
      DpUtil.updatePaddings(
        this,
        paddingStart = 14,
        paddingEnd = 4,
      )
    }
  }

  override fun onCreateViewHolder(position: Int): MainItemViewHolder {
    return MainItemViewHolder(
      ConstraintLayout(context).apply {
        this.isSelected = false
        layoutParams = LinearLayout.LayoutParams(
          getItemWidthAt(position),
          ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
          gravity = Gravity.START
        }

        val iconView = AppCompatImageView(context).apply {
          // The icon and text ids are the handles the constraints below point at, so they must
          // differ within one cell.
          id = 3
          applySkin {
            colorFilter(ColorFilterModel(AttrIds.ime_key_white_text_color))
          }
          scaleType = ImageView.ScaleType.FIT_CENTER
        }

        val textView = AppCompatTextView(context).apply {
          id = 1
          applySkin {
            textColor(AttrIds.ime_key_white_text_color)
          }
          gravity = Gravity.START
        }

        // icon and text form a horizontal chain: parent start -> icon -> text -> parent end
        addView(iconView, ConstraintLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
          DpUtil.alignParentVertical(this)
          startToStart = ConstraintLayout.LayoutParams.PARENT_ID
          endToStart = textView.id
        })

        addView(textView, ConstraintLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
          topToTop = iconView.id
          bottomToBottom = iconView.id
          startToEnd = iconView.id
          endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        })

        // Each lambda builds one StateListDrawable from the first or second colour of
        // getSelectedColorId, with a transparent or dark-transparent fallback. The selected state
        // is added before WILD_CARD because a StateListDrawable uses the first matching entry, and
        // WILD_CARD matches every state.
        applySkin {
          SkinDrawables.setSkinDrawables(this,
            {
              StateListDrawable().apply {
                addState(StateColors.selectedStates(), DrawableFactory.createRoundedDrawable(
                  DpUtil.getColor(context, getSelectedColorId().first),
                  dimenConfig.cornerRadius,
                ))
                addState(StateSet.WILD_CARD, DrawableFactory.createRoundedDrawable(
                  DpUtil.getColor(context, ColorResourceIds.ime_skin_transparent),
                  dimenConfig.cornerRadius,
                ))
              }
            },
            {
              StateListDrawable().apply {
                addState(StateColors.selectedStates(), DrawableFactory.createRoundedDrawable(
                  DpUtil.getColor(context, getSelectedColorId().second),
                  dimenConfig.cornerRadius,
                ))
                addState(StateSet.WILD_CARD, DrawableFactory.createRoundedDrawable(
                  DpUtil.getColor(context, ColorResourceIds.ime_skin_dark_transparent),
                  dimenConfig.cornerRadius,
                ))
              }
            }
          )
        }
      }
    )
  }

  /**
   * Repeats the visibility and text setup from onBindViewHolder, then applies colours for the new
   * selection state.
   */
  override fun onSelectionChanged(viewHolder: MainItemViewHolder, position: Int, selected: Boolean) {
    Logger2.info(TAG, "onSelectChanged: pos=$position, selected=$selected")

    // This flag switches the cell background between the selected and wildcard drawables built in
    // onCreateViewHolder. When no data item exists at the position, only this flag changes.
    viewHolder.itemView.isSelected = selected
    val item = getDataItemAt(position)
    if (item != null) {
      val iconResValid = item?.iconId != -1
      val iconTextShow = item?.isIconWithText == true && item?.text?.isNotBlank() == true
      viewHolder.textView.apply {
        if (iconTextShow) {
          visibility = View.VISIBLE
        } else {
          visibility = View.GONE
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtil.dimen(40).toFloat())
        setText(item?.text)
        applySkin {
          textColor(if (selected) AttrIds.White else AttrIds.ime_key_white_text_color)
        }
      }
      viewHolder.imageView.apply {
        if (iconResValid) {
          visibility = View.VISIBLE
        } else {
          visibility = View.GONE
        }
        setImageResource(item?.iconId ?: -1)
        scaleType = ImageView.ScaleType.FIT_CENTER
        updateLayoutParams<ConstraintLayout.LayoutParams> {
          width = DpUtil.dimen(64)
          height = DpUtil.dimen(64)
        }
        applySkin {
          if (selected) {
            colorFilter(ColorFilterModel(AttrIds.White))
          } else {
            colorFilter(ColorFilterModel(AttrIds.ime_key_white_text_color))
          }
        }
      }
    }
  }

  /**
   * The first colour feeds the first drawable lambda in onCreateViewHolder and the second colour
   * feeds the second lambda; overriding this recolours the selected background.
   */
  open fun getSelectedColorId(): Pair<Int, Int> = ColorResourceIds.ime_skin_color_17 to ColorResourceIds.ime_skin_dark_color_17

  /**
   * Adds the left padding to each earlier item's width and trailing gap. A divider position counts
   * as 1 px plus both divider margins, and the last item adds no gap. Example with paddingLeft 10,
   * itemWidth 100, margin 8 and three items: position 2 gives 10 + 108 + 108 = 226. Position 3,
   * equal to itemCount, gives 10 + 108 + 108 + 100 plus paddingRight, which is the full content
   * width.
   */
  override fun getItemLeft(position: Int): Int {
    var offset = 0
    offset += container.paddingLeft
    for(i in 0..<position) {
      val it = i
      offset += getItemWidthAt(it)
      if (isDividerPosition(it)) {
        offset += (1 + dividerMarginHorizontal * 2)
      } else if (it != itemCount - 1) {
        offset += getItemMarginHorizontal()
      }
    }
    if (position == itemCount) {
      offset += container.paddingRight
    }
    return offset
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
  }
}
