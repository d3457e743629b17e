/*
 * Animator listener that, at start, runs the optional onStart callback and then shows the layout,
 * so the view appears as the animation begins. The optional onEnd runs at the end, and cancel and
 * repeat do nothing.
 */
package com.tencent.wetype.plugin.hld.model

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

class ShowViewAnimatorListener internal constructor(
  private val onStart: Function0<Unit>?,
  private val layout: FrameLayout?,
  private val onEnd: Function0<Unit>?
) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {
    onStart?.invoke()
    layout?.visibility = View.VISIBLE
  }

  override fun onAnimationEnd(animation: Animator) {
    onEnd?.invoke()
  }

  override fun onAnimationCancel(animation: Animator) = Unit

  override fun onAnimationRepeat(animation: Animator) = Unit
}
