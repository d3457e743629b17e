/*
 * When the animation ends, resets the up view's alpha to 1; a null view is skipped, and the other
 * callbacks are empty.
 */
package com.tencent.wetype.plugin.hld.model

import android.animation.Animator

class MoveToBelowEndAlphaListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        ImeKeyboardSwitch.getInputUpView()?.alpha = 1f
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
