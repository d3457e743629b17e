/*
 * Stops an animator and strips all its listeners, skipping both steps for a null animator.
 */
package com.tencent.wetype.plugin.hld.utils;

import android.animation.Animator;

public final class AnimatorUtils {

    public static final void cancelAndClear(Animator animator) {
        if (animator != null) {
            animator.cancel();
        }
        // Listeners are removed only after cancel, so they can still react to the cancel before
        // they are dropped.
        if (animator != null) {
            animator.removeAllListeners();
        }
    }
}
