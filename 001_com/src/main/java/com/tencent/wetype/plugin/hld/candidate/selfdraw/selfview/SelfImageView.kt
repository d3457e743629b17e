/*
 * Draws a static Drawable loaded from a resource inside a self-drawn view's margin-inset rect,
 * optionally tinted. Setting the image refreshes the tree so the view is re-measured from the
 * drawable's intrinsic size. Tint changes show on the next draw.
 */
package com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import com.tencent.wetype.plugin.hld.utils.DpUtil
import compat.ResourceCompat

class SelfImageView(context: Context) : SelfDrawView(context) {

    companion object {

    }

    private var drawable: Drawable? = null
    private var tintColor: Int? = null
    private var tintEnabled: Boolean = false

    /**
     * Refresh re-measures the view, since its size follows the drawable.
     */
    private fun setDrawableInternal(dr: Drawable?) {
        drawable = dr;
        refresh();
    }

    override fun onDraw2(context: Context, canvas: Canvas, rect: Rect) {
        try {
            val newColor: Int? = tintColor;
            var colorFilter: PorterDuffColorFilter? = null
            if (newColor != null && tintEnabled) {
                val color = DpUtil.getColor(context, newColor);
                colorFilter = (PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            }
            // The filter is set on every draw, so a null filter clears a tint left from an earlier
            // draw.
            drawable?.setColorFilter(colorFilter)
            drawable?.setBounds(getInnerRect(rect));
            drawable?.draw(canvas);
        } catch (_exception: Exception) {
            Log.e("SelfImageView", "drawDrawable Exception:" + _exception.message)
        }
    }

    override fun measureContent() {
        // Without a fixed size, the drawable's intrinsic size is used. For example, an intrinsic
        // width of 24 with margins 2 and 2 gives 28.
        if (margins.width > 0) {
            contentWidth = margins.width;
        } else {
            contentWidth = drawable?.intrinsicWidth ?: 0;
        }
        contentWidth = measuredWidth + (marginRight + marginLeft);

        if (margins.height > 0) {
            contentHeight = margins.height;
        } else {
            contentHeight = drawable?.intrinsicHeight ?: 0;
        }
        contentHeight = measuredHeight + (marginTop + marginBottom);
    }

    fun setTintColor(color: Int?) {
        tintColor = color;
    }

    fun setTintEnabled(enabled: Boolean) {
        tintEnabled = enabled;
    }

    fun setImageResource(res: Int) {
        // Resource id 0 clears the image.
        if (res != 0) {
            setDrawableInternal(ResourceCompat.getDrawable(context3, res));
        } else {
            setDrawableInternal(null);
        }
    }

}
