/*
 * At animation start, logs a warning and makes the below view visible without touching its alpha;
 * the end and cancel listeners in this package are what set alpha to 1.
 */
package com.tencent.wetype.plugin.hld.model

import android.animation.Animator
import android.view.View
import com.tencent.wetype.plugin.hld.utils.warn

class MoveToBelowStartListener : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
        warn(ImeKeyboardSwitch, "animator_move_to_below doOnStart")
        ImeKeyboardSwitch.getInputBelowView()?.visibility = View.VISIBLE
    }
}
