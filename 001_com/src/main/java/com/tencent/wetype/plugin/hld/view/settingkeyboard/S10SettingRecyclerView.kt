/*
 * Shows the visible settings as a horizontally paged grid of up to three pages, sized to the
 * current keyboard geometry. createData measures the usable width and height, picks an item scale,
 * column count, side padding and gap for each page, and builds one item holder per setting. It
 * packs all of this into one SettingRecyclerViewData object that the adapter, getPageIndex and
 * getViewAt all read. Observers on two boolean settings call adjustView when a value really
 * changes; adjustView rebuilds that object in place on the main thread and rebinds the adapter.
 * The layout manager, adapter, page snapping and scroll reporting are attached in onFinishInflate.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.content.Context
import android.graphics.Rect
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.log.AppContext2
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds as ResId
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.KeyboardSpec
import com.tencent.wetype.plugin.hld.settings.SettingsItemFactory
import com.tencent.wetype.plugin.hld.settings.TouchGestureConfig
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.DualValueListener
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import keyboard.layout.AppConfig
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class S10SettingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), DualValueListener<Boolean> {

    companion object {
        private const val TAG = "WxIme.S10SettingRecyclerView"

        /**
         * View-type codes returned by getViewType; they pick which holder createData builds for a
         * setting.
         */
        private const val TYPE_GRID_ITEM = 1
        private const val TYPE_OPEN_PLUGIN = 2
        private const val TYPE_KEYBOARD_MANAGEMENT = 3
    }

    /**
     * Built during construction, before eventListener and scrollListener are initialised. Later
     * rebuilds copy into this same object instead of replacing it, because it is a val and is the
     * object handed to the adapter.
     */
    private val data = createData()

    private val mLayoutManager: S10SettingLinearLayoutManager by lazy {
        S10SettingLinearLayoutManager(
            context
        )
    }

    private val mAdapter by lazy {
        SettingPageAdapter(data)
    }

    /**
     * Gives every child zero offsets, so item spacing comes only from the computed paddings and
     * gaps.
     */
    class EmptyItemDecoration : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            outRect.set(0, 0, 0, 0)
        }
    }

    init {
        WxElroDex.log(TAG) { "recyclerViewData:$data" }
        // These registrations stay active until unregisterListeners removes them with the same
        // keys.
        ImeSettingUtil.registerBooleanObserver("ime_enable_plus_mode", this)
        ImeSettingUtil.registerBooleanObserver("upgrade_has_upgrade", this)
    }

    // Computes per-page scale, column count, horizontal padding and gap of the setting items.
    private fun createData(): SettingRecyclerViewData {
        val context = AppContext2.context

        val configList = SettingsItemFactory.getVisibleSettings()
        val viewList = mutableListOf<SettingItem>()
        val idIndexMap = mutableMapOf<Int, Int>()
        val itemRatioRange = KeyboardLayoutHelper.alternativeWordMaxWidth()
        val itemGapRatioRange = KeyboardLayoutHelper.scaledRatio
        // Width left after the side paddings of itemRatioRange, used for both the scale and the
        // centring maths below.
        val curTotalWidth = (KeyboardLayoutHelper.getAvailableWidth() - itemRatioRange.leftPadding - itemRatioRange.rightPadding).toDouble()
        val curTotalHeight = ((itemRatioRange.height - KeyboardLayoutHelper.computeScale() * KeyboardLayoutHelper.keyMarginStartRule()) /
                KeyboardSpec.Default.baseHeight()).toDouble()
        // The height ratio can never exceed scaledRatio; when the measured ratio is above that
        // cap, the block below derives it again from the full height minus rows, insets and
        // candidate height.
        var curHeightRatio = curTotalHeight.coerceAtMost(itemGapRatioRange)
        val secondColumnGap = DpUtil.dpToPx(AppConfig.keyGap())
        var firstColumnGap = DpUtil.dpToPx(AppConfig.rowGap())
        // Doubled because the padding applies to both sides.
        val padding = DpUtil.dpToPx(AppConfig.paddingGap()) * 2
        val keyWidth = AppConfig.keyWidth()
        val wideItemWidth = AppConfig.wideItemWidth()
        if (curTotalHeight > itemGapRatioRange) {
            curHeightRatio = ((itemRatioRange.height - KeyboardLayoutHelper.computeScale() * KeyboardLayoutHelper.keyMarginStartRule() -
                    DpUtil.dpToPxScaled(AppConfig.keyWidth()) * 2 - DpUtil.dpToPxScaled(48) -
                    DpUtil.dpToPxSafe(AppConfig.bottomPadding()) -
                    DpUtil.dpToPxScaled(AppConfig.candidateHeight())) / AppConfig.widthScale()).toDouble()
        }
        val curFirstPageEndColumn: Int
        val firstPagePadding: Int
        val curSecondPageScale: Double
        val curFirstPageEndIndex: Int
        val curSecondPageEndIndex: Int
        val curSecondPageEndColumn: Int
        val secondPagePadding: Int
        // Split and fold layouts use one uniform grid for every page; other layouts give the first
        // page a wide leading item.
        if (ImeSettingUtil.isSplitLayout() || ImeSettingUtil.isFoldLayout()) {
            // All pages use the same item scale and layout.
            val availableWidth = curTotalWidth - padding
            // The scale at which four items and three gaps fill the width, capped by both height
            // limits. For example, an available width of 1000 with a gap of 20 and a keyWidth of
            // 60 gives 940 / 240 ≈ 3.9 before the caps.
            curSecondPageScale = ((availableWidth - secondColumnGap * 3) / (keyWidth * 4))
                .coerceAtMost(curHeightRatio).coerceAtMost(itemGapRatioRange)
            // Columns needed to hold every item in two rows: 9 items give 5 columns and 8 items
            // give 4.
            val maxItemWidth = if (configList.size % 2 == 1) {
                configList.size / 2 + 1
            } else {
                configList.size / 2
            }
            val itemWidthPx = keyWidth * curSecondPageScale
            // Fits one item and then as many gap-plus-item pairs as possible. For example, 1000 px
            // with 100 px items and 20 px gaps gives 900 / 120 = 7, plus 1, so 8 columns; the
            // result is capped by maxItemWidth and never drops below 4.
            curSecondPageEndColumn = (((availableWidth - itemWidthPx) / (secondColumnGap + itemWidthPx)).toInt() + 1)
                .coerceAtMost(maxItemWidth).coerceAtLeast(4)
            // Two rows per page, so the first page ends after columns × 2 items.
            curFirstPageEndIndex = curSecondPageEndColumn * 2
            curSecondPageEndIndex = curSecondPageEndColumn * 2 + curFirstPageEndIndex
            // This is a shared static value on SettingBaseGridView; every call to createData
            // overwrites it, and the item loop and scaleList read it back.
            SettingBaseGridView.curFirstPageScale = curSecondPageScale
            // Centres the row inside the full width: 1000 − 8 × 100 − 7 × 20 = 60, so 30 px on
            // each side.
            secondPagePadding = ((curTotalWidth - itemWidthPx * curSecondPageEndColumn -
                    secondColumnGap * (curSecondPageEndColumn - 1)) / 2).toInt()
            // When the width, not the height, limited the scale, the ratio is recomputed using two
            // rows of items at the chosen scale.
            if (curSecondPageScale != curHeightRatio) {
                curHeightRatio = (itemRatioRange.height - KeyboardLayoutHelper.computeScale() * KeyboardLayoutHelper.keyMarginStartRule() -
                        AppConfig.keyWidth() * curSecondPageScale * 2 - DpUtil.dpToPxScaled(48) -
                        DpUtil.dpToPxScaled(AppConfig.bottomPadding()) -
                        DpUtil.dpToPxScaled(AppConfig.candidateHeight())) / AppConfig.widthScale()
            }
            curFirstPageEndColumn = curSecondPageEndColumn
            firstPagePadding = secondPagePadding
            firstColumnGap = secondColumnGap
        } else {
            // The first page starts with one wide item followed by two rows of regular items.
            val availableWidth = curTotalWidth - padding
            val curFirstPageScale = ((availableWidth - firstColumnGap * 3) / (keyWidth * 3 + wideItemWidth))
                .coerceAtMost(curHeightRatio).coerceAtMost(itemGapRatioRange)
            // The wide item takes one column and the rest fill two rows: 9 settings give 4 + 1 = 5
            // columns, and 10 settings give 4 + 2 = 6.
            val maxItemWidth = if ((configList.size - 1) % 2 == 1) {
                (configList.size - 1) / 2 + 2
            } else {
                (configList.size - 1) / 2 + 1
            }
            val wideItemWidthPx = wideItemWidth * curFirstPageScale
            val firstItemWidthPx = keyWidth * curFirstPageScale
            // Same fitting as the split branch, but the first slot is the wide item.
            curFirstPageEndColumn = (((availableWidth - wideItemWidthPx) / (firstColumnGap + firstItemWidthPx)).toInt() + 1)
                .coerceAtMost(maxItemWidth).coerceAtLeast(4)
            SettingBaseGridView.curFirstPageScale = curFirstPageScale
            val firstPageItemColumns = curFirstPageEndColumn - 1
            // Counts the wide item, cols − 1 regular items and cols − 1 gaps, one between each
            // adjacent pair.
            firstPagePadding = ((curTotalWidth - wideItemWidthPx - firstItemWidthPx * firstPageItemColumns -
                    firstColumnGap * firstPageItemColumns) / 2).toInt()
            curSecondPageScale = ((availableWidth - secondColumnGap * 3) / (keyWidth * 4))
                .coerceAtMost(curHeightRatio).coerceAtMost(itemGapRatioRange)
            val secondItemWidthPx = keyWidth * curSecondPageScale
            // Unlike the split branch, this count is neither capped by maxItemWidth nor raised to
            // at least 4.
            curSecondPageEndColumn = ((availableWidth - secondItemWidthPx) / (secondColumnGap + secondItemWidthPx)).toInt() + 1
            // The wide item plus two rows of regular items. For example, 5 columns give 4 × 2 + 1
            // = 9 items.
            curFirstPageEndIndex = firstPageItemColumns * 2 + 1
            curSecondPageEndIndex = curSecondPageEndColumn * 2 + curFirstPageEndIndex
            secondPagePadding = ((curTotalWidth - secondItemWidthPx * curSecondPageEndColumn -
                    secondColumnGap * (curSecondPageEndColumn - 1)) / 2).toInt()
            if (curSecondPageScale != curHeightRatio) {
                curHeightRatio = (itemRatioRange.height - KeyboardLayoutHelper.computeScale() * KeyboardLayoutHelper.keyMarginStartRule() -
                        AppConfig.keyWidth() * curSecondPageScale * 2 - DpUtil.dpToPxScaled(48) -
                        DpUtil.dpToPxScaled(AppConfig.bottomPadding()) -
                        DpUtil.dpToPxScaled(AppConfig.candidateHeight())) / AppConfig.widthScale()
            }
        }
        // End indexes decide the page count. With 20 settings and ends at 9 and 17 there are 3
        // pages; any settings beyond the second end also land on the third page, which reuses the
        // second page's scale, columns, padding and gap.
        val pageNum = if (curFirstPageEndIndex >= configList.size) {
            1
        } else if (curSecondPageEndIndex >= configList.size) {
            2
        } else {
            3
        }
        configList.forEachIndexed { index, it ->
            val scale = if (index < curFirstPageEndIndex) {
                SettingBaseGridView.curFirstPageScale
            } else {
                curSecondPageScale
            }
            val item = when (getViewType(it)) {
                TYPE_OPEN_PLUGIN -> {
                    val layout = SettingsItemFactory.createPlusOpenView(context, scale)
                    DescSettingViewHolder(layout, it)
                }

                TYPE_KEYBOARD_MANAGEMENT -> {
                    SettingIconItem(SettingsItemFactory.createIconItem(context, scale), it)
                }

                else -> {
                    IconSettingViewHolder(SettingsItemFactory.createIconItemView(context, scale), it)
                }
            }
            // The lambda reads eventListener at click time, so a listener set after construction
            // still receives the events.
            item.clickListener = { position, view, action ->
                eventListener?.invoke(position, view, action)
            }
            item.refresh()
            // Keyed by startX, so if two settings share a startX, the later index wins.
            idIndexMap[it.startX] = index
            viewList.add(item)
        }

        val data = SettingRecyclerViewData(
            count = pageNum,
            list = configList,
            itemView = viewList,
            idIndexMap = idIndexMap,
            indexList = arrayListOf(0, curFirstPageEndIndex, curSecondPageEndIndex),
            scaleList = arrayListOf(SettingBaseGridView.curFirstPageScale, curSecondPageScale, curSecondPageScale),
            columnList = arrayListOf(curFirstPageEndColumn, curSecondPageEndColumn, curSecondPageEndColumn),
            leftRightPaddingList = arrayListOf(firstPagePadding, secondPagePadding, secondPagePadding),
            pageGapWidthList = arrayListOf(firstColumnGap, secondColumnGap, secondColumnGap),
            heightGapScale = curHeightRatio
        )
        return data
    }

    private fun getViewType(settingsConfig: TouchGestureConfig): Int {
        val id = settingsConfig.startX
        return when (id) {
            ResId.s10_plus_open -> TYPE_OPEN_PLUGIN
            ResId.s10_keyboard_management -> TYPE_KEYBOARD_MANAGEMENT
            else -> TYPE_GRID_ITEM
        }
    }

    /**
     * Returns the same lazily created adapter that onFinishInflate installs.
     */
    override fun getAdapter(): SettingPageAdapter {
        return mAdapter
    }

    fun getPageNum(): Int {
        return data.count
    }

    fun getTopMargin(): Int {
        // For example, a base of 10 and a scale of 0.8 give 8; toInt truncates toward zero.
        return (AppConfig.topMarginBase() * data.heightGapScale).toInt()
    }

    override fun onValuesChanged(oldValue: Boolean?, newValue: Boolean?) {
        // Both values are cast to non-null Boolean before being forwarded.
        onSwitchChanged(oldValue as Boolean, newValue as Boolean)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val itemAnimator = DefaultItemAnimator()
        // Turns off the cross-fade on change notifications, so a rebind just swaps contents.
        itemAnimator.supportsChangeAnimations = false
        setItemAnimator(itemAnimator)
        addItemDecoration(EmptyItemDecoration())
        layoutManager = mLayoutManager
        setAdapter(mAdapter)

        val pagerSnapHelper = PagerSnapHelper()
        // Snaps each fling or drag so that one child settles in place.
        pagerSnapHelper.attachToRecyclerView(this)

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // True from the start of a drag until the scroll goes idle. Settling after a drag
            // still reports, but scrolls that never enter the dragging state do not.
            var isScrolling = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        this.isScrolling = true
                    }

                    RecyclerView.SCROLL_STATE_IDLE -> {
                        this.isScrolling = false
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isScrolling) {
                    // Reports the adapter position of whichever child is under the centre of the
                    // view, if any.
                    val view = recyclerView.findChildViewUnder((recyclerView.width / 2.0f), (recyclerView.height / 2.0f))
                    view?.let {
                        val position = recyclerView.getChildAdapterPosition(it)
                        if (position != RecyclerView.NO_POSITION) {
                            scrollListener?.invoke(position)
                        }
                    }
                }
            }
        })
    }

    private var eventListener: ((Int, View, SettingItem.ItemAction) -> Unit)? = null

    fun setEventListener(listener: ((Int, View, SettingItem.ItemAction) -> Unit)?) {
        this.eventListener = listener
    }


    private var scrollListener: ((Int) -> Unit)? = null

    fun setScrollListener(listener: ((Int) -> Unit)?) {
        this.scrollListener = listener
    }

    fun adjustView() {
        // Run right away when already on the main thread.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            val newData = createData()
            // Copies into the existing object so that the adapter's reference sees the new layout.
            data.copyFrom(newData)
            val topMargin = (AppConfig.topMarginBase() * data.heightGapScale).toInt()
            val bottomMargin = (AppConfig.bottomMarginBase() * data.heightGapScale).toInt()
            WxElroDex.log(TAG) { "recyclerViewData:$data, topMargin:$topMargin, bottomMargin:$bottomMargin" }
            // Horizontal padding comes from a dimension resource; the top and bottom padding scale
            // with the new height ratio.
            setPadding(
                KeyboardLayoutHelper.dimensionPx(DimenRes.S10_padding_horizontal), topMargin,
                KeyboardLayoutHelper.dimensionPx(DimenRes.S10_padding_horizontal), bottomMargin
            )
            // The item views and the page count may all have changed, so the whole list is
            // rebound.
            getAdapter().notifyDataSetChanged()
        }
    }

    /**
     * Maps a setting id (its startX) to its page by comparing its index with the page boundaries.
     * For example, with boundaries [0, 9, 17], index 12 is on page 1. An unknown id or any
     * exception gives page 0.
     */
    fun getPageIndex(itemId: Int): Int {
        if (getPageNum() == 1) {
            return 0
        }

        return try {
            val itemIndex = data.idIndexMap[itemId]
            when (getPageNum()) {
                2 -> {
                    if (itemIndex == null) {
                        0
                    } else {
                        if (data.indexList[1] > itemIndex) {
                            0
                        } else {
                            1
                        }
                    }
                }

                3 -> {
                    if (itemIndex == null) {
                        0
                    } else {
                        if (data.indexList[1] > itemIndex) {
                            0
                        } else if (data.indexList[2] > itemIndex) {
                            1
                        } else {
                            2
                        }
                    }
                }

                else -> {
                    0
                }
            }
        } catch (e: Exception) {
            0
        }
    }

    fun getViewAt(itemId: Int): View? {
        return try {
            // An unknown id falls back to the first item; an empty list throws inside the try, so
            // the method returns null.
            val itemIndex = data.idIndexMap[itemId] ?: 0
            data.itemView[itemIndex].itemView
        } catch (e: Exception) {
            null
        }
    }

    fun onSwitchChanged(oldValue: Boolean, newValue: Boolean) {
        // Rebuilds only on a real change, which avoids a full relayout when a setting is written
        // with its current value.
        if (oldValue != newValue) {
            adjustView()
        }
    }

    fun unregisterListeners() {
        // Uses the same keys as in init.
        ImeSettingUtil.unregisterBooleanObserver("ime_enable_plus_mode", this)
        ImeSettingUtil.unregisterBooleanObserver("upgrade_has_upgrade", this)
    }

    fun updateContent() {
        // Run right away when already on the main thread.
        val start = if (Thread.currentThread().id != Looper.getMainLooper().thread.id) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        ViewScopes.appScope.launch(Dispatchers.Main.immediate, start) {
            data.itemView.forEach { item ->
                SettingsItemFactory.refreshSettingStates()
                item.refresh()
            }
        }
    }
}
