/*
 * Runs the candidate bar for a hardware keyboard. A horizontally scrolling self-drawn candidate
 * list sits on the left, and a fixed-width "more" button on the right. Candidates arrive through
 * onCandidatesUpdated or onCandidateResult. Each path filters them, merges them into the
 * existingCandidates pool, trims the pool to what fits the bar's width and copies the result into
 * candidates, the list the adapter renders. Arrow keys move currentSelectItem. The select and
 * commit methods route the chosen item through onCandidateClick to CandidateClickHandler. Exposure
 * is reported after data changes (only while attached) and on every scroll.
 */
package com.tencent.wetype.plugin.hld.hardware.view

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.log.Logger2
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.ime.alternative.AlternativeFilter
import com.tencent.wetype.plugin.hld.candidate.CandidateClickHandler
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateToken
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.CharClassifier
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateAdapter
import com.tencent.wetype.plugin.hld.candidate.getWidth
import com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview.ScrollLayoutHelper
import com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview.SelfDrawScrollView
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.hardware.HardwareListener
import com.tencent.wetype.plugin.hld.model.CandidateFilter
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.hld.utils.AlternativeUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyDimensions
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.dp
import com.tencent.wetype.plugin.hld.utils.setOnDebounceClickListener
import com.tencent.wetype.skin.utils.skin
import ui.colorfilter.ColorFilterModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 硬件键盘候选词视图
 *
 * 布局：
 * - 左侧：自绘候选词列表（SelfDrawScrollView 横向滚动）
 * - 右侧：更多按钮
 */
class HardWareCandidateView(
    context: Context
) : RelativeLayout(context),
    CandidateListListener,
    CandidateResultListener,
    CharClassifier.CandidateListener {

    /**
     * Created on first access and then reused, so init, clearAdapter and the key-handling methods
     * all work on the same scroll view instance.
     */
    private val candidateRecyclerViewLazy: Lazy<SelfDrawScrollView> = lazy {
        SelfDrawScrollView(context)
    }
    private val candidateRecyclerView: SelfDrawScrollView
        get() = candidateRecyclerViewLazy.value

    /** 候选词数据列表 */
    private val candidates = arrayListOf<CandidateWithExtra>()
    /** alternative pool：累积的原始候选词 */
    private val existingCandidates = arrayListOf<CandidateWithExtra>()
    /** 测量候选词宽度所用的尺寸 */
    private var itemWidth: Float =
        KeyDimensions.getKeyRadius(ImeSettingUtil.getCandidateWordSizeGear(), 2)
    /** 右侧更多按钮的点击回调 */
    private var rightOperationListener: HardwareListener? = null

    /** 最近一次候选更新传入的 inputCode */
    @Volatile
    private var candidateTotal = 0
    /** 当前选中 item 索引 */
    private var currentSelectItem: Int = 0

    /** 跳过下一次候选更新时的选中重置（配合 setSelectItem(skipNextReset=true) 使用） */
    private var skipNextReset: Boolean = false

    /**
     * The flag set here is read and cleared only in the AI-continue branch of onCandidatesUpdated,
     * so it affects just the next such update.
     */
    private fun setSelectItem(selectItem: Int, skipNextReset: Boolean) {
        this.currentSelectItem = selectItem
        this.skipNextReset = skipNextReset
    }

    /** 候选词点击回调 */
    override fun onCandidateClick(
        candidate: CandidateWithExtra,
        itemIndex: Int,
        atTime: Long,
        completeMaxTime: Long
    ) {
        // candidateCount is the inputCode stored by the latest onCandidatesUpdated.
        // completeMaxTime is always passed as the fixed value 600.
        CandidateClickHandler.handleClick(
            candidate = candidate,
            itemIndex = itemIndex,
            atTime = atTime,
            completeMaxTime = 600,
            candidateCount = candidateTotal
        )
        // -1 means nothing is highlighted after a commit. Clearing skipNextReset lets the next
        // AI-continue update move the selection back to index 0.
        setSelectItem(-1, false)
    }

    /** 数据变化监听，用于上报候选词曝光事件 */
    private val associationContainerDataObserver = object : SelfDrawScrollView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            // Reports are only scheduled for an attached view, since the coroutine runs in a scope
            // bound to this view.
            if (!isAttachedToWindow) return
            ViewScopes.getViewScope(this@HardWareCandidateView).launch {
                // Every data change uses the same key, so all reports go through one slot. The 200
                // ms delay and the post then read visible positions on the UI thread after the
                // change.
                ConcurrencyShare.getInstance().cancelPreviousThenRun(
                    key = "candidate_exposure_report"
                ) {
                    delay(200)
                    candidateRecyclerView.post {
                        val currentItemCount = candidateRecyclerView.getChildNum()
                        // Nothing is laid out yet, so there is nothing to report.
                        if (currentItemCount == 0) return@post
                        WxElroDex.logDebug(TAG) { "associationContainerRv onChanged itemCount$currentItemCount" }
                        // The cast relies on createCandidateRecyclerView having installed a
                        // ScrollLayoutHelper as the layout manager.
                        val layoutManager = candidateRecyclerView.layoutManager as ScrollLayoutHelper
                        val firstFullVisible = layoutManager.findFirstFullyVisibleItemPosition()
                        val lastVisible = layoutManager.findLastVisibleItemPosition()
                        val lastFullVisible = layoutManager.findLastFullyVisibleItemPosition()
                        val partCenterVisible = layoutManager.findPositionAtRatio(0.5F)
                        // The final true marks this report as triggered by a data change. The
                        // scroll listener passes false for the same call.
                        ImeCandidateLogReportHelper
                            .reportCandidateExposure(
                                candidates,
                                firstFullVisible,
                                lastFullVisible,
                                lastVisible,
                                partCenterVisible,
                                candidateTotal,
                                true
                            )
                    }
                }
            }
        }
    }

    /**
     * The right container is added first and carries an id, so the list's LEFT_OF rule can refer
     * to it. The list then takes the width left over beside the 144 dp column.
     */
    init {
        // 1. 右侧操作区
        val rightContainer = createRightOperationView(context)
        val rightParams = LayoutParams(144.dp(), LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_END)
        }
        addView(rightContainer, rightParams)

        // 2. 左侧候选词列表
        val candidateRv = createCandidateRecyclerView(context)
        val candidateParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        ).apply {
            // This id is the one assigned in createRightOperationView, so this rule and that view
            // must keep the same id.
            addRule(LEFT_OF, HldResourceIds.hardware_keyboard_candidate_right_container)
        }
        addView(candidateRv, candidateParams)
    }

    /**
     * 创建候选词自绘 ScrollView
     * 横向滚动，复用 ImeCandidateAdapter
     */
    private fun createCandidateRecyclerView(
        context: Context
    ): View {
        val layoutParams = candidateRecyclerView.layoutParams
            ?: LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
        candidateRecyclerView.layoutParams = layoutParams

        // The adapter keeps a reference to the candidates list itself. Every update must therefore
        // change candidates in place (clear, then addAll) and call notifyDataSetChanged, rather
        // than assign a new list.
        candidateRecyclerView.viewHolderPoolSize = 10
        candidateRecyclerView.layoutManager = ScrollLayoutHelper(context)
        candidateRecyclerView.adapter = ImeCandidateAdapter(
            candidates = candidates,
            candidateResultListener = this,
            layoutMode = 2
        )
        candidateRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        candidateRecyclerView.addOnScrollListener(
            object : SelfDrawScrollView.OnScrollListener() {
                override fun onScrolled(scrollView: SelfDrawScrollView, dx: Int, dy: Int) {
                    // Without this guard an empty list would still trigger position lookups and an
                    // exposure report on every scroll.
                    if (candidates.isEmpty()) return

                    val layoutManager = scrollView.layoutManager as ScrollLayoutHelper
                    val lastVisibleFullItem = layoutManager.findLastFullyVisibleItemPosition()
                    val firstVisibleFullItem = layoutManager.findFirstFullyVisibleItemPosition()
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    val partCenterVisible = layoutManager.findPositionAtRatio(0.5F)
                    ImeCandidateLogReportHelper.reportCandidateExposure(
                        candidates,
                        firstVisibleFullItem,
                        lastVisibleFullItem,
                        lastVisibleItem,
                        partCenterVisible,
                        candidateTotal,
                        false
                    )
                }

                // Scroll state changes are deliberately ignored; only scroll offsets trigger
                // reports.
                override fun onScrollStateChanged(scrollView: SelfDrawScrollView, newState: Int) { }
            }
        )

        return candidateRecyclerView
    }

    /**
     * 创建右侧操作区
     */
    private fun createRightOperationView(context: Context): View {
        return FrameLayout(context).apply {
            id = HldResourceIds.hardware_keyboard_candidate_right_container

            // 分隔线
            val divider = View(context).apply {
                layoutParams = FrameLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    gravity = Gravity.START
                }
                skin {
                    background(AttrIds.ime_candidate_right_button_divider)
                }
                // Insets the divider by 10 at the top and bottom, so it stops short of the bar's
                // edges.
                KeyboardLayoutHelper.setMargins(this, 0, 10, 0, 10, false)

            }

            // 更多按钮
            val moreIcon = ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
                // On API 26 and above the icon is marked not focusable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    focusable = View.NOT_FOCUSABLE
                }
                skin {
                    setColorFilter(
                        ColorFilterModel(
                            AttrIds.ime_candidate_right_container_icon_color,
                            mode = PorterDuff.Mode.SRC_IN
                        )
                    )
                }
                setImageResource(DrawableIds.icon_toolbar_more)
                // The listener is read when the click happens, so it can be set after
                // construction. Once clearAdapter has nulled it, clicks do nothing.
                setOnDebounceClickListener { rightOperationListener?.onHardwareEvent() }
            }
            addView(divider)
            addView(moreIcon)
        }
    }

    /**
     * 获取当前选中项索引
     */
    fun getCurrentSelectItem(): Int = currentSelectItem

    /**
     * 清理 adapter 引用，释放资源
     */
    fun clearAdapter() {
        (candidateRecyclerView.adapter as? ImeCandidateAdapter)?.release()
        // With the adapter gone, every selection and commit method fails its adapter cast and
        // returns false.
        candidateRecyclerView.adapter = null
        rightOperationListener = null
    }

    /**
     * 移动选中索引
     * @return true 表示键码已处理
     */
    fun moveSelection(keyCode: Int, isUp: Boolean): Boolean {
        // Walk-through: with 3 candidates and current 2, DPAD_RIGHT returns false and leaves the
        // key to the caller. With current 0, DPAD_LEFT returns true and the selection stays put.
        // After resetSelection (-1), DPAD_RIGHT moves to 0 and DPAD_LEFT is consumed without
        // moving.
        val current = currentSelectItem
        val newIndex = when (keyCode) {
            21, 148 -> { // KEYCODE_DPAD_LEFT, KEYCODE_NUMPAD_4
                if (current > 0) current - 1 else return true
            }
            22, 150 -> { // KEYCODE_DPAD_RIGHT, KEYCODE_NUMPAD_6
                if (current < candidates.size - 1) current + 1 else return false
            }
            else -> return false
        }
        currentSelectItem = newIndex

        (candidateRecyclerView.adapter as? ImeCandidateAdapter)?.let { adapter ->
            adapter.updateSelection(newIndex, true)
        }
        // Once a key has actually changed the index, this stays true. Only resetSelection or an
        // AI-continue update clears it.
        if (!hasUserSelected) hasUserSelected = (currentSelectItem != current)
        return true
    }

    /** 选中状态：方向键是否移动过选中项 */
    private var hasUserSelected = false

    /**
     * 选中并确认当前高亮項（等同于触屏点击）
     * @return true 表示有候选词被选中并上字
     */
    fun selectCurrentItem(isUp: Boolean): Boolean {
        // Confirming before any arrow movement is refused, so the default highlight is not
        // committed by accident.
        if (!hasUserSelected) return false
        val adapter = candidateRecyclerView.adapter as? ImeCandidateAdapter ?: return false
        val candidate = adapter.getCandidate(currentSelectItem) ?: return false
        onCandidateClick(candidate, currentSelectItem, 0, 0)
        return true
    }

    /**
     * 选中并确认指定索引的候选词（等同于触屏点击）
     * @return true 表示有候选词被选中并上字
     */
    fun selectItemAt(index: Int, isUp: Boolean): Boolean {
        // Works on any index the caller gives. It returns false when the adapter has no candidate
        // at that index, and it ignores hasUserSelected.
        val adapter = candidateRecyclerView.adapter as? ImeCandidateAdapter ?: return false
        val candidate = adapter.getCandidate(index) ?: return false
        onCandidateClick(candidate, index, 0, 0)
        return true
    }

    /**
     * 重置选中状态
     */
    fun resetSelection() {
        // -1 lies outside every list, so nothing stays highlighted until the index is moved or set
        // again.
        currentSelectItem = -1
        hasUserSelected = false
    }

    /**
     * 设置选中索引，并跳过下一次候选更新时的选中重置
     */
    fun markSelected(index: Int) {
        // The index set here survives exactly one AI-continue update instead of being reset to 0.
        setSelectItem(index, true)
    }

    /**
     * 确认当前 position 的候选词
     * 与 selectCurrentItem 不同，此方法不检查 hasUserSelected
     */
    fun commitCurrentItem(isUp: Boolean): Boolean {
        val adapter = candidateRecyclerView.adapter as? ImeCandidateAdapter ?: return false
        val candidate = adapter.getCandidate(currentSelectItem) ?: return false
        // Uses whatever index is current, including one set by markSelected. It commits even when
        // no arrow key was pressed.
        onCandidateClick(candidate, currentSelectItem, 0, 0)
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer exists only while attached. The adapter set during init is already present
        // at this point, unless clearAdapter has removed it.
        candidateRecyclerView.adapter?.registerObserver(associationContainerDataObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A failure here is logged, not thrown, so the rest of the detach is not interrupted.
        kotlin.runCatching {
            candidateRecyclerView.adapter?.unregisterObserver(associationContainerDataObserver)
        }.onFailure {
            Logger2.error(TAG, "onDetachedFromWindow failure: ${it.message}")
        }
    }

    /**
     * 设置右侧操作回调
     */
    fun setRightOperationListener(listener: HardwareListener) {
        this.rightOperationListener = listener
    }

    // ===== CandidateResultListener =====

    override fun onCandidateResult(
        cloudCandidates: ArrayList<CandidateWithExtra>,
        type: CandidateSource,
        filterList: ArrayList<CandidateFilter>,
        extraData: CandidateToken
    ) {
        // Only ProcessInput results with at least one candidate change the pool. Anything else
        // leaves both lists untouched.
        if (type != CandidateSource.ProcessInput) return
        if (cloudCandidates.isEmpty()) return
        var filtered: List<CandidateWithExtra> = cloudCandidates.toMutableList()
        for (filter in extraCandidateFilters) {
            if (filter.isEnabled()) {
                filtered = filter.filterCandidates(filtered)
            }
        }
        // The filtered results are merged with the existing pool, and the merged list replaces the
        // pool's contents.
        val result = AlternativeUtil.mergeCloudAndLocal(
            existingCandidates,
            ArrayList(filtered),
            filterList,
            false,
            false,
            true,
            CandidateSource.ProcessInput,
            9,
            null
        )
        // 清空并重建临时列表
        existingCandidates.clear()
        existingCandidates.addAll(result.candidates)

        // 按可用宽度裁剪
        val candidateWidth = itemWidth
        // This path uses a different width budget from onCandidatesUpdated.
        val totalWidth = 964.dp() - 144.dp()
        // scanIndexed builds running widths starting at 0. drop(1) then leaves the end position of
        // each item. Example: widths 100, 200, 300 against a budget of 450 give ends 100, 300,
        // 600. The first end past 450 is at index 2, so 2 items fit.
        val idx = result.candidates.scanIndexed(0f) { i, acc, item ->
            acc + getWidth(item, candidateWidth, 2)
        }.drop(1).indexOfFirst { it > totalWidth }
        // When nothing overflows, idx is -1. coerceAtMost leaves that -1 unchanged, so the cap of
        // 9 applies only when some item overflows.
        val visibleCount = idx.coerceAtMost(9)
        val displayList = when {
            visibleCount < 0 -> result.candidates
            // If the very first item alone is wider than the budget, it is still shown on its own,
            // so the bar never goes empty.
            visibleCount == 0 -> result.candidates.take(1)
            else -> result.candidates.take(visibleCount)
        }

        candidates.clear()
        candidates.addAll(displayList)
        (candidateRecyclerView.adapter)?.notifyDataSetChanged()
    }

    /**
     * Keeps only the candidates for which hasAnyBasicType() is false. It logs the sizes before and
     * after, along with the elapsed nanoseconds.
     */
    private class DefaultCandidateFilter : AlternativeFilter {
        override fun isEnabled() = true
        override fun filterCandidates(srcList: List<CandidateWithExtra>): List<CandidateWithExtra> {
            val startTime = System.nanoTime()
            // An empty input is returned at once, without the log line.
            val candidateList = srcList.also { if(it.isEmpty()) return@filterCandidates it }
            val filterList = ArrayList<CandidateWithExtra>()
            candidateList.forEach { item ->
                if (!item.hasAnyBasicType()) {
                    filterList.add(item)
                }
            }
            Logger2.info("HardWareCandidateView", "extraCandidateFilter size:${candidateList.size} -> ${filterList.size}, time:${System.nanoTime() - startTime}")
            return filterList
        }
    }
    val extraCandidateFilter: AlternativeFilter = DefaultCandidateFilter()

    /**
     * Both update paths run each enabled filter in this order, with each filter's output feeding
     * the next.
     */
    private val extraCandidateFilters: List<AlternativeFilter> = listOf(extraCandidateFilter)


    // ===== CandidateListListener =====

    override fun onCandidatesUpdated(
        addList: ArrayList<CandidateWithExtra>,
        inputCode: Int,
        isAiContinuePredict: Boolean,
        isUserSelect: Boolean
    ) {
        // An inputCode of 1 is ignored completely. candidateTotal, the pool and the shown list all
        // stay as they were.
        if (inputCode == 1) {
            return
        }
        candidateTotal = inputCode

        // 应用额外过滤器
        var filtered: List<CandidateWithExtra> = addList.toMutableList()
        for (filter in extraCandidateFilters) {
            if (filter.isEnabled()) {
                filtered = filter.filterCandidates(filtered)
            }
        }

        // 合并到 alternative pool
        val newList = if (!isAiContinuePredict) {
            // Normal updates are merged into the accumulated pool. AI-continue predictions replace
            // the pool with just the new filtered list.
            AlternativeUtil.mergeCandidateLists(existingCandidates, filtered)
        } else {
            ArrayList(filtered)
        }

        // 更新 alternative pool（清空再添加，不接管引用）
        existingCandidates.clear()
        // The pool copies the elements and does not keep a reference to newList.
        existingCandidates.addAll(newList)

        // 候选区域最大可用宽度，减去左右边距和右侧按钮
        val candidateWidth = itemWidth
        // The width budget is the bar width minus 13 dp on each side and minus the 144 dp button
        // column.
        val totalWidth = 990.dp() - 13.dp() * 2 - 144.dp()
        val idx = newList.scanIndexed(initial = 0f, operation = { index, acc, item ->
            getWidth(item, candidateWidth, 2) + acc // 累加每个item的宽度到accumulator
        }).drop(1).indexOfFirst { it > totalWidth } // 找到第一个超出最大宽度的索引
        // 限制最大候选数
        val visibleCount = idx.coerceAtMost(9)

        // Same trimming rules as onCandidateResult: -1 shows everything, 0 shows just the first
        // item, and n shows the first n items.
        val finalList = when {
            visibleCount < 0 -> newList
            visibleCount == 0 -> newList.take(1)
            else -> newList.take(visibleCount)
        }

        // 重置选中状态
        if (isAiContinuePredict) {
            // A pending markSelected skips one reset and is then consumed. Without it, the
            // selection returns to index 0.
            if (!skipNextReset) {
                setSelectItem(0, false)
            } else {
                skipNextReset = false
            }
            hasUserSelected = false
            val adapter = candidateRecyclerView.adapter as? ImeCandidateAdapter
            if (adapter != null) {
                adapter.setInputMode(inputCode)
                // The index is clamped into the new list. Example: current -1 with 5 items gives
                // 0, and current 7 gives 4. An empty list gives -1.
                adapter.setSelectedPosition(currentSelectItem.coerceAtLeast(0).coerceAtMost(finalList.size - 1))
            }
        }

        // The shown list is refreshed on every accepted update, but the selection above is reset
        // only for AI-continue updates.
        candidates.clear()
        candidates.addAll(finalList)
        (candidateRecyclerView.adapter)?.notifyDataSetChanged()
    }

    companion object {
        private const val TAG = "WxIme.WxImeCandidateView"

    }
}
