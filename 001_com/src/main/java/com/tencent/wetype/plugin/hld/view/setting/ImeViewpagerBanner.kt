/*
 * Shows a horizontally paged banner of ImeVideoView pages with an optional row of dot indicators
 * and timed auto-advance. With two or more items the adapter exposes 100 virtual pages that map to
 * items by position modulo the item count, and setRvBannerData starts near the middle so swiping
 * works in both directions. Page views are created lazily, kept in a small cache keyed by page
 * position and handed to listeners for binding, display and neighbour preloading. A main-thread
 * Handler drives auto-advance: updateAutoPlay starts or stops it on attach, visibility and touch
 * events, and onPageSelected restarts its delay after a manual swipe.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import anim.ScrollInterpolator
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.StyleableIds
import com.tencent.wetype.plugin.ime.view.ImeVideoView
import app.log.Logger2
import kotlin.math.abs

class ImeViewpagerBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    private lateinit var viewPager: ViewPager
    private lateinit var indicatorContainer: LinearLayout
    private lateinit var adapter: BannerPagerAdapter

    private val cacheSize = 5
    /**
     * Backing data; every virtual position is reduced modulo its size to get an item index, so
     * pages only appear after setRvBannerData has filled it.
     */
    private val items = mutableListOf<Any>()
    /**
     * Auto-advance posts go to this main-looper handler, and removeCallbacksAndMessages(null)
     * clears every pending post on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var showIndicator = false
    private var selectedDrawable: Drawable? = null
    private var unselectedDrawable: Drawable? = null
    private var indicatorSize: Int = 0
    private var indicatorSpace: Int = 0
    /**
     * Dot size in dp for generated drawables; it is also the default for indicatorSize, where it
     * is read as raw pixels.
     */
    private var indicatorDimen = 3
    /**
     * Delay in milliseconds between auto-advance steps, read each time the runnable is posted.
     */
    private var indicatorInterval: Long = 500
    /**
     * Number of virtual pages whenever there are two or more items.
     */
    private val pageCount = 100
    private var touchStartX: Int = 0
    private var touchStartY: Int = 0
    /**
     * Decides whether starting autoplay actually posts the runnable, and whether the runnable
     * posts itself again.
     */
    private var autoPlaying = false
    /**
     * Marks autoplay as started, so repeated start calls do not post the runnable twice.
     */
    private var autoPlayScheduled = false
    private var touching = false
    private var paused = false
    /**
     * Holds the virtual page position, not the item index.
     */
    @Volatile
    private var currentIndex = 0
    private var clickListener: OnRvBannerClickListener? = null
    private var switchListener: OnSwitchRvBannerListener? = null
    private var currentIndexListener: OnCurrentIndexRvBannerListener? = null
    private var attachListener: OnAttachToWindowBannerListener? = null

    /**
     * Keyed by virtual page position and kept in insertion order, so once it holds more than
     * cacheSize * 2 (ten) views the oldest inserted view is dropped.
     */
    private val viewCache = object : LinkedHashMap<Int, ImeVideoView>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Int, ImeVideoView>?): Boolean {
            return size > cacheSize * 2
        }
    }

    private inner class BannerPagerAdapter : PagerAdapter() {
        private var lastPosition = -1

        /**
         * Zero or one item gives a matching count of 0 or 1; otherwise 100 virtual pages, e.g.
         * with 3 items page 34 shows item 34 % 3 = 1.
         */
        override fun getCount(): Int = if (items.size < 2) items.size else pageCount

        override fun instantiateItem(container: ViewGroup, position: Int): View {
            // A cached view is reused as is, so switchListener is told only when a view is first
            // created for a position.
            var view = viewCache[position]
            if (view == null) {
                view = ImeVideoView(container.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    id = HldResourceIds.rvb_banner_image_view_id
                }
                // Passes the item index first and the virtual position second, letting the
                // listener bind data to the fresh view.
                switchListener?.onItemCreated(position % items.size, position, view)
                viewCache[position] = view
            }

            container.addView(view)
            return view
        }

        /**
         * ViewPager calls this repeatedly for the same page; the lastPosition check makes
         * onItemShown and the preloads fire once per page change.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, any: Any) {
            super.setPrimaryItem(container, position, any)
            if (lastPosition != position) {
                lastPosition = position
                attachListener?.onItemShown(position, position % items.size, any as ImeVideoView)
                Logger2.log("WxIme.RecyclerViewBanner", "setPrimaryItem success position:$position lastPosition:$lastPosition")

                if (position - 1 >= 0) {
                    val pre = position - 1
                    // Neighbours get whatever view is cached for them, which is null when that
                    // page has not been created yet.
                    attachListener?.onItemPreload(pre % items.size, viewCache[pre])
                }
                if (position + 1 <= pageCount) {
                    val next = position + 1
                    attachListener?.onItemPreload(next % items.size, viewCache[next])
                }
            } else {
                Logger2.log("WxIme.RecyclerViewBanner", "setPrimaryItem error position:$position lastPosition:$lastPosition")
            }
        }

        /**
         * instantiateItem returns the view itself as the page key, so identity with the key
         * decides the match.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean = view == any

        override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
            // Only detaches the view; it stays in viewCache and can be added again when the page
            // comes back.
            container.removeView(any as View)
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, which
         * setRvBannerData relies on after replacing the data.
         */
        override fun getItemPosition(any: Any): Int = POSITION_NONE
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.banner)

        showIndicator = ta.getBoolean(StyleableIds.banner_rvb_showIndicator, true)
        autoPlaying = ta.getBoolean(StyleableIds.banner_rvb_autoPlaying, false)

        // A missing drawable becomes a round dot of a default colour, a plain ColorDrawable
        // becomes a round dot of that colour, and any other drawable is used unchanged.
        selectedDrawable = ta.getDrawable(StyleableIds.banner_rvb_indicatorSelectedSrc).let {
            if (it == null) createIndicatorDrawable(0x67000000)
            else if (it is ColorDrawable) createIndicatorDrawable(it.color)
            else it
        }

        unselectedDrawable = ta.getDrawable(StyleableIds.banner_rvb_indicatorUnselectedSrc).let {
            if (it == null) createIndicatorDrawable(0x33000000)
            else if (it is ColorDrawable) createIndicatorDrawable(it.color)
            else it
        }

        indicatorSize = ta.getDimensionPixelSize(StyleableIds.banner_rvb_indicatorSize, indicatorDimen)
        indicatorSpace = ta.getDimensionPixelSize(StyleableIds.banner_rvb_indicatorSpace, dpToPx(4))
        val indicatorMargin = ta.getDimensionPixelSize(StyleableIds.banner_rvb_indicatorMargin, dpToPx(8))
        // Attribute values 0, 1 and 2 choose start, centre and end; any other value falls back to
        // centre.
        val indicatorGravityValue = ta.getInt(StyleableIds.banner_rvb_indicatorGravity, 1)
        val indicatorGravity = when (indicatorGravityValue) {
            0 -> Gravity.START
            1 -> Gravity.CENTER
            2 -> Gravity.END
            else -> Gravity.CENTER
        }

        // Recycled only after the last attribute read, since the array cannot be used afterwards.
        ta.recycle()

        viewPager = ViewPager(context).apply {
            adapter = BannerPagerAdapter().also { this@ImeViewpagerBanner.adapter = it }
            setNestedScrollingEnabled(false)
            overScrollMode = OVER_SCROLL_NEVER
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    // The auto-advance runnable sets currentIndex before moving the pager, so it
                    // skips this branch; only other page changes, such as a swipe, reach it.
                    if (position != currentIndex) {
                        // Restarting the delay here means the next automatic step comes a full
                        // interval after a manual swipe.
                        handler.removeCallbacks(autoPlayRunnable)
                        if (autoPlayScheduled && autoPlaying) {
                            handler.postDelayed(autoPlayRunnable, indicatorInterval)
                        }
                        setCurrentIndex(position)
                        if (showIndicator && !paused) {
                            touching = false
                            updateIndicatorImages()
                        }
                    }
                }
            })
        }

        indicatorContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        // The pager fills the banner, and the indicator row wraps its content and overlays the
        // bottom edge.
        addView(viewPager, LayoutParams(-1, -1))
        addView(indicatorContainer, LayoutParams(-2, -2).apply {
            gravity = Gravity.BOTTOM or indicatorGravity
            setMargins(
                indicatorMargin,
                indicatorMargin,
                indicatorMargin,
                indicatorMargin
            )
        })
    }

    private fun createIndicatorDrawable(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            setSize(dpToPx(indicatorDimen), dpToPx(indicatorDimen))
            // A corner radius equal to the full side is more than half of it, so the square rounds
            // fully into a dot.
            cornerRadius = dpToPx(indicatorDimen).toFloat()
            setColor(color)
        }
    }

    /**
     * Builds one dot per item and marks the first as selected, matching the start position that
     * setRvBannerData picks.
     */
    private fun createIndicators() {
        indicatorContainer.removeAllViews()
        for (i in 0 until items.size) {
            val indicator = AppCompatImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Half the spacing on each side puts adjacent dots indicatorSpace apart.
                    leftMargin = indicatorSpace.div(2)
                    rightMargin = indicatorSpace.div(2)
                    // A size below the dp-scaled dot size is not applied; the image view instead
                    // gets a minimum size of indicatorDimen - 1 dp and wraps its drawable.
                    if (indicatorSize < dpToPx(indicatorDimen)) {
                        setMinimumWidth(dpToPx(indicatorDimen - 1))
                        setMinimumHeight(dpToPx(indicatorDimen - 1))
                    } else {
                        width = indicatorSize
                        height = indicatorSize
                    }
                }
                setImageDrawable(if (i == 0) selectedDrawable else unselectedDrawable)
            }
            indicatorContainer.addView(indicator)
        }
    }

    private fun dpToPx(dp: Int): Int {
        // Scales by the system display density and truncates, e.g. 4 dp at density 3.0 gives 12
        // px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    @Synchronized
    private fun setCurrentIndex(index: Int) {
        // Listeners get the item index, computed before the field changes; e.g. index 35 with 4
        // items reports 3.
        currentIndexListener?.onCurrentIndexChanged(index % items.size)
        currentIndex = index
    }

    @Synchronized
    private fun updateAutoPlay(isAutoPlaying: Boolean, isStartTouch: Boolean) {
        // With autoPlaying off, only the flag changes and nothing is posted, so start and stop
        // still pair up if autoplay is enabled later.
        if (autoPlaying) {
            // A count above 2 means at least two items, since the count is then 100.
            if (!autoPlayScheduled && isAutoPlaying && adapter.getCount() > 2) {
                handler.postDelayed(autoPlayRunnable, indicatorInterval)
                autoPlayScheduled = true
            } else if (autoPlayScheduled && !isAutoPlaying) {
                handler.removeCallbacksAndMessages(null)
                autoPlayScheduled = false
            }
        } else {
            if (!autoPlayScheduled && isAutoPlaying && adapter.getCount() > 2) {
                autoPlayScheduled = true
            } else if (autoPlayScheduled && !isAutoPlaying) {
                handler.removeCallbacksAndMessages(null)
                autoPlayScheduled = false
            }
        }
    }

    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            var smoothScroll = true
            // At the last virtual page it jumps back near the middle without animation; e.g. with
            // 4 items index 99 becomes 32, then 33.
            if (currentIndex + 1 == pageCount) {
                val defaultPosition: Int = pageCount/3 - pageCount/3 % items.size
                setCurrentIndex(defaultPosition)
                // 瞬时跳回中间位置
                smoothScroll = false
            }
            setCurrentIndex(currentIndex + 1)

            // 滚动到下一张
            viewPager.setCurrentItem(currentIndex, smoothScroll)
            if (showIndicator) {
                updateIndicatorImages()
            }
            // Re-posting depends on autoPlaying, so setRvAutoPlaying(false) stops the loop after
            // the current step.
            if (autoPlaying) {
                handler.postDelayed(this, indicatorInterval)
            }
        }
    }

    private fun updateIndicatorImages() {
        if (indicatorContainer.childCount > 0) {
            // Reduces the virtual position to an item index so the matching dot is highlighted.
            val currentPosition = currentIndex % items.size
            for (i in 0 until indicatorContainer.childCount) {
                (indicatorContainer.getChildAt(i) as AppCompatImageView).apply {
                    setImageDrawable(if (i == currentPosition) selectedDrawable else unselectedDrawable)
                }
            }
        }
    }

    /**
     * 横向滑动时禁止父布局拦截并暂停自动轮播，抬起或取消后恢复
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Up or cancel restarts autoplay only if it is not already scheduled.
        when (ev.action) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (!autoPlayScheduled) {
                    touching = true
                    updateAutoPlay(true, false)
                }
            }
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x.toInt()
                touchStartY = ev.y.toInt()
                parent.requestDisallowInterceptTouchEvent(true)
                updateAutoPlay(false, true)
            }
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x.toInt()
                val curY = ev.y.toInt()
                // Counts as horizontal when the sideways distance is over half the vertical one,
                // e.g. dx 10 and dy 15 gives 20 > 15; with dx 5 the parent may intercept again.
                val isHorizontal = abs(curX - touchStartX) * 2 > abs(curY - touchStartY)
                parent.requestDisallowInterceptTouchEvent(isHorizontal)
                if (isHorizontal) {
                    updateAutoPlay(false, false)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 获取当前banner位置
     * @return 当前数据下标
     */
    fun getCurrentIndex(): Int = currentIndex % items.size

    /**
     * Autoplay runs only while attached and visible; these three hooks start and stop it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAutoPlay(true, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        updateAutoPlay(false, false)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        when (visibility) {
            VISIBLE -> {
                updateAutoPlay(true, false)
            }
            GONE, INVISIBLE -> {
                updateAutoPlay(false, false)
            }
        }
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * 轮播图滚动定时
     * @param time 毫秒数
     */
    fun setIndicatorInterval(time: Long) {
        indicatorInterval = time
    }

    fun setOnAttachToWindowBannerListener(listener: OnAttachToWindowBannerListener) {
        this.attachListener = listener
    }

    fun setOnCurrentIndexRvBannerListener(listener: OnCurrentIndexRvBannerListener) {
        this.currentIndexListener = listener
    }

    fun setOnRvBannerClickListener(onRvBannerClickListener: OnRvBannerClickListener) {
        this.clickListener = onRvBannerClickListener
    }

    fun setOnSwitchRvBannerListener(listener: OnSwitchRvBannerListener) {
        this.switchListener = listener
    }

    /**
     * 页面切换的滚动时长
     * @param duration 毫秒数
     */
    fun setPagerDuration(duration: Int) {
        // Replaces ViewPager's private mScroller field by reflection with a FixedDurationScroller
        // holding the duration; if reflection fails the default scroller stays.
        try {
            val viewpager: Class<*> = ViewPager::class.java
            val scrollerField = viewpager.getDeclaredField("mScroller")
            scrollerField.setAccessible(true)
            val context: Context = getContext()
            val interpolator = ScrollInterpolator()
            val scroller = FixedDurationScroller(context, interpolator)
            scroller.setDuration(duration)
            scrollerField[viewPager] = scroller
        } catch (e: NoSuchFieldException) {
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalAccessException) {
        }
    }

    fun setRvAutoPlaying(isAutoPlaying: Boolean) {
        // Only stores the flag; a running schedule is not started or cancelled here.
        autoPlaying = isAutoPlaying
    }

    fun setRvBannerData(data: List<Any>) {
        // Empty data is ignored and the current items stay.
        if (data.isEmpty()) return

        // Stops autoplay first so the runnable does not advance pages while the list and cache are
        // replaced.
        updateAutoPlay(false, false)
        items.clear()
        items.addAll(data)
        // Clearing the cache makes the rebuilt pages get fresh views and fresh onItemCreated
        // calls.
        viewCache.clear()
        if (items.size > 1) {
            // Starts at a multiple of the item count near a third of the pages, e.g. 33 - 33 % 4 =
            // 32 for 4 items, so item 0 shows with about 32 pages to swipe back.
            val defaultPosition: Int = pageCount/3 - pageCount/3 % items.size
            setCurrentIndex(defaultPosition)
            adapter.notifyDataSetChanged()
            // 不需要平滑滚动到中间位置
            viewPager.setCurrentItem(currentIndex, false)
            if (showIndicator) {
                createIndicators()
            }
            updateAutoPlay(true, false)
        } else {
            // A single item gives one page, with no indicators and no autoplay.
            setCurrentIndex(0)
            adapter.notifyDataSetChanged()
        }
    }

    interface OnAttachToWindowBannerListener {
        fun onItemShown(position: Int, current: Int, view: ImeVideoView)
        fun onItemPreload(position: Int, view: ImeVideoView?)
    }

    interface OnCurrentIndexRvBannerListener {
        fun onCurrentIndexChanged(currentPosition: Int)
    }

    /**
     * Declares no methods; the stored click listener is never called.
     */
    interface OnRvBannerClickListener

    interface OnSwitchRvBannerListener {
        fun onItemCreated(position: Int, current: Int, view: ImeVideoView)
    }

    companion object Companion
}
