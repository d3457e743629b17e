package com.tencent.wetype.plugin.ime.view

import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.alternative.span.AlternativeItemInfo
import com.tencent.wetype.plugin.hld.alternative.span.AlternativeSpanCalculator

/**
 * Adapter of a candidate grid whose items take a varying number of spans. The span calculator
 * places the items in lines; the adapter hands its span sizes and placements to the grid.
 */
abstract class AdapterUpdater<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>() {
    private var calculator: AlternativeSpanCalculator<T>? = null
    private var fixedSpanCount = 0

    fun spanCalculator(): AlternativeSpanCalculator<T>? = calculator

    fun setSpanCalculator(spanCalculator: AlternativeSpanCalculator<T>?) {
        calculator = spanCalculator
    }

    /** The grid's span count: the one set by the view, else the calculator's. */
    fun spanCount(): Int = if (fixedSpanCount > 0) fixedSpanCount else calculator?.getSpanCount() ?: 1

    fun setSpanCount(count: Int) {
        fixedSpanCount = count
    }

    /** Item index to span width, from the calculator's last placement. */
    fun spanSizes(): HashMap<Int, Int>? = calculator?.getSpanSizes()

    fun itemsByIndex(): HashMap<Int, AlternativeItemInfo<T>>? = calculator?.getItemMap()

    fun itemsByLine(): HashMap<Int, ArrayList<AlternativeItemInfo<T>>>? = calculator?.getLineMap()

    /**
     * Places [list] in lines, lets [padder] fill the last line with placeholders, then places the
     * padded list again, so the placements cover the placeholders too.
     */
    fun applyWithPadder(list: List<T>, padder: () -> Unit) {
        calculator?.layoutItems(list)
        padder()
        calculator?.layoutItems(list)
    }

    abstract fun getSpanSize(position: Int): Int

    /**
     * Replaces the items with [dataList]. [holdPosition] keeps the scroll position and dispatches
     * the differences; otherwise the grid goes back to the top.
     */
    abstract fun updateData(
        recyclerView: RecyclerView,
        dataList: List<T>,
        arg: String,
        holdPosition: Boolean,
        forceAlignWhenNeeded: Boolean,
    )
}

/**
 * Shows [dataList], the whole list of the view: a grown list ([isAppend]) keeps the scroll
 * position, a new one starts at the top; a list with nothing more to fetch is aligned.
 */
fun <T> AdapterUpdater<*, T>.updateData(
    recyclerView: RecyclerView,
    dataList: List<T>,
    isAppend: Boolean,
    hasMore: Boolean,
) = updateData(recyclerView, dataList, "updateData", isAppend, !hasMore)
