/*
 * Maps a flat position across several child adapters to the index of the adapter and the position
 * inside it.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView

data class SectionItemIndex(val outerIndex: Int, val innerIndex: Int) {

    companion object {
        fun <VH : RecyclerView.ViewHolder> buildIndexMap(
            childAdapters: List<RecyclerView.Adapter<VH>>,
        ): SparseArray<SectionItemIndex> {
            // Keys count up from 0, so append keeps them sorted. Adapters with 2 and 3 items give
            // keys 0 to 4 mapped to (0,0), (0,1), (1,0), (1,1) and (1,2). The map holds the item
            // counts at build time, and an empty adapter adds no keys.
            val indexMap = SparseArray<SectionItemIndex>()
            var key = 0
            childAdapters.forEachIndexed { outerIndex, adapter ->
                repeat(adapter.itemCount) { innerIndex ->
                    indexMap.append(key++, SectionItemIndex(outerIndex, innerIndex))
                }
            }
            return indexMap
        }
    }
}
