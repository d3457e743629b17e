/*
 * Draws a text key into an offscreen bitmap and composites it onto the canvas with a per-button
 * alpha, so keys past the horizontal key bounds of S5SymbolKeyboard fade out. draw first computes
 * alpha via updateAlpha, falling back to 255 on any exception, then hands over to the base class
 * draw. drawBackground is empty, and every fill, outline and label is painted into the bitmap by
 * drawButtonBitmap. The alpha field is shared between calls: drawText uses whatever value the
 * latest updateAlpha left there.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.S5SymbolKeyboard
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import app.log.Logger2
import kotlin.math.abs
import kotlin.math.roundToInt

class NormalAlphaDrawer(keyboard: SelfDrawKeyboardView):ButtonBackgroundDrawMethod(keyboard) {
    override fun getDrawName(): String {
        return "normalAlphaType"
    }

    /**
     * Opacity in 0–255 applied to the button bitmap, written per button by draw.
     */
    private var alpha: Int = 0
    private val fillPaint: Paint = Paint().apply {
        isAntiAlias = true
    }

    private val textPaint:Paint = Paint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        typeface = Typeface.createFromAsset(keyboard.context.assets, "fonts/WE-Regular.ttf")
    }

    private val bitmapPaint:Paint = Paint().apply {
        isAntiAlias = true
    }

    override fun drawText(canvas: Canvas, button: ImeButton) {
        // Any failure, including the require in drawButtonBitmap, is logged and the button is not
        // drawn.
        val result = runCatching {
            val bitmap = drawButtonBitmap(canvas, button)
            bitmapPaint.alpha = alpha
            canvas.drawBitmap(bitmap, button.drawRect.left.toFloat(), button.drawRect.top.toFloat(), bitmapPaint)
        }
        result.onFailure {
            Logger2.error(TAG, "drawButton ${it.message}")
        }
    }

    private fun drawButtonBitmap(canvas: Canvas, button: ImeButton):Bitmap{
        val width = abs(button.drawRect.right - button.drawRect.left)
        // The bitmap adds slideThreshold below the drawRect height, only half of it while input is
        // enabled, e.g. drawRect 100 tall with slideThreshold 20 gives 110 enabled and 120
        // otherwise.
        val height = abs(if(getKeyboard().isInputEnabled()) button.slideThreshold / 2 + button.drawRect.bottom - button.drawRect.top else button.slideThreshold + button.drawRect.bottom - button.drawRect.top).toInt()

        require(width > 0 && height > 0) {"drawButtonBitmap width or height error [width:$width, height:$height]"}

        val rect1 = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Strip at the bottom of the bitmap, labelOffsetX * 2 tall; while input is enabled its
        // bottom stops slideThreshold above the bitmap's bottom.
        val rect2 = if(getKeyboard().isInputEnabled()) RectF(0f, rect1.bottom - button.labelOffsetX * 2, width.toFloat(), height.toFloat() - button.slideThreshold)
        else  RectF(0f, rect1.bottom - button.labelOffsetX * 2, width.toFloat(), height.toFloat())

        val heightCandidate = abs(button.drawRect.bottom - button.drawRect.top)

        // Key face: the drawRect height only, without the extra slide space.
        val rect3 = RectF(0f, 0f, width.toFloat(), heightCandidate.toFloat())
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val bitmapCanvas = Canvas(bitmap)
        // A nonzero cornerRadius is the fill color of the bottom strip; labelOffsetX is the corner
        // radius of every rounded rect drawn here.
        if (button.cornerRadius != 0) {
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = button.cornerRadius
            bitmapCanvas.save()
            bitmapCanvas.drawRoundRect(rect2, button.labelOffsetX.toFloat(), button.labelOffsetX.toFloat(), fillPaint)
            bitmapCanvas.restore()
        }

        // labelOffsetY is the face fill color and longPressDelay the 1-pixel outline color; 0
        // skips either.
        if (button.labelOffsetY != 0) {
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = button.labelOffsetY
            bitmapCanvas.drawRoundRect(rect3, button.labelOffsetX.toFloat(), button.labelOffsetX.toFloat(), fillPaint)
        }

        if (button.longPressDelay != 0) {
            fillPaint.style = Paint.Style.STROKE
            fillPaint.strokeWidth = 1f
            fillPaint.color = button.longPressDelay
            bitmapCanvas.drawRoundRect(rect3, button.labelOffsetX.toFloat(), button.labelOffsetX.toFloat(), fillPaint)
        }

        // Pressed buttons get the face fill painted a second time, on top of the outline drawn
        // just above.
        if (button.labelOffsetY != 0 && button.status == "press") {
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = button.labelOffsetY
            bitmapCanvas.drawRoundRect(rect3, button.labelOffsetX.toFloat(), button.labelOffsetX.toFloat(), fillPaint)
        }

        if (button.isEnabled) {
            setupTextPaint(button, getKeyboard().isFullScreen())
            val fm = textPaint.fontMetrics
            val x = rect3.centerX()
            // Text is centered on rect3 rather than the whole bitmap, so the extra slide space
            // stays below the label.
            val y = rect3.centerY() - (fm.descent - fm.ascent) / 2f + (fm.leading - fm.ascent)
            bitmapCanvas.drawText(button.text, x, y, textPaint)
        }
        return bitmap
    }

    fun setupTextPaint(button: ImeButton, isFullScreen: Boolean) {
        textPaint.apply {
            textSize = if (isFullScreen && button.keyHeight != 0) {
                button.keyHeight.toFloat()
            } else {
                button.keyWidth.toFloat()
            }
            color = button.getCurrentAlpha()
            // letterSpacing is measured in ems, so shadowSize pixels are divided by keyWidth,
            // which is the text size outside full screen.
            letterSpacing = button.shadowSize.toFloat() / button.keyWidth
            KeyboardLayoutHelper.setPaintStroke(this, button.isDown)
        }
    }

    /**
     * Left empty because drawButtonBitmap paints the background inside the bitmap.
     */
    override fun drawBackground(canvas: Canvas, button: ImeButton) {
    }

    override fun draw(canvas: Canvas, button: ImeButton) {
        try {
            updateAlpha(button)
        } catch (e: Exception) {
            // A failure while locating views or reading key bounds leaves the button fully opaque.
            alpha = 255
        }
        super.draw(canvas, button)
    }

    // fades buttons that reach past the symbol keyboard's visible edges
    private fun updateAlpha( button: ImeButton){
        val inCoords = IntArray(2)
        ImeKeyboardSwitch.keyboardContainerOrDefault.getLocationInWindow(inCoords)
        val rootX = inCoords[0]
        val coords = IntArray(2)
        getKeyboard().getLocationInWindow(coords)
        // Horizontal offset of this keyboard from the container in window coordinates, less the
        // layout's start inset.
        val offset = coords[0] - KeyboardLayoutHelper.getLayoutInfo().startInset - rootX

        val left = button.drawRect.left + offset
        val right = button.drawRect.right + offset

        val symbolKeyboard = S5SymbolKeyboard
        // Entries 0 and 2 are the left and right limits, and 1 and 3 divide the overshoot; alpha
        // hits 0 at half the divisor, e.g. limit 10, divisor 40, left -10 gives percent 0.5 and
        // alpha 0.
        alpha = if (left <= symbolKeyboard.getKeyBounds()[0]) {
            val percent = (symbolKeyboard.getKeyBounds()[0] - left).toFloat() / symbolKeyboard.getKeyBounds()[1]
            ((1 - percent * 2) * 255).roundToInt()
        } else if (right >= symbolKeyboard.getKeyBounds()[2]) {
            val percent = (right - symbolKeyboard.getKeyBounds()[2]).toFloat() / symbolKeyboard.getKeyBounds()[3]
            ((1 - percent * 2) * 255).roundToInt()
        } else {
            255
        }
        // Clamped because an overshoot beyond half the divisor yields negative values.
        alpha = if(alpha < 0) 0 else if(alpha > 255) 255 else alpha
    }

    companion object{
        private const val TAG = "WxIme.NormalAlphaDrawer"
    }
}
