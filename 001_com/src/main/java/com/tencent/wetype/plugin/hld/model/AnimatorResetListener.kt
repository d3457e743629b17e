/*
 * Acts only when an animation is cancelled, restoring inputUpView to full opacity; the other
 * callbacks do nothing.
 */
package com.tencent.wetype.plugin.hld.model

import android.animation.Animator

class AnimatorResetListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {
        // The safe call skips the reset when no inputUpView is set.
        ImeKeyboardSwitch.inputUpView?.alpha = 1.0f
    }

    override fun onAnimationStart(animation: Animator) {

    }

}
