/*
 * Shows candidate words in a scrolling grid, loads more pages from the engine as the user nears
 * the end, and reports which candidates were seen. updateCandidates sets currentResult; for a page
 * that is not new it first merges the new page with the shown one, and while the custom phrase
 * edit view is open it drops user hot words. updateCloudResult folds ProcessInput cloud candidates
 * into currentResult through mergeCandidates. refreshList then runs currentResult through
 * extraCandidateFilters and hands the result to the adapter. candidateListfetching is set when a
 * page is requested and cleared when the adapter receives data, so only one request is in flight
 * at a time. The data observer is registered on attach and removed on detach.
 */
package com.tencent.wetype.plugin.hld.hardware.view

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.view.recyclerview.WxGridLayoutManager
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.ime.alternative.AlternativeFilter
import com.tencent.wetype.plugin.ime.alternative.AlternativeResult
import com.tencent.wetype.plugin.ime.alternative.AlternativeSelectListener
import com.tencent.wetype.plugin.ime.alternative.ImeAlternativeWordRowAdapter
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterController
import com.tencent.wetype.plugin.hld.candidate.CandidateClickHandler
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateToken
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.CandidateFilter
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.hld.utils.AlternativeUtil
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ImeScrollBaseView
import com.tencent.wetype.plugin.ime.view.ItemDividerDecoration
import com.tencent.wetype.plugin.ime.view.updateData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger2
import app.thread.ThreadPoolManager

class ImeAlternativeWordGridScrollViewHardware @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ImeScrollBaseView(context, attrs, defStyleAttr, defStyleRes),
    AlternativeSelectListener {
    /**
     * Built on the first getAdapter call. It shares candidateList and takes this view as the
     * listener, so item clicks come back through onCandidateSelected.
     */
    private val lazyAdapter: ImeAlternativeWordRowAdapter by lazy {
        ImeAlternativeWordRowAdapter(
            context,
            candidateList,
            CandidateSettings.keyWidthFor(DimenRes.t9_land_alternative_item_height),
            2,
            this
        )
    };

    /**
     * The type last passed to updateCandidates. It goes to the click handler and to both exposure
     * reports.
     */
    private var updateType: Int = 0;

    /**
     * The unfiltered candidates behind the grid. updateCandidates and mergeCandidates replace it,
     * and refreshList and the exposure reports read it.
     */
    private var currentResult: AlternativeResult = AlternativeResult.empty();
    /**
     * Holds its own copy of the last ProcessInput cloud list, so later changes to the caller's
     * list do not reach it.
     */
    private var cloudResult: AlternativeResult = AlternativeResult.empty();
    private val candidateList = ArrayList<CandidateWithExtra>();
    /**
     * Only the values 1 and 2 let refreshList show currentResult; any other value shows an empty
     * list.
     */
    var currentType: Int = 1
        private set

    @Volatile
    private var pageSize: Int = 50;
    /**
     * Mirrors the hasMore of the last result handed to the adapter, and gates paging in the scroll
     * listener.
     */
    private var hasMore: Boolean = false

    override fun getAdapter(): ImeAlternativeWordRowAdapter = lazyAdapter

    override fun onCandidateSelected(
        candidate: CandidateWithExtra,
        order: Int,
        uin: Long
    ) {
        // The message is built lazily inside the lambda, then the click is forwarded with
        // updateType so it is attributed to the current candidate type.
        WxElroDex.logUserClickData(TAG) {
            "onClick ${candidate.emitText} $order"
        }
        CandidateClickHandler.handleClick(candidate, order, uin, 700, updateType)
    }

    override fun initView() {
        super.initView()
        scrollContainerRv.itemAnimator = null; // Setting animator to null
        scrollContainerRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging starts when 20 or fewer positions remain past the last visible one. For
                // example, with 50 items and the last visible at 31, 50 - 31 = 19, so loadMore is
                // called once. The flag then blocks further calls until updateAdapterResult clears
                // it.
                val containerLastPageSize = candidateList.size
                val lastVisible = (scrollContainerRv.layoutManager as WxGridLayoutManager).findLastVisiblePosition()
                val lastCompleteVisible = (scrollContainerRv.layoutManager as WxGridLayoutManager).findLastCompletelyVisiblePosition()
                val firstVisible = (scrollContainerRv.layoutManager as WxGridLayoutManager).findFirstVisiblePosition()
                val spacing = DpUtil.dpToPx(scrollContainerRv, 0.5f)
                Logger2.debug(TAG, "onScrolled hasMore:$hasMore, isFetching:$candidateListfetching, lastVisible:$lastVisible, itemCount:$containerLastPageSize")
                // pageItem滑到底部附近的时候，预先拉页
                if (hasMore && !candidateListfetching && containerLastPageSize - lastVisible <= 20) {
                    candidateListfetching = true //防止空中拉页
                    WxEngineMgr.loadMore()
                }
                // Runs on every scroll callback and passes false as the last argument; the data
                // observer's report passes true.
                ImeCandidateLogReportHelper.instance.reportCandidateExposure(currentResult.candidates, firstVisible, lastVisible, lastCompleteVisible, spacing, updateType, false)
            }
        })
    }

    fun updateCloudResult(
        addList: ArrayList<CandidateWithExtra>,
        type: CandidateSource,
        filterList: ArrayList<CandidateFilter>,
        extraData: CandidateToken
    ) {
        Logger2.info(
            TAG,
            "updateCloudResult addList:${addList.size}, type:$type, currentType:$currentType"
        )
        // Cloud results from any other source are ignored and leave cloudResult as it was.
        if (type != CandidateSource.ProcessInput) {
            return
        }
        cloudResult = AlternativeResult(ArrayList(addList), false)

        // An empty ProcessInput list still replaces cloudResult but triggers no merge or refresh.
        if (addList.isEmpty()) return
        // The merge runs on the main thread, the same thread that updates currentResult. The merged
        // list then replaces the shown list rather than appending to it.
        ViewScopes.getAppScope().launch(Dispatchers.Main) {
            // 异步的云端需要与当前联想结果进行数据融合
            mergeCandidates(
                currentResult.candidates,
                addList,
                filterList,
                currentResult.hasMore,
                -1
            )
            //刷新列表
            refreshList(true);
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        // The 2f spacing is also drawn at both outer edges, because withEnds is true.
        val builder = ItemDividerDecoration.Builder(context).spacing(2f).color(AttrIds.ime_color_09).withEnds(true)
        return builder.build()
    }
    override fun getResourceId(): Int = LayoutRes.ime_hardware_alternative_grid_view

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer only receives notifications while attached. Without an adapter the safe
        // call skips registration.
        scrollContainerRv.adapter?.registerAdapterDataObserver(scrollObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // The catch keeps a failed unregister from escaping the detach callback; the failure
            // is only logged.
            scrollContainerRv.adapter?.unregisterAdapterDataObserver(scrollObserver)
        } catch (e: Throwable) {
            Logger2.error(TAG, "onDetachedFromWindow unregisterAdapterDataObserver failure: ${e.message}")
        }
    }

    fun mergeCandidates(localCandidateList: List<CandidateWithExtra>,
                        cloudCandidateList: ArrayList<CandidateWithExtra>,
                        filterList: ArrayList<CandidateFilter>,
                        hasMore: Boolean,
                        leftCount: Int) {
        // Only replaces currentResult and does not redraw, so callers must follow it with
        // refreshList.
        currentResult = AlternativeUtil.mergeCloudAndLocal(
            localCandidateList,
            cloudCandidateList,
            filterList,
            hasMore,
            true,
            true,
            CandidateSource.ProcessInput,
            leftCount,
            null)
    }

    /**
     * Captures src before any filtering, so later changes to currentResult do not affect this
     * refresh. Filters run in list order, and each enabled filter gets the previous one's output.
     */
    fun refreshList(isNewList: Boolean, isSynchronized : Boolean = false) {
        // 只有类型 1 和 2 使用当前结果，其余类型展示空列表
        val src = if (currentType == 1 || currentType == 2) {
            currentResult
        } else {
            AlternativeResult.empty()
        }

        if (isSynchronized) {
            // 同线程同步刷新
            var all: List<CandidateWithExtra> = src.candidates
            extraCandidateFilters.forEach { f ->
                if (f.isEnabled) {
                    all = f.filterCandidates(all)
                }
            }
            val result = AlternativeResult(all, src.hasMore)
            WxElroDex.logDebug(TAG) {
                "refreshList currentType:$currentType, list:${src.candidates.size}->${result.candidates.size}, hasMore:${result.hasMore}, isSynchronized:$isSynchronized"
            }
            // On the main looper thread UNDISPATCHED runs the block straight away, so the adapter
            // is updated before refreshList returns. From any other thread, DEFAULT dispatches the
            // block to Main.
            val isUndispatched = Thread.currentThread().id == Looper.getMainLooper().thread.id
            ViewScopes.getAppScope().launch(
                context = Dispatchers.Main.immediate,
                start = if (!isUndispatched) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
            ) {
                updateAdapterResult(result, isNewList)
                StrokeFilterController.onResultApplied(isNewList)
            }
            return
        } else {
            // The asynchronous path filters on the shared pool and then launches the adapter
            // update in the app scope.
            ThreadPoolManager.DEFAULT_EXECUTOR.post({
                var all: List<CandidateWithExtra> = src.candidates
                extraCandidateFilters.forEach { f ->
                    if (f.isEnabled) {
                        all = f.filterCandidates(all)
                    }
                }
                val result = AlternativeResult(all, src.hasMore)
                ViewScopes.getAppScope().launch {
                    WxElroDex.logDebug(TAG) {
                        "refreshList currentType:$currentType, list:${src.candidates.size}->${result.candidates.size}, hasMore:${result.hasMore}, isSynchronized:$isSynchronized"
                    }
                    updateAdapterResult(result, isNewList)
                    StrokeFilterController.onResultApplied(isNewList)
                }
            }, TAG)
        }
    }

    private fun updateAdapterResult(result: AlternativeResult, isNewList: Boolean) {
        // Clearing the flag here allows the scroll listener to request the next page once data has
        // arrived.
        candidateListfetching = false
        // isNewList true replaces the adapter's items, and false appends result.candidates to
        // them.
        adapter.updateData(scrollContainerRv, result.candidates, isAppend = !isNewList, hasMore = result.hasMore)
        hasMore = result.hasMore
    }


    fun updateCandidates(
        addList: ArrayList<CandidateWithExtra>,
        type: Int,
        isNewList: Boolean,
        hasMore: Boolean,
    ) {
        Logger2.debug(
            TAG,
            "updateCandidates size:${addList.size}, currentType:$currentType, type:$type, newList:$isNewList, hasMore:$hasMore"
        )
        // Recorded first, so the click and exposure reports that follow this update carry the new
        // type.
        updateType = type
        // 拼页还是新页
        val newList = if (!isNewList) {
            AlternativeUtil.mergeCandidateLists(currentResult.candidates, addList)
        } else addList
        var finalList =  ArrayList(newList)
        // While the edit view is shown, a list of 5 with 2 user hot words keeps 3.
        if (CustomPhraseSwitch.isEditViewShown()) {
            val list = ArrayList<CandidateWithExtra>()
            for (item in finalList) {
                // 标签编辑框显示时过滤用户输入短语
                if (!item.isUserHotWord) { // 不要使用用户短语
                    list.add(item)
                }
            }
            finalList = list
        }
        // currentResult must be set before refreshList, which reads it.
        currentResult = AlternativeResult(ArrayList(finalList), hasMore)
        // 刷新数据
        refreshList(isNewList)
        // 自动触发拉页
        if (isNewList) ViewScopes.getViewScope(this).launch {
            candidateListfetching = true
            WxEngineMgr.ensureCandidateCount()
        }
    }

    /**
     * Forwards the index to the adapter's setItemHeight.
     */
    fun setSelectedIndex(index: Int) { adapter.setItemHeight(index)}

    /**
     * Brings the row the hardware cursor moved onto into view; [position] is the adapter position
     * of one of its items. Moving up ([toTop]) the row goes to the top, [offset] px below the
     * edge; moving down the grid scrolls until it shows. A row already wholly in view stays put.
     * [row], [motion] and [speed] are the cursor's step, which the grid does not need.
     */
    fun animateToItem(toTop: Boolean, position: Int, row: Int, offset: Int, motion: Int, speed: Int) {
        val manager = scrollContainerRv.layoutManager as WxGridLayoutManager
        if (position in manager.r()..manager.t()) return
        if (toTop) {
            manager.R(position, offset)
        } else {
            scrollContainerRv.smoothScrollToPosition(position)
        }
    }

    /**
     * Only onChanged is overridden. Range notifications, whose base implementations do nothing,
     * trigger no report.
     */
    private inner class ScrollContainerDataObserver: RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            super.onChanged()
            // A change that arrives while the view is detached is not reported.
            if (!isAttachedToWindow) return

            ViewScopes.getViewScope(this@ImeAlternativeWordGridScrollViewHardware).launch {
                // Calls share the key "scrollContainerRv_exposure" in ConcurrencyShare. After a
                // 200 ms delay the report is posted to the RecyclerView's message queue.
                ConcurrencyShare.getInstance().joinPreviousOrRun(
                    "scrollContainerRv_exposure",
                    block = {
                        // 延迟后再上报曝光
                        delay(200)
                        scrollContainerRv.post { reportExposure(this@ImeAlternativeWordGridScrollViewHardware) }
                    }
                )
            }
        }

        private fun reportExposure(view: ImeAlternativeWordGridScrollViewHardware) {
            // With no laid-out children there are no positions to report.
            if (view.scrollContainerRv.childCount == 0) return

            Logger2.debug(TAG, "associationContainerRv onChanged itemCount${view.scrollContainerRv.childCount}")
            val lastVisible = (view.scrollContainerRv.layoutManager as WxGridLayoutManager).findLastVisiblePosition()
            val lastCompleteVisible = (view.scrollContainerRv.layoutManager as WxGridLayoutManager).findLastCompletelyVisiblePosition()
            val firstVisible = (view.scrollContainerRv.layoutManager as WxGridLayoutManager).findFirstVisiblePosition()
            val spacing = DpUtil.dpToPx(scrollContainerRv, 0.5f)
            // Passes true to mark this as a report caused by a data change, unlike the scroll
            // listener's false.
            ImeCandidateLogReportHelper.instance.reportCandidateExposure(view.currentResult.candidates, firstVisible, lastVisible, lastCompleteVisible, spacing, updateType, true)
        }

    }

    companion object {
        private const val TAG = "WxIme.ImeAlternativeWordGridScrollViewHardware"
    }

    /**
     * Always enabled. It keeps only candidates for which hasAnyBasicType() is false, so 5 inputs
     * with 2 matches give 3. An empty input is returned unchanged, and each run logs its sizes and
     * elapsed nanoseconds.
     */
    val extraCandidateFilter: AlternativeFilter = object : AlternativeFilter {
        override fun isEnabled(): Boolean = true
        override fun filterCandidates(srcList: List<CandidateWithExtra>): List<CandidateWithExtra> {
            val start = System.nanoTime()
            if (srcList.isEmpty()) return srcList
            val temp = ArrayList<CandidateWithExtra>()
            srcList.forEach { cand ->
                val curCandidate = cand
                val isHide = curCandidate.hasAnyBasicType()
                if (!isHide) {
                    temp.add(cand)
                }
            }
            val ret: List<CandidateWithExtra> = temp
            Logger2.info("WxIme.ImeAlternativeWordGridScrollView", "extraCandidateFilter size:${srcList.size} -> ${ret.size}, time:${System.nanoTime() - start}")
            return ret
        }
    }
    /**
     * refreshList applies these filters in this order.
     */
    private val extraCandidateFilters = listOf(extraCandidateFilter)

    /**
     * True from a page request until the next adapter update. It is public, so code outside this
     * class can read or set it.
     */
    var candidateListfetching: Boolean = false

    /**
     * Declared before the init block, so the observer exists by the time onAttachedToWindow
     * registers it.
     */
    private val scrollObserver = ScrollContainerDataObserver()

    /**
     * Kept after every property declaration so the filters, the fetching flag and the observer are
     * already set when initView runs.
     */
    init {
        initView()
    }
}
