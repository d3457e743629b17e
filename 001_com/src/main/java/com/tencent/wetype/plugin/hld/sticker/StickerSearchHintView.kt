/*
 * Hint view for sticker search, built on ImeStateView: it supplies the layout constraints, the
 * hint text and the resource ids the base class shows. The text quotes the current request text,
 * falls back to the text from getAroundTextAt(2000) on WxHldService's callback proxy, and shows
 * the no-input string when both are empty. Reset, show and hide add no work here.
 */
package com.tencent.wetype.plugin.hld.sticker

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.wetype.plugin.ime.view.ImeStateView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import uiutil.DensityUtil

class StickerSearchHintView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ImeStateView(context, attrs, defStyleAttr, defStyleRes), StickerViewListener {
    override fun createConstraints(origin: ConstraintLayout, color: Int): ConstraintSet {
        val constraintSet = ConstraintSet()
        // Cloning keeps all constraints of the given layout; only the state container is then
        // centered vertically with a 0.5 bias.
        constraintSet.clone(origin)
        constraintSet.setVerticalBias(HldResourceIds.state_container, 0.5f)
        return constraintSet
    }

    override fun onReset() {

    }

    override fun onShow() {

    }

    override fun onHide() {

    }

    override val content: String
        get() {
            val inputText = StickerStateManager.statInfo.reqText
            val controller = WxHldService.callbackProxy
            // A null proxy or null text gives null, which the check below treats like empty.
            val backupText = controller?.getAroundTextAt(2000)?.getText()
            // Example: request text abc shows “abc” even when backup text exists; an empty request
            // with backup xy shows “xy”.
            return if (inputText.isEmpty()) {
                if (backupText.isNullOrEmpty()) {
                    DensityUtil.getString(
                        context,
                        StringIds.ime_sticker_s22_not_input_available
                    )
                } else {
                    "“$backupText”"
                }
            } else {
                "“$inputText”"
            }
        }

    override fun getNotAvailableSrcId(): Int {
        return StringIds.ime_sticker_s22_not_sticker_available
    }

    override fun getNotInputAvailableSrcId(): Int {
        return StringIds.ime_sticker_s22_not_input_available
    }

    override fun getBackgroundSrcId(): Int {
        return DrawableIds.icon_illustration_gif
    }

    override fun getBackgroundColorSrcId(): Int {
        return AttrIds.ime_color_08
    }
}
