/*
 * On a normal end of the move-to-below animation, logs a warning and sets the below view to full
 * opacity and visible, the same reset MoveToBelowCancelListener applies on cancel.
 */
package com.tencent.wetype.plugin.hld.model

import android.animation.Animator
import android.view.View
import com.tencent.wetype.plugin.hld.utils.warn

class MoveToBelowEndListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        warn(ImeKeyboardSwitch, "animator_move_to_below doOnEnd")
        ImeKeyboardSwitch.getInputBelowView()?.apply {
            this.alpha = 1f
            this.visibility = View.VISIBLE
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
