/*
 * A horizontal sticker grid for the emoji keyboard: a RecyclerView that builds its own
 * WxGridLayoutManager and StickerContentAdapter from the emoji keyboard height. It acts as the
 * adapter's touch listener and as a sticker load and view callback. Loaded candidates reach the
 * adapter through onStickersLoaded or updateCandidates, and the visible range is then reported to
 * StickerStateManager. Scroll state changes report exposure again and, in load mode 2, pause or
 * resume Glide. Under a SelfDrawKeyboardView, touches go to the sticker float view first, and
 * handleTouch opens that float view for a candidate. getLoadState summarises the loading status of
 * the candidates in the visible range.
 */
package com.tencent.wetype.plugin.hld.sticker

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tencent.mm.view.recyclerview.WxGridLayoutManager
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.hld.clipboard.ClipboardUtil
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.ime.view.KeyboardViewState
import app.log.Logger2 as Logger
import keyboard.layout.AppConfig

class StickerContentView : RecyclerView,
    StickerTouchListener,
    StickerLoadCallback,
    StickerViewListener {
    /**
     * Emoji keyboard height at the last rebuild. Starting at -1 lets the first rebuildLayout
     * proceed for any other height.
     */
    private var lastHeight: Int = -1
    /**
     * The orientation is HORIZONTAL, so this span count is the number of rows, even though nearby
     * code calls it columns.
     */
    private var spanCount: Int = 2

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    /**
     * Gives 2 spans when the emoji keyboard height is below 900 × scaledRatio, and 3 otherwise.
     * For example, with scaledRatio 1.0, a height of 850 gives 2 and 900 gives 3.
     */
    private fun getSpanCount(): Int {
        val currentHeight = KeyboardLayoutHelper.getKeyboardHeight(KeyboardType.Emoji)
        Logger.info("WxIme.ImeStickerContentScrollView", " currentHeight " + currentHeight)
        return if (currentHeight < KeyboardLayoutHelper.scaledRatio * 900) {
            2
        } else {
            3
        }
    }

    private var gridLayoutManager: WxGridLayoutManager? = null

    private var stickerAdapter: StickerContentAdapter? = null

    /**
     * rebuildLayout must run first so the layout manager and adapter exist. A view cache of 50
     * keeps off-screen holders out of the recycled pool for longer.
     */
    private fun initView() {
        rebuildLayout()
        addItemDecoration(StickerItemDecoration())
        overScrollMode = View.OVER_SCROLL_NEVER
        setItemViewCacheSize(50)
    }

    /**
     * Passes true as the last argument, while onScrollStateChanged passes false. If no layout
     * manager exists, -1 is sent for both ends.
     */
    private fun reportVisibleItems(recyclerView: StickerContentView) {
        val first = recyclerView.gridLayoutManager?.q() ?: -1
        val last = recyclerView.gridLayoutManager?.t() ?: -1
        val columns = recyclerView.spanCount

        val candidates = recyclerView.stickerAdapter?.getContents()
        StickerStateManager.reportScrollExposure(first, last, columns, candidates, true)
    }

    override fun onLoadingChanged(loading: Boolean) {

    }

    override fun onStickerSelected(candidate: LocalExpressionCandidate?) {
        StickerStateManager.onStickerClicked(candidate, context)
    }

    override fun handleTouch(
        rect: Rect,
        candidate: LocalExpressionCandidate?,
        onFinished: (() -> Unit)?,
    ): Boolean {
        // Returns false with no side effects unless the current keyboard view is a
        // SelfDrawKeyboardView, which the cast below needs.
        if (ImeKeyboardSwitch.getCurrentKeyboardView() !is SelfDrawKeyboardView) {
            return false
        }

        if (candidate != null) {
            // 调试开关开启且为测试包时复制表情ID
            if (ImeDebugConfig.isLongPressCopyStickerInfo() && ImeDebugConfig.isTestBuild()) {
                ClipboardUtil.setTextToClipboard(candidate.id)
            }
            val rootView = ImeKeyboardSwitch.getCurrentKeyboardView() as SelfDrawKeyboardView
            // onFinished is forwarded to the float view's completion callback. Returning true
            // tells the caller the touch was handled.
            FloatViewManager.showStickerFloatView(context, rect, candidate, rootView) {
                onFinished?.invoke()
            }
            return true
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ImeKeyboardSwitch.getCurrentKeyboardView() !is SelfDrawKeyboardView) {
            return super.dispatchTouchEvent(ev)
        }
        // 浮层消费了事件时不再向列表分发
        val rootView = ImeKeyboardSwitch.getCurrentKeyboardView() as SelfDrawKeyboardView
        if (FloatViewManager.dispatchStickerTouch(rootView, ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onStickersLoaded(
        localGeneraCandidates: ArrayList<LocalExpressionCandidate>,
        isSuccess: Boolean?
    ) {
        updateCandidates(localGeneraCandidates)
    }

    override fun onShow() {
        (adapter as? StickerContentAdapter)?.showAllHolders()
    }

    override fun onHide() {
        (adapter as? StickerContentAdapter)?.hideAllHolders()
    }

    /**
     * Reports exposure on every state change. Only in load mode 2, Glide requests for this context
     * are paused while the list is not idle and resumed once it becomes idle.
     */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        val first = gridLayoutManager?.q() ?: -1
        val last = gridLayoutManager?.t() ?: -1
        val columns = spanCount

        StickerStateManager.reportScrollExposure(
            first, last, columns, stickerAdapter?.getContents(),
            false
        )
        if (ImeSettingUtil.getStickerLoadMode() == 2) {
            if (state == SCROLL_STATE_IDLE) {
                Glide.with(context)
                    .resumeRequests()
            } else {
                Glide.with(context)
                    .pauseRequests()
            }
        }
    }

    /**
     * Returns STATE_RESULT_LOADING before a layout manager exists or while no contents are held.
     * Otherwise each candidate from q() to t() counts as finished if its status is THUMBNAIL or
     * VIEW_FINISHED, and as loading if not; indexes outside the list are skipped. For example, 4
     * finished and 2 loading gives PART_LOADING, 6 finished gives LOADED, and no finished items
     * (including an empty range) gives ALL_LOADING.
     */
    fun getLoadState(): KeyboardViewState {
        val layoutManager = gridLayoutManager ?: return KeyboardViewState.STATE_RESULT_LOADING
        val contents = stickerAdapter?.getContents()
        if (contents == null || contents.isEmpty()) {
            return KeyboardViewState.STATE_RESULT_LOADING
        }
        val firstVisible = layoutManager.q()
        val lastVisible = layoutManager.t()
        var loadingCount = 0
        var finishCount = 0
        for (index in firstVisible..lastVisible) {
            val candidate = contents.getOrNull(index) ?: continue
            if (candidate.loadingStatus == LocalExpressionCandidate.LoadingStatus.THUMBNAIL ||
                candidate.loadingStatus == LocalExpressionCandidate.LoadingStatus.VIEW_FINISHED
            ) {
                finishCount++
            } else {
                loadingCount++
            }
        }

        return if (finishCount > 0 && loadingCount == 0) {
            KeyboardViewState.STATE_EMOJI_LOADED
        } else if (finishCount > 0 && loadingCount > 0) {
            KeyboardViewState.STATE_EMOJI_PART_LOADING
        } else {
            KeyboardViewState.STATE_EMOJI_ALL_LOADING
        }
    }

    fun scrollToTop() {
        (layoutManager as? WxGridLayoutManager)?.R(0, 0)
        scrollToPosition(0)
    }

    /**
     * Holders are released while their GIFs can still be stopped, before the contents are cleared.
     * Then the recycled pool and child views are emptied, so nothing from the previous results is
     * reused.
     */
    override fun onReset() {
        (adapter as? StickerContentAdapter)?.releaseHolders()
        (adapter as? StickerContentAdapter)?.clearContents()
        recycledViewPool.clear()
        removeAllViews()
    }

    fun scrollToBottom() {
        // With an empty adapter this evaluates to -1, which is passed to both calls. With no
        // adapter it is 0.
        val itemCount = adapter?.itemCount?.minus(1) ?: 0
        (layoutManager as? WxGridLayoutManager)?.R(itemCount, 0)
        scrollToPosition(itemCount)
    }

    /**
     * post defers the exposure report to the view's message queue, so it runs after this update
     * returns rather than during it.
     */
    fun updateCandidates(localGeneraCandidates: ArrayList<LocalExpressionCandidate>) {
        (adapter as? StickerContentAdapter)?.updateContents(localGeneraCandidates)
        post { reportVisibleItems(this) }
    }

    /**
     * Does nothing if the emoji keyboard height is unchanged. Otherwise it replaces the layout
     * manager and adapter with new ones, and the new adapter starts empty, so shown stickers
     * disappear until updateCandidates runs again.
     */
    fun rebuildLayout() {
        val currentHeight = KeyboardLayoutHelper.getKeyboardHeight(KeyboardType.Emoji)
        if (lastHeight == currentHeight) {
            return
        }
        lastHeight = currentHeight
        val data = arrayListOf<LocalExpressionCandidate>()
        spanCount = getSpanCount()
        val totalHeight = WxImeUIUtil.getScreenHeight(context) *
            KeyboardLayoutHelper.getRatioByKeyboard(0, KeyboardType.Emoji)
        val totalKeyWidth =
            KeyboardLayoutHelper.keyWidthFor(DimenRes.S22_keys_type_decoration).toDouble()
        val columns = spanCount
        val gridLayoutColumns = spanCount
        gridLayoutManager = WxGridLayoutManager(context, gridLayoutColumns, RecyclerView.HORIZONTAL, false)
        this@StickerContentView.layoutManager = gridLayoutManager
        val spanColumns = spanCount

        // Item size is (totalHeight − totalKeyWidth × spanCount) / spanCount, truncated to Int.
        // For example, totalHeight 800, totalKeyWidth 10 and 2 spans give (800 − 20) / 2 = 390.
        stickerAdapter =
            StickerContentAdapter(data, ((totalHeight - totalKeyWidth * columns) / columns).toInt(), spanColumns, this)
        adapter = stickerAdapter
        // With no item animator, DiffUtil notifications apply without change animations.
        itemAnimator = null
    }
}
