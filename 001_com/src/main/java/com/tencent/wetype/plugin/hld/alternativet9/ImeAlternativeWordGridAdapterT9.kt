/*
 * Backs the T9 candidate-word grid. updateData replaces the contents of the adapter's own
 * candidate list on the main thread. It then pads the list with locked, empty placeholder entries
 * and dispatches either a DiffUtil diff or a full refresh. Span sizes come from the calculator
 * that init selects for ChineseT9 and the current mode. The layout metrics computed in init and
 * refreshLayout are handed to each new CandidateGridViewHolder, while the row height is applied at
 * bind time.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.ime.alternative.AlternativeSelectListener
import com.tencent.wetype.plugin.ime.alternative.CandidateDiffCallback
import com.tencent.wetype.plugin.hld.alternative.span.SpanProvider
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.appScope
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyDimensions
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.AdapterUpdater
import com.tencent.wetype.skin.utils.applySkin
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImeAlternativeWordGridAdapterT9(
        private val context: Context,
        private var candidateList: ArrayList<CandidateWithExtra>,
        private var itemHeight: Int,
        private val mode: Int,
        private val spanRules: AlternativeSelectListener?
) : AdapterUpdater<RecyclerView.ViewHolder, CandidateWithExtra>() {

    companion object {}

    /**
     * When true, position 0 is bound with the highlight flag.
     */
    private var highlightFirst = false

    /**
     * These four values are passed in order as the holder's size and spacing arguments. They are
     * recomputed from the current word-size gear and mode.
     */
    private var itemWidth: Float
    private var itemPadding: Float
    private var textSize: Float
    private var itemMarginX: Int

    init {
        itemWidth = KeyDimensions.getKeyGap(ImeSettingUtil.getCandidateWordSizeGear(), mode).toFloat()
        itemPadding = KeyDimensions.getKeyHeight(ImeSettingUtil.getCandidateWordSizeGear(), mode)
        textSize = (KeyboardLayoutHelper.getHeightRatio() * KeyboardLayoutHelper.sizeFor(DimenRes.t9_land_alternative_item_text_size_min)).toFloat()
        itemMarginX = KeyDimensions.getKeyPadding(ImeSettingUtil.getCandidateWordSizeGear(), mode)
        setSpanCalculator(SpanProvider.resolveSpan(KeyboardType.ChineseT9, mode))
    }

    override fun getItemCount(): Int = candidateList.size

    /**
     * Falls back to 50 when the position is past the end of the list or no span calculator is set.
     */
    override fun getSpanSize(position: Int): Int {
        if (position < candidateList.size) {
            spanCalculator()?.apply {
                return getItemSpan(position, candidateList[position], candidateList.size)
            }
        }
        return 50
    }

    override fun updateData(recyclerView: RecyclerView, dataList: List<CandidateWithExtra>, arg: String, holdPosition: Boolean, isStopPlaying: Boolean) {
        // Off the main thread, DEFAULT dispatches the block to the main thread. On the main
        // thread, UNDISPATCHED runs the block at once. Since the block never suspends, the whole
        // update then finishes before updateData returns.
        val supportDiff = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        appScope.launch(Dispatchers.Main.immediate, supportDiff) {
            // 同步计算Diff
            val oldList = ArrayList(candidateList)
            candidateList.clear()
            if (!holdPosition) {
                recyclerView.scrollToPosition(0)
            }
            candidateList.addAll(dataList)
            /* 填充行尾空位置 */
            applyWithPadder(candidateList) {
                // Short lists are padded to four rows of spans. Example: with a span count of 60,
                // minSpans is 240. Five items give 5*10=50<240. If each item uses 30 spans,
                // usedSpans is 150, and (240-150)/10 = 9 placeholders are added.
                val minSpans = spanCount() * 4
                if (dataList.size * 10 < minSpans) {
                    var usedSpans = 0
                    for (index in 0 until dataList.size) {
                        // Entries with no known span size add nothing to the total.
                        spanSizes()?.get(index)?.let { usedSpans += it }
                        if (usedSpans > minSpans) {
                            break
                        }
                    }
                    if (usedSpans < minSpans) {
                        repeat((minSpans - usedSpans) / 10) {
                            // Placeholders have id 0, empty text and isLocked set.
                            candidateList.add(CandidateWithExtra(0, "").apply {
                                text = ""
                                isLocked = true
                            })
                        }
                    }
                    return@applyWithPadder
                }
                var usedSpans = 0
                for (index in 0 until dataList.size) {
                    spanSizes()?.get(index)?.let { usedSpans += it }
                }
                // Longer lists are padded only to finish the last row. Example: with a span count
                // of 60 and 130 spans used, the remainder is 10, so (60-10)/10 = 5 placeholders
                // are added.
                val remainder = usedSpans % spanCount()
                if (remainder != 0) {
                    repeat((spanCount() - remainder) / 10) {
                        candidateList.add(CandidateWithExtra(0, "").apply {
                            text = ""
                            isLocked = true
                        })
                    }
                }
            }
            if (holdPosition) {
                // The diff compares the pre-update snapshot with the padded list.
                val diffResult = DiffUtil.calculateDiff(CandidateDiffCallback(oldList, candidateList))
                diffResult.dispatchUpdatesTo(this@ImeAlternativeWordGridAdapterT9)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CandidateGridViewHolder -> {
                // The span size comes from getSpanSize, so rows past the calculator's range get
                // 50.
                holder.bind(candidateList[position], position, position == 0 && highlightFirst,
                        getSpanSize(position), mode, 0,false)
                val layoutParams = holder.itemView.layoutParams
                // The layout params are reassigned only when the height differs, so unchanged rows
                // do not request a new layout.
                if (layoutParams.height != itemHeight) {
                    layoutParams.height = itemHeight
                    holder.itemView.layoutParams = layoutParams
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflaterHelper.getInflater(parent.context)
        val itemView = inflater.inflate(
                LayoutRes.ime_candidate_grid_item,
                parent,
                false
        )
        return CandidateGridViewHolder(
                itemView,
                itemWidth,
                itemPadding,
                textSize,
                itemMarginX,
                { view ->
                    // item的皮肤
                    view.applySkin {
                        background(AttrIds.ime_s5_key_t9_bg)
                    }
                },
                mode,
                spanRules
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val itemPosition = holder.getAdapterPosition()
        // getAdapterPosition returns -1 when the holder has no position. getOrNull then yields
        // null and the method returns.
        val candidate = candidateList.getOrNull(itemPosition)?: return
        // Only the first candidate is reported, and it is reported again on every attach of
        // position 0 that has a sourceIterator.
        if (itemPosition == 0) {
            candidate.sourceIterator?.also { cloudTextRecommendState ->
                WxElroDex.logDebug("WxIme.ImeAlternativeWordGridAdapter") {
                    "onViewAttachedToWindow candidate, timeStamp:${cloudTextRecommendState.timeoutMs}, version:${cloudTextRecommendState.sceneType}"
                }
                ImeClickReporter.reportProcessClickKeyRecord(cloudTextRecommendState.timeoutMs, cloudTextRecommendState.sceneType)
            }
        }

    }

    /**
     * 设置首个item是否高亮
     */
    fun setHighlightFirst(highlightFirst: Boolean) {
        // No refresh is triggered, so the change shows the next time position 0 is bound.
        if (this.highlightFirst != highlightFirst) {
            this.highlightFirst = highlightFirst
        }
    }

    /**
     * 设置item的高度
     */
    fun setItemHeight(height: Int) {
        // Rebinds every row so that onBindViewHolder applies the new height.
        itemHeight = height
        notifyDataSetChanged()
    }

    fun refreshLayout() {
        // Recomputes the metrics from the current gear. Here the gap and the padding are
        // multiplied by the keyboard height ratio, and the key height is used unscaled.
        itemWidth = (KeyDimensions.getKeyGap(ImeSettingUtil.getCandidateWordSizeGear(), mode) * KeyboardLayoutHelper.getHeightRatio()).toFloat()
        itemPadding = KeyDimensions.getKeyHeight(ImeSettingUtil.getCandidateWordSizeGear(), mode)
        textSize = (KeyboardLayoutHelper.getHeightRatio() * KeyboardLayoutHelper.sizeFor(DimenRes.t9_land_alternative_item_text_size_min)).toFloat()
        itemMarginX = (KeyDimensions.getKeyPadding(ImeSettingUtil.getCandidateWordSizeGear(), mode) * KeyboardLayoutHelper.getHeightRatio()).toInt()
        notifyDataSetChanged()
    }
}
