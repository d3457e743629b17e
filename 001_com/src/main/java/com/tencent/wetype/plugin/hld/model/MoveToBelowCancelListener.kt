/*
 * On cancel of the move-to-below animation, logs a warning and restores the below view to full
 * opacity and visible; a null below view is skipped and the other callbacks do nothing.
 */
package com.tencent.wetype.plugin.hld.model

import android.animation.Animator
import android.view.View
import com.tencent.wetype.plugin.hld.utils.warn

class MoveToBelowCancelListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
        warn(ImeKeyboardSwitch, "animator_move_to_below doOnCancel")
        ImeKeyboardSwitch.getInputBelowView()?.apply {
            this.alpha = 1f
            this.visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
