/*
 * Lays out items in a linear list and, while pendingPageScroll is true, repositions the first
 * completely visible item within one layout call. It lays out, reads that position and lets the
 * optional page function change it. If the position did not change, it steps back one, then
 * scrolls there with scrollToPositionWithOffset and lays out again. The RecyclerView reference is
 * set only in onAttachedToWindow. Exceptions from layout and horizontal scrolling are logged, not
 * rethrown.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import app.result.ExceptionUtils

class ImePagingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    companion object {
        /**
         * Returns 1 for any input, so the reposition places the item 1 px from the list's start
         * edge.
         */
        private val LinearDefaultPageOffsetFunction = { _: RecyclerView, _: Int, _: Boolean -> 1 }
    }

    private var recyclerView: RecyclerView? = null
    private var pageFunction: ((RecyclerView, Int, Boolean) -> Int)? = null
    private var pendingPageScroll = false
    private var defaultPageFunction = LinearDefaultPageOffsetFunction

    fun getDefaultPageFunction(): (RecyclerView, Int, Boolean) -> Int = defaultPageFunction
    fun getPageFunction(): ((RecyclerView, Int, Boolean) -> Int)? = pageFunction

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    /**
     * findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is
     * fully shown. A -1 before and after counts as unchanged, so it becomes -2 and is then floored
     * to 0.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        var prevPos = -1
        try {
            if (pendingPageScroll) {
                prevPos = findFirstCompletelyVisibleItemPosition()
            }

            super.onLayoutChildren(recycler, state)

            if (pendingPageScroll) {
                var firstVisible = findFirstCompletelyVisibleItemPosition()
                getPageFunction()?.let {
                    firstVisible = it(recyclerView!!, firstVisible, false)
                }

                if (prevPos == firstVisible) {
                    firstVisible--
                    firstVisible = firstVisible.coerceAtLeast(0)
                }

                val rv = recyclerView
                if (rv != null && rv.isAttachedToWindow) {
                    scrollToPositionWithOffset(firstVisible, getDefaultPageFunction()(rv, firstVisible, true))
                }

                // The second layout applies the position and offset saved by
                // scrollToPositionWithOffset in this same call, instead of waiting for the next
                // requested layout.
                super.onLayoutChildren(recycler, state)
                pendingPageScroll = false
            }
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error("ImePagingLinearLayoutManager", "onLayoutChildren: catch IOOBE")
        } catch (t: Throwable) {
            Logger2.error("ImePagingLinearLayoutManager", "onLayoutChildren: catch ${ExceptionUtils.stackTraceString(t)}")
        }
    }

    /**
     * Only Exception subclasses are caught, so an Error still propagates.
     */
    override fun scrollHorizontallyBy(d: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return try {
            super.scrollHorizontallyBy(d, recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error("ImePagingLinearLayoutManager", "scrollHorizontallyBy: catch IOOBE")
            0
        } catch (e: Exception) {
            Logger2.error("ImePagingLinearLayoutManager", "scrollHorizontallyBy: catch IOOBE")
            0
        }
    }
}
