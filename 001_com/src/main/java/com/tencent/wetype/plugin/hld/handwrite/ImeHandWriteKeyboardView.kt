/*
 * Hosts the handwriting drawing surface. It keeps an offscreen ARGB bitmap sized to the view and
 * hands its Canvas to a listener that draws strokes into it. The bitmap is created when the view
 * is visible with a non-zero size, and released when the view is hidden or detached. Releasing it
 * passes a null canvas to the listener and clears ImeHandWriteLogic. Touch input is filtered by
 * keyboard type, left and right hit areas and a protect state, then forwarded to
 * ImeHandWriteLogic.
 */
package com.tencent.wetype.plugin.hld.handwrite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.tencent.wetype.plugin.hld.alternativet9.WordsPanelHolder
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.CandidateSettings

class ImeHandWriteKeyboardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    private var bitmap: Bitmap? = null
    var canvas: Canvas? = null
        private set

    /**
     * A ViewGroup skips onDraw by default, so this is needed for the bitmap to be painted.
     */
    init {
        setWillNotDraw(false)
    }

    var onCanvasChangedListener: CanvasDrawable? = null

    /**
     * Left empty, so any child views are never positioned.
     */
    override fun onLayout(
        change: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
    }

    /**
     * 清空并回收位图，置空画布后通知监听方，并清除手写状态
     */
    private fun releaseBitmap() {
        // Runs only when a bitmap exists, so repeated hide or detach calls do nothing after the
        // first.
        bitmap?.let {
            it.eraseColor(Color.TRANSPARENT)
            invalidate()//清除画笔后立即更新
            bitmap?.recycle()
            bitmap = null
            canvas = null
            notifyCanvasChanged()
            ImeHandWriteLogic.clearAll()
        }
    }

    /**
     * A bitmap is created only for a positive size, and recreated only when the size differs. For
     * example, going from 1080x600 to 1080x700 allocates a new, empty bitmap and notifies the
     * listener. Any earlier strokes are not copied across.
     */
    private fun ensureBitmap() {
        val w = width
        val h = height
        if (w > 0 && h > 0) {
            val current = bitmap
            if (current == null || current.width != w || current.height != h) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                canvas = Canvas(bitmap!!)
                notifyCanvasChanged()
            }
        }
    }

    private fun notifyCanvasChanged() {
        onCanvasChangedListener?.drawOn(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // While the view is hidden, size changes allocate nothing; the bitmap is built when the
        // view becomes visible again.
        if (visibility == View.VISIBLE) {
            ensureBitmap()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (visibility == View.VISIBLE) {
            ensureBitmap()
        } else {
            releaseBitmap()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseBitmap()
    }

    /**
     * ImeHandWriteLogic.onDraw runs first, so strokes drawn into the bitmap appear in this frame's
     * copy.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        ImeHandWriteLogic.onDraw()
        bitmap?.let {
            canvas.drawBitmap(it, 0f, 0f, null)
        }
    }

    /**
     * Returning false for a down event means this view does not take the gesture, so it receives
     * none of that gesture's later events.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        //手写类键盘下，按在手写区域上方，或浮动模式手写找词 T9 键盘下按在左侧面板内，则不处理
        if (MotionEvent.ACTION_DOWN == event.actionMasked) {
            val currentKeyboard = ImeKeyboardSwitch.currentMainKeyboard()
            if (ImeKeyboardSwitch.isHandwriteFindWord(currentKeyboard)
                || currentKeyboard == KeyboardType.HandWrite.value
            ) {
                // The && terms group first. The press is refused if it lands at or above the
                // keyboard height, or if it lands in the left panel below that height on the
                // floating T9 find-word keyboard.
                if (CandidateSettings.isFloating()
                    && ImeKeyboardSwitch.currentMainKeyboard() == KeyboardType.HandwriteFindWordT9.value && event.y > CandidateSettings.getKeyboardHeight() && event.x <= WordsPanelHolder.getPanel().width
                    || event.y <= CandidateSettings.getKeyboardHeight()
                ) {
                    return false
                }
            }
        }


        //处于保护状态时，按下以外的事件都不处理
        if (MotionEvent.ACTION_DOWN == event.actionMasked) {
            //命中右侧区域时不处理
            if (ImeHandWriteLogic.hitRightRect(event)) {
                return false
            }

            //命中左侧区域时不处理，手写键盘下并进入保护状态
            if (ImeHandWriteLogic.hitLeftRect(event)) {
                val currentKeyboard = ImeKeyboardSwitch.currentKeyboardValue()
                if (currentKeyboard == KeyboardType.HandWrite.value) {
                    ImeHandWriteLogic.setProtectStatus(true)
                }
                return false
            }
        } else if (ImeHandWriteLogic.isProtected()) {
            return false
        }

        return ImeHandWriteLogic.onTouchEvent(event)
    }

    companion object
}
