/*
 * Shows the pinyin syllables offered for the current input in a scrolling list and forwards the
 * user's pick to the engine. onSyllables copies each new syllable list into the list handed to the
 * adapter, pads it with empty rows and refreshes the view. dispatch handles a tapped syllable by
 * marking it in the adapter and calling WxEngineMgr.selectPinyin. attach, detach and resetView
 * clear the adapter's selection, so a new session starts with nothing picked.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.ime.alternative.SyllableListener
import com.tencent.wetype.plugin.ime.alternative.SyllableUtil
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterController
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ImeScrollBaseView
import com.tencent.wetype.plugin.ime.view.ItemDividerDecoration
import com.tencent.wxhld.info.Syllable

class ImeAlternativePyScrollViewT9 : ImeScrollBaseView, SyllableViewHolder.SyllableClickListener,
    SyllableListener {
    /**
     * Rows given to the adapter, including any EmptySyllable padding added in onSyllables.
     */
    private val syllables = arrayListOf<Syllable>()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context, attrs, defStyleAttr, 0
    )

    /**
     * Both shorter constructors end here, so initView runs once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        initView()
    }

    override fun dispatch(selectPinyinParam: WxEngineMgr.SelectPinyinParam) {
        WxElroDex.logUserClickData(TAG) { "onClick ${selectPinyinParam.syllable}" }
        // A tap on the syllable already selected, or one carrying no syllable, does nothing. This
        // way the engine is not asked to select the same pinyin twice.
        if ((scrollContainerRv.adapter as ImeAlternativePyAdapterT9).selectedSyllable != selectPinyinParam.syllable) {
            selectPinyinParam.syllable?.let {
                (scrollContainerRv.adapter as ImeAlternativePyAdapterT9).selectItemByPinyin(
                    it
                )
                WxEngineMgr.selectPinyin(selectPinyinParam)
            }
        }
    }

    override fun onSyllables(syllables: ArrayList<Syllable>) {
        // Skipped when both the new list and the shown list are empty. A list that differs from
        // the shown one stops any fling and scrolls to the top; a matching list keeps the scroll
        // position.
        if (!syllables.isEmpty() || !this.syllables.isEmpty()) {
            if (!SyllableUtil.isSameSyllables(syllables, this.syllables)) {
                scrollContainerRv.stopScroll()
                scrollContainerRv.scrollToPosition(0)
            }
            this.syllables.clear()
            this.syllables.addAll(syllables)
            // Minimum rows: 3 when the stroke filter is on and there are syllables, otherwise 4.
            // E.g. 2 syllables with the filter on get 1 empty row, and an empty list gets 4 empty
            // rows.
            val minCandidateSize =
                if (StrokeFilterController.isEnabled() && !syllables.isEmpty()) {
                    3
                } else {
                    4
                }
            // 不足最少数量时用空音节补齐
            if (this.syllables.size < minCandidateSize) {
                val diffSize = minCandidateSize - this.syllables.size
                for (i in 0 until diffSize) {
                    this.syllables.add(EmptySyllable())
                }
            }
            scrollContainerRv.adapter?.notifyDataSetChanged()
        }
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // Item height comes from the T9 landscape dimension scaled by KeyboardLayoutHelper, and
        // this view receives the row clicks.
        return ImeAlternativePyAdapterT9(
            syllables,
            KeyboardLayoutHelper.sizeFor(DimenRes.t9_land_alternative_item_height),
            this
        ) as RecyclerView.Adapter<RecyclerView.ViewHolder>
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return ItemDividerDecoration.Builder(context).color(AttrIds.ime_color_10).dividerSize(DimenRes.ime_divider_size)
            .withEnds(true).build();
    }

    override fun getResourceId(): Int {
        return LayoutRes.wxime_alternative_py_view;
    }

    override fun initView() {
        super.initView()
        scrollContainerRv.isVerticalFadingEdgeEnabled = false

    }

    override fun resetView() {
        super.resetView()
        (scrollContainerRv.adapter as ImeAlternativePyAdapterT9).selectItemByPinyin(null)
        (scrollContainerRv.adapter as ImeAlternativePyAdapterT9).clearSelection()
    }

    /** Starts a shown panel with no syllable picked, at the top. */
    fun attach() {
        resetView()
    }

    /** Leaves nothing of this input behind for the next time the panel shows. */
    fun detach() {
        syllables.clear()
        resetView()
        scrollContainerRv.adapter?.notifyDataSetChanged()
    }

    /** After a relayout: back to the top with every row bound anew. */
    fun refreshScroll() {
        scrollToTopAndRefresh()
    }

    fun setInputText(txt: String?) {
        (scrollContainerRv.adapter as ImeAlternativePyAdapterT9).selectBySyllable(txt)
    }

    /**
     * Forwards the value to the adapter's setItemHeight. It does nothing if the adapter is of
     * another type.
     */
    fun setSelectedIndex(itemHeight: Int) {
        (scrollContainerRv.adapter as? ImeAlternativePyAdapterT9)?.setItemHeight(
            itemHeight
        )
    }

    companion object {
        private const val TAG = "WxIme.ImeAlternativePyScrollView"
    }
}
