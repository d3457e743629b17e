/*
 * Hosts an AiActionListView on top of a bubble outline drawn by OutlineRenderer. setOptions fills
 * the list, sizes the outline from the list's options size, styles it and then places the list
 * inside the outline through setMenuUp. Callers afterwards read sizes and offsets from the
 * renderer to position the popup, and may call setExpectedArrowOffset to move the arrow.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.widget.FrameLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.aichat.ChatActionType
import com.tencent.wetype.plugin.hld.aichat.MenuAction
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.skin.utils.setMargins
import app.log.Logger2 as Logger

class AiMenuView(context: Context) : FrameLayout(context) {

    val outlineView = OutlineRenderer(this, context, null)

    private var optionsView = AiActionListView(context)

    private var menuUp = true

    init {
        // Software layer so the shadow layer set on the outline's Paint is drawn for paths.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        addView(optionsView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    private fun updateOutlineSize() {
        val (x, y) = outlineView.getAnchorPoint()
        optionsView.setMargins(x, y, null, null)
    }

    fun setOptions(dataList: List<ChatActionType>, clickCall: (MenuAction) -> Unit, dark: Boolean) {
        Logger.info(TAG, "adjustView: dataList.size = ${dataList.size}")
        optionsView.updateActions(dataList, clickCall)
        outlineView.apply {
            // Size must be set before setArrowPosition below, which reads it through
            // getBubbleWidth.
            setMenuWidth(optionsView.optionsWidth)
            setMenuHeight(optionsView.optionsHeight)
        }
        outlineView.apply {
            setCornerRadius(dpToPx(32))
            if (dark) {
                setFillColor(Color.parseColor("#FFFFFF") to Color.parseColor("#2B2B2B"))
            } else {
                setFillColor(Color.parseColor("#FFFFFF") to Color.parseColor("#484848"))
            }
            setStrokeColorRes(AttrIds.ime_color_09)
            setStrokeWidth(0.66f)
            setStrokeAlpha(0.1f)
            // Centers the arrow: a menu width of 480 px gives an arrow position of 240.
            setArrowPosition(outlineView.getBubbleWidth() / 2)
            setArrowSize(dpToPx(24))
            setShadowAlpha(0.1f)
            setShadowRadius(dpToPx(30).toFloat())
            setShadowColor(Color.parseColor("#000000") to Color.parseColor("#484848"))
            setShadowOffset(dpToPx(0).toFloat() to dpToPx(15).toFloat())
        }
        // Also recomputes the list margins from the outline anchor, which depends on the outset
        // set just above.
        setMenuUp(true)
    }

    fun calculateMenuOffset(x: Int, y: Int): Pair<Int, Int> {
        return outlineView.calculateMenuOffset(x, y)
    }

    /**
     * Clamping uses arrow size, corner radius and menu width, so this is meaningful only after
     * setOptions.
     */
    fun setExpectedArrowOffset(offset: Int) {
        outlineView.setArrowOffset(offset)
    }

    fun getContainerSize(): Pair<Int, Int> {
        return optionsView.optionsWidth to optionsView.optionsHeight
    }

    fun getMenuSize(): Pair<Int, Int> {
        return outlineView.getTotalWidth() to outlineView.getTotalHeight()
    }

    fun getMenuSizeForLayout(): Pair<Int, Int> {
        return outlineView.getMenuWidth() to outlineView.getLayoutHeight()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Outline is drawn before the children so the bubble sits behind the tiles.
        outlineView.apply { draw(canvas) }
        super.dispatchDraw(canvas)
    }

    fun setMenuUp(up: Boolean) {
        outlineView.setMenuUp(up)
        menuUp = up
        updateOutlineSize()
    }

    companion object {

        private const val TAG = "AiMenuView"
    }
}
