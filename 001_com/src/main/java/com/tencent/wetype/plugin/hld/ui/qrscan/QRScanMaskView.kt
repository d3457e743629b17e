/*
 * Dims the whole view with black and erases a rounded rectangle from it, leaving a clear scan
 * window. Callers position the window through setScanRect or setScanRectFromView, and both trigger
 * a redraw.
 */
package com.tencent.wetype.plugin.hld.ui.qrscan

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View

class QRScanMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maskPaint = Paint().apply {
        color = Color.BLACK
        alpha = 204 // 80% opacity
        isAntiAlias = true
    }

    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        isAntiAlias = true
    }

    private var scanRect = RectF()
    private var cornerRadius = 0f

    init {
        // Up to API 27 the view draws through a software layer, where the CLEAR paint erases that
        // layer's pixels.
        if (Build.VERSION.SDK_INT <= 27) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }
    }

    fun setScanRect(left: Float, top: Float, right: Float, bottom: Float, radius: Float) {
        scanRect.set(left, top, right, bottom)
        cornerRadius = radius
        invalidate()
    }

    /**
     * left, top, right and bottom are in the other view's parent coordinates. The window lines up
     * only when those match this view's coordinates, e.g. sibling views with this one at the
     * parent's origin.
     */
    fun setScanRectFromView(scanRectView: View, radius: Float) {
        setScanRect(scanRectView.left.toFloat(), scanRectView.top.toFloat(),
                   scanRectView.right.toFloat(), scanRectView.bottom.toFloat(), radius)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        // An empty rect, such as the initial one or any with right <= left, leaves the mask
        // without a hole.
        if (!scanRect.isEmpty) {
            canvas.drawRoundRect(scanRect, cornerRadius, cornerRadius, clearPaint)
        }
    }
}
