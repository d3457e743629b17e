/*
 * Makes every scroll run for the one duration set through setDuration, whatever duration a caller
 * passes.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * 固定动画时长工具
 *
 */
class FixedDurationScroller(
    context: Context,
    interpolator: Interpolator
) : Scroller(context, interpolator) {
    /**
     * Stays 0 until setDuration is called, and each scroll uses the value held when it starts.
     */
    private var duration = 0

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    override fun startScroll(
        startX: Int,
        startY: Int,
        dx: Int,
        dy: Int
    ) {
        super.startScroll(startX, startY, dx, dy, duration)
    }

    override fun startScroll(
        startX: Int,
        startY: Int,
        dx: Int,
        dy: Int,
        duration: Int
    ) {
        super.startScroll(startX, startY, dx, dy, this.duration)
    }
}
