/*
 * Draws a key's labels as two horizontally centred strings: button.text with commaPaint and
 * hintText with mainPaint, each only when the button is enabled. Each paint is configured by its
 * setup method before its font metrics are read, because the metrics follow the text size just
 * set. The background, overlay and debug layers still come from the inherited draw.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import app.log.Logger2
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.CandidateSettings

class DotCommaDrawMethod(keyboard: SelfDrawKeyboardView) : FloatTypeDrawMethod(keyboard) {
    private val mainPaint = Paint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        typeface =
            Typeface.createFromAsset(keyboard.context.assets, "fonts/WE-Regular.ttf")
    }

    private val commaPaint = Paint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        typeface =
            Typeface.createFromAsset(keyboard.context.assets, "fonts/WE-Regular.ttf")
    }


    override fun drawText(canvas: Canvas, button: ImeButton) {
        if (button.isEnabled) {
            setupMainPaint(button)
            Logger2.debug("drawButton", "drawButton  mainText" + button.text)
            // The baseline is centerY - height/3 + (leading - ascent). For example, ascent -30,
            // descent 8 and leading 0 give centerY + 17.3.
            val fontMetrics = commaPaint.fontMetrics
            CandidateSettings.isFloating()
            canvas.drawText(
                button.text,
                button.drawRect.centerX()
                    .toFloat(),
                button.drawRect.centerY()
                    .toFloat() - (fontMetrics.descent - fontMetrics.ascent) / 3 + (fontMetrics.leading - fontMetrics.ascent),
                commaPaint
            )
        }
        if (button.isEnabled) {
            setupCommaPaint(button)
            Logger2.debug("drawButton", "drawButton  comma " + button.hintText)
            // The baseline is centerY + height/2 - (leading - ascent). The same metrics give
            // centerY - 11, so hintText sits above button.text.
            val fontMetrics = mainPaint.fontMetrics
            CandidateSettings.isFloating()
            canvas.drawText(
                button.hintText,
                button.drawRect.centerX()
                    .toFloat(),
                button.drawRect.centerY()
                    .toFloat() + (fontMetrics.descent - fontMetrics.ascent)/2 - (fontMetrics.leading - fontMetrics.ascent) ,
                mainPaint
            )
        }
    }

    override fun getDrawName(): String {
        return "dotComma"
    }


    /**
     * Configures mainPaint, the paint that draws hintText, with its size from viewWidth and its
     * colour from viewLeft.
     */
    fun setupCommaPaint(button: ImeButton){
        mainPaint.apply {
            textSize = button.viewWidth.toFloat()
            color = button.viewLeft
            CandidateSettings.setPaintStroke(this, button.isDown)
        }
    }

    /**
     * Configures commaPaint, the paint that draws button.text, with its size from keyWidth and its
     * colour from getCurrentAlpha().
     */
    fun setupMainPaint(button: ImeButton){
        commaPaint.apply {
            textSize = button.keyWidth.toFloat()
            color = button.getCurrentAlpha()
            CandidateSettings.setPaintStroke(this, button.isDown)
        }

    }
}
