/*
 * Feeds a RecyclerView with a list of MessageListContainer rows, each shown as either a symbol row
 * or an emoji row depending on its priority. setData and clearData replace the whole list and go
 * through updateData, which they always ask for a full rebind. The cell sizes held in itemWidth
 * and itemHeight are read only when a holder is created. The highlight flag is kept in a companion
 * field shared by every instance and is read on each bind of a symbol row.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.log.AppContext2 as AppContext
import app.log.Logger2 as Logger
import proto.MessageListContainer

class SymbolEmojiAdapter constructor(private val callback: EmojiDragListener, var itemWidth : Int, var itemHeight : Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: ArrayList<MessageListContainer> = ArrayList()

    // Backed by a value shared across all adapter instances
    var isHighlightEnabled: Boolean
        get() = highlightEnabled
        set(value) {
            highlightEnabled = value
        }

    private fun createItemContainer(): LinearLayout {
        val linearLayout = LinearLayout(AppContext.context())
        linearLayout.gravity = Gravity.CENTER
        linearLayout.orientation = LinearLayout.VERTICAL
        val frameLayoutParams = FrameLayout.LayoutParams(-2, -1)
        linearLayout.layoutParams = frameLayoutParams
        return linearLayout
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val child = items[position]
        // Priority 1 gives type 1, the emoji holder; any other priority, such as 0 or 2, gives
        // type 0, the symbol holder.
        return if (child.priority != 1) 0 else 1
    }

    fun updateData(count: Int?, notifyAll: Boolean) {
        logState(notifyAll)
        // A null count or notifyAll redraws everything; otherwise only the first count rows
        // change, so a count of 5 refreshes positions 0 to 4.
        if (count == null || notifyAll) {
            Logger.info("WxIme.ImeSymbolEmojiContentsAdapter", "updateData range:0 notifyAll $count")
            notifyDataSetChanged()
        } else {
            Logger.info("WxIme.ImeSymbolEmojiContentsAdapter", "updateData range:0 size:$count")
            notifyItemRangeChanged(0, count)
        }
    }

    private var lightMode: Boolean? = null

    /** The skin's light mode the rows were last drawn in, null before the first. */
    fun isLightMode(): Boolean? = lightMode

    /** Rebinds every row when the skin's light mode changed. */
    fun updateSelectState(isLightMode: Boolean) {
        // lightMode starts null, so the first call always rebinds; repeat calls with the same mode
        // do nothing.
        if (lightMode != isLightMode) {
            lightMode = isLightMode
            updateData(null, true)
        }
    }

    /** Rows per column (held as itemWidth, the holders' first size). */
    fun updateRowNum(rowNum: Int) {
        // Only holders created after this call get the new size; holders already made keep the
        // size they were built with.
        itemWidth = rowNum
    }

    fun updateRowHeight(height: Int) {
        itemHeight = height
    }

    /** While the list is dragged the rows are not highlighted; a jump from the type picker shows them highlighted. */
    fun detectScroll(scrolling: Boolean) {
        // Changing the flag does not rebind anything by itself; rows pick it up the next time they
        // are bound.
        isHighlightEnabled = !scrolling
    }

    private fun logState(flag: Boolean) {
        Logger.info("WxIme.ImeSymbolEmojiContentsAdapter", "items:${items.size}, flag:$flag, highlight:$isHighlightEnabled")
    }

    fun clearData() {
        items.clear()
        updateData(0, true)
    }

    fun setData(data: List<MessageListContainer>) {
        items.clear()
        items.addAll(data)
        updateData(data.size, true)
    }

    fun applyStyle(updateItem: Boolean) {
        logState(updateItem)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImeWxEmojiContentsViewHolder -> {
                holder.bind(items[position])
            }
            is ImeSymbolContentsViewHolder -> {
                // Only symbol rows receive the highlight flag; emoji rows are bound with the item
                // alone.
                holder.bind(items[position], position, isHighlightEnabled)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val time = System.currentTimeMillis()
        val v = createItemContainer()
        val h = when (viewType) {
            // Symbol holders get both itemWidth and itemHeight, while emoji holders get only
            // itemHeight.
            0 -> ImeSymbolContentsViewHolder(v, callback, itemWidth, itemHeight)
            1 -> ImeWxEmojiContentsViewHolder(v, callback, itemHeight)
            else -> {
                ImeSymbolContentsViewHolder(v, callback, itemWidth, itemHeight)
            }
        }
        val createHolderTime = System.currentTimeMillis() - time
        Logger.info("WxIme.ImeSymbolEmojiContentsAdapter", "onCreateViewHolder viewType:$viewType, time:${System.currentTimeMillis() - time}, createHolderTime:${createHolderTime}")
        return h
    }

    companion object {
        private var highlightEnabled = false
    }
}
