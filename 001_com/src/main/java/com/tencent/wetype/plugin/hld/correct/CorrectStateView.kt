/*
 * Fills in ImeStateView for the spelling-correction panel: tip strings for empty input and for
 * text that is all correct, the correction icon, and a background color picked from curState. The
 * content shown is the text returned by callbackProxy's getAroundTextAt(2000), wrapped in quotes.
 * createConstraints clones the given layout and changes only state_container's vertical bias.
 */
package com.tencent.wetype.plugin.hld.correct

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.ime.view.ImeStateView

open class CorrectStateView(
  context: Context, attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0) : ImeStateView(context, attrs, defStyleAttr, defStyleRes) {

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

  override fun getNotInputAvailableSrcId() = StringIds.ime_correct_empty_text_tips

  override fun getNotAvailableSrcId() = StringIds.ime_correct_input_text_all_correct_tips

  override fun getBackgroundSrcId() = DrawableIds.icon_plus_detail_spelling_correct

  /**
   * curState 1 picks ime_color_14, and any other state picks ime_color_08.
   */
  override fun getBackgroundColorSrcId() = if (curState == 1) AttrIds.ime_color_14 else AttrIds.ime_color_08

  override val content get() = "“${java.lang.String.valueOf(WxHldService.callbackProxy?.getAroundTextAt(2000)?.getRawText())}”"

  override fun createConstraints(origin: ConstraintLayout, state: Int): ConstraintSet {
    // State 5 sets a bias of 0.4, which places the container lower than the 0.2 used for every
    // other state.
    return if (state == 5) ConstraintSet().apply {
      clone(origin)
      setVerticalBias(HldResourceIds.state_container, 0.4f)
    } else ConstraintSet().apply {
      clone(origin)
      setVerticalBias(HldResourceIds.state_container, 0.2f)
    }
  }

}
