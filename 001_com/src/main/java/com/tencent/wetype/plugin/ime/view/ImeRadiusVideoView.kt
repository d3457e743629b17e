/*
 * Draws a rounded-corner, shadow and border decoration over a state-machine view by handing those
 * values to a RadiusDrawHelper, which paints after the children and is told of size changes. Each
 * property setter writes both the helper and a cached copy. While the view is attached, a listener
 * registered with WxHldService writes the cached copies back into the helper and redraws whenever
 * the input window is hidden.
 */
package com.tencent.wetype.plugin.ime.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService

@SuppressLint("CustomViewStyleable")
class ImeRadiusVideoView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ImeStateMachine(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Built from the layout attributes, so the starting corner, shadow and border values come from
     * XML and seed the cached copies below.
     */
    private val drawHelper = RadiusDrawHelper(this, context, attrs)
    private val windowHiddenHandler = WindowHiddenHandler()

    /**
     * Each cached copy holds the last value set through this view; resetDrawState writes them
     * back, so a change to the helper's values made by any other path is undone once the window
     * hides.
     */
    private var lastRadius = drawHelper.radius
    private var lastShadowElevation = drawHelper.shadowElevation
    private var lastBorderWidth = drawHelper.borderWidth
    private var lastBorderColor = drawHelper.borderColor
    private var lastShadowAlpha = drawHelper.shadowAlpha

    var radius: Int
        get() = drawHelper.radius
        set(radius) {
            lastRadius = radius
            drawHelper.radius = radius
        }

    var shadowElevation: Int
        get() = drawHelper.shadowElevation
        set(elevation) {
            lastShadowElevation = elevation
            drawHelper.shadowElevation = elevation
        }

    var borderWidth: Float
        get() = drawHelper.borderWidth
        set(borderWidth) {
            lastBorderWidth = borderWidth
            drawHelper.borderWidth = borderWidth
        }

    var borderColor: Int
        get() = drawHelper.borderColor
        set(borderColor) {
            lastBorderColor = borderColor
            drawHelper.borderColor = borderColor
        }

    var shadowAlpha: Float
        get() = drawHelper.shadowAlpha
        set(alpha) {
            lastShadowAlpha = alpha
            drawHelper.shadowAlpha = alpha
        }

    /**
     * The helper draws after the children, so its border and shadow sit on top of them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawHelper.draw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        WxHldService.addWindowHiddenHandler(windowHiddenHandler)
    }

    /**
     * Removes the same handler instance added on attach, so a detached view stops resetting and
     * invalidating itself on window-hidden events.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        WxHldService.removeWindowHiddenHandler(windowHiddenHandler)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawHelper.onSizeChanged(w, h, oldw, oldh)
    }

    /** Hands the draw helper the corner, shadow and border values last set on this view. */
    private fun resetDrawState() {
        drawHelper.radius = lastRadius
        drawHelper.shadowElevation = lastShadowElevation
        drawHelper.borderWidth = lastBorderWidth
        drawHelper.borderColor = lastBorderColor
        drawHelper.shadowAlpha = lastShadowAlpha
        invalidate()
    }

    private inner class WindowHiddenHandler : EmptyImeEventListener() {
        override fun onWindowHidden() {
            resetDrawState()
        }
    }

}
