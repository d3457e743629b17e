/*
 * A FrameLayout that keeps its radius, shadow and border settings in a private RadiusDrawHelper.
 * The helper paints over the children after they are drawn and is kept informed of size changes.
 */
package com.tencent.wetype.plugin.ime.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

@SuppressLint("CustomViewStyleable")
open class ImeRadiusFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val radiusView = RadiusDrawHelper(this, context, attrs)

    /**
     * The getter reads only from the helper. The setter also stores to the backing field, but that
     * field is never read back.
     */
    var radius: Int = 0
        get() = radiusView.radius
        set(value) {
            field = value
            radiusView.radius = value
        }

    var shadowElevation: Int = 0
        get() = radiusView.shadowElevation
        set(value) {
            field = value
            radiusView.shadowElevation = value
        }

    var shadowAlpha: Float = 1.0f
        get() = radiusView.shadowAlpha
        set(value) {
            field = value
            radiusView.shadowAlpha = value
        }

    var borderWidth: Float = 0f
        get() = radiusView.borderWidth
        set(value) {
            field = value
            radiusView.borderWidth = value
        }

    var borderColor: Int = 0
        get() = radiusView.borderColor
        set(value) {
            field = value
            radiusView.borderColor = value
        }

    init {
        // Clears the willNotDraw flag a ViewGroup may start with, so this layout is not treated as
        // one that draws nothing.
        setWillNotDraw(false)
    }

    /**
     * Calling super first means the helper's drawing sits above every child.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        radiusView.draw(canvas)
    }

    /**
     * Keeps the helper's size in step with the view after the base class has updated.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radiusView.onSizeChanged(w, h, oldw, oldh)
    }
}
