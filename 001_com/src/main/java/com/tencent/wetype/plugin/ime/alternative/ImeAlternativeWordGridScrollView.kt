package com.tencent.wetype.plugin.ime.alternative

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import app.thread.ThreadPoolManager
import com.tencent.mm.view.recyclerview.WxGridLayoutManager
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterController
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterState
import com.tencent.wetype.plugin.hld.candidate.CandidateClickHandler
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateRefreshListener
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateToken
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.CandidateFilter
import com.tencent.wetype.plugin.hld.model.CustomPhraseSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.AlternativeUtil
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.ime.view.ImeKeyButton
import com.tencent.wetype.plugin.ime.view.ImeScrollBaseView
import com.tencent.wetype.plugin.ime.view.ItemDividerDecoration
import com.tencent.wetype.plugin.ime.view.updateData
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The word grid of the alternative words keyboard, with its back key (button_ikb) beside it.
 * currentResult holds the merged candidates; every display goes through showCandidates, which
 * runs the enabled filters (extra, single word, first stroke) before the adapter gets the list.
 */
class ImeAlternativeWordGridScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ImeScrollBaseView(context, attrs, defStyleAttr, defStyleRes),
    AlternativeSelectListener, CandidateListListener, CandidateResultListener, CandidateRefreshListener {

    private val candidateList = ArrayList<CandidateWithExtra>()
    private val gridAdapter: ImeAlternativeWordGridAdapter by lazy(WordGridAdapterFactory(this))

    internal var currentResult: AlternativeResult = AlternativeResult.Empty
        private set
    /** The source type of the last update, reported with clicks and exposures. */
    internal var updateType = 0
        private set
    private var hasMore = false
    private var candidateListfetching = false

    /** 1 shows all words, 2 only single characters. */
    var filterMode = 1
        private set

    val extraCandidateFilter: AlternativeFilter = ExtraCandidateFilter()
    val singleWordFilter: AlternativeFilter = SingleWordFilter(this)
    private val filters = listOf(extraCandidateFilter, singleWordFilter, StrokeFilterController)

    private val exposureObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            if (!isAttachedToWindow) return
            ViewScopes.getViewScope(this@ImeAlternativeWordGridScrollView)?.launch { exposeScrollContainer() }
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
    }

    fun getCandidateList(): ArrayList<CandidateWithExtra> = candidateList

    override fun getAdapter(): ImeAlternativeWordGridAdapter = gridAdapter

    override fun getItemDecoration(): RecyclerView.ItemDecoration =
        ItemDividerDecoration.Builder(context)
            .dividerSize(DimenRes.ime_divider_size)
            .color(AttrIds.ime_color_10)
            .withEnds(false)
            .build()

    override fun getResourceId(): Int = R.layout.wxime_alternative_word_grid_view

    override fun initView() {
        super.initView()
        scrollContainerRv.itemAnimator = null
        scrollContainerRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = scrollContainerRv.layoutManager as WxGridLayoutManager
                val lastVisible = manager.findLastVisiblePosition()
                // Fetches the next page before the end is reached; the flag holds further
                // requests until the page is shown.
                if (hasMore && !candidateListfetching && candidateList.size - lastVisible <= 20) {
                    candidateListfetching = true
                    WxEngineMgr.loadMore()
                }
                ImeCandidateLogReportHelper.reportCandidateExposure(
                    currentResult.candidates, manager.findFirstVisiblePosition(), lastVisible,
                    manager.findLastCompletelyVisiblePosition(), DpUtil.dpToPx(scrollContainerRv, 0.5f),
                    updateType, false
                )
            }
        })
        findViewById<ImeKeyButton>(HldResourceIds.button_ikb)?.apply {
            // The back key: a function key whose function 1 pages back to the first page.
            setType(2)
            setFunctionCode(1)
            viewType = ImeKeyButton.VIEW_TYPE_ICON
            iconRes = DrawableIds.icon_keys_return
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        gridAdapter.registerAdapterDataObserver(exposureObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        gridAdapter.unregisterAdapterDataObserver(exposureObserver)
    }

    override fun onCandidateSelected(candidate: CandidateWithExtra, index: Int, inputId: Long) {
        WxElroDex.logUserClickData(TAG) { "onClick ${candidate.emitText} $index" }
        CandidateClickHandler.handleClick(candidate, index, inputId, 700, updateType)
        // A pick clears a picked stroke; the bar folds once the next list is in.
        StrokeFilterController.state.let {
            if (it.isLetterState) StrokeFilterController.updateState(StrokeFilterState.ToggleState(it.enabled, true))
        }
    }

    override fun onCandidatesUpdated(addList: ArrayList<CandidateWithExtra>, type: Int, isNewList: Boolean, hasMore: Boolean) {
        Logger2.debug(TAG, "updateCandidates size:${addList.size}, type:$type, newList:$isNewList, hasMore:$hasMore")
        updateType = type
        val merged = if (isNewList) addList else AlternativeUtil.mergeCandidateLists(currentResult.candidates, addList)
        // While the phrase editor is shown, the user's own phrases are left out.
        val shown = if (CustomPhraseSwitch.isEditViewShown()) merged.filter { !it.isUserHotWord } else merged
        currentResult = AlternativeResult(ArrayList(shown), hasMore)
        // As the nine-key grid does: a new list is shown, not fetched again (the fetch hands the
        // list back as new, so asking on each one never ended below 25 words).
        showCandidates(isNewList, false)
    }

    override fun onCandidateResult(
        candidates: ArrayList<CandidateWithExtra>,
        source: CandidateSource,
        listFilters: ArrayList<CandidateFilter>,
        token: CandidateToken,
    ) {
        // Only cloud results for the typed input are merged into the grid.
        if (source != CandidateSource.ProcessInput || candidates.isEmpty()) return
        ViewScopes.appScope.launch(Dispatchers.Main) {
            updateCandidates(currentResult.candidates, candidates, listFilters, currentResult.hasMore, -1)
            showCandidates(true, false)
        }
    }

    /** Shows the current candidates again, filtered anew. */
    override fun refresh() {
        refreshWords(false)
    }

    /** Merges the local and cloud candidates into currentResult (shown by showCandidates). */
    fun updateCandidates(
        localList: List<CandidateWithExtra>,
        cloudList: ArrayList<CandidateWithExtra>,
        filterList: ArrayList<CandidateFilter>,
        hasMore: Boolean,
        leftCount: Int,
    ) {
        currentResult = AlternativeUtil.mergeCloudAndLocal(
            localList, cloudList, filterList, hasMore, true, true, CandidateSource.ProcessInput, leftCount, this
        )
    }

    fun refreshWords(isNewList: Boolean) = showCandidates(isNewList, false)

    /**
     * Filters currentResult and hands it to the adapter: at once on the main thread when
     * [isSynchronized], else filtered on the pool and shown on the main thread.
     */
    fun showCandidates(isNewList: Boolean, isSynchronized: Boolean) {
        val source = currentResult
        val show = {
            var list: List<CandidateWithExtra> = source.candidates
            filters.forEach { if (it.isEnabled) list = it.filterCandidates(list) }
            val result = AlternativeResult(list, source.hasMore)
            val onMain = Thread.currentThread() == Looper.getMainLooper().thread
            ViewScopes.appScope.launch(
                Dispatchers.Main.immediate,
                if (isSynchronized && onMain) CoroutineStart.UNDISPATCHED else CoroutineStart.DEFAULT
            ) {
                candidateListfetching = false
                gridAdapter.updateData(scrollContainerRv, result.candidates, isAppend = !isNewList, hasMore = result.hasMore)
                hasMore = result.hasMore
                StrokeFilterController.onResultApplied(isNewList)
            }
        }
        if (isSynchronized) show() else ThreadPoolManager.DEFAULT_EXECUTOR.post({ show() }, TAG)
    }

    fun setCandidateListfetching(fetching: Boolean) {
        candidateListfetching = fetching
    }

    /** How many characters the shown words have: 1 any, 2 single characters only. */
    fun setCount(count: Int) {
        if (filterMode != count) {
            filterMode = count
            refreshWords(true)
        }
    }

    /** Back to showing every word. */
    fun clearFilters() {
        filterMode = 1
    }

    /** A row's width in spans: 60 while the words take varying widths, else 50. */
    fun setRowHeight(spanCount: Int) {
        gridAdapter.setSpanCount(spanCount)
        (scrollContainerRv.layoutManager as? GridLayoutManager)?.spanCount = spanCount
        gridAdapter.notifyDataSetChanged()
    }

    /** Takes the current key sizes (after a keyboard size change); the back key is a row high. */
    fun resetLayout() {
        gridAdapter.updateLayoutMetrics()
        findViewById<ImeKeyButton>(HldResourceIds.button_ikb)?.let { key ->
            val rowHeight = (CandidateSettings.getKeyboardAreaHeight(KeyboardType.AlternativeWords) / 5).toInt()
            key.layoutParams = key.layoutParams.apply { height = rowHeight }
        }
    }

    /** Makes the grid's span count follow the adapter's. */
    fun ensureLayout() {
        (scrollContainerRv.layoutManager as? GridLayoutManager)?.let {
            if (it.spanCount != gridAdapter.spanCount()) it.spanCount = gridAdapter.spanCount()
        }
    }

    fun clearCandidates() {
        currentResult = AlternativeResult.Empty
        gridAdapter.updateData(scrollContainerRv, emptyList(), isAppend = false, hasMore = false)
    }

    fun scrollToTop() {
        scrollContainerRv.stopScroll()
        scrollContainerRv.scrollToPosition(0)
    }

    companion object {
        private const val TAG = "WxIme.ImeAlternativeWordGridScrollView"
    }

    /** After every property, so the adapter's list and the filters exist when the grid is built. */
    init {
        initView()
    }
}
