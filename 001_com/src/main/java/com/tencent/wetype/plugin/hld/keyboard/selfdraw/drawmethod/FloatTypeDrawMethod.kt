/*
 * Draws a key's labels: the main text centred in drawRect and, when ImeSettingUtil reports the
 * button visible, the hint text near the key's top edge. The background, overlay and debug layers
 * come from the inherited draw. textPaint serves the main label and boldPaint the hint. Each paint
 * is configured from the button just before its font metrics are read, because the metrics depend
 * on the size just set.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil

open class FloatTypeDrawMethod(keyboard: SelfDrawKeyboardView) :
    ButtonBackgroundDrawMethod(keyboard) {

    private val textPaint = Paint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        typeface =
            Typeface.createFromAsset(keyboard.context.assets, "fonts/WE-Regular.ttf")
    }

    /**
     * FILL_AND_STROKE with a 0.7 px stroke thickens the glyphs of the regular font file.
     */
    private val boldPaint = Paint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        typeface =
            Typeface.createFromAsset(keyboard.context.assets, "fonts/WE-Regular.ttf")
        style = Paint.Style.FILL_AND_STROKE
        strokeWidth = 0.7f
    }
    private val styleAttrs = intArrayOf(
        AttrIds.textSize,
        AttrIds.textColor,
    )

    private fun setupBoldPaint(button: ImeButton) {
        boldPaint.apply {
            textAlign = ImeButton.toAlign(button.longPressCount)
            textSize = button.viewWidth.toFloat()
            color = button.viewLeft
        }
    }

    override fun drawText(canvas: Canvas, button: ImeButton) {
        if (button.isEnabled) {
            setupTextPaint(button, getKeyboard().isFullScreen())
            val fontMetrics = textPaint.fontMetrics
            if (ImeSettingUtil.isImeButtonVisible(button) && button.hintText
                    .isNotEmpty() && !getKeyboard().isInputEnabled()
            ) {
                // Centres the text box vertically, e.g. ascent -30, descent 8, leading 0 gives
                // centerY - 19 + 30 = centerY + 11. With a visible hint and input disabled it
                // moves down 10 (uppercase first char) or 8 px when floating, else 6. An empty
                // main text counts as not uppercase.
                canvas.drawText(
                    button.text,
                    button.drawRect.centerX()
                        .toFloat(),
                    button.drawRect.centerY()
                        .toFloat() - (fontMetrics.descent - fontMetrics.ascent) / 2 + (fontMetrics.leading - fontMetrics.ascent) + if (CandidateSettings.isFloating()) {
                        if (button.text.firstOrNull()?.isUpperCase() == true) 10 else 8
                    } else {
                        6
                    },
                    textPaint
                )
            } else {
                canvas.drawText(
                    button.text,
                    button.drawRect.centerX()
                        .toFloat(),
                    button.drawRect.centerY()
                        .toFloat() - (fontMetrics.descent - fontMetrics.ascent) / 2 + (fontMetrics.leading - fontMetrics.ascent),
                    textPaint
                )
            }
        }
        // This runs whenever the button is enabled and visible, even with an empty hintText, which
        // then draws nothing.
        if (button.isEnabled && ImeSettingUtil.isImeButtonVisible(button)) {
            setupBoldPaint(button)
            val fontMetrics = boldPaint.fontMetrics
            // x is drawRect.right - viewRight when longPressCount is 2, and the centre otherwise;
            // boldPaint's alignment comes from the same count through ImeButton.toAlign. y puts
            // the glyph top viewTop px below the key top: top 50, viewTop 4, ascent -12 and
            // leading 0 give a baseline of 66.
            canvas.drawText(
                button.hintText,

                if (button.longPressCount == 2) {
                    button.drawRect.right - button.viewRight.toFloat()
                } else {
                    button.drawRect.centerX().toFloat()
                },
                button.drawRect.top.toFloat() + button.viewTop
                        + (fontMetrics.leading - fontMetrics.ascent),

                boldPaint
            )
        }
    }

    override fun getDrawName(): String {
        return "floatType"
    }

    /**
     * In full screen, a non-zero keyHeight replaces keyWidth as the text size. letterSpacing is
     * measured in ems, so shadowSize 2 with keyWidth 20 gives 0.1 em, which is 2 px at a 20 px
     * size.
     */
    protected fun setupTextPaint(button: ImeButton, isFullScreen: Boolean) {
        textPaint.apply {
            textSize =
                (if (isFullScreen && button.keyHeight != 0) button.keyHeight else button.keyWidth).toFloat()
            color = button.getCurrentAlpha()
            letterSpacing = button.shadowSize.toFloat() / button.keyWidth
            CandidateSettings.setPaintStroke(this, button.isDown)
        }
    }
}
