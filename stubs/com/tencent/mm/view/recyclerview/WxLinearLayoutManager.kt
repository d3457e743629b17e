// Stand-in for the host chat app's linear layout manager: androidx's LinearLayoutManager with the
// short method names the callers use and a speed ratio for smooth scrolls.
package com.tencent.mm.view.recyclerview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

open class WxLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {
    private var speedRatio = 1.0

    fun m() = findFirstCompletelyVisibleItemPosition()

    fun q() = findFirstVisibleItemPosition()

    fun r() = findLastVisibleItemPosition()

    fun t() = findLastCompletelyVisibleItemPosition()

    fun R(position: Int, offset: Int) = scrollToPositionWithOffset(position, offset)

    fun S(count: Int) = setInitialPrefetchItemCount(count)

    fun T(orientation: Int) = setOrientation(orientation)

    /** Smooth scrolls take [ratio] times the usual time per pixel. */
    fun setSpeedRatio(ratio: Double) {
        speedRatio = ratio
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
                (super.calculateSpeedPerPixel(displayMetrics) * speedRatio).toFloat()
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
