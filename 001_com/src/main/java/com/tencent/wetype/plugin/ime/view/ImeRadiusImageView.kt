/*
 * An AppCompatImageView whose radius, shadow and border settings live in a private
 * RadiusDrawHelper. The helper draws on the same canvas once the image is drawn and is kept
 * informed of size changes.
 */
package com.tencent.wetype.plugin.ime.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

@SuppressLint("CustomViewStyleable")
open class ImeRadiusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private val radiusView = RadiusDrawHelper(this, context, attrs)

    /**
     * Values are read from the helper, not from the backing field the setter also writes, so the
     * initializer is never what a caller sees.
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

    /**
     * For an ImageView, dispatchDraw runs after onDraw has drawn the image, so the helper paints
     * over it. No setWillNotDraw call appears here, unlike in the layout variants.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        radiusView.draw(canvas)
    }

    /**
     * The helper is told the new size after the base view has handled it.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        radiusView.onSizeChanged(w, h, oldw, oldh)
    }
}
