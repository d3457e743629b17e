// Stand-in for the host chat app's grid layout manager: androidx's GridLayoutManager with the
// method names the callers use.
package com.tencent.mm.view.recyclerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Every short or alternate name hands straight to an inherited GridLayoutManager call, and the
 * class keeps no state of its own.
 */
open class WxGridLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    fun m() = findFirstCompletelyVisibleItemPosition()

    fun q() = findFirstVisibleItemPosition()

    fun r() = findFirstCompletelyVisibleItemPosition()

    fun t() = findLastCompletelyVisibleItemPosition()

    fun R(position: Int, offset: Int) = scrollToPositionWithOffset(position, offset)

    fun firstVisiblePosition() = findFirstVisibleItemPosition()

    fun lastVisiblePosition() = findLastVisibleItemPosition()

    fun totalItemCount() = itemCount

    fun findFirstVisiblePosition() = findFirstVisibleItemPosition()

    fun findLastVisiblePosition() = findLastVisibleItemPosition()

    fun findLastCompletelyVisiblePosition() = findLastCompletelyVisibleItemPosition()
}
