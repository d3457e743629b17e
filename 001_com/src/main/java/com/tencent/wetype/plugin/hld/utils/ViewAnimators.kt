package com.tencent.wetype.plugin.hld.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View

/**
 * Alpha fades for views that appear and disappear together in one AnimatorSet. A fade-in makes the
 * view visible when it starts; a fade-out gives it the asked visibility when it ends.
 */
object ViewAnimators {
    fun fadeIn(view: View, duration: Long, interpolator: TimeInterpolator, onEnd: (() -> Unit)? = null): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 1f).apply {
            this.duration = duration
            this.interpolator = interpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    onEnd?.invoke()
                }
            })
        }

    fun fadeOut(view: View, duration: Long, interpolator: TimeInterpolator, endVisibility: Int = View.GONE): Animator =
        ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).apply {
            this.duration = duration
            this.interpolator = interpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = endVisibility
                }
            })
        }
}
