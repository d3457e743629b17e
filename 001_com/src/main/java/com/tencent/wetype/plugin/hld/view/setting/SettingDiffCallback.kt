/*
 * Compares two flattened snapshots of a sectioned settings list for DiffUtil. Each flat position
 * looks up a SectionItemIndex whose outerIndex picks a child adapter and whose innerIndex picks
 * the item inside it. Both checks hand the comparison to the old child adapter, and only when both
 * adapters implement SettingItemVisitor.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.util.SparseArray
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class SettingDiffCallback(
    private val oldIndexes: SparseArray<SectionItemIndex>,
    private val oldChildAdapters: List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>,

    private val newIndexes: SparseArray<SectionItemIndex>,
    private val newChildAdapters: List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>

) : DiffUtil.Callback() {

    /**
     * Sizes count the mapped entries, but the SparseArray lookups below go by key, so each
     * position from 0 to size-1 must be present as a key.
     */
    override fun getOldListSize(): Int {
        return oldIndexes.size()
    }

    override fun getNewListSize(): Int {
        return newIndexes.size()
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldIndex = oldIndexes[oldItemPosition]
        val newIndex = newIndexes[newItemPosition]

        val oldChildAdapter = oldChildAdapters[oldIndex.outerIndex]
        val newChildAdapter = newChildAdapters[newIndex.outerIndex]
        if (oldChildAdapter is SettingItemVisitor && newChildAdapter is SettingItemVisitor) {
            return oldChildAdapter.isSameSettingItem(
                oldIndex.innerIndex,
                newChildAdapter,
                newIndex.innerIndex
            )
        }
        // An adapter that cannot compare makes the rows count as different, so DiffUtil reports a
        // removal plus an insertion.
        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldIndex = oldIndexes[oldItemPosition]
        val newIndex = newIndexes[newItemPosition]

        val oldChildAdapter = oldChildAdapters[oldIndex.outerIndex]
        val newChildAdapter = newChildAdapters[newIndex.outerIndex]
        if (oldChildAdapter is SettingItemVisitor && newChildAdapter is SettingItemVisitor) {
            // The visitor's answer is returned unchanged as the contents-equal result.
            return oldChildAdapter.isSettingItemChanged(
                oldIndex.innerIndex,
                newChildAdapter,
                newIndex.innerIndex
            )
        }
        return false
    }
}
