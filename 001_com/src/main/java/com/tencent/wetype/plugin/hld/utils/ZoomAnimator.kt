package com.tencent.wetype.plugin.hld.utils

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Zooms a settings panel out of the key it was opened from, and back into it: the panel's views
 * scale between the anchor's size (against the panel's [setSize]) and their own, round the
 * anchor's centre, and fade. Without animation the listener hears the start and the end at once.
 */
class ZoomAnimator {

    interface AnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd(animation: Animation?)
    }

    private var anchor: View? = null
    private var width = 0
    private var height = 0

    /** The key the panel opens from; without one the panel zooms round its own centre. */
    fun setContent(view: View?) {
        anchor = view
    }

    fun setView(view: View?) = setContent(view)

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun startOpen(background: View, below: View, content: View, animate: Boolean, listener: AnimationListener?) =
        zoom(true, listOf(background, below, content), animate, listener)

    fun startClose(background: View, below: View, content: View, animate: Boolean, listener: AnimationListener?) =
        zoom(false, listOf(background, below, content), animate, listener)

    fun show(background: View, below: View, content: View, animate: Boolean, listener: AnimationListener?) =
        startOpen(background, below, content, animate, listener)

    fun hide(background: View, below: View, content: View, animate: Boolean, listener: AnimationListener?) =
        startClose(background, below, content, animate, listener)

    private fun zoom(open: Boolean, views: List<View>, animate: Boolean, listener: AnimationListener?) {
        if (!animate) {
            listener?.onAnimationStart()
            listener?.onAnimationEnd(null)
            return
        }
        views.forEachIndexed { index, view ->
            val animation = buildAnimation(open, view)
            // Only the first view reports, so the listener hears one start and one end.
            if (index == 0 && listener != null) {
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) = listener.onAnimationStart()
                    override fun onAnimationEnd(animation: Animation?) = listener.onAnimationEnd(animation)
                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
            view.startAnimation(animation)
        }
    }

    private fun buildAnimation(open: Boolean, view: View): Animation {
        val anchorView = anchor
        val fromX = if (anchorView != null && width > 0) anchorView.width.toFloat() / width else SMALLEST
        val fromY = if (anchorView != null && height > 0) anchorView.height.toFloat() / height else SMALLEST
        var pivotX = view.width / 2f
        var pivotY = view.height / 2f
        if (anchorView != null) {
            val anchorAt = IntArray(2)
            val viewAt = IntArray(2)
            anchorView.getLocationInWindow(anchorAt)
            view.getLocationInWindow(viewAt)
            pivotX = anchorAt[0] - viewAt[0] + anchorView.width / 2f
            pivotY = anchorAt[1] - viewAt[1] + anchorView.height / 2f
        }
        val scale = if (open) {
            ScaleAnimation(fromX, 1f, fromY, 1f, Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY)
        } else {
            ScaleAnimation(1f, fromX, 1f, fromY, Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY)
        }
        return AnimationSet(true).apply {
            addAnimation(scale)
            addAnimation(if (open) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f))
            duration = DURATION
            interpolator = FastOutSlowInInterpolator()
        }
    }

    private companion object {
        const val DURATION = 250L
        const val SMALLEST = 0.1f
    }
}
