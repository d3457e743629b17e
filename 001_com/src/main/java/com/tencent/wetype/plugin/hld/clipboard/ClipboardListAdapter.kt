/*
 * Feeds a RecyclerView of clipboard items and splits the list where items stop being newer than
 * one day, judged by the server clock. Each adapter position maps to a row type and, past the
 * split row, to a data index one lower. When ClipboardFoldPolicy reports foldMode as fold-single,
 * only foldedList is counted. Row actions from the holders come back through the shared handler,
 * which calls the outer listener, then refreshAfterChange to recompute the fold and clear
 * expansion, then the notify calls for the rows that changed.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.content.Context
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import app.log.StringUtils
import com.tencent.mm.model.ServerClock
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.LayoutRes
import keyboard.layout.AppConfig

class ClipboardListAdapter(
    private val context: Context,
    private val clipboardList: ArrayList<ClipboardItem>,
    private val listener: ClipboardViewHolder2.ItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set while attached to a RecyclerView and reset to null on detach.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Read from AppConfig once, on the first bind, and reused for every row after that.
     */
    private val textScaleLazy = lazy { AppConfig.getTextScale().toFloat() }
    /**
     * Adapter position of the expanded row, or -1 for none; onBindViewHolder gives expandedStyle
     * to this position only and style 1 to all others.
     */
    private var expandedPos = -1
    private var expandedStyle = 1
    /**
     * Mode 1 lets the last row become the fold row; onClipboardCleared sets 2, which removes that
     * row kind.
     */
    private var foldMode = 1
    /**
     * Passed to each bind; onItemMoved sets this true and updateEnabled false, and
     * refreshAfterChange turns both back.
     */
    private var showAnimation = true
    private var updateEnabled = true
    /**
     * Items shown when folded: the leading items newer than a day plus the first older one.
     */
    private var foldedList = listOf<ClipboardItem>()
    /**
     * Index in clipboardList of the first item at least a day old, which is also the adapter
     * position of the split row; -1 when there is none.
     */
    private var foldIndex = -1

    // Keeps the leading items of the last 24 hours plus the first older one
    private fun updateFoldedList() {
        // A day in milliseconds is 86,400,000. Example: times [new, new, old, old] give a
        // foldedList of three items and foldIndex 2, and the listener is told position 3, the
        // first row below the split.
        val time = ServerClock.now() - 24 * 60 * 60 * 1000
        // takeWhile stops at the first older item, so newer items after it are left out of
        // foldedList.
        foldedList = clipboardList.takeWhile { it.createTime > time }
        foldIndex = clipboardList.indexOfFirst { it.createTime <= time }
        if (foldIndex == -1) {
            listener.onPositionChanged(-1)
        } else {
            foldedList = foldedList + clipboardList[foldIndex]
            listener.onPositionChanged(foldIndex + 1)
        }
    }

    @JvmName("actionHandlerOf")
    private fun getActionHandler() = actionHandler

    private fun getVisibleCount(): Int {
        return getVisibleList().size
    }

    private fun getVisibleList(): List<ClipboardItem> =
        if (ClipboardFoldPolicy.INSTANCE.isFoldSingle(foldMode)) foldedList else clipboardList

    /**
     * With exactly one item hidden beyond foldedList the fold row is FOLD_SINGLE, and with more it
     * is FOLD_DOUBLE.
     */
    private fun getFoldType(position: Int): ClipboardFoldPolicy.FoldMode =
        if (isFoldPosition(position) && clipboardList.size - foldedList.size == 1) {
            ClipboardFoldPolicy.FoldMode.FOLD_SINGLE
        } else if (isFoldPosition(position)) {
            ClipboardFoldPolicy.FoldMode.FOLD_DOUBLE
        } else {
            ClipboardFoldPolicy.FoldMode.NONE
        }

    private fun getTextScale() = textScaleLazy.value

    private fun isFoldPosition(position: Int): Boolean {
        // Matches only the last adapter row, and only in fold mode 1 when some items are hidden
        // below it.
        return foldIndex != -1 && foldMode == 1 && clipboardList.size > foldedList.size && position == itemCount - 1
    }

    override fun getItemCount(): Int {
        // Adds one row for the split when an older item exists.
        return if (foldIndex == -1) getVisibleCount() else getVisibleCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The split check comes first, so a position that matches both gets the split layout.
        return if (foldIndex == position) {
            VIEW_TYPE_SPLIT
        } else if (isFoldPosition(position)) {
            VIEW_TYPE_FOLD
        } else {
            VIEW_TYPE_CONTENT
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        Logger2.info("WxIme.ImeClipboardListAdapter", "onBindViewHolder $position ${viewHolder.itemView}")
        when (viewHolder) {
            is ClipboardViewHolder2 -> {
                // Rows at or after the split are one ahead of the data; with foldIndex 2, position
                // 3 reads clipboardList[2].
                val realPosition = if (foldIndex != -1 && position >= foldIndex) position - 1 else position
                val style = when (position) {
                    expandedPos -> expandedStyle
                    else -> 1
                }
                viewHolder.bindContent(
                    clipboardList[realPosition],
                    position,
                    realPosition,
                    getTextScale(),
                    style,
                    showAnimation,
                    updateEnabled,
                    getFoldType(position)
                )
                viewHolder.applyDimensions()
            }
            is FooterViewHolder -> viewHolder.styleTip()
            is ClipboardViewHolder -> viewHolder.applyMargins(position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Logger2.info("WxIme.ImeClipboardListAdapter", "onCreateViewHolder $viewType")
        // VIEW_TYPE_CONTENT and VIEW_TYPE_FOLD both fall to else and share the item layout; bind
        // time tells them apart through getFoldType.
        return when (viewType) {
            VIEW_TYPE_FOOTER -> {
                FooterViewHolder(
                    LayoutInflaterHelper.getInflater(viewGroup.context).inflate(
                        LayoutRes.ime_clipboard_item_footer,
                        viewGroup,
                        false
                    ), getActionHandler()
                )
            }
            VIEW_TYPE_SPLIT -> {
                ClipboardViewHolder(
                    LayoutInflaterHelper.getInflater(viewGroup.context).inflate(
                        LayoutRes.ime_clipboard_item_split,
                        viewGroup,
                        false
                    ), getActionHandler()
                )
            }
            else -> {
                ClipboardViewHolder2(
                    LayoutInflaterHelper.getInflater(viewGroup.context).inflate(
                        LayoutRes.ime_clipboard_item,
                        viewGroup,
                        false
                    ), listener, getActionHandler()
                )
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        Logger2.info("WxIme.ImeClipboardListAdapter", "onViewDetachedFromWindow $holder ${holder.itemView}")
        super.onViewDetachedFromWindow(holder)
    }

    fun updateItem(position: Int, dataPosition: Int, record: ClipboardItem) {
        // Routes to the handler's onItemUpdated, which runs the delete path through
        // listener.onDelete.
        getActionHandler().onItemUpdated(position, dataPosition, record)
    }

    /**
     * Saving the row to custom phrases failed: the user is told and the row is shown plain again.
     */
    fun onSaveFailed(position: Int, dataPosition: Int, record: ClipboardItem) {
        Logger2.error("WxIme.ImeClipboardListAdapter", "onSaveToCustomPhrase fail $position-$dataPosition, ${StringUtils.toLogText(record.content)}")
        Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show()
        refreshAfterChange()
        notifyItemChanged(position)
    }

    /**
     * Recomputes the fold, then clears expansion: onItemMoved(0, 1) rebinds row 0 and any earlier
     * expanded row. The assignments after that call must stay last, because they undo the
     * expansion and the animation flags it just set.
     */
    fun refreshAfterChange() {
        updateFoldedList()
        getActionHandler().onItemMoved(0, 1)
        expandedPos = -1
        expandedStyle = 1
        showAnimation = false
        updateEnabled = true
    }

    /**
     * Only stores the mode; callers must notify the RecyclerView themselves for rows to change.
     */
    fun setFoldMode(foldMode: Int) {
        this.foldMode = foldMode
    }

    /**
     * Created on first use by getActionHandler and handed to every holder, so all rows share one
     * handler.
     */
    private val actionHandler: ClipboardListener by lazy {
        object : ClipboardListener {
            override fun onItemAdded(uiPos: Int, dataPos: Int, record: ClipboardItem) {
                Logger2.info("WxIme.ImeClipboardListAdapter", "onSaveToCustomPhrase uiPos-$uiPos dataPos-$dataPos")
                this@ClipboardListAdapter.listener.onSaveToCustomPhrase(uiPos, dataPos, record)
                refreshAfterChange()
                notifyItemChanged(uiPos)
            }

            override fun onItemUpdated(uiPos: Int, dataPos: Int, record: ClipboardItem) {
                Logger2.info("WxIme.ImeClipboardListAdapter", "onDelete:uiPos-$uiPos,dataPos$dataPos")
                // Rows change only when listener.onDelete returns true; a false result keeps the
                // list as shown and raises a toast.
                if (this@ClipboardListAdapter.listener.onDelete(dataPos, record)) {
                    // Taken before the refresh so the row loss can be measured. Example: data
                    // [new, new, old] gives the rows new, new, split, old (4). If deleting the old
                    // item shrinks the list to two, foldIndex becomes -1, the count is 2, and rows
                    // 2 and 3 are removed from uiPos - 1.
                    val oldCount = itemCount
                    refreshAfterChange()
                    // The split row goes with the only item older than a day; when the next older
                    // item takes the deleted one's row, no row goes.
                    when (oldCount - itemCount) {
                        1 -> notifyItemRemoved(uiPos)
                        2 -> notifyItemRangeRemoved(uiPos - 1, 2)
                    }
                    // If data remains from the deleted position on, those rows are rebound to the
                    // end so their positions and fold types follow the new layout.
                    if (clipboardList.size - dataPos > 0) {
                        notifyItemRangeChanged(uiPos, itemCount - uiPos)
                    }
                } else {
                    Logger2.error("WxIme.ImeClipboardListAdapter", "onDelete fail $uiPos, ${StringUtils.toLogText(record.content)}")
                    Toast.makeText(context, "删除失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onItemMoved(pos: Int, style: Int) {
                Logger2.info("WxIme.ImeClipboardListAdapter", "onExpandChanged:$pos,$style")
                val prev = expandedPos
                // A fold-single style clears the expansion instead of setting it on pos.
                expandedPos = if (ClipboardFoldPolicy.INSTANCE.isFoldSingle(style)) -1 else pos
                expandedStyle = style
                // The row expanded before is rebound so it collapses.
                if (prev != -1 && prev != pos) {
                    notifyItemChanged(prev)
                }
                notifyItemChanged(pos)
                showAnimation = true
                updateEnabled = false
            }

            override fun onClipboardCleared() {
                // Mode 2 stops isFoldPosition from matching, so the last row is no longer a fold
                // row.
                setFoldMode(2)
                updateFoldedList()
                refreshAfterChange()
                // Rebinds every row after the split; with foldIndex -1 this starts at 0 and covers
                // all rows.
                notifyItemRangeChanged(foldIndex + 1, itemCount - (foldIndex + 1))
                listener.onExpandFormerRecord(foldIndex)
            }

            override fun onItemSelected(uiPos: Int, record: ClipboardItem) {
                Logger2.info("WxIme.ImeClipboardListAdapter", "onClipboardBomb $uiPos")
                this@ClipboardListAdapter.listener.onClipboardBomb(uiPos, record)
                refreshAfterChange()
                notifyItemChanged(uiPos)
            }
        }
    }

    /**
     * Row kinds returned by getItemViewType and read by onCreateViewHolder.
     */
    companion object {
        private const val VIEW_TYPE_SPLIT = 2
        private const val VIEW_TYPE_FOOTER = 1
        private const val VIEW_TYPE_CONTENT = 0
        private const val VIEW_TYPE_FOLD = 3
    }
}
