/*
 * Draws a plain text key: drawText centers button.text in drawRect with a bundled font and draws
 * nothing for disabled buttons. The font's size, color, letter spacing and stroke come from the
 * button, and the one textPaint is reconfigured before each button is drawn.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import app.log.StringUtils

class NormalDrawer(keyboard: SelfDrawKeyboardView): ButtonBackgroundDrawMethod(keyboard) {
    override fun getDrawName(): String {
        return "normalType"
    }

    private val textPaint:Paint = Paint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        typeface = Typeface.createFromAsset(keyboard.context.assets, "fonts/WE-Regular.ttf")
    }

    private fun setupTextPaint(button: ImeButton, isFullScreen: Boolean) {
        textPaint.apply {
            // A nonzero keyHeight sizes the text in full screen; otherwise keyWidth does.
            textSize = if (isFullScreen && button.keyHeight != 0) { button.keyHeight.toFloat() } else { button.keyWidth.toFloat() }
            color = button.getCurrentAlpha()
            // Text starting with a char that StringUtils.isSpecialChar accepts gets 2 / keyWidth
            // em, e.g. keyWidth 40 gives 0.05; other text gets shadowSize / keyWidth.
            letterSpacing = if(button.text.isNotEmpty() && StringUtils.isSpecialChar(button.text[0])){
                2f / button.keyWidth
            } else {
                button.shadowSize.toFloat() / button.keyWidth
            }
            KeyboardLayoutHelper.setPaintStroke(this, button.isDown)
        }
    }

    override fun drawText(canvas: Canvas, button: ImeButton) {
        if (button.isEnabled) {
            setupTextPaint(button, getKeyboard().isFullScreen())
            val fm = textPaint.fontMetrics
            val x = button.drawRect.centerX().toFloat()
            // drawRect center minus half the font's ascent-to-descent height, plus the
            // top-to-baseline distance, centers the glyph box vertically.
            val y = button.drawRect.centerY() - (fm.descent - fm.ascent) / 2f + (fm.leading - fm.ascent)
            canvas.drawText(button.text, x, y, textPaint)
        }
    }

    companion object
}
