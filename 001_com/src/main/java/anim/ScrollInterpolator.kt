package anim

import android.view.animation.Interpolator

/** ViewPager's own scroll curve, a quintic ease-out: fast at first, settling at the end. */
class ScrollInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val t = input - 1f
        return t * t * t * t * t + 1f
    }
}
