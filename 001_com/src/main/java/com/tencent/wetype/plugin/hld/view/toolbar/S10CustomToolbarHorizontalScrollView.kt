/*
 * Pages a horizontally scrolling toolbar so that a finished swipe snaps to a whole page instead of
 * resting wherever the finger let go. setPageLayout stores the page geometry and requests a
 * layout, and onMeasure turns that geometry into pageOffsets, the scroll position for each page.
 * onTouchEvent records the x of the down event, and on up or cancel it picks the previous, next or
 * current page from the swipe distance. The three snap helpers scroll to an entry of pageOffsets
 * and report the page index through the callback.
 */
package com.tencent.wetype.plugin.hld.view.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import callback.CustomToolbarHorizontalScrollViewCallback
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.utils.debugTag
import app.log.Logger2 as Logger
import java.util.ArrayList

/**
 * @brief S版自定义工具栏的水平滑动容器
 */
class S10CustomToolbarHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "WxIme.S10CustomToolbarHorizontalScrollView"
    }

    var customToolbarHorizontalScrollViewCallback: CustomToolbarHorizontalScrollViewCallback? = null
    /**
     * X of the last down event; 0 is treated as no down recorded, and it is set back to 0 after
     * each gesture ends.
     */
    private var downX = 0
    private var pageCount = 0
    private var itemWidth: Int = 0
    private var itemsPerPage: Int = 0
    private var padding: Int = 0
    private var currentPage = 0
    /**
     * Target scroll x for each page index, rebuilt on every measure pass; it is empty until the
     * first measure, so the snap helpers do nothing before then.
     */
    private val pageOffsets = ArrayList<Int>()

    init {
        this.isHorizontalScrollBarEnabled = false
    }

    /**
     * 水平滚动到当前页
     */
    private fun smoothScrollToCurrentPage() {
        if (pageOffsets.isEmpty()) {
            return
        }
        // The index is clamped into the bounds of the offsets list, so a currentPage kept only
        // against pageCount cannot read past either end.
        val index = currentPage.coerceIn(0, pageOffsets.size - 1)
        Logger.info(TAG, "smoothScrollToCurrent currentPage:$index")
        smoothScrollTo(pageOffsets[index], 0)
        customToolbarHorizontalScrollViewCallback?.onPageChanged(index)
    }

    /**
     * 滚动到下一页
     */
    private fun smoothScrollToNextPage() {
        if (pageOffsets.isEmpty()) {
            return
        }
        Logger.info(TAG, "smoothScrollToNextPage currentPage:$currentPage")
        // On the last page nothing scrolls and the callback is not told.
        if (currentPage < pageOffsets.size - 1) {
            currentPage++
            smoothScrollTo(pageOffsets[currentPage], 0)
            customToolbarHorizontalScrollViewCallback?.onPageChanged(currentPage)
        }
    }

    /**
     * 滚动到上一页
     */
    private fun smoothScrollToPreviousPage() {
        if (pageOffsets.isEmpty()) {
            return
        }
        Logger.info(TAG, "smoothScrollToPrePage currentPage:$currentPage")
        // Unlike the next-page case, the first page still snaps back to offset 0 and notifies the
        // callback.
        if (currentPage > 0) {
            currentPage--
            this.smoothScrollTo(pageOffsets[currentPage], 0)
        } else {
            currentPage = 0
            this.smoothScrollTo(pageOffsets[0], 0)
        }
        customToolbarHorizontalScrollViewCallback?.onPageChanged(currentPage)
    }

    /**
     * 设置页面布局参数
     *
     * @param pageCount item总页数
     * @param itemWidth 单个item宽度
     * @param itemsPerPage 单页显示item数量
     * @param padding 内间距
     */
    fun setPageLayout(pageCount: Int, itemWidth: Int, itemsPerPage: Int, padding: Int) {
        this.pageCount = pageCount
        this.itemWidth = itemWidth
        this.itemsPerPage = itemsPerPage
        this.padding = padding
        // Keeps currentPage inside the new page count, e.g. page 4 with a new count of 3 becomes
        // page 2; requestLayout then makes onMeasure rebuild the offsets.
        when {
            pageCount <= 1 -> currentPage = 0
            currentPage >= pageCount -> currentPage = pageCount - 1
        }
        requestLayout()
    }

    /**
     * Jumps to the start without animation and without notifying the callback; the offsets stay as
     * last measured.
     */
    fun reset() {
        scrollTo(0, 0)
        currentPage = 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val containerWidth = MeasureSpec.getSize(widthMeasureSpec)
        // 计算每页的滚动偏移
        pageOffsets.clear()
        // Example: pageCount 3, itemWidth 100, itemsPerPage 4, padding 10 and a 380 px container
        // give pageScrollX 400, a content width of 1220 and offsets [0, 400, 840].
        if (pageCount > 1 && itemWidth > 0 && itemsPerPage > 0) {
            val pageScrollX = itemWidth * itemsPerPage
            val contentWidth = pageCount * pageScrollX + padding * 2
            for (i in 0 until pageCount - 1) {
                pageOffsets.add(pageScrollX * i)
            }
            // The last page is aligned to the right edge of the content, never below 0, so it does
            // not scroll past the end.
            pageOffsets.add((contentWidth - containerWidth).coerceAtLeast(0))
        } else {
            // Without a usable page layout, a fixed three-entry list is used: 0, the container
            // width less the scaled page padding on both sides, and that value plus one container
            // width.
            pageOffsets.add(0)
            val containerPageWidth = containerWidth - SettingScaleUtil.getScaledSize(R.dimen.ime_settings_keyboard_page_padding) * 2
            pageOffsets.add(containerPageWidth)
            pageOffsets.add(containerPageWidth + containerWidth)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        debugTag(TAG, "onTouchEvent action:${ev.action}, x:${ev.x.toInt()}")
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                return super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                // In case miss down.
                if (downX == 0) {
                    downX = ev.x.toInt()
                }
                return super.onTouchEvent(ev)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                Logger.info(TAG, "onTouchEvent ${ev.x - downX}, downX:$downX, curX:${ev.x}")
                // A release counts as a swipe only past a tenth of the view width, e.g. more than
                // 100 px on a 1000 px view; a shorter move snaps back to the current page.
                if (Math.abs(ev.x - downX) > width / 10) {
                    // A positive delta means the finger moved right, which goes to the previous
                    // page.
                    if (ev.x - downX > 0) {
                        smoothScrollToPreviousPage()
                    } else {
                        smoothScrollToNextPage()
                    }
                } else {
                    smoothScrollToCurrentPage()
                }
                downX = 0
                // Returning true here without calling super replaces HorizontalScrollView's own up
                // and cancel handling with the page snap.
                return true
            }
            else -> {
                return super.onTouchEvent(ev)
            }
        }
    }
}
