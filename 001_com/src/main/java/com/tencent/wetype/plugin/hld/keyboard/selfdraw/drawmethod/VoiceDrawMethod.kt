/*
 * Draws the voice key: a tinted icon sized to the button's label box, plus a small bracket-shaped
 * indicator line above it. The stroke Paint built in init is used only by drawIndicator. drawText
 * first checks that the button is enabled, then draws the icon when its resource and label size
 * are set, and then the indicator. Icon geometry comes from the button's drawRect, the label size,
 * the icon's aspect ratio and dp offsets that depend on floating mode.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import display.DensityUtil

class VoiceDrawMethod(private val keyboard: SelfDrawKeyboardView) :
    ButtonBackgroundDrawMethod(keyboard) {
    /**
     * This is a 1.2dp anti-aliased stroke in the key text colour; it outlines the indicator path
     * and is not filled.
     */
    private val paint: Paint
    private val rect2 = Rect()

    init {
        paint = Paint()
        paint.isAntiAlias = true
        paint.color = WxImeUIUtil.getAttrColor(
            keyboard.context,
            AttrIds.ime_key_text_color
        )
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DensityUtil.dpToPxFloat(keyboard.context, 1.2f)
    }

    private fun drawDrawable(drawable: Drawable, canvas: Canvas, rect: Rect) {
        drawable.setBounds(rect)
        drawable.draw(canvas)
    }

    private fun drawIndicator(canvas: Canvas, button: ImeButton) {
        // The path runs down, across and up, giving a 40dp-wide bracket with an open top, centred
        // in drawRect. Example: left 0, width 200px at density 2 gives 80px, so left = 60 and
        // right = 140.
        val indicatorRect = Path()
        val left =
            (button.drawRect.width() -
                DensityUtil.dpToPx(keyboard.context, IME_VOICE_INDICATOR_WEIGHT))
                .toFloat() / 2 + button.drawRect.left
        val right =
            button.drawRect.right -
                (
                    (button.drawRect.width() -
                        DensityUtil.dpToPx(keyboard.context, IME_VOICE_INDICATOR_WEIGHT))
                        .toFloat() / 2
                    )
        // The indicator top sits 25dp below the button top in floating mode and 28dp otherwise.
        val y =
            button.drawRect.top + DensityUtil.dpToPx(
                keyboard.context,
                if (KeyboardLayoutHelper.isFloating()) {
                    IME_VOICE_DISTANCE_3
                } else {
                    IME_VOICE_DISTANCE_1
                }
            )
        indicatorRect.moveTo(left, y.toFloat())
        indicatorRect.lineTo(left, (y + DensityUtil.dpToPx(keyboard.context, IME_VOICE_INDICATOR_HEIGHT)).toFloat())
        indicatorRect.lineTo(right, (y + DensityUtil.dpToPx(keyboard.context, IME_VOICE_INDICATOR_HEIGHT)).toFloat())
        indicatorRect.lineTo(right, y.toFloat())
        canvas.drawPath(indicatorRect, paint)
    }

    override fun drawText(canvas: Canvas, button: ImeButton) {
        // A disabled button draws neither the icon nor the indicator.
        if (!button.isEnabled) {
            return
        }
        // normalTextSize is passed to Resources.getDrawable as a resource id, so zero skips the
        // icon. A zero label width or height also skips it.
        if (button.normalTextSize != 0 && button.labelWidth != 0 &&
            button.labelHeight != 0
        ) {
            val mIconDrawable = keyboard.context.resources.getDrawable(button.normalTextSize)
            val width: Int =
                mIconDrawable.getMinimumWidth()
            val height: Int =
                mIconDrawable.getMinimumHeight()
            // Example: a 40×20 icon gives wTh 2. With a 60×60 label, the rect is 60 wide and 30
            // tall, centred on drawRect.
            val wTh = width.toFloat() / height
            val voiceRect: Rect
            if (wTh > 1.0f) {
                voiceRect = Rect()
                voiceRect.left =
                    button.drawRect.centerX() - button.labelWidth / 2
                voiceRect.right =
                    button.drawRect.centerX() + button.labelWidth / 2
                voiceRect.top =
                    (
                        button.drawRect.centerY() -
                            button.labelHeight.toFloat() / 2 / wTh
                        ).toInt()
                voiceRect.bottom =
                    (
                        button.drawRect.centerY() +
                            button.labelHeight.toFloat() / 2 / wTh
                        ).toInt()
            } else {
                // For an icon that is square or taller, the width shrinks to labelWidth × wTh,
                // centred. The height stays labelHeight, with the top 6dp below the button top
                // when floating and 5dp otherwise.
                voiceRect = Rect()
                voiceRect.left =
                    (
                        button.drawRect.centerX() -
                            button.labelWidth.toFloat() / 2 * wTh
                        ).toInt()
                voiceRect.right =
                    (
                        button.drawRect.centerX() +
                            button.labelWidth.toFloat() / 2 * wTh
                        ).toInt()
                voiceRect.top =
                    button.drawRect.top +
                    DensityUtil.dpToPx(
                        keyboard.context,
                        if (KeyboardLayoutHelper.isFloating()) {
                            IME_VOICE_DISTANCE_2
                        } else {
                            IME_VOICE_DISTANCE_4
                        }
                    )
                voiceRect.bottom = voiceRect.top + button.labelHeight
            }
            // mutate() keeps the colour filter and alpha set below from reaching other drawables
            // that share this drawable's state.
            val mutate =
                mIconDrawable.mutate()
            WxElroDex.logDebug("WxIme.VoiceDrawer") { "iconColor:${button.iconWidth}" }
            // Opaque tint color; the icon color's alpha is applied to the drawable separately
            val color =
                if (button.iconWidth != 0) {
                    0xFF000000.toInt() or (button.iconWidth and 0x00FFFFFF)
                } else {
                    button.iconWidth
                }
            // button.iconWidth is read here as an ARGB colour. Its alpha goes onto the drawable
            // only when the colour is non-zero; otherwise the loaded alpha stays.
            val alpha = Color.alpha(button.iconWidth)
            mutate.setColorFilter(
                PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_ATOP
                )
            )
            if (button.iconWidth != 0) {
                mutate.alpha = alpha
            }
            drawDrawable(mutate, canvas, voiceRect)
        }
        // The indicator is drawn even when the icon branch was skipped.
        drawIndicator(canvas, button)
    }

    override fun getDrawName(): String {
        return "voiceType"
    }

    companion object {
        /**
         * All six values are dp and are converted to pixels on each draw.
         */
        private const val IME_VOICE_INDICATOR_WEIGHT = 40
        private const val IME_VOICE_INDICATOR_HEIGHT = 6
        private const val IME_VOICE_DISTANCE_1 = 28
        private const val IME_VOICE_DISTANCE_2 = 6
        private const val IME_VOICE_DISTANCE_3 = 25
        private const val IME_VOICE_DISTANCE_4 = 5
    }
}
