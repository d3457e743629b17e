/*
 * Paints one key in stacked layers, each covering the one before: drawBackground, then the
 * subclass drawText, then the long-press overlay, then the debug bounds. Subclasses must supply
 * drawText and may replace drawBackground or drawOverlay, but draw keeps this order. Each
 * background layer is skipped when the button value used as its colour is 0. Every layer reuses
 * one scratch RectF, reset from drawRect before use, and every layer uses labelOffsetX as the
 * corner radius. Whether the keyboard has input enabled decides which layer gives up
 * slideThreshold pixels at the bottom.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import display.DensityUtil

abstract class ButtonBackgroundDrawMethod(keyboard: SelfDrawKeyboardView) :
    KeyboardDrawMethod(keyboard) {
    private val bodyPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val overlayPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val pressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }



    private val strokePaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 1.0f
    }

    private val shadowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }


    private val rect = RectF()
    /**
     * Created on the first debug draw, with a 10sp text size taken from the keyboard's context.
     */
    private val debugPaint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 1.0f
            textSize = DensityUtil.spToPx(keyboard.context, 10)
        }
    }

    private fun drawDebugBounds(canvas: Canvas, button: ImeButton) {
        if (ImeDebugConfig.isEnableSelfdrawDebug() && button.isHitEnabled) {
            // Reset to STROKE because the text drawing below leaves this shared paint in
            // FILL_AND_STROKE from the previous key.
            debugPaint.style = Paint.Style.STROKE
            //按键的点击矩形
            debugPaint.color = Color.RED
            canvas.drawRect(button.hitRect, debugPaint)
            //按键的矩形
            debugPaint.color = Color.BLUE
            canvas.drawRect(button.drawRect, debugPaint)
            debugPaint.style = Paint.Style.FILL_AND_STROKE
            val rect = button.drawRect
            val fontMetrics = debugPaint.fontMetrics
            val text =
                StringBuilder().append('[').append(rect.left).append(',').append(rect.top).append("]")
            // A baseline of top + leading - fontMetrics.top puts the top of the first line at
            // rect.top. The second line sits one line height (bottom - top) lower, so the top-left
            // and bottom-right coordinates print as two stacked lines.
            canvas.drawText(
                text.toString(),
                rect.left.toFloat(),
                rect.top + fontMetrics.leading  - fontMetrics.top,
                debugPaint
            )
            text.clear()
                .append('[')
                .append(rect.right)
                .append(',').append(rect.bottom)
                .append(']')
            canvas.drawText(
                text.toString(),
                rect.left.toFloat(),
                rect.top + fontMetrics.leading - fontMetrics.top + (fontMetrics.bottom - fontMetrics.top),
                debugPaint
            )
        }
    }

    override fun draw(canvas: Canvas, button: ImeButton) {
        drawBackground(canvas, button)
        drawText(canvas, button)
        drawOverlay(canvas, button)
        drawDebugBounds(canvas, button)
    }

    protected open fun drawBackground(canvas: Canvas, button: ImeButton) {
        // The shadow is a strip 2 * labelOffsetX high along the bottom of drawRect, and it is
        // lengthened by slideThreshold when input is disabled. For example, with bottom 100,
        // labelOffsetX 8 and slideThreshold 3: when input is enabled the shadow spans 84..100 and
        // the body ends at 97. When input is disabled the shadow spans 84..103 under a full-height
        // body. Either way, 3 px of shadow show below the body.
        if (button.cornerRadius != 0) {
            shadowPaint.color = button.cornerRadius
            rect.set(button.drawRect)
            rect.top = rect.bottom - button.labelOffsetX * 2
            if (!getKeyboard().isInputEnabled()) {
                rect.bottom = rect.bottom + button.slideThreshold
            }
            canvas.drawRoundRect(rect, button.labelOffsetX.toFloat(), button.labelOffsetX.toFloat(), shadowPaint)
        }

        if (button.labelOffsetY != 0) {
            bodyPaint.color = button.labelOffsetY
            rect.set(button.drawRect)
            if (getKeyboard().isInputEnabled()) {
                rect.bottom = rect.bottom - button.slideThreshold
            }
            canvas.drawRoundRect(rect, button.labelOffsetX.toFloat(), button.labelOffsetX.toFloat(), bodyPaint)
        }

        if (button.longPressDelay != 0) {
            strokePaint.color = button.longPressDelay
            rect.set(button.drawRect)
            canvas.drawRoundRect(rect, button.labelOffsetX.toFloat(), button.labelOffsetX.toFloat(), strokePaint)
        }

        // The pressed fill is drawn only for status "press", and it is trimmed like the body so
        // the shadow strip stays visible.
        if (button.keyMarginX != 0 && button.status == "press") {
            pressPaint.color = button.keyMarginX
            rect.set(button.drawRect)
            if (getKeyboard().isInputEnabled()) {
                rect.bottom = rect.bottom - button.slideThreshold
            }
            canvas.drawRoundRect(rect, button.labelOffsetX.toFloat(), button.labelOffsetX.toFloat(), pressPaint)
        }
    }


    /**
     * 长按后覆盖在上层的图层
     */
    protected open fun drawOverlay(canvas: Canvas, button: ImeButton) {
        // The overlay is drawn only while long-pressing and outside "press" status, so it never
        // stacks on the pressed fill.
        if (button.isLongPressing) {
            if (button.status != "press") {
                // Alpha is set after color because setting a colour also replaces the paint's
                // alpha.
                overlayPaint.color = button.backgroundColor
                overlayPaint.alpha = button.alpha
                rect.set(button.drawRect)
                if (getKeyboard().isInputEnabled()) {
                    rect.bottom = rect.bottom - button.slideThreshold
                }
                canvas.drawRoundRect(rect, button.labelOffsetX.toFloat(), button.labelOffsetX.toFloat(), overlayPaint)
            }
        }
    }
}
