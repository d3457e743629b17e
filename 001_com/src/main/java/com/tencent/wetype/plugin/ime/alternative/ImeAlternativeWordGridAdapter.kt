/*
 * Drives a RecyclerView grid of alternative candidate words, where a span calculator chosen by
 * column count sets each item's width. updateData rebuilds the shared candidateList on the main
 * thread and pads it with locked empty candidates. It then either diffs against the previous
 * contents or refreshes everything. onBindViewHolder reads row and index data from itemsByIndex to
 * work out the highlight state, which updateHighlightState stores and then refreshes around the
 * order row. The size fields are passed to each view holder when it is created, and
 * updateLayoutMetrics recomputes them.
 */
package com.tencent.wetype.plugin.ime.alternative

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.hld.alternative.span.AlternativeItemInfo
import com.tencent.wetype.plugin.hld.alternative.span.SpanProvider
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.hld.skin.utils.setSkinDrawables
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyDimensions
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.AdapterUpdater
import com.tencent.wetype.skin.utils.applySkin
import com.tencent.wetype.skin.utils.clearSkin
import app.log.Logger2
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * updateData clears and refills candidateList in place, so the ArrayList passed in here changes
 * along with the adapter's contents.
 */
open class ImeAlternativeWordGridAdapter(
    val context: Context,
    private var candidateList: ArrayList<CandidateWithExtra>,
    private var itemHeight: Int,
    private val columnCount: Int,
    private val listener: AlternativeSelectListener?
): AdapterUpdater<RecyclerView.ViewHolder, CandidateWithExtra>() {

    companion object {
        private const val TAG = "WxIme.ImeAlternativeWordGridAdapter"
    }
    /**
     * The four size fields depend on the current candidate word size gear setting and on
     * columnCount; onCreateViewHolder passes their current values to each new holder.
     */
    private var textSize:Float = KeyDimensions.getKeyGap(ImeSettingUtil.getCandidateWordSizeGear(), columnCount).toFloat()
    private var lineSpacing:Float = KeyDimensions.getKeyHeight(ImeSettingUtil.getCandidateWordSizeGear(), columnCount).toFloat()
    private var itemWidth:Float= (KeyboardLayoutHelper.keyboardHeightScale * WxImeUIUtil.dpToPx(32)).toFloat()
    private var itemPadding:Int = KeyDimensions.getKeyPadding(ImeSettingUtil.getCandidateWordSizeGear(),columnCount)
    /**
     * Both values start at -1, meaning no order row and no highlighted line; only
     * updateHighlightState changes them.
     */
    private var orderRowNumber: Int = -1
    private var highlightLineNumber: Int = -1
    private fun isOrderRow(lineNumber: Int) = this.orderRowNumber == lineNumber
    /**
     * An item is highlighted only when both the order-row value and the line value match.
     */
    private fun isHighlighted(orderRow: Int, lineNumber: Int) =
        orderRowNumber == orderRow && highlightLineNumber == lineNumber

    init {
        // The span calculator is fixed here for this column count and is what getSpanSize and the
        // padding logic rely on.
        setSpanCalculator(SpanProvider.resolveSpan(KeyboardType.AlternativeWords,columnCount))
    }
    /**
     * Reruns the field initializer formulas, for use after the size gear or keyboard scale
     * changes, then rebinds every item.
     */
    fun updateLayoutMetrics() {
        textSize =  KeyDimensions.getKeyGap(ImeSettingUtil.getCandidateWordSizeGear(), columnCount).toFloat()
        lineSpacing = KeyDimensions.getKeyHeight(ImeSettingUtil.getCandidateWordSizeGear(), columnCount).toFloat()
        itemWidth = (KeyboardLayoutHelper.keyboardHeightScale * WxImeUIUtil.dpToPx(32)).toFloat()
        itemPadding = KeyDimensions.getKeyPadding(ImeSettingUtil.getCandidateWordSizeGear(),columnCount)
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return candidateList.size
    }

    override fun getSpanSize(position: Int): Int {
        // A position past the list, or a missing calculator, takes the full spanCount, so that
        // item fills a whole row.
        return if (position < candidateList.size) {
            spanCalculator()?.getItemSpan(position, candidateList[position],candidateList.size) ?: spanCount()
        } else {
            spanCount()
        }
    }

    override fun updateData(
        recyclerView: RecyclerView,
        dataList: List<CandidateWithExtra>,
        arg: String,
        holdPosition: Boolean,
        forceAlignWhenNeeded: Boolean,
    ) {
        // On the main thread, UNDISPATCHED starts the block at once in the caller's stack instead
        // of posting it. From any other thread, the block is queued onto the main dispatcher.
        val startMode =
            if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
                CoroutineStart.DEFAULT
            } else {
                CoroutineStart.UNDISPATCHED
            }
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start = startMode) {
            // The snapshot must be taken before clear(), because DiffUtil needs the old contents
            // when holdPosition is true.
            val oldList = ArrayList(candidateList)
            candidateList.clear()
            if (!holdPosition) {
                recyclerView.scrollToPosition(0)
            }
            candidateList.addAll(dataList)

            applyWithPadder(candidateList) {
                // Two cases: if ten times the item count is below five rows' worth of span
                // (paddingNum), filler tops the total span up towards paddingNum; otherwise filler
                // completes the last row and adds more.
                val paddingNum = 5 * spanCount()
                if (dataList.size * 10 < paddingNum) {
                    var currentWidth = 0
                    for (i in dataList.indices) {

                        // A missing span table or entry counts as 0 width.
                        currentWidth += spanSizes()?.get(i)?.let { it } ?: 0
                        if (currentWidth > paddingNum) {
                            break
                        }
                    }
                    if (currentWidth < paddingNum) {
                        // Example with spanCount 60: paddingNum is 300; three items of span 20 sum
                        // to 60, giving (300 - 60) / 10 = 24 filler items.
                        val paddingCount = (paddingNum - currentWidth) / 10
                        repeat(paddingCount) {
                            // Filler candidates have empty text and are marked locked.
                            val candidate = CandidateWithExtra(0, "").apply {
                                this.text = ""
                                this.isLocked = true
                            }
                            candidateList.add(candidate)
                        }
                    }
                } else {
                    // 按照当前列数，在填充一行
                    var currentWidth = 0
                    for (i in dataList.indices) {
                        currentWidth  += spanSizes()?.get(i)?.let { it } ?: 0
                    }
                    // Example with spanCount 60 and total span 130: remainder 10, so paddingCount
                    // = (60 - 10) / 10 + 60 / 10 = 5 + 6 = 11.
                    val remainder = currentWidth  % spanCount()
                    if (remainder != 0) {
                        val paddingCount = (spanCount() - remainder)/10 + spanCount()/10
                        repeat(paddingCount) {
                            val candidate = CandidateWithExtra(0, "").apply {
                                this.text = ""
                                this.isLocked = true
                            }
                            candidateList.add(candidate)
                        }
                    }
                }
            }
            // With holdPosition, only the differences from the snapshot are dispatched; otherwise
            // the whole list is refreshed after the earlier scroll to the top.
            if (holdPosition) {
                val diffResult = DiffUtil.calculateDiff(CandidateDiffCallback(oldList, candidateList))
                diffResult.dispatchUpdatesTo(this@ImeAlternativeWordGridAdapter)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder is AlternativeWordGridViewHolder) {
            val row = itemsByIndex()?.get(position)?.row ?:-1
            val spannedItem = itemsByIndex()?.get(position)?.index ?:-1
            // The span item's index, not its row, is compared against orderRowNumber for both the
            // order-row flag and the highlight test.
            val orderRow = isOrderRow(spannedItem)
            val isHighlight = isHighlighted(spannedItem, row)
            viewHolder.bind(candidateList[position], position, isHighlight, getSpanSize(position), columnCount,row+1, orderRow)
            val layoutParams = viewHolder.itemView.layoutParams
            // The height is forced on every bind, so a value set through setItemHeight reaches
            // holders that are being recycled; layoutParams is reassigned only when the height
            // differs.
            if (layoutParams.height != itemHeight) {
                layoutParams.height = itemHeight
                viewHolder.itemView.layoutParams = layoutParams
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflaterHelper.getInflater(viewGroup.context)
        val view: View =
            layoutInflater.inflate(LayoutRes.ime_candidate_grid_item, viewGroup, false)

        // The holder receives this lambda and applies it to its view. Previous skin state is
        // cleared before the new skin is applied.
        val skinInitializer: (View) -> Unit = { target ->
            target.clearSkin()
            target.applySkin {
                // Two-column grids get scaled selector backgrounds built in code, one for the
                // normal skin and one for the dark skin colour; other column counts use the themed
                // attribute background.
                if (columnCount == 2) {
                    setSkinDrawables({ KeyboardLayoutHelper.getSelectorBackgroundScaled(context,18,ColorResourceIds.transparent,ColorResourceIds.ime_skin_color_14,ColorResourceIds.ime_skin_color_14,false) }, {
                        KeyboardLayoutHelper.getSelectorBackgroundScaled(
                            context,
                            18,
                            ColorResourceIds.transparent,
                            ColorResourceIds.ime_skin_dark_color_14,
                            ColorResourceIds.ime_skin_dark_color_14,
                            false
                        )
                    })
                } else {
                    backgroundRes(AttrIds.ime_alternative_key_bg)
                }
            }
        }
        return AlternativeWordGridViewHolder(
            view,
            textSize,
            lineSpacing,
            itemWidth,
            itemPadding,
            skinInitializer,
            columnCount,
            listener
        )
    }
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // adapterPosition can be -1 for a holder that is not bound, and getOrNull then yields
        // null, so nothing is reported.
        val position = holder.adapterPosition
        val candidate = candidateList.getOrNull(position)
        val table = candidate?.sourceIterator
        // Reporting happens only when the first candidate is attached and carries sourceIterator
        // data.
        if(candidate != null && position == 0 && table !=null ){
            WxElroDex.logDebug(TAG) { "onViewAttachedToWindow candidate, timeStamp:${table.timeoutMs}, version:${table.sceneType}"}
            ImeClickReporter.reportProcessClickKeyRecord(table.timeoutMs,table.sceneType)
        }
    }

    fun getSpanItemAt(lineNumber:Int,fitEnd:Boolean): AlternativeItemInfo<CandidateWithExtra>?{
        // With fitEnd true the first column of the line is taken; otherwise the last. A missing
        // line gives column -1, which getSpanItem rejects, so the result is null.
        val colIdx = if(fitEnd){
            0
        }else{
            (itemsByLine()?.get(lineNumber)?.size ?: 0)-1
        }
        return getSpanItem(lineNumber, colIdx)
    }
    fun getSpanItem(row:Int,col:Int): AlternativeItemInfo<CandidateWithExtra>? {
        return if(hasSpanItem(row, col)){
            itemsByLine()?.get(row)?.get(col)
        }else{
            null
        }
    }
    /**
     * A position is valid only if the row exists in itemsByLine and col lies in 0 until that row's
     * size; an empty or missing map gives false.
     */
    fun hasSpanItem(row:Int,col:Int):Boolean {
        val rowMap = itemsByLine()
        if (rowMap == null ||rowMap.isEmpty()) {
            return false
        }
        val columnMap = rowMap[row]
        if (columnMap != null && col >= 0 && col < columnMap.size) {
            return true
        }
        return false
    }

    /**
     * Every item is rebound, and onBindViewHolder applies the new height.
     */
    fun setItemHeight(height: Int) {
        itemHeight = height
        notifyDataSetChanged()
    }

    /**
     * Only the three lines centred on shouldOrderRowNumber are refreshed. shouldLineNumber does
     * not affect which items are notified.
     */
    fun updateHighlightState(shouldLineNumber: Int, shouldOrderRowNumber: Int) {
        if(highlightLineNumber != shouldLineNumber) {
            highlightLineNumber = shouldLineNumber
        }

        if(orderRowNumber != shouldOrderRowNumber) {
            orderRowNumber = shouldOrderRowNumber
        }
        Logger2.info(
            TAG,
            "updateShouldHighlightSelectCandidate: shouldHighLineNumber:${highlightLineNumber} shouldOrderRowNumber:${orderRowNumber}",
        )
        // Each check needs at least one item in that line, so lines before the first or after the
        // last are skipped. Every item in the line is refreshed through its colOffset.
        if(hasSpanItem( shouldOrderRowNumber -1,0)){
            itemsByLine()?.get(shouldOrderRowNumber -1)?.forEach {
                notifyItemChanged(it.colOffset)
            }
        }

        if(hasSpanItem(shouldOrderRowNumber ,0)){
            itemsByLine()?.get(shouldOrderRowNumber)?.forEach {
                notifyItemChanged(it.colOffset)
            }
        }

        if(hasSpanItem(shouldOrderRowNumber + 1,0) ){
            itemsByLine()?.get(shouldOrderRowNumber + 1)?.forEach {
                notifyItemChanged(it.colOffset)
            }
        }
    }

}
