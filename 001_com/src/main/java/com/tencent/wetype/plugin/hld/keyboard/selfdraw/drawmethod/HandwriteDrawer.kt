/*
 * Draws a handwriting-keyboard button by overriding drawText of ButtonBackgroundDrawMethod. When
 * the button is enabled, its text is centered in drawRect in a bundled font. A thin line is
 * stroked along the bottom edge of drawRect whether or not the button is enabled. Both paints are
 * built once per drawer, and textPaint is reconfigured before each button is drawn.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import ed.DensityUtil

class HandwriteDrawer(keyboard: SelfDrawKeyboardView): ButtonBackgroundDrawMethod(keyboard) {

    override fun getDrawName(): String {
        return "handwriteType"
    }

    /**
     * Half-dp stroke used only for the bottom separator; the width is converted from dp to pixels
     * once, at construction.
     */
    private val strokePaint2: Paint = Paint().apply {
        isAntiAlias = true
        color = WxImeUIUtil.getColor(keyboard.context, AttrIds.ime_color_09)
        style = Paint.Style.STROKE
        strokeWidth = DensityUtil.dpToPx(keyboard.context, 0.5f).toFloat()
    }

    private fun drawBottomLine(canvas: Canvas, button : ImeButton) {
        var x1 = 0f
        var y1 = 0f
        var x2 = 0f
        var y2 = 0f
        var path = Path()
        x1 = button.drawRect.left.toFloat()
        x2 = button.drawRect.right.toFloat()
        y1 = button.drawRect.bottom.toFloat()
        y2 = button.drawRect.bottom.toFloat()
        path.moveTo(x1,y1)
        path.lineTo(x2,y2)
        canvas.drawPath(path,strokePaint2)
    }

    private val textPaint:Paint = Paint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        typeface = Typeface.createFromAsset(keyboard.context.assets, "fonts/WE-Regular.ttf")
    }

    private fun setupTextPaint(button: ImeButton, isFullScreen: Boolean) {
        textPaint.apply {
            // In full screen a nonzero keyHeight sets the text size; otherwise, or when keyHeight
            // is 0, keyWidth does.
            textSize = if (isFullScreen && button.keyHeight != 0) { button.keyHeight.toFloat() } else { button.keyWidth.toFloat() }
            color = button.getCurrentAlpha()
            KeyboardLayoutHelper.setPaintStroke(this, button.isDown)
        }
    }

    override fun drawText(canvas: Canvas, button: ImeButton) {
        if (button.isEnabled) {
            setupTextPaint(button, getKeyboard().isFullScreen())
            val fm = textPaint.fontMetrics
            val x = button.drawRect.centerX().toFloat()
            // Baseline that centers the glyph box vertically, e.g. ascent -30, descent 10, leading
            // 0 and centerY 100 give 100 - 20 + 30 = 110.
            val y = button.drawRect.centerY() - (fm.descent - fm.ascent) / 2f + (fm.leading - fm.ascent)
            canvas.drawText(button.text, x, y, textPaint)
        }
        // Sits outside the enabled check, so disabled buttons still get their separator line.
        drawBottomLine(canvas, button)
    }
}
