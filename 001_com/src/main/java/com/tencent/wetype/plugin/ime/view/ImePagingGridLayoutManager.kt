/*
 * Lays out items in a grid through WxGridLayoutManager and adds a paged scroll. Exceptions from
 * layout and scrolling are logged and swallowed instead of reaching RecyclerView. The RecyclerView
 * reference comes only from onAttachedToWindow, so scrollToNextPage does nothing before
 * attachment. While pendingPageScroll is true, onLayoutChildren lays out, picks a position,
 * repositions with R, lays out again and then clears the flag.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import app.result.ExceptionUtils
import com.tencent.mm.view.recyclerview.WxGridLayoutManager

class ImePagingGridLayoutManager(
    context: Context,
    spanCount: Int,
    private val pagingEnabled: Boolean
) : WxGridLayoutManager(context, spanCount) {

    companion object {
        /**
         * Ignores its arguments and returns 1. It is the only value defaultPageFunction ever
         * holds, so onLayoutChildren always passes 1 as R's second argument.
         */
        private val GridDefaultPageOffsetFunction = { _: RecyclerView, _: Int, _: Boolean -> 1 }
    }

    private var recyclerView: RecyclerView? = null
    /**
     * When non-null, it may replace the position taken from m() before repositioning. It is called
     * with recyclerView!!, so if no view is attached the throw is caught and logged.
     */
    private var pageFunction: ((RecyclerView, Int, Boolean) -> Int)? = null
    /**
     * Stays true if an exception cuts the pass short, so the next layout runs the pass again.
     */
    private var pendingPageScroll = false
    private var defaultPageFunction = GridDefaultPageOffsetFunction

    fun getPageFunction(): ((RecyclerView, Int, Boolean) -> Int)? = pageFunction

    fun getDefaultPageFunction(): (RecyclerView, Int, Boolean) -> Int = defaultPageFunction

    /**
     * When up is true, targetOffset is clamped to at most itemCount - 1, so a target of 25 with 20
     * items becomes 19. Otherwise it is clamped to at least 0. The near/far test below still uses
     * the unclamped value.
     */
    fun scrollToNextPage(targetOffset: Int, pageHeight: Int, currentPage: Int, up: Boolean, headerRows: Int, negativeExtraOffsetPages: Int) {
        if (recyclerView == null) {
            return
        }

        try {
            val scrollTarget = if (up) {
                targetOffset.coerceAtMost(itemCount - 1)
            } else {
                targetOffset.coerceAtLeast(0)
            }
            val topPosition = if (up) {
                r()
            } else {
                m()
            }

            // If the position has no laid-out view, or its view is unmeasured with height 0, the
            // call ends without scrolling.
            val topItemHeight = findViewByPosition(topPosition)?.measuredHeight ?: 0
            if (topItemHeight == 0) {
                return
            }

            val scrollOffset = recyclerView?.computeVerticalScrollOffset() ?: 0
            // Far from the target: scroll by pixels; near it: jump to the position with an offset
            if (Math.abs(topPosition - targetOffset) > currentPage) {
                // Example: topPosition 10, targetOffset 3 and currentPage 5 give a distance of 7,
                // which is more than 5. With item height 50, pageHeight 4, scroll offset 120 and
                // headerRows 1, the list scrolls by 200 - 120 - 50 = 30 px. The delta can also be
                // negative.
                val delta = topItemHeight * pageHeight - scrollOffset - headerRows * topItemHeight
                recyclerView?.scrollBy(0, delta)
            } else {
                // With item height 50 and negativeExtraOffsetPages 2, R receives 100.
                R(scrollTarget, topItemHeight * negativeExtraOffsetPages)
            }
        } catch (throwable: Throwable) {
            Logger2.error("ImePagingGridLayoutManager", "scrollToNextPage: catch ${ExceptionUtils.stackTraceString(throwable)}")
        }
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    /**
     * prevPos stays -1 unless a page scroll is pending. If the chosen position equals prevPos, it
     * steps back one, floored at 0: 6 and 6 give 5, while 0 and 0 stay 0.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        var prevPos = -1
        try {
            if (pendingPageScroll) {
                prevPos = m()
            }

            super.onLayoutChildren(recycler, state)

            if (pendingPageScroll) {
                var firstVisible = m()
                getPageFunction()?.let {
                    firstVisible = it(recyclerView!!, firstVisible, false)
                }

                if (prevPos == firstVisible) {
                    firstVisible--
                    firstVisible = firstVisible.coerceAtLeast(0)
                }

                val rv = recyclerView
                // When there is no view or it is detached, R is skipped, but the second layout
                // still runs and the flag is still cleared.
                if (rv != null && rv.isAttachedToWindow) {
                    R(firstVisible, getDefaultPageFunction()(rv, firstVisible, true))
                }

                super.onLayoutChildren(recycler, state)
                pendingPageScroll = false
            }
        } catch (ex: IndexOutOfBoundsException) {
            Logger2.error("ImePagingGridLayoutManager", "onLayoutChildren: catch IOOBE")
        } catch (ex: IllegalStateException) {
            Logger2.error("ImePagingGridLayoutManager", "onLayoutChildren: catch ISE")
        } catch (t: Throwable) {
            Logger2.error("ImePagingGridLayoutManager", "onLayoutChildren: catch ${ExceptionUtils.stackTraceString(t)}")
        }
    }

    /**
     * Returns 0 after any logged failure, so RecyclerView sees no horizontal movement.
     */
    override fun scrollHorizontallyBy(d: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        try {
            return super.scrollHorizontallyBy(d, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error("ImePagingGridLayoutManager", "scrollHorizontallyBy: catch IOOBE")
        } catch (t: Throwable) {
            Logger2.error("ImePagingGridLayoutManager", "scrollHorizontallyBy: catch ${t.javaClass.simpleName}, ${t.message}")
        }

        return 0
    }
}
