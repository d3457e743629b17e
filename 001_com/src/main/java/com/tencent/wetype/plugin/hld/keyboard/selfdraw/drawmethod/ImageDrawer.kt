/*
 * Draws an icon button and, optionally, a small hint label. drawText gets a drawable from the
 * overridable getDrawable and fits it inside a labelWidth × labelHeight box centered on drawRect,
 * keeping its aspect ratio. It tints the icon while the drawer-wide enabled flag is set, then may
 * draw hintText near the top edge. Subclasses adjust this through getDrawable, isVisible and
 * setEnabled. Instances that are SwitchDrawMethod bypass the normalTextSize and isEnabled gate.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.drawmethod

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import app.log.Logger2

open class ImageDrawer(keyboard: SelfDrawKeyboardView): ButtonBackgroundDrawMethod(keyboard) {

    companion object{
        private const val TAG = "WxIme.ImageDrawer"
    }

    override fun getDrawName(): String {
        return "imageType"
    }

    private val bounds: Rect = Rect()
    private var enabled = true

    /**
     * The loader gets hitHeight while status is "press" and the button's text size otherwise; a
     * null result skips the icon.
     */
    open fun getDrawable(button: ImeButton):Drawable?{
        return KeyboardLayoutHelper.loadDrawable(
            if (button.status == "press")
                button.hitHeight else button.getTextSize()
        )
    }

    /**
     * Switches the tint step in drawText on or off for every later button this drawer draws.
     */
    protected fun setEnabled(enable:Boolean){
        enabled = enable
    }

    open fun isVisible():Boolean{
        return true
    }

    /**
     * Exceptions from setting bounds or drawing are logged and swallowed, so drawText still goes
     * on to the hint text.
     */
    private fun drawDrawable(drawable: Drawable, canvas: Canvas, bounds: Rect) {
        try {
            drawable.bounds = bounds
            drawable.draw(canvas)
        } catch (e: Exception) {
            Logger2.error(TAG, "drawDrawable Exception:${e.message}")
        }
    }

    private val textPaint:Paint = Paint().apply {
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
        typeface = Typeface.createFromAsset(keyboard.context.assets, "fonts/WE-Regular.ttf")
    }

    private fun setupTextPaint(button: ImeButton) {
        textPaint.apply {
            // Alignment comes from longPressCount, size from viewWidth and color from viewLeft.
            textAlign = ImeButton.toAlign(button.longPressCount)
            textSize = button.viewWidth.toFloat()
            color = button.viewLeft
            KeyboardLayoutHelper.setPaintStroke(this, button.isDown)
        }
    }

    override fun drawText(canvas: Canvas, button: ImeButton) {
        // && binds tighter than ||, so a SwitchDrawMethod draws regardless, while other drawers
        // need a nonzero normalTextSize and an enabled button.
        if(this is SwitchDrawMethod || button.normalTextSize!=0 && button.isEnabled) {
            if (button.labelWidth != 0 && button.labelHeight != 0) {
                var dstRect: Rect? = null
                val drawable = getDrawable(button)
                if (drawable != null) {
                    val rate = drawable.minimumWidth.toFloat() / drawable.minimumHeight
                    // A rate above 1 means wider than tall: the icon box keeps the full labelWidth
                    // and its height is divided by the rate, e.g. 40 × 40 label with rate 2 gives
                    // a 40 × 20 box.
                    if (rate > 1) {
                        dstRect = Rect()
                        dstRect.left = button.drawRect.centerX() - button.labelWidth / 2
                        dstRect.right = button.drawRect.centerX() + button.labelWidth / 2
                        dstRect.top = (button.drawRect.centerY() - button.labelHeight / 2f / rate).toInt()
                        dstRect.bottom = (button.drawRect.centerY() + button.labelHeight / 2f / rate).toInt()
                    } else {
                        dstRect = Rect()
                        dstRect.left = (button.drawRect.centerX() - button.labelWidth / 2f * rate).toInt()
                        dstRect.right = (button.drawRect.centerX() + button.labelWidth / 2f * rate).toInt()
                        dstRect.top = button.drawRect.centerY() - button.labelHeight / 2
                        dstRect.bottom = button.drawRect.centerY() + button.labelHeight / 2
                    }
                    // mutate keeps the color filter and alpha set below from spreading to other
                    // drawables that share the same constant state.
                    val mutableDrawable = drawable.mutate()
                    if (enabled) {
                        var tintColor:Int
                        // The tint color is read from iconHeight while pressed and from iconWidth
                        // otherwise.
                        if (button.status == "press") {
                            tintColor = button.iconHeight
                        } else {
                            tintColor = button.iconWidth
                        }
                        // the tint's own alpha is applied separately; the filter color is made opaque
                        val alpha = Color.alpha(tintColor)
                        // A zero tint stays 0 and leaves the drawable's alpha untouched.
                        if (tintColor != 0) {
                            tintColor =  tintColor or (0xff shl 24)
                        }
                        mutableDrawable.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
                        if (tintColor != 0) {
                            mutableDrawable.alpha = alpha
                        }
                    }
                    drawDrawable(mutableDrawable, canvas, dstRect)
                }
            }
            // Hint text needs an enabled button, ImeSettingUtil's visibility check, nonempty
            // hintText and the subclass's isVisible.
            if (button.isEnabled && ImeSettingUtil.isImeButtonVisible(button) && button.hintText.isNotEmpty() && isVisible()) {
                setupTextPaint(button)
                val fm = textPaint.fontMetrics
                // longPressCount 2 anchors x viewRight pixels in from the right edge; any other
                // value uses the center.
                val x = if(button.longPressCount == 2) {button.drawRect.right.toFloat() - button.viewRight} else {button.drawRect.centerX().toFloat()}
                // Adds the top-to-baseline distance so the text's top sits viewTop below
                // drawRect.top.
                val y = button.drawRect.top + button.viewTop + (fm.leading - fm.ascent)
                canvas.drawText(button.hintText, x, y, textPaint)
            }
        }
    }
}
