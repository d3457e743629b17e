/*
 * Lists the symbol parent types and keeps their selection in step with ImeSymbolPagerView. A tap
 * arrives through onTypeSelected, which tells the SymbolSelectListener and then marks the type in
 * SymbolTypeAdapter. A page change arrives through onPageChanged. It is mapped to a group index,
 * scrolled into view if that group lies outside the visible range, and then selected. refreshData
 * loads new types at once, but it sets the width and rebinds only in a posted task, after the
 * current layout pass.
 */
package com.tencent.wetype.plugin.hld.symbol

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.log.Logger2
import com.tencent.mm.view.recyclerview.WxFirstLinearLayoutManager
import com.tencent.mm.view.recyclerview.WxLinearLayoutManager
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.utils.ImeSymbolParentTypeData
import com.tencent.wetype.plugin.hld.utils.ImeSymbolUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImeSymbolTypeScrollView : RecyclerView, SymbolTypeClickListener, ImeSymbolPagerView.SymbolTypeCallback {
    private val symbolTypeAdapter: SymbolTypeAdapter
    private var selectListener: SymbolSelectListener? = null
    private val layoutManager: WxLinearLayoutManager
    private val itemDecoration = SymbolItemDecoration()

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    /**
     * The cache of 30 item views lets items that scroll back in reuse their bound views.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        Logger2.info(TAG, "initView")
        layoutManager = WxFirstLinearLayoutManager(context)
        layoutManager.T(0)
        layoutManager.S(30)
        layoutManager.setItemPrefetchEnabled(true)
        setLayoutManager(layoutManager)
        symbolTypeAdapter = SymbolTypeAdapter(this)
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // With no animator, selection changes redraw items without change animations.
        itemAnimator = null

        setOverScrollMode(View.OVER_SCROLL_NEVER)
        setAdapter(symbolTypeAdapter)
        addItemDecoration(itemDecoration)
        setItemViewCacheSize(30)
    }

    companion object {
        private const val TAG = "WxIme.ImeSymbolTypeScrollView"
    }

    /**
     * Returns the same instance added in the constructor, so changes to it affect the drawn list.
     */
    fun getCurItemDecoration(): SymbolItemDecoration {
        return itemDecoration
    }

    override fun getCurrentSelectItem(): String {
        return symbolTypeAdapter.getSelectedType()
    }

    /**
     * The listener is told before the adapter changes its selection.
     */
    override fun onTypeSelected(type: ImeSymbolParentTypeData, index: Int) {
        selectListener?.onSymbolSelected(type.typeName, index)
        symbolTypeAdapter.selectType(type.typeName, index)
    }

    /**
     * If groupIndex is out of range, the selection falls back to the default category. The
     * indexing inside runCatching then throws, and the error is swallowed, so no scroll happens.
     * The last visible position is reduced by the group's sub-type count. For example, with last
     * visible position 12 and a group of 3 sub-types, the bound becomes 9, so group 10 triggers a
     * scroll. The last two groups scroll after a delay; with 8 types, that means groups 6 and 7.
     */
    override fun onPageChanged(pageIndex: Int) {
        Logger2.info(TAG, "updateCurrentSelectItem $pageIndex")
        val groupIndex = ImeSymbolUtil.getGroupTypeIndex(pageIndex)
        val selectType = if (groupIndex in symbolTypeAdapter.getTypes().indices) {
            symbolTypeAdapter.getTypes()[groupIndex].typeName
        } else {
            ImeSymbolUtil.getDefaultCategory()
        }
        runCatching {
            if (symbolTypeAdapter.getSelectedIndex() != groupIndex) {
                val firstVisiblePos = layoutManager.m()
                val lastVisiblePos = layoutManager.t() - symbolTypeAdapter.getTypes()[groupIndex].subTypeCollection.size
                WxElroDex.logDebug(TAG) { "updateCurrentSelectItem $firstVisiblePos $lastVisiblePos" }
                scrollToAdaptivePosition(groupIndex, firstVisiblePos, lastVisiblePos, groupIndex >= symbolTypeAdapter.getTypes().size - 2)
            }
        }
        // The adapter receives the page index here, not groupIndex.
        symbolTypeAdapter.selectType(selectType, pageIndex)
    }

    /**
     * A bound of -1 disables that side of the check. The scroll runs in the app scope, through
     * ConcurrencyShare under one shared key, after waiting 300 ms when needRest is true.
     */
    private fun scrollToAdaptivePosition(position: Int, firstVisiblePos: Int, lastVisiblePos: Int, needRest: Boolean) {
        if ((firstVisiblePos != -1 && position < firstVisiblePos) || (lastVisiblePos != -1 && position > lastVisiblePos)) {
            ViewScopes.appScope.launch {
                if (needRest) {
                    delay(300)
                }
                ConcurrencyShare.getInstance().cancelPreviousThenRun("updateCurrentSelectItem") {
                    smoothScrollToPosition(position)
                }
            }
        }
    }

    /**
     * Emptying the recycled pool as well as removing the children means no old item view is reused
     * on the next bind.
     */
    fun clearAll() {
        removeAllViews()
        recycledViewPool.clear()
    }

    /**
     * index is used both as the adapter's selection index and as the scroll position. The jump
     * happens without animation.
     */
    fun selectSymbolType(typeName: String, index: Int, resetAdapter: Boolean) {
        symbolTypeAdapter.selectType(typeName, index)
        scrollToPosition(index)
        if (resetAdapter) {
            clearAll()
        }
    }

    fun setISymbolTypeSelectListener(listener: SymbolSelectListener) {
        selectListener = listener
    }

    fun refreshData() {
        symbolTypeAdapter.setTypes(ImeSymbolUtil.getSymbolGroups(context, false))
        // Posting defers the width until after the pending layout, so measuredWidth reflects the
        // current measure.
        post {
            symbolTypeAdapter.setWidth(measuredWidth)
            // The icons laid out or pooled at the old width are dropped before the rebind.
            clearAll()
            symbolTypeAdapter.notifyDataSetChanged()
            requestLayout()
        }
    }
}
