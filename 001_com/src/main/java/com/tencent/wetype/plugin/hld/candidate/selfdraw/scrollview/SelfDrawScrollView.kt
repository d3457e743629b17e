/*
 * A self-drawn, recycler-style scrolling container: items are ItemView objects kept in a list and
 * painted by a pluggable LayoutManager in onDraw, not added as real Android child views. An
 * Adapter creates and binds ViewHolders on demand through obtainViewHolder, and holders of removed
 * items go back into a per-view-type pool. Touch input first passes through shouldInterceptTouch:
 * taps are forwarded to the SelfDrawView under the finger, and moves past the touch slop switch to
 * dragging and feed pixel deltas to LayoutManager.computeScrollOffset. On release, enough velocity
 * starts FlingRunnable, which steps an OverScroller each animation frame through the same
 * scrollByOffset path. Scroll state changes and consumed offsets go to OnScrollListeners, and
 * adapter data changes stop scrolling and reset the layout.
 */
package com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview

import android.annotation.SuppressLint
import android.content.Context
import android.database.Observable
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.LinearLayout
import android.widget.OverScroller
import androidx.core.view.VelocityTrackerCompat
import androidx.core.view.ViewCompat
import com.google.gson.Gson
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateAdapter
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfDrawGroupView
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfDrawView
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.hld.utils.warnTag
import app.log.AppBuildInfo
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * ime自绘滑动框
 */
@SuppressLint("ViewConstructor")
class SelfDrawScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Values passed to OnScrollListener.onScrollStateChanged: IDLE when at rest, DRAGGING
         * while a finger moves the content, SETTLING while FlingRunnable animates.
         */
        private const val SCROLL_STATE_IDLE = 0
        private const val SCROLL_STATE_DRAGGING = 1
        private const val SCROLL_STATE_SETTLING = 2

        /**
         * Ease-out quint curve (t-1)^5+1, so that 0 maps to 0 and 1 maps to 1. For example, 0.5
         * gives 1 - 0.03125 = 0.96875, so most of a fling's distance is covered early.
         */
        private val easeOutQuint = { t: Float -> (t - 1f).let { it * it * it * it * it + 1f } }
        private val SCROLL_INTERPOLATOR = Interpolator { t -> easeOutQuint(t) }
    }

    open class AdapterDataObserver {
        open fun onChanged() {}
    }

    class AdapterDataObservable : Observable<AdapterDataObserver>() {
        fun notifyChanged() {
            // Walks the observers from last to first, so an observer that unregisters itself
            // inside onChanged does not shift the entries still to be visited.
            for (i in mObservers.size - 1 downTo 0) {
                val observer: AdapterDataObserver = mObservers[i]
                observer.onChanged()
            }
        }
    }

    /**
     * Bridges adapter notifications to this view: any notifyDataSetChanged stops a running scroll,
     * resets the layout manager and redraws.
     */
    private inner class ScrollDataObserver : AdapterDataObserver() {
        override fun onChanged() {
            resetAndInvalidate()
        }
    }

    abstract class Adapter<VH : ViewHolder> {

        /**
         * Each adapter keeps its own observer list. The scroll view registers itself here when it
         * is set as the adapter.
         */
        private val observable = AdapterDataObservable()
        private var scrollView: SelfDrawScrollView? = null

        abstract fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH
        abstract fun onBindViewHolder(holder: VH, position: Int)
        abstract val itemCount2: Int
        abstract fun getItemViewType(position: Int): Int


        fun registerObserver(observer: AdapterDataObserver) {
            observable.registerObserver(observer)
        }

        fun unregisterObserver(observer: AdapterDataObserver) {
            observable.unregisterObserver(observer)
        }

        fun notifyDataSetChanged() {
            observable.notifyChanged()
        }

        /**
         * onBindViewHolder runs before the position is stored, so inside it holder.position still
         * holds the previous binding, or -1 for a new holder.
         */
        fun bindViewHolder(holder: VH, position: Int) {
            onBindViewHolder(holder, position)
            holder.position = position
        }

        open fun onViewRecycled(holder: VH) {

        }

        /**
         * Stamps the view type and links itemView.viewHolder back to the holder. recycleChildView
         * relies on this link to find the pool a detached item belongs to.
         */
        fun createViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return onCreateViewHolder(context, parent, viewType).also {
                it.viewType = viewType
                it.itemView.viewHolder = it
            }
        }

        fun attachScrollView(scrollView: SelfDrawScrollView) {
            this.scrollView = scrollView
        }
    }

    abstract class OnScrollListener {
        open fun onScrollStateChanged(scrollView: SelfDrawScrollView, newState: Int) {}
        open fun onScrolled(scrollView: SelfDrawScrollView, dx: Int, dy: Int) {}
    }

    private val dataObserver = ScrollDataObserver()
    private val flingRunnable = FlingRunnable()
    private var scrollState = SCROLL_STATE_IDLE
    private val nestedScrollEnabled: Boolean = scrollState != SCROLL_STATE_IDLE
    private var velocityTracker: VelocityTracker? = null
    private var activePointerId = MotionEvent.INVALID_POINTER_ID

    private var lastTouchX = 0
    private var lastTouchY = 0
    private var initialTouchX = 0
    private var initialTouchY = 0

    private var listeners: ArrayList<OnScrollListener>? = null

    /**
     * 点击事件的时候，传递给触碰的child view，在手指刚按下的时候确定是哪个child
     */
    private var touchedChild: SelfDrawView? = null

    /**
     * Setting the same instance again does nothing. Otherwise the previous adapter stops notifying
     * this view before the new one is attached and registered. The view itself is not redrawn
     * here.
     */
    var adapter: Adapter<ViewHolder>? = null
        set(value) {
            if (field === value) return
            field?.unregisterObserver(dataObserver)
            value?.attachScrollView(this)
            value?.registerObserver(dataObserver)
            field = value
        }

    /**
     * A ScrollLayoutHelper is created and attached at construction. Every replacement is attached
     * to this view before it is stored. A null value turns off drawing, measuring passes and
     * scrolling.
     */
    var layoutManager: LayoutManager? = ScrollLayoutHelper(context).also { it.attachToScrollView(this) }
        set(value) {
            value?.attachToScrollView(this)
            field = value
        }

    /**
     * Items currently laid out, in order. Hit testing walks this list, and it is what the layout
     * manager adds to and trims from as content scrolls.
     */
    var mChildSelfDrawViews = LinkedList<ItemView>()
    /**
     * Upper bound in pixels per second passed to computeCurrentVelocity on ACTION_UP.
     */
    private var maxFlingVelocity = 8000F
    /**
     * Minimum absolute velocity, in pixels per second, on a scrollable axis before a release
     * starts a fling.
     */
    private val flingThresholdX = 50F
    private val flingThresholdY = 50
    /**
     * Pixels a finger must travel before a gesture counts as a drag instead of a tap.
     */
    private var touchSlop = 20
    /**
     * The default cap per view type. Holders past the cap of one type are dropped, not pooled.
     */
    private val maxViewHolderPoolSize = 15
    /**
     * Cap actually checked by recycleChildView, per view type. It can be changed at runtime, and
     * the default is the value above.
     */
    var viewHolderPoolSize = maxViewHolderPoolSize

    /**
     * Pool of detached holders keyed by view type. obtainViewHolder pops from the head of the
     * matching list.
     */
    private val recycledViewPool = mutableMapOf<Int, LinkedList<ViewHolder>>()

    init {
        setWillNotDraw(false)
    }

    /**
     * Clears collected velocity, cancels a pending fling frame and aborts the scroller, then
     * reports IDLE if the state was not already idle.
     */
    fun stopScroll() {
        velocityTracker?.clear()
        flingRunnable.stop()
        setScrollState(SCROLL_STATE_IDLE)
    }

    fun isNestedScrollEnabled(): Boolean = nestedScrollEnabled

    override fun canScrollHorizontally(direction: Int): Boolean {
        return layoutManager?.canScrollHorizontallyBy(direction) ?: false
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return layoutManager?.canScrollVerticallyBy(direction) ?: false
    }

    fun addOnScrollListener(listener: OnScrollListener) {
        if (listeners == null) listeners = arrayListOf()
        listeners?.add(listener)
    }

    fun getChildViewAt(index: Int): ItemView? {
        if (index < 0 || index >= mChildSelfDrawViews.size) return null
        return mChildSelfDrawViews[index]
    }

    /**
     * A negative index appends. The item is given this view as its host and laid out before
     * onAttach, so it is ready before the layout manager draws it.
     */
    fun addChildView(view: ItemView?, index: Int) {
        if (view == null) return
        val i = if (index < 0) mChildSelfDrawViews.size else index
        mChildSelfDrawViews.add(i, view)
        view.setView(this)
        view.ensureLayout()
        view.onAttach()
        view.viewHolder?.let {
            adapter?.onViewRecycled(it)
        }
    }

    fun getChildNum() = mChildSelfDrawViews.size

    fun getItemCount(): Int {
        return adapter?.itemCount2 ?: 0
    }

    private fun dispatchScrollStateChanged(state: Int) {
        val listeners = listeners ?: return
        for (i in listeners.size - 1 downTo 0) {
            listeners[i].onScrollStateChanged(this, state)
        }
    }

    private fun dispatchOnScrolled(dx: Int, dy: Int) {
        val listeners = listeners ?: return
        for (i in listeners.size - 1 downTo 0) {
            listeners[i].onScrolled(this, dx, dy)
        }
    }

    /**
     * Listeners hear only real transitions, so repeated requests for the same state are silent.
     */
    private fun setScrollState(state: Int) {
        if (scrollState != state) {
            scrollState = state
            dispatchScrollStateChanged(state)
        }
    }

    private fun resetTouchState() {
        velocityTracker?.clear()
        flingRunnable.stop()
        setScrollState(SCROLL_STATE_IDLE)
    }

    private fun resetAndInvalidate() {
        this.stopScroll()
        layoutManager?.resetLayout()
        invalidate()
    }

    /**
     * Returns a bound item for an adapter position, or null when the position is outside 0 until
     * getItemCount(). The item is not added to the children; callers use addChildView for that.
     */
    fun getChildViewForPosition(position: Int): ItemView? {
        val holder = obtainViewHolder(position) ?: return null
        return holder.itemView
    }

    private fun obtainViewHolder(position: Int): ViewHolder? {
        SystemClock.elapsedRealtime()
        // With no adapter, getItemCount() is 0, so this check returns null before the adapter is
        // read.
        if (!(position in 0 until getItemCount())) return null
        val holder: ViewHolder?
        val adapter = adapter ?: throw Exception()
        val viewType = adapter.getItemViewType(position)
        val pooledViewList = recycledViewPool[viewType]
        // Reuses a pooled holder of the same view type when one exists, and otherwise asks the
        // adapter to create one. Either way it is rebound to the new position.
        if (pooledViewList.isNullOrEmpty()) {
            holder = adapter.createViewHolder(context, this, viewType)
        } else {
            holder = pooledViewList.pop()
        }
        adapter.bindViewHolder(holder, position)
        SystemClock.elapsedRealtime()
        return holder
    }

    /**
     * 回收当前显示的child
     */
    fun recycleAllChildViews() {
        // Empties the list from the end. Each item is unhooked from this view and detached before
        // its holder goes back to the pool.
        while (mChildSelfDrawViews.isNotEmpty()) {
            mChildSelfDrawViews.removeLast().let { child ->
                child.setView(null)
                child.onDetach()
                recycleChildView(child)
            }
        }
    }

    /**
     * Items without a holder are ignored. The first holder of a type creates its pool list. Once a
     * list holds viewHolderPoolSize entries, further holders are dropped and the item's link is
     * cleared; with the default of 15, the 16th holder of one type is discarded.
     */
    fun recycleChildView(view: ItemView) {
        val holder = view.viewHolder ?: return
        val viewType = holder.viewType
        if (!recycledViewPool.containsKey(viewType)) {
            LinkedList<ViewHolder>().also {
                it.add(holder)
                recycledViewPool[viewType] = it
            }
        } else {
            val pool: LinkedList<ViewHolder> = recycledViewPool[viewType] ?: return
            if (pool.size < viewHolderPoolSize) {
                pool.add(holder)
            } else {
                view.viewHolder = null
            }
        }
    }

    /**
     * Detaches the item but does not pool its holder. Callers that want it reused must pass the
     * returned item to recycleChildView.
     */
    fun removeFirstChild(): ItemView {
        return mChildSelfDrawViews.removeFirst().also {
            it.setView(null)
            it.onDetach()
        }
    }

    fun removeLastChild(): ItemView {
        return mChildSelfDrawViews.removeLast().also {
            it.setView(null)
            it.onDetach()
        }
    }

    /**
     * Uses the pointer of the current action and tests each item's bounds in this view's
     * coordinates. The first item in list order that contains the point wins.
     */
    private fun findChildViewUnder(event: MotionEvent): SelfDrawView? {
        if (mChildSelfDrawViews.isEmpty()) return null
        val actionIndex = event.actionIndex
        val x = event.getX(actionIndex)
        val y = event.getY(actionIndex)
        val hitRect = Rect()
        getHitRect(hitRect)
        for (child in mChildSelfDrawViews) {
            if (child.bounds.contains(x.toInt(), y.toInt())) {
                return child
            }
        }
        return null
    }

    /**
     * Returns false when no scrollable axis reaches its threshold, and the caller then sets IDLE.
     * When horizontal scrolling is possible, only the x velocity is flung, even if the y velocity
     * crossed the threshold. For example, vX = 30 and vY = 200 on a view that is only vertical
     * gives a vertical fling of 200.
     */
    private fun startFlingIfNeeded(velocityX: Int, velocityY: Int): Boolean {
        val layoutManager = layoutManager ?: return false
        val canScrollHorizontal = layoutManager.isHorizontallyScrollable()
        val canScrollVertical = layoutManager.isVerticallyScrollable()
        if ((!canScrollHorizontal || abs(velocityX) < flingThresholdX) && (!canScrollVertical || abs(
                velocityY
            ) < flingThresholdY)
        ) {
            return false
        }
        if (canScrollHorizontal) {
            flingRunnable.fling(velocityX, 0)
        } else
            flingRunnable.fling(0, velocityY)
        return true
    }

    /**
     * 传递true拦截所有事件到onTouchEvent处理，传递false，
     * 把事件传递给子view，不让子view接受到cancel事件
     */
    private fun shouldInterceptTouch(event: MotionEvent): Boolean {
        // A drag already in progress always takes the event. Otherwise a DOWN picks the child
        // under the finger, and the stream goes to that child only when one was found.
        val actionIntercept = interceptTouchEvent(event)
        if (actionIntercept) return true
        if (event.actionMasked != MotionEvent.ACTION_DOWN && touchedChild == null) {
            Log.d("SelfDrawScrollView", "DEBUG down的时候没有下传")
            // 不是第一次down并且没有下传子view，这个时候需要拦截
            return true
        }
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            touchedChild = findChildViewUnder(event)
        }
        return touchedChild == null
    }

    /**
     * When the lifted pointer was the tracked one, tracking moves to another remaining pointer.
     * Both initial and last positions are reset there, so the slop is measured again from that
     * point.
     */
    private fun onSecondaryPointerUp(event: MotionEvent) {
        val pointerIndex = event.actionIndex
        val pointerId = event.getPointerId(pointerIndex)
        if (pointerId == activePointerId) {
            val newIndex = if (pointerIndex == 0) 1 else 0
            activePointerId = event.getPointerId(newIndex)
            lastTouchX = (event.getX(newIndex) + 0.5f).toInt()
            initialTouchX = lastTouchX
            lastTouchY = (event.getY(newIndex) + 0.5f).toInt()
            initialTouchY = lastTouchY
        }
    }

    private fun interceptTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        val actionIndex = event.actionIndex
        // Each gesture starts without a target child. shouldInterceptTouch picks it again after
        // this returns.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            touchedChild = null
        }
        val canScrollHorizontally = layoutManager?.isHorizontallyScrollable() ?: false
        val canScrollVertically = layoutManager?.isVerticallyScrollable() ?: false

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                lastTouchX = (event.x + 0.5f).toInt()
                initialTouchX = lastTouchX
                lastTouchY = (event.y + 0.5f).toInt()
                initialTouchY = lastTouchY
                // Touching during a fling catches the content: the fling stops, the parent is told
                // not to steal the gesture, and the state becomes DRAGGING. This call then returns
                // true, so the DOWN is not given to a child.
                if (scrollState == SCROLL_STATE_SETTLING) {
                    parent.requestDisallowInterceptTouchEvent(true)
                    flingRunnable.stop()
                    setScrollState(SCROLL_STATE_DRAGGING)
                }
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                activePointerId = event.getPointerId(actionIndex)
                lastTouchX = (event.getX(actionIndex) + 0.5f).toInt()
                initialTouchX = lastTouchX
                lastTouchY = (event.getY(actionIndex) + 0.5f).toInt()
                initialTouchY = lastTouchY
            }

            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(event)
            }
            // down触发滑动停止了，在子view处理move事件
            // move超过slop就打开scroll，在view这里处理
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = event.findPointerIndex(activePointerId)
                if (activePointerIndex < 0) {
                    Log.e(
                        "SelfDrawScrollView",
                        "Error processing scroll; pointer index for id "
                                + activePointerId + " not found. Did any MotionEvents get skipped?"
                    )
                    return false
                }

                val x: Int = (event.getX(activePointerIndex) + 0.5f).toInt()
                val y: Int = (event.getY(activePointerIndex) + 0.5f).toInt()
                // Slop is measured from the initial touch point, and only on scrollable axes.
                // Crossing it moves lastTouchX/Y to the current point, so the drag starts with no
                // jump.
                if (scrollState != SCROLL_STATE_DRAGGING) {
                    val dx: Int = x - initialTouchX
                    val dy: Int = y - initialTouchY
                    var startScroll = false
                    if (canScrollHorizontally && abs(dx) > touchSlop) {
                        lastTouchX = x
                        startScroll = true
                    }
                    if (canScrollVertically && abs(dy) > touchSlop) {
                        lastTouchY = y
                        startScroll = true
                    }
                    if (startScroll) {
                        setScrollState(SCROLL_STATE_DRAGGING)
                    }
                }
            }

            // A cancel stops any fling and returns to IDLE. onTouchEvent relies on this, because
            // its own CANCEL branch only clears the tracker and target child.
            MotionEvent.ACTION_CANCEL -> {
                resetTouchState()
            }
        }
        // Intercepts exactly while dragging. This covers a DOWN that caught a fling and a MOVE
        // that crossed the slop.
        return scrollState == SCROLL_STATE_DRAGGING
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mChildSelfDrawViews.forEach { it.onAttach() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mChildSelfDrawViews.forEach { it.onDetach() }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The layout manager paints all items. This view only adds the reporting below.
        layoutManager?.drawLayout(context, canvas)
        // 第一个有效元素入屏
        (adapter as? ImeCandidateAdapter)?.candidates?.getOrNull(0)?.sourceIterator?.let {
            ImeClickReporter.reportProcessClickKeyRecord(it.timeoutMs, it.priority, 1)
        }
        // In auto-test builds, publishes each item's index, label and screen bounds as JSON in
        // contentDescription. The bounds are this view's screen location plus the item's left,
        // topPosition, right and bottom.
        if (AppBuildInfo.IS_AUTO_TEST) {
            val array = arrayListOf<JSONObject>()
            val location = IntArray(2)
            getLocationOnScreen(location)
            mChildSelfDrawViews.forEachIndexed { index, selfDrawView ->
                val cellObj = JSONObject()
                cellObj.put("index", index)
                cellObj.put("type", "${selfDrawView.label}")
                cellObj.put(
                    "bounds",
                    arrayOf(
                        location[0] + selfDrawView.left,
                        location[1] + selfDrawView.topPosition,
                        location[0] + selfDrawView.right,
                        location[1] + selfDrawView.bottom
                    )
                )
                array.add(cellObj)
            }
            this.contentDescription = Gson().toJson(array)
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // With an unconstrained width, the view becomes as wide as its content. For example, items
        // 40, 60 and 80 pixels wide give a measured width of 180 at the given height size. With no
        // content width, it falls back to the LinearLayout measurement.
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            layoutManager?.runPass(LayoutManager.Pass.MEASURE)
            var totalWidth = 0
            mChildSelfDrawViews.forEach { cell ->
                cell.measureContent()
                totalWidth += cell.contentWidth
            }
            if (totalWidth == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                setMeasuredDimension(totalWidth, heightSize)
            }
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility", "Recycle")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Events not intercepted go to the child picked on DOWN, and are reported as handled even
        // when there is no target.
        if (!shouldInterceptTouch(event)) {
            touchedChild?.dispatchTouchEvent(event)
            return true
        }
        // Once this view takes over, the child that had the stream gets a copy of the event turned
        // into a CANCEL and is dropped, so it never sees a half gesture.
        if (touchedChild != null) {
            val newEvent = MotionEvent.obtain(event)
            newEvent.action = MotionEvent.ACTION_CANCEL
            touchedChild?.dispatchTouchEvent(newEvent)
            touchedChild = null
        }

        val action = event.actionMasked
        val actionIndex = event.actionIndex
        var cleanTouch = false

        val canScrollHorizontally = layoutManager?.isHorizontallyScrollable() ?: false
        val canScrollVertically = layoutManager?.isVerticallyScrollable() ?: false
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
        val vtEvent = MotionEvent.obtain(event)

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                lastTouchX = (event.x + 0.5f).toInt()
                initialTouchX = lastTouchX
                lastTouchY = (event.y + 0.5f).toInt()
                initialTouchY = lastTouchY
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                activePointerId = event.getPointerId(actionIndex)
                lastTouchX = (event.getX(actionIndex) + 0.5f).toInt()
                initialTouchX = lastTouchX
                lastTouchY = (event.getY(actionIndex) + 0.5f).toInt()
                initialTouchY = lastTouchY
            }

            MotionEvent.ACTION_POINTER_UP -> {
                onSecondaryPointerUp(event)
            }

            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = event.findPointerIndex(activePointerId)
                if (activePointerIndex < 0) {
                    Log.e(
                        "SelfDrawScrollView",
                        "Error processing scroll; pointer index for id "
                                + activePointerId + " not found. Did any MotionEvents get skipped?"
                    )
                    // An event whose tracked pointer is missing is ignored and reported as not
                    // handled.
                    return false
                }

                val x: Int = (event.getX(activePointerIndex) + 0.5f).toInt()
                val y: Int = (event.getY(activePointerIndex) + 0.5f).toInt()
                // Deltas are previous minus current, so a finger moving left by 10 pixels gives dx
                // = 10. The layout manager receives this as content moving forward.
                var dx: Int = lastTouchX - x
                var dy: Int = lastTouchY - y
                lastTouchX = (event.getX(activePointerIndex) + 0.5f).toInt()
                lastTouchY = (event.getY(activePointerIndex) + 0.5f).toInt()
                // If interceptTouchEvent already entered DRAGGING on this event, lastTouchX/Y were
                // moved to the current point on the scrollable axis, so that axis's delta is 0
                // here and movement starts on the next event.
                if (scrollState != SCROLL_STATE_DRAGGING) {
                    var startScroll = false
                    // Otherwise the slop is taken off the per-event delta. For example, dx = 30
                    // with a slop of 20 becomes 10 and starts the drag, while dx = -15 becomes 0
                    // and does not.
                    if (canScrollHorizontally) {
                        if (dx > 0) {
                            dx = max(0, dx - touchSlop)
                        } else {
                            dx = min(0, dx + touchSlop)
                        }
                        if (dx != 0)
                            startScroll = true
                    }
                    if (canScrollVertically) {
                        if (dy > 0) {
                            dy = max(0, dy - touchSlop)
                        } else {
                            dy = min(0, dy + touchSlop)
                        }
                        if (dy != 0) {
                            startScroll = true
                        }
                    }
                    if (startScroll) {
                        setScrollState(SCROLL_STATE_DRAGGING)
                    }
                }
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    scrollByOffset(dx, dy)
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                clearTouchState()
            }

            MotionEvent.ACTION_UP -> {
                velocityTracker?.addMovement(vtEvent)
                // Velocity is computed in pixels per second for the tracked pointer and capped at
                // maxFlingVelocity. A zero velocity, or one that starts no fling, ends in IDLE;
                // otherwise fling has already set SETTLING.
                velocityTracker?.computeCurrentVelocity(1000, maxFlingVelocity)
                val vX = VelocityTrackerCompat.getXVelocity(velocityTracker, activePointerId)
                val vY = VelocityTrackerCompat.getYVelocity(velocityTracker, activePointerId)
                @Suppress("KotlinConstantConditions")
                if ((vX.toInt() == 0 && vY.toInt() == 0) || !startFlingIfNeeded(vX.toInt(), vY.toInt())) {
                    setScrollState(SCROLL_STATE_IDLE)
                }
                clearTouchState()
                cleanTouch = true
            }
        }
        if (!cleanTouch) {
            velocityTracker?.addMovement(vtEvent)
        }
        vtEvent.recycle()
        return true
    }

    /**
     * Items are detached while this view is not visible and attached again when it becomes
     * visible, the same as window attach and detach.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != VISIBLE) {
            mChildSelfDrawViews.forEach { it.onDetach() }
        } else {
            mChildSelfDrawViews.forEach { it.onAttach() }
        }
    }

    private fun clearTouchState() {
        velocityTracker?.clear()
        touchedChild = null
    }

    /**
     * The layout manager decides how much of the request it can apply and returns the consumed
     * pair. The view is redrawn either way, but listeners hear only about non-zero movement.
     * Without a layout manager nothing is consumed.
     */
    fun scrollByOffset(dxPixel: Int, dyPixel: Int): Pair<Int, Int> {
        val consumed = layoutManager?.computeScrollOffset(dxPixel, dyPixel) ?: Pair(0, 0)
        val dx = consumed.first
        val dy = consumed.second
        invalidate()
        if (dx != 0 || dy != 0) {
            dispatchOnScrolled(dx, dy)
        }
        return consumed
    }

    /**
     * Owns the item layout: it draws and measures the children, says whether each axis can scroll,
     * and turns pixel requests into consumed offsets.
     */
    abstract class LayoutManager(private val context: Context) {
        enum class Pass {
            MEASURE, DRAW
        }

        var recyclerView: SelfDrawScrollView? = null
            private set

        fun attachToScrollView(recyclerView: SelfDrawScrollView) {
            this.recyclerView = recyclerView
        }

        /**
         * Called from onDraw with the view's canvas.
         */
        abstract fun drawLayout(context: android.content.Context, canvas: Canvas)

        /**
         * MEASURE is run from onMeasure before item widths are summed.
         */
        abstract fun runPass(pass: Pass)
        abstract fun canScrollVerticallyBy(dy: Int): Boolean
        abstract fun canScrollHorizontallyBy(dx: Int): Boolean
        abstract fun isVerticallyScrollable(): Boolean
        abstract fun isHorizontallyScrollable(): Boolean
        abstract fun resetLayout()
        /**
         * Returns the part of (dx, dy) actually applied, in the same sign convention as
         * scrollByOffset.
         */
        abstract fun computeScrollOffset(dxPixel: Int, dyPixel: Int): Pair<Int, Int>
    }

    abstract class ViewHolder(val itemView: ItemView) {
        /**
         * Both stay -1 until the holder is created and bound through the Adapter helpers.
         */
        var position: Int = -1
        var viewType: Int = -1
    }

    open class ItemView(context: Context) : SelfDrawGroupView(context) {

        var viewHolder: ViewHolder? = null
        fun getHolderPosition(): Int {
            return viewHolder?.position ?: -1
        }
    }

    private inner class FlingRunnable() : Runnable {
        private val scroller: OverScroller = OverScroller(context, SCROLL_INTERPOLATOR)
        private var lastScrollX = 0
        private var lastScrollY = 0
        private var inRun = false
        private var pendingRerun = false

        /**
         * beginRun and endRun bracket run() so that postRun calls made during a frame are
         * deferred, and the frame is reposted once after it ends.
         */
        private fun beginRun() {
            pendingRerun = false
            inRun = true
        }

        private fun endRun() {
            inRun = false
            if (pendingRerun) {
                postRun("enableRunOnAnimationRequests")
            }
        }

        private var flingDirection = 0

        /**
         * The scroller starts at (0, 0) with unbounded limits. Scroll bounds come from the layout
         * manager through canScrollHorizontally in run(). Positive vX, a finger moving right,
         * moves content in direction -1.
         */
        fun fling(vX: Int, vY: Int) {
            warnTag("SelfDrawScrollView", "fling velocityX: $vX, velocityY: $vY")
            lastScrollX = 0
            lastScrollY = 0
            setScrollState(SCROLL_STATE_SETTLING)
            flingDirection = if (vX > 0) -1 else 1
            scroller.fling(
                0,
                0,
                vX,
                vY,
                Integer.MIN_VALUE,
                Integer.MAX_VALUE,
                Integer.MIN_VALUE,
                Integer.MAX_VALUE
            )
            postRun("fling")
        }

        /**
         * Inside run() only a flag is set. Otherwise any pending frame is removed first, so at
         * most one frame stays queued.
         */
        fun postRun(from: String) {
            if (inRun) {
                pendingRerun = true
                return
            }
            this@SelfDrawScrollView.removeCallbacks(this)
            ViewCompat.postOnAnimation(this@SelfDrawScrollView, this)
        }

        fun stop() {
            removeCallbacks(this)
            scroller.abortAnimation()
        }

        override fun run() {
            var rerunOnEnd = false
            beginRun()
            val scroller = this.scroller
            if (scroller.computeScrollOffset()) {
                val x: Int = scroller.getCurrX()
                val y: Int = scroller.getCurrY()
                // Each frame sends the change since the previous frame, negated to match the drag
                // sign convention. For example, scroller x going from 100 to 160 sends dx = -60.
                val dx: Int = lastScrollX - x
                val dy: Int = lastScrollY - y

                scrollByOffset(dx, dy)
                // The fling continues only while the scroller has distance left and the layout
                // manager can still move in the fling direction. Hitting an edge ends it at once.
                if (canScrollHorizontally(flingDirection) && !scroller.isFinished) {
                    rerunOnEnd = true
                }
                lastScrollX = x
                lastScrollY = y
            } else {
                rerunOnEnd = false
            }
            if (rerunOnEnd) {
                this@SelfDrawScrollView.invalidate()
                postRun("run")
            } else {
                // A finished or blocked fling stops the scroller and returns the view to IDLE.
                resetTouchState()
            }
            endRun()
        }
    }
}
