/*
 * Shows several child RecyclerView adapters as one flat list. SectionItemIndex.buildIndexMap
 * builds a position map that turns each flat position into an outer index (which child) and an
 * inner index (the position inside that child). View types and binding are forwarded through this
 * map. Any change in a child reaches the shared observer, which rebuilds the map and diffs old
 * against new with SettingDiffCallback. onCreateViewHolder depends on a view-type-to-child table
 * that getItemViewType fills, so a type must pass through getItemViewType before a holder for it
 * can be created.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.util.SparseArray
import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver

/**
 * 组合多个子适配器
 */
class CompositeAdapter<VH : RecyclerView.ViewHolder>() : RecyclerView.Adapter<VH>() {
    /**
     * Filled as getItemViewType is called and cleared on every rebuild. If two children report the
     * same view type, the later put overwrites the earlier child.
     */
    private val itemTypeToAdapterIndex = SparseIntArray()
    /**
     * Maps each flat position to its child and inner index; its size is the item count.
     */
    private var positionMap = SparseArray<SectionItemIndex>()
    private var childAdapters = listOf<Adapter<VH>>()
    /**
     * Every child notification, whatever its range, triggers a full rebuild and diff instead of
     * forwarding that range.
     */
    private val childObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            applyChildAdapters(null, true)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            applyChildAdapters(null, true)
        }


        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            applyChildAdapters(null, true)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            applyChildAdapters(null, true)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            applyChildAdapters(null, true)
        }
    }

    private fun applyChildAdapters(
        newChildAdapters: List<Adapter<VH>>?,
        animatedUpdate: Boolean
    ) {
        // The old map with the current childAdapters describes the before state. The new map with
        // the new list describes the after state; for child-triggered updates the new list is the
        // same list.
        val oldPositionMap = positionMap
        val newPositionMap =
            SectionItemIndex.buildIndexMap(newChildAdapters ?: childAdapters)
        val diff = DiffUtil.calculateDiff(
            SettingDiffCallback(
                oldPositionMap,
                childAdapters,
                newPositionMap,
                newChildAdapters ?: childAdapters
            )
        )

        positionMap = newPositionMap  // 在分发更新前先切换到新的位置映射
        // The type table is refilled by getItemViewType calls made against the new map.
        itemTypeToAdapterIndex.clear()
        // Runs only when a new list is given: the observer is detached from the old children and
        // attached to the new ones, so old children stop triggering rebuilds.
        newChildAdapters?.let { it ->
            childAdapters.forEach {
                it.unregisterAdapterDataObserver(childObserver)
            }
            newChildAdapters.forEach {
                // A child that is not a SettingItemVisitor throws here, after earlier children in
                // the list were already registered and before childAdapters is replaced.
                if (it !is SettingItemVisitor) {
                    throw IllegalArgumentException("childAdapter must implement interface ChildAdapter")
                }
                it.registerAdapterDataObserver(childObserver)
            }
            childAdapters = newChildAdapters
        }
        // The animated path replays the computed diff as fine-grained notifications; otherwise the
        // whole list is reset without animation.
        if (animatedUpdate) {
            diff.dispatchUpdatesTo(this)
        } else {
            notifyDataSetChanged()
        }
    }


    override fun getItemCount(): Int {
        return positionMap.size()
    }

    /**
     * Besides returning the type, this records which child owns it so that onCreateViewHolder can
     * route creation to that child.
     */
    override fun getItemViewType(position: Int): Int {
        val idx = positionMap[position]
        val itemType = childAdapters[idx.outerIndex].getItemViewType(idx.innerIndex)
        itemTypeToAdapterIndex.put(itemType, idx.outerIndex)
        return itemType
    }

    fun setChildAdapters(newChildAdapters: List<Adapter<VH>>, animate: Boolean) {
        applyChildAdapters(newChildAdapters, animate)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val idx = positionMap[position]
        childAdapters[idx.outerIndex].onBindViewHolder(holder, idx.innerIndex)
    }

    /**
     * Non-empty payloads go to the child's partial-bind overload; empty payloads fall back to a
     * full bind.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val idx = positionMap[position]
            childAdapters[idx.outerIndex].onBindViewHolder(holder, idx.innerIndex, payloads)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // -1 means no getItemViewType call since the last rebuild has reported this type.
        val childAdapterIdx = itemTypeToAdapterIndex.get(viewType, -1)
        if (childAdapterIdx == -1) {
            throw RuntimeException("onCreateViewHolder viewType:${viewType}, childAdapter not found, itemType2ChildAdapterIdx:${itemTypeToAdapterIndex}")
        }
        return childAdapters[childAdapterIdx].onCreateViewHolder(parent, viewType)
    }
}
