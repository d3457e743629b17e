/*
 * Animator listener that runs an optional start callback, and at the end hides the given layout
 * and then runs an optional end callback; cancel and repeat do nothing.
 */
package com.tencent.wetype.plugin.hld.model

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

class HideViewAnimatorListener internal constructor(
  private val onStart: Function0<Unit>?,
  private val layout: FrameLayout?,
  private val onEnd: Function0<Unit>?,
) :
  Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {
    onStart?.invoke()
  }

  override fun onAnimationEnd(animation: Animator) {
    // The layout is hidden before onEnd runs, so the callback already sees it gone; on Android a
    // cancelled animation still reaches onAnimationEnd.
    layout?.visibility = View.GONE
    this.onEnd?.invoke()
  }

  override fun onAnimationCancel(animation: Animator) = Unit

  override fun onAnimationRepeat(animation: Animator) = Unit
}
