/*
 * Shows an animated APNG inside a self-drawn view, optionally tinted. The view registers with its
 * SelfApngDrawable only while attached, so each decoded frame invalidates it. It pauses the
 * drawable and unregisters on detach, on becoming non-visible, or when the drawable is swapped.
 * onDraw2 paints the drawable's latest frame into the margin-inset rect.
 */
package com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.Log
import android.view.View
import com.tencent.wetype.plugin.hld.utils.DpUtil

class SelfApngView(context: Context) : SelfDrawView(context) {

    companion object {

    }

    /**
     * Returns the value saved after the base setVisibility ran, which the base class reads through
     * isGone and isVisible.
     */
    override fun getVisibility(): Int {
        return savedVisibility
    }

    private var savedVisibility: Int = 0
    private var drawable: SelfApngDrawable? = null
    private var tintColor: Int? = null
    private var applyTint: Boolean = false
    private var attached: Boolean = false

    override fun onDraw2(context: Context, canvas: Canvas, rect: Rect) {
        canvas.save()
        val newColor: Int? = tintColor
        var colorFilter: PorterDuffColorFilter? = null
        // Tinting needs both a color resource and applyTint. SRC_ATOP keeps the frame's alpha and
        // paints the tint color over its visible pixels.
        if (newColor != null && applyTint) {
            val color: Int = DpUtil.getColor(context, newColor)
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
        drawable?.draw(canvas, getInnerRect(rect), colorFilter)
        canvas.restore()
    }

    /**
     * The size comes only from margins (as set by setPadding) plus the four margins, since the
     * frame size is not used here. For example, width 40 with margins 4 and 6 gives 50, and no
     * fixed width gives just 10.
     */
    override fun measureContent() {
        if (margins.width > 0) {
            contentWidth = margins.width
        } else {
            contentWidth = 0
        }
        contentWidth = measuredWidth + (marginLeft + marginRight)
        if (margins.height > 0) {
            contentHeight = margins.height
        } else {
            contentHeight = 0
        }
        contentHeight = measuredHeight + (marginTop + marginBottom)
    }

    override fun onAttach() {
        super.onAttach()
        Log.d("SelfApngView", "APNG attachView");
        attached = true
        drawable?.addCallback(this@SelfApngView)
        // Restart makes playback start afresh each time the view is attached.
        drawable?.restart();
    }

    override fun onDetach() {
        Log.d("SelfApngView", "APNG detachFromView");
        attached = false
        drawable?.pause();
        drawable?.removeCallback(this@SelfApngView);
    }

    fun setTintColor(colorResID: Int?) {
        tintColor = colorResID
    }

    /**
     * Registers this view with the new drawable only while attached; otherwise frames invalidate it
     * only after onAttach.
     */
    fun setDrawable(apngDrawable: SelfApngDrawable?) {
        val old = drawable
        // Identity check: passing the current drawable only refreshes, without pausing or
        // re-registering.
        if (old !== apngDrawable) {
            old?.pause()
            old?.removeCallback(this@SelfApngView)
            drawable = apngDrawable
            if (attached) {
                apngDrawable?.addCallback(this@SelfApngView)
                apngDrawable?.restart()
            }
        }
        refresh()
    }

    fun setApplyTint(tint: Boolean) {
        applyTint = tint
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding or removing the view pauses the drawable and unregisters this view. Becoming
        // visible again does not re-register it here.
        if (visibility != View.VISIBLE) {
            drawable?.pause();
            drawable?.removeCallback(this@SelfApngView);
        }
        savedVisibility = visibility
    }
}
