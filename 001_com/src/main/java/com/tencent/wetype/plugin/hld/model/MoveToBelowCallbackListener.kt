/*
 * Controls view visibility for the move-to-below animation through ImeKeyboardSwitch. Start runs
 * the optional start action, then shows the up and center views. End hides the up view, runs the
 * optional end action, then hides the center view. Cancel hides only the up view.
 */
package com.tencent.wetype.plugin.hld.model

import android.animation.Animator
import android.view.View
import app.log.Logger2 as Logger

class MoveToBelowCallbackListener internal constructor(private val startAction: (() -> Unit)?, private val endAction: (() -> Unit)?) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        Logger.debug(ImeKeyboardSwitch.TAG, "animator_move_to_below onAnimationCancel")
        ImeKeyboardSwitch.getInputUpView()?.visibility = View.GONE
    }

    override fun onAnimationEnd(animation: Animator) {
        Logger.debug(ImeKeyboardSwitch.TAG, "animator_move_to_below onAnimationEnd")
        ImeKeyboardSwitch.getInputUpView()?.visibility = View.GONE
        endAction?.invoke()
        ImeKeyboardSwitch.getInputCenterView()?.let {
            // Start restores only visibility, not alpha, so on a later start the center view stays
            // at alpha 0 unless alpha is set elsewhere.
            it.alpha = 0f
            it.visibility = View.GONE
        } ?: Logger.error(ImeKeyboardSwitch.TAG, "getBelowAnimator mInputCenterView is null")
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        Logger.debug(ImeKeyboardSwitch.TAG, "animator_move_to_below onAnimationStart")
        startAction?.invoke()
        ImeKeyboardSwitch.getInputUpView()?.visibility = View.VISIBLE
        ImeKeyboardSwitch.getInputCenterView()?.let {
            it.visibility = View.VISIBLE
        } ?: Logger.error(ImeKeyboardSwitch.TAG, "getBelowAnimator mInputCenterView is null")
    }
}
