/*
 * Animator listener that, when the animation ends, posts onEnd to the input container's message
 * queue if that view exists, and otherwise runs it at once; start, cancel and repeat do nothing.
 */
package com.tencent.wetype.plugin.hld.model

import android.animation.Animator

class PostEndAnimatorListener internal constructor(private val onEnd: () -> Unit) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) = Unit

  override fun onAnimationEnd(animation: Animator) {
    ImeKeyboardSwitch.inputContainer?.post {
      onEnd.invoke()
    } ?: onEnd.invoke()
  }

  override fun onAnimationCancel(animation: Animator) = Unit

  override fun onAnimationRepeat(animation: Animator) = Unit
}
