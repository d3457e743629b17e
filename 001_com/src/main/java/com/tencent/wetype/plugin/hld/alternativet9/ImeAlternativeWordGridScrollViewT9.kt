/*
 * Shows the T9 landscape alternative-candidate grid, with an All / Single / find-word tab bar
 * above it. Engine callbacks (onCandidatesUpdated, onCandidateResult, onTextRecommend) rebuild or
 * merge the unfiltered master list alternativeList. Each of them ends in postRefresh, which runs
 * the enabled filters on a background executor and hands the result to refreshList on the UI
 * thread. refreshList updates the adapter and decides whether the tab bar is shown. Tab clicks
 * change currentType and post a new-list refresh. The scroll listener asks the engine for more
 * candidates near the end of the grid, using the hasMore and candidateListfetching flags shared
 * with refreshList.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.view.recyclerview.WxGridLayoutManager
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.ime.alternative.AlternativeFilter
import com.tencent.wetype.plugin.ime.alternative.AlternativeResult
import com.tencent.wetype.plugin.ime.alternative.AlternativeSelectListener
import com.tencent.wetype.plugin.hld.alternative.span.SpanProvider
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterController
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterState
import com.tencent.wetype.plugin.hld.candidate.CandidateClickHandler
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.showFindWords
import com.tencent.wetype.plugin.hld.candidate.CandidateRefreshListener
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateToken
import com.tencent.wetype.plugin.hld.candidate.CandidateType
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.TabContainerView
import com.tencent.wetype.plugin.hld.candidate.TabItem
import com.tencent.wetype.plugin.hld.candidate.TextRecommendListener
import com.tencent.wetype.plugin.hld.candidate.isNormalType
import com.tencent.wetype.plugin.hld.coroutine.runOnUiThread
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.CandidateFilter
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.hld.utils.AlternativeUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import com.tencent.wetype.plugin.ime.view.ImeScrollBaseView
import com.tencent.wetype.plugin.ime.view.ItemDividerDecoration
import com.tencent.wetype.plugin.ime.view.updateData
import com.tencent.wxhld.info.CloudTextRecommendPosition
import app.log.Logger2
import app.thread.ThreadPoolManager
import kotlin.math.min

class ImeAlternativeWordGridScrollViewT9 : ImeScrollBaseView, AlternativeSelectListener, CandidateListListener, CandidateResultListener, TextRecommendListener, CandidateRefreshListener, TabContainerView.OnTabClickListener {
    companion object {
        private const val TAG = "WxIme.ImeAlternativeWordGridScrollViewT9"
        /**
         * currentType only takes these two values in the shown code; postRefresh displays
         * alternativeList for both and an empty result for any other value.
         */
        private const val TYPE_ALL = 1
        private const val TYPE_SINGLE = 2
    }

    /**
     * The three lazy views are built by their providers on first access, which first happens in
     * initView through setupTabs, during construction.
     */
    private val candidateTypeTabContainer: TabContainerView by lazy(TabContainerViewProvider(this))
    private val mAdapter: ImeAlternativeWordGridAdapterT9 by lazy(WordGridAdapterProvider(this))
    private val tabContainer: FrameLayout by lazy(TopTabContainerProvider(this))
    /**
     * Written by onCandidatesUpdated and passed on to click handling and exposure reports;
     * onTextRecommend returns early when it is 0 or 2 on a non-qwerty keyboard.
     */
    internal var sourceType: Int = 0
    /**
     * The unfiltered master list; filters only work on the copy made in postRefresh, so switching
     * tabs can restore entries a filter had hidden.
     */
    internal var alternativeList = AlternativeResult.Empty
        private set
    /**
     * Holds a copy of the latest addList from onCandidateResult, recorded even when that list is
     * empty or then ignored.
     */
    private var lastAddedList = AlternativeResult.Empty
    /**
     * Holds a copy of the latest recommendation list, recorded after the guards but before the
     * empty-list check in onTextRecommend.
     */
    private var lastRecommendList = AlternativeResult.Empty
    /**
     * The scroll listener uses its size as the item count, and getLastExposureEngineCandidate
     * checks layout-manager indices against it.
     */
    internal var alternativeWordList = ArrayList<CandidateWithExtra>()
    /**
     * Mirrors hasMore of the last applied result; with candidateListfetching it decides whether
     * scrolling may call loadMore.
     */
    private var hasMore = false
    private var currentType = TYPE_ALL
    @Volatile
    private var spanCount = 50
    /**
     * Set true before loadMore and before a type change, cleared by refreshList; while true,
     * further scroll events do not request more candidates.
     */
    var candidateListfetching = false
    val singleWordFilter: AlternativeFilter = SingleWordCandidateFilter(this)
    /**
     * Filters run in this order, so StrokeFilterController only sees what singleWordFilter kept when both
     * are enabled.
     */
    private val filters = listOf<AlternativeFilter>(singleWordFilter,StrokeFilterController)

    /**
     * Indices returned by addTab, -1 until setupTabs runs; onTabClick matches the clicked index
     * against them.
     */
    private var allTabIndex = -1
    private var singleTabIndex = -1
    private var handwriteTabIndex = -1
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            this(context, attrs, defStyleAttr, 0)

    /**
     * All constructors end here, so initView runs on construction and sets up the scroll listener
     * and tabs before any callback arrives.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun setSourceType(type:Int) { this.sourceType = type }
    /**
     * Runs on the UI thread. It appends to the adapter unless isNewList, and clears the fetching
     * flag so loadMore can fire again.
     */
    private fun refreshList(result: AlternativeResult, isNewList: Boolean){
        candidateListfetching = false
        adapter.updateData(scrollContainerRv, result.candidates, isAppend = !isNewList, hasMore = result.hasMore)

        hasMore = result.hasMore
        // The tab bar is shown only while the engine buffer holds input and the result has
        // candidates. Otherwise it is hidden and the view drops back to TYPE_ALL. If the view was
        // on TYPE_SINGLE, that posts one more refresh; if it was already on TYPE_ALL,
        // setCurrentType returns at once, so this cannot loop.
        if (!WxEngineMgr.isBufferEmpty() && result.candidates.isNotEmpty()){
            tabContainer.visibility = View.VISIBLE
            updateTabSelection()
            HandWriteFindWordManager.loadHistory()
        } else {
            tabContainer.visibility = View.GONE
            candidateTypeTabContainer.selectTab(allTabIndex)
            setCurrentType(TYPE_ALL, false)
        }
    }

    /**
     * Called from initView and resetWithType; clearing first keeps repeated calls from duplicating
     * tabs, and the stored indices are replaced each time.
     */
    private fun setupTabs() {
        candidateTypeTabContainer.clearTabs()
        allTabIndex = candidateTypeTabContainer.addTab(
            TabItem(
                type = CandidateType.Text,
                text = resources.getString(R.string.ime_candidate_word_all_title),
                textSize = 32
            ),
            false
        )

        singleTabIndex = candidateTypeTabContainer.addTab(
            TabItem(
                type = CandidateType.Text,
                text = resources.getString(R.string.ime_candidate_word_single_title),
                textSize = 32
            ),
            false
        )

        handwriteTabIndex = candidateTypeTabContainer.addTab(
            TabItem(
                type = CandidateType.Text,
                text = resources.getString(R.string.ime_s10_handwrite_find_word),
                textSize = 32
            ),
            false
        )
        // Clicks on any of the three tabs reach onTabClick.
        candidateTypeTabContainer.setOnTabClickListener(this)
        candidateTypeTabContainer.updateStyle(false)
        KeyboardLayoutHelper.applyWidth(
            candidateTypeTabContainer,
            widthResId = R.dimen.t9_land_candidate_type_width
        )
        // Restores the selection for the current currentType after the tabs were rebuilt.
        updateTabSelection()
    }

    /**
     * Replaces alternativeList with the merge of the current candidates and addList; its only
     * caller is onCandidateResult, which passes position -1.
     */
    private fun mergeCandidates(candidates: List<CandidateWithExtra>,
                                addList: ArrayList<CandidateWithExtra>,
                                filterList: ArrayList<CandidateFilter>,
                                type: CandidateSource,
                                position: Int,
                                hasMoreCandidate: Boolean){
        alternativeList = AlternativeUtil.mergeCloudAndLocal(
            candidates,
            addList,
            filterList,
            hasMoreCandidate,
            true,
            true,
            type,
            position,
            this
        )
    }

    /**
     * The find-word tab is hidden while the current keyboard is handwriting or find-word. The tab
     * matching currentType is selected, and the other text tab gets a touch area widened by the
     * same 10 dp padding.
     */
    private fun updateTabSelection() {
        candidateTypeTabContainer.setTabVisible(
            handwriteTabIndex,
            !ImeKeyboardSwitch.isHandWriteOrFindWord(ImeKeyboardSwitch.currentKeyboardType))
        val padding = WxImeUIUtil.dpToPx(10)
        candidateTypeTabContainer.applyPadding(
            paddingLeft = padding,
            paddingRight = padding,
            false
        )
        if (currentType == TYPE_SINGLE) {
            candidateTypeTabContainer.selectTab(singleTabIndex)
            candidateTypeTabContainer.scheduleTouchArea(
                tabIndex = allTabIndex,
                paddingLeft = padding,
                paddingRight = padding
            )
        } else {
            candidateTypeTabContainer.selectTab(allTabIndex)
            candidateTypeTabContainer.scheduleTouchArea(
                tabIndex = singleTabIndex,
                paddingLeft = padding,
                paddingRight = padding
            )
        }
    }

    /**
     * Returns at once when the type is unchanged. Otherwise it blocks loadMore through the
     * fetching flag until the posted new-list refresh reaches refreshList.
     */
    fun setCurrentType(type: Int, notifyChange: Boolean = true) {
        if (type == currentType) {
            return
        }
        currentType = type
        candidateListfetching = true
        WxEngineMgr.ensureCandidateCount()
        postRefresh(true)
    }

    /**
     * Only position 0 is rebound, because the highlight flag only affects the first item.
     */
    fun updateLoadingState(isLoading: Boolean) {
        adapter.setHighlightFirst(isLoading)
        adapter.notifyItemChanged(0)
    }

    /**
     * The tab container is one pixel taller than the items; for example, height 120 gives items
     * 120 and the container 121.
     */
    fun setTabContainerHeight(height: Int) {
        mAdapter.setItemHeight(height)
        tabContainer.layoutParams =
            tabContainer.layoutParams.apply { this.height = height + 1 }
    }

    /**
     * The field, the grid layout manager (when it is a GridLayoutManager) and the adapter are
     * updated together so their column counts stay equal.
     */
    fun setSpanCount(count: Int) {
        spanCount = count
        (scrollContainerRv.layoutManager as? GridLayoutManager)?.spanCount = count
        adapter.setSpanCount(count)
    }

    override fun onTabClick(
        tabView: TabContainerView,
        index: Int
    ) {
        // All and Single switch currentType and trigger a new-list refresh. The find-word tab
        // opens the find-word panel and posts an append refresh without changing currentType. An
        // index matching no tab does nothing.
        when (index) {
            allTabIndex -> {
                candidateTypeTabContainer.selectTab(allTabIndex, true, true)
                setCurrentType(TYPE_ALL, true)
            }
            singleTabIndex -> {
                candidateTypeTabContainer.selectTab(singleTabIndex, true, true)
                setCurrentType(TYPE_SINGLE, true)
            }
            handwriteTabIndex -> {
                showFindWords(tabView)
                postRefresh(isNewList = false)
            }
        }
    }

    /**
     * Clicks are forwarded to CandidateClickHandler together with the sourceType last set by
     * onCandidatesUpdated.
     */
    override fun onCandidateSelected(
        candidate: CandidateWithExtra,
        order: Int,
        source: Long
    ) {
        WxElroDex.logUserClickData(TAG) { "onClick ${candidate.emitText} $order" }
        CandidateClickHandler.handleClick(
            candidate,
            order,
            source,
            700,
            sourceType
        )
        // After a pick in letter state, StrokeFilterController gets a new ToggleState that keeps its enabled
        // flag and passes true.
        StrokeFilterController.apply {
            if (state.isLetterState){
                updateState(StrokeFilterState.ToggleState(state.enabled,true))
            }
        }
    }

    override fun initView() {
        super.initView()
        // Without an item animator, adapter updates show at once without animation.
        scrollContainerRv.setItemAnimator(null)
        scrollContainerRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            // Runs on every scroll step. For example, with 50 items and lastComplete at 42, the
            // gap is 8, so loadMore is requested once; the flag then blocks repeats until
            // refreshList clears it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val itemCount = alternativeWordList.size
                val lastComplete: Int =
                    (scrollContainerRv.layoutManager as WxGridLayoutManager).t()
                val firstComplete =
                    (scrollContainerRv.layoutManager as WxGridLayoutManager).r()
                val firstVisible: Int =
                    (scrollContainerRv.layoutManager as WxGridLayoutManager).q()
                val rvHeight: Float = 0.5f
                // limitY is derived from the grid with the fraction 0.5 and is passed to the
                // exposure report.
                val limitY: Int = WxImeUIUtil.getFractionOffset(scrollContainerRv, rvHeight)
                WxElroDex.logDebug(TAG) { "onScrolled hasMore:${hasMore}, isFetching:${candidateListfetching}, lastVisible:${lastComplete}, itemCount:${itemCount}" }
                if (hasMore && !candidateListfetching && itemCount - lastComplete <= 8) {
                    //拉取新的联想词
                    candidateListfetching = true
                    WxEngineMgr.loadMore()
                }
                // Once lastComplete reaches index 40 while StrokeFilterController is the active filter, it
                // is switched to enabled.
                if (StrokeFilterController.isActiveFilter && lastComplete >= 40){
                    StrokeFilterController.updateState(StrokeFilterState.ToggleState(enabled = true))
                }
                // The candidates come from the unfiltered alternativeList, while the indices come
                // from the grid as displayed.
                ImeCandidateLogReportHelper.instance.reportCandidateExposure(
                    alternativeList.candidates,
                    firstVisible,
                    lastComplete,
                    firstComplete,
                    limitY,
                    sourceType,
                    false
                )
            }
        })
        setupTabs()
    }

    override fun refresh() {
    }

    /**
     * Only ProcessInput results with a non-empty addList are merged; the snapshot is taken before
     * both checks.
     */
    override fun onCandidateResult(
        addList: ArrayList<CandidateWithExtra>,
        type: CandidateSource,
        filterList: ArrayList<CandidateFilter>,
        extraData: CandidateToken
    ) {
        WxElroDex.logDebug(TAG) { "updateCloudResult addList:${addList.size}, type:$type, currentType:$currentType" }
        // The copy keeps the snapshot independent of later changes the caller makes to addList.
        lastAddedList = AlternativeResult(ArrayList(addList), false)
        if (addList.isEmpty()) {
            return
        }
        if (type != CandidateSource.ProcessInput) {
            return
        }

        // The merge runs on the UI thread and then posts a new-list refresh.
        runOnUiThread {
            // The current list and its hasMore are read inside the UI-thread block, so the merge
            // sees any update applied earlier on that thread.
            mergeCandidates(
                candidates = alternativeList.candidates,
                addList = addList,
                filterList = filterList,
                type = type,
                position = -1,
                hasMoreCandidate = alternativeList.hasMore
            )
            postRefresh(isNewList = true)
        }

    }

    /**
     * 获取适配器
     */
    override fun getAdapter() = mAdapter

    fun getCurrentType(): Int = currentType

    /**
     * Dividers are drawn at the ends as well as between items.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration =
        ItemDividerDecoration.Builder(context)
            .dividerSize(R.dimen.ime_divider_size)
            .color(R.attr.ime_color_10)
            .withEnds(true)
            .build()

    /**
     * Walks back from the index given by t() toward firstVisible and returns the first normal-type
     * candidate. It returns null for an empty list, out-of-range indices, or no normal entry in
     * that span. For example, with j=5 and firstVisible=2, if entries 5 and 4 are not normal but 3
     * is, entry 3 is returned.
     */
    fun getLastExposureEngineCandidate(): CandidateWithExtra? {
        if (alternativeWordList.isEmpty()) {
            return null
        }
        var j = (scrollContainerRv.layoutManager as WxGridLayoutManager).t()
        val firstVisible = (scrollContainerRv.layoutManager as WxGridLayoutManager).q()
        if (j >= 0 && firstVisible >= 0 && j < alternativeWordList.size && firstVisible <= j) {
            // walk back from the last visible item to the first one
            while (j >= 0 && j < alternativeWordList.size) {
                val candidate = alternativeWordList[j]
                if (candidate.isNormalType()) {
                    return candidate
                }
                if (j == firstVisible) {
                    return null
                }
                j--
            }
        }
        return null
    }

    override fun getResourceId() = R.layout.ime_t9_landscape_alternative_grip_view

    /**
     * Drops the update when input is inactive, when the candidate type is 11, when the
     * custom-phrase editor is shown, or on a non-qwerty keyboard with sourceType 0 or 2. An empty
     * list still proceeds when append is set, which only strips rare entries from the current
     * list.
     */
    override fun onTextRecommend(
        recommendList: List<CandidateWithExtra>,
        type: CandidateSource,
        append: Boolean,
        position: CloudTextRecommendPosition?
    ) {
        Logger2.info(TAG, "updateRecommendCandidateList addList:${recommendList.size}, type:${sourceType}")
        WxHldService.callbackProxy?.let {
            if (!it.isInputActive()) return@onTextRecommend
        }
        if (ImeKeyboardSwitch.candidateType() == 11) {
            Logger2.warn(TAG, "updateRecommendCandidateList is status:${ImeKeyboardSwitch.candidateType()} is error" )
            return
        }

        if (CustomPhraseSwitch.isEditViewShown()) {
            Logger2.warn(TAG,"ImeCustomPhraseSwitch")
            return
        }

        val copyList = ArrayList(recommendList).toList()
        val is26Keyboard = ImeKeyboardSwitch.isEnglishQwerty()
        when {
            !is26Keyboard -> {
                if (sourceType == 0 || sourceType == 2) {
                    return
                }
            }
        }
        lastRecommendList = AlternativeResult(ArrayList(copyList), false)
        if (copyList.isEmpty() && !append){
            return
        }
        // This local value shadows the field and is passed only to updateCloudCandidates. On
        // qwerty, TYPE_SINGLE (2) maps to 0 and TYPE_ALL (1) maps to 1; on any other keyboard it
        // is 1.
        val sourceType: Int = when {
            is26Keyboard -> {
                when(currentType){
                    0, 2 -> 0
                    else -> 1
                }
            }
            else -> 1
        }

        val alternativeCurrentList = ArrayList(alternativeList.candidates)
        // Existing rare-type entries are removed, so after the merge the rare entries are exactly
        // those in this recommendation.
        alternativeCurrentList.removeAll { it.hasAnyRareType() }
        val normalList: ArrayList<CandidateWithExtra> = ArrayList(2)
        val needInsert: ArrayList<CandidateWithExtra> = ArrayList(2)
        copyList.forEach {
            if (it.hasAnyRareType()) { //判断稀有字是否有预期位置，如果有位置则需要占位更新，如果没有位置则插入最后
                needInsert.add(it)
            } else {
                normalList.add(it)
            }
        }
        // Normal recommendations go in at the line start index that SpanProvider computes. The
        // index is clamped to the list size, so a limit of 6 on a 4-item list inserts at 4.
        val spanLimit = SpanProvider
            .resolveSpan(KeyboardType.ChineseT9, 3)
            .findLineStartIndex(alternativeCurrentList, 2)
        alternativeCurrentList.addAll(min(spanLimit, alternativeCurrentList.size), normalList)
        // Rare entries get their rank from position, then are inserted in ascending rank order,
        // each clamped to the current size. For example, ranks 3 and 10 in a 5-item list land at
        // index 3 and then at 6. On failure, the entries inserted so far are kept and the rest are
        // skipped.
        AlternativeUtil.updateCandidateInsertPosition(needInsert, position)
        runCatching {
            val sortCandidate = needInsert.sortedWith(CandidateWeightComparator())
            sortCandidate.forEach {
                warnTag(TAG, "updateRecommendCandidateList position=${it.rank}")
                alternativeCurrentList.add(it.rank.coerceAtMost(alternativeCurrentList.size), it)
            }
        }.onFailure {
            verboseTag(TAG, "updateRecommendCandidateList it = $it")
        }
        // The engine gets the rebuilt list, and the view replaces alternativeList with hasMore
        // false, so scrolling will not call loadMore for this list.
        WxEngineMgr.updateCloudCandidates(alternativeCurrentList, sourceType, "updateRecommendCandidateListT9")
        alternativeList = AlternativeResult(alternativeCurrentList, false)
        postRefresh(true)
    }

    /**
     * Orders candidates by rank ascending, which the insertion loop needs so lower ranks are
     * placed first.
     */
    class CandidateWeightComparator :  Comparator<CandidateWithExtra> {
        override fun compare(
            o: CandidateWithExtra,
            o1: CandidateWithExtra
        ): Int {
            return compareValues(o.rank,o1.rank)
        }
    }


    /**
     * Any adapter change, whatever its range, funnels into onChanged and requests layout on the
     * grid's parent, so the surrounding container can resize to the new content.
     */
    private val adapterDataObserver = object :
        RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            val recyclerView = scrollContainerRv
            recyclerView.getParent().requestLayout()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            onChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            onChanged()
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach, so the observer is only active while the view is in a window.
        scrollContainerRv.adapter?.registerAdapterDataObserver(adapterDataObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // RecyclerView.Adapter throws IllegalStateException when unregistering an observer that is
        // not registered, for example if there was no adapter at attach; the failure is only
        // logged.
        runCatching {
            scrollContainerRv.adapter?.unregisterAdapterDataObserver(adapterDataObserver)
        }.onFailure {
            Logger2.warn(TAG,"onDetachedFromWindow unregisterAdapterDataObserver failure: ${it.message}")
        }
    }

    /**
     * Rebuilds the tabs, then applies the height and asks the adapter to refresh its layout.
     */
    fun resetWithType(type: Int) {
        setupTabs()
        setTabContainerHeight(type)
        mAdapter.refreshLayout()
    }

    fun canScrollVerticallyBy(distance: Int): Boolean {
        return scrollContainerRv.canScrollVertically(distance)
    }

    /**
     * Only the adapter is cleared; alternativeList is kept, so the next postRefresh shows it
     * again.
     */
    fun clearAlternativeList() {
        adapter.updateData(scrollContainerRv, ArrayList(), isAppend = false, hasMore = false)
    }

    /**
     * Picks the list at call time, on the caller's thread. Each enabled filter runs on the default
     * executor in the order of filters. The result is applied on the UI thread, and
     * StrokeFilterController is told whether it was a new list.
     */
    fun postRefresh(isNewList: Boolean) {
        val candidateCopy = when (currentType) {
            TYPE_ALL,
            TYPE_SINGLE -> alternativeList
            else -> AlternativeResult.Empty
        }
        ThreadPoolManager.DEFAULT_EXECUTOR.post({
            var filterCandidates =  candidateCopy.candidates
            for (filter in filters){
                if (filter.isEnabled){
                    filterCandidates =  filter .filterCandidates(filterCandidates)
                }
            }
            val copyList = AlternativeResult(filterCandidates, candidateCopy.hasMore)
            runOnUiThread {
                WxElroDex.logDebug(TAG) { "refreshList currentType:$currentType, list:${candidateCopy.candidates.size}->${copyList.candidates.size}, hasMore:${copyList.hasMore}, isNewList=${isNewList}" }
                refreshList(result = copyList, isNewList = isNewList)
                StrokeFilterController.onResultApplied(isNewList)
            }
        }, TAG)
    }

    /**
     * A new list replaces the master list; otherwise addList is merged into it. While the
     * custom-phrase editor is shown, user hot words are dropped. The refresh appends unless
     * newList is set.
     */
    override fun onCandidatesUpdated(
        addList: ArrayList<CandidateWithExtra>,
        type: Int,
        newList: Boolean,
        hasMoreCandidate: Boolean
    ) {
        WxElroDex.logDebug(TAG) { "updateCandidates size:${addList.size}, currentType:$currentType, type:$type, newList:$newList, hasMore:$hasMoreCandidate" }
        setSourceType(type)
        val curCandidates = alternativeList.candidates
        val resultList = when {
            newList -> ArrayList(addList)
            else -> AlternativeUtil.mergeCandidateLists(curCandidates, addList)
        }
        val candidates = if (CustomPhraseSwitch.isEditViewShown()) {
            resultList.filter { !it.isUserHotWord() }
        } else {
            resultList
        }
        alternativeList = AlternativeResult(ArrayList(candidates), hasMoreCandidate)
        postRefresh(newList)
    }

}
