/*
 * Shows a bubble-shaped floating panel at an anchor rect, with one view holder per data item, and
 * follows a touch gesture to highlight and pick one item. show() copies the data and takes holders
 * from per-key caches or creates them. It binds them, builds a shape from the anchor and the
 * layout mode, and adds the view to the parent at the shape's arrow tip. dispatchTouch() receives
 * gesture events from another view: moves past a threshold turn on highlighting, and
 * updateSelection() maps the trigger pointer to an item index. Up, pointer up or cancel ends in
 * hide() or dismiss(), which report the selection and reset all gesture and layout state.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import app.ext.safeGetX
import app.ext.safeGetY
import app.floatview.outline.ArrowShiftOutline
import app.floatview.outline.BottomArrowBubblePath
import app.floatview.outline.LeftArrowBubblePath
import app.floatview.outline.LeftArrowOutline
import app.floatview.outline.LeftEdgeOutline
import app.floatview.outline.LeftTailBubbleOutline
import app.floatview.outline.QuoteBubbleOutline
import app.floatview.outline.SimpleRightOutline
import app.floatview.outline.TopArrowOutline
import app.floatview.outline.TopLeftArrowOutline
import app.floatview.outline.TopRightArrowOutline
import app.floatview.outline.WideBottomArrowBubblePath
import app.log.Logger2
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.skin.ImeSkinManager
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import keyboard.layout.AppConfig
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import kotlin.math.abs

/**
 * 通用悬浮视图基类，封装悬浮候选/表情/UI 的创建、布局、触摸处理等通用逻辑。
 *
 * @param T 数据类型
 * @param U ViewHolder 类型，必须是 [BaseFloatViewHolder] 的子类
 * @param V 容器类型，必须是 [ViewGroup] 的子类
 */
abstract class FloatView<T, U : BaseFloatViewHolder, V: ViewGroup>(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "WxIme.ImeFloatView"
    }

    /**
     * 容器绘制方向，支持
     * [Up]: 向上绘制
     * [Down]: 向下绘制
     */
    enum class DrawDirection {
        Up, Down;

        val isDown: Boolean get() = this == Down
    }

    /** 触摸事件监听器 */
    fun interface TouchListener {
        /** 处理触摸事件，返回 true 表示已拦截 */
        fun handleTouch(zoom: MotionEvent, x: Int, y: Int): Boolean
    }

    /** 悬浮视图尺寸配置 */
    lateinit var dimenConfig: FloatViewDimenConfig

    /**
     * Set by show() and cleared by dismiss(). A non-null value marks the view as showing, and
     * dismiss() returns early while it is null.
     */
    private var parentView: ViewGroup? = null

    /** 当前悬浮视图对应的文本录入区域边界 */
    var anchorBounds: Rect? = null

    /** 取决于触发点击事件的手指是第一根手指还是第二根手指 */
    var triggerPointerIndex: Int = 0

    /** 是否连接录入区域。true 表示悬浮视图连接录入区域，false 表示悬浮视图不连接录入区域 */
    var connectAnchor = true

    /** 是否在不连接录入区域的情况下，气泡的方向朝向高亮位置。仅当 [connectAnchor] 为 false 时生效 */
    var alignHighlightWhenNotConnectAnchor = false

    /** 是否开启滑动选择 */
    var slideToSelect = false

    /**
     * Copied from the showAnimate argument of show(). In createShape() it decides whether a
     * connected bubble is chosen by edge overflow or by the highlight index.
     */
    private var highlightMode = false

    /**
     * True from the first onLayout after show() until dismiss(). handleMove only updates the
     * selection once it is set.
     */
    protected var hasLayout = false

    /**
     * Latest event passed to dispatchTouch(). updateSelection() reads the trigger pointer's
     * position from it, and at the start of a gesture the previous event seeds downX and downY.
     */
    @Volatile
    protected var lastEvent: MotionEvent? = null

    /**
     * Taken as rawY minus y of incoming events. It is kept only when that difference is below 100
     * px; otherwise the earlier value stays.
     */
    @Volatile
    protected var statusBarHeight = 0f

    /**
     * View that delivered the last event. Its window location turns event coordinates into window
     * coordinates in updateSelection().
     */
    protected var touchView: View? = null
    /**
     * Set by handleMove once slideToSelect is on or the finger has moved past
     * triggerHighlightThreshold. It is reset on down and in dismiss(), and onLayout only updates
     * the selection while it is set.
     */
    protected var hasTriggerHighlight = false

    /**
     * Bubble shape built in show(). The outline on Android Q and later and the drawing in onDraw
     * both use it, and it is null while hidden, so nothing is drawn then.
     */
    private var shape: FloatViewShape? = null

    /** 按下时的 x 坐标 */
    protected var downX = -1f

    /** 按下时的 y 坐标 */
    var downY = -1f

    /**
     * Raw screen position where the gesture started, used by getTouchDistance as the reference
     * point. It is cleared after up, pointer up, cancel and unknown actions, and set again by the
     * next move.
     */
    @Volatile
    protected var downRawPos: Pair<Float, Float>? = null

    /** 上次选中位置 */
    protected var lastSelectedPos = -1

    /** 当前手势位置 index */
    var highlight: Int = -1

    /** 是否发生了high的变化，比如曾经高亮到了某个button，后面发生了high变化，那么这个变量就会是true*/
    var hasSelectedChanged: Boolean = false

    /** 触摸事件监听器 */
    protected var mOnFloatTouchListener: TouchListener? = null

    /** 只关心事件本身的触摸监听，转为 [TouchListener] */
    var onFloatTouchListener: ((MotionEvent) -> Boolean)? = null
        set(value) {
            field = value
            // Wraps the plain listener so the touch handlers, which only call
            // mOnFloatTouchListener, see it; the window offsets are dropped. Setting null also
            // clears any listener set through setOnFloatTouchListener.
            mOnFloatTouchListener = value?.let { listener -> TouchListener { event, _, _ -> listener(event) } }
        }

    /**
     * Receives the selected item from hide() when the gesture was not cancelled.
     */
    private var onDismissed: ((T) -> Unit)? = null
    /**
     * Runs at the end of each dismiss() that still had a parent.
     */
    private var onHideFinished: (() -> Unit)? = null

    /** 悬浮视图类型 */
    abstract val floatViewType: FloatViewType

    init {
        // On Android Q and later the outline follows the bubble's content path. On R and later
        // setPath takes any path, while on Q it goes through setConvexPath. When shape is null
        // nothing is set on the outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    val path = shape
                    if (null != path) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            outline.setPath(path.contentPath)
                        } else {
                            outline.setConvexPath(path.contentPath)
                        }
                    }
                }
            }
        }
    }

    open val contentWidth: Int get() {
        // Width of all items, taken as the left offset of the position one past the last item, but
        // never less than minWidth. Example: if getItemLeft(3) is 240 for 3 items and minWidth is
        // 300, the width is 300.
        return getItemLeft(itemCount).coerceAtLeast(dimenConfig.minWidth.toInt())
    }

    /**
     * Zero when no anchor is set.
     */
    val anchorWidth: Int get() = anchorBounds?.width() ?: 0

    /** 单个有效项（按钮）的像素宽度 */
    open val itemWidth: Int get() = dimenConfig.itemWidth

    /** 获取悬浮视图的容器绘制方向 */
    open val viewDrawDirection: DrawDirection get() = DrawDirection.Up

    /** 总项数 */
    val itemCount: Int get() = dataList.size

    /** 气泡视图的容器，插入当前视图中 */
    protected val container: V by lazy {
        // The container is created and added as a child on first access, so its first use also
        // inserts it into this view.
        val view = createContainer()
        addView(view)
        view
    }

    /**
     * One paint serves both the fill and the stroke pass in onDraw; only the style and color
     * change between them.
     */
    private val paint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = 1f
        }
    }
    /**
     * Holders in use, in the same order as dataList; getViewHolderAt and dismiss() rely on that
     * index match.
     */
    private val holders = ArrayList<U>()
    protected val dataList = ArrayList<T>()
    /**
     * Free holders grouped by getCacheKey(). show() takes holders from these lists and dismiss()
     * puts them back.
     */
    val cacheViewHolders = HashMap<Int, ArrayList<U>>()

    /** 创建 Item 的容器 */
    abstract fun createContainer(): V

    /** 获取第 position 的 Item 在悬浮窗中的左边距位置 */
    abstract fun getItemLeft(position: Int): Int

    /** 在指定坐标处查找命中的 Item 索引 */
    abstract fun findItemIndexAt(x: Float, y: Float, slideToSelect: Boolean, zoomY: Float): Int

    /** 创建气泡形状 */
    open fun createShape(anchorBounds: Rect): FloatViewShape {
        val shape = if (connectAnchor) {
            if (!highlightMode) {
                // Without highlight mode, an anchor near the left edge gets LeftEdgeOutline and
                // one near the right edge gets BottomArrowBubblePath; otherwise LeftArrowOutline
                // is used. Left is checked first when both edges overflow.
                if (isOverflowLeft) {
                    LeftEdgeOutline(anchorBounds, contentWidth, dimenConfig)
                } else if (isOverflowRight) {
                    BottomArrowBubblePath(anchorBounds, contentWidth, dimenConfig)
                } else {
                    LeftArrowOutline(anchorBounds, contentWidth, dimenConfig)
                }
            } else if (highlight == 0) {
                // Highlighting the first item. The tail goes on the left side when the anchor
                // overflows left.
                if (isOverflowLeft) {
                    LeftTailBubbleOutline(anchorBounds, contentWidth, dimenConfig)
                } else {
                    QuoteBubbleOutline(anchorBounds, contentWidth, dimenConfig)
                }
            } else if (highlight == itemCount - 1) {
                // Highlighting the last item.
                if (isOverflowRight) {
                    TopArrowOutline(anchorBounds, contentWidth, dimenConfig)
                } else {
                    TopRightArrowOutline(anchorBounds, contentWidth, dimenConfig)
                }
            } else {
                // Any highlight strictly between the first and last item points the bubble at that
                // item's left offset.
                if (highlight > 0 && highlight < itemCount - 1) {
                    WideBottomArrowBubblePath(
                        anchorBounds,
                        contentWidth,
                        getItemLeft(highlight),
                        dimenConfig
                    )
                } else {
                    // The remaining case is a highlight outside 0..itemCount-1, such as -1. An
                    // anchor in the left half opens rightward unless it would pass the right
                    // screen edge; in the right half it opens leftward unless it would pass 0.
                    // Example: anchor right 780, contentWidth 900, bezierPartWidth 20 gives 780 +
                    // 20 - 900 = -100, so TopLeftArrowOutline.
                    if (anchorBounds.left <= dimenConfig.screenWidth / 2) {
                        if (anchorBounds.left + contentWidth - dimenConfig.bezierPartWidth > dimenConfig.screenWidth) {
                            ArrowShiftOutline(anchorBounds, contentWidth, dimenConfig)
                        } else {
                            QuoteBubbleOutline(anchorBounds, contentWidth, dimenConfig)
                        }
                    } else {
                        if (anchorBounds.right + dimenConfig.bezierPartWidth - contentWidth >= 0f) {
                            TopRightArrowOutline(anchorBounds, contentWidth, dimenConfig)
                        } else {
                            TopLeftArrowOutline(anchorBounds, contentWidth, dimenConfig)
                        }
                    }
                }
            }
        } else {
            // Without a connection, bubbleLeft is the horizontal offset passed to the outline:
            // either the highlighted item's left offset or a centering padding.
            val bubbleLeft = if (alignHighlightWhenNotConnectAnchor) {
                getItemLeft(highlight)
            } else {
                // 气泡对齐文本录入区域中间，如果气泡边缘溢出安全区域，则对齐安全区域边缘
                val safePaddingPx = WxImeUIUtil.dpToPx(AppConfig.getSafeAreaPadding())
                val leftEdge = safePaddingPx + dimenConfig.localExtendKeyboardPadding.getLeftPadding()
                val rightEdge = dimenConfig.screenWidth - (safePaddingPx + dimenConfig.localExtendKeyboardPadding.getRightPadding())
                // Half the extra width goes on each side to center the bubble. Example:
                // contentWidth 400 and anchor 500..600 give padding 150. With anchor left 100 and
                // leftEdge 40, 100 - 150 < 40, so padding becomes 60. On right overflow the
                // padding is set so that the bubble ends exactly at rightEdge.
                var padding = (contentWidth - anchorBounds.width()) / 2
                if (anchorBounds.left - padding < leftEdge) {
                    // 左边缘溢出
                    padding = anchorBounds.left - leftEdge
                } else if (anchorBounds.right + padding > rightEdge) {
                    // 右边缘溢出
                    padding = contentWidth - (rightEdge - anchorBounds.left)
                }
                padding
            }
            // The draw direction picks the outline, and subclasses choose it through
            // viewDrawDirection.
            when (viewDrawDirection) {
                DrawDirection.Up -> SimpleRightOutline(anchorBounds, contentWidth, bubbleLeft, dimenConfig)
                DrawDirection.Down -> LeftArrowBubblePath(anchorBounds, contentWidth, bubbleLeft, dimenConfig)
            }
        }
        return shape
    }

    protected val isOverflowLeft: Boolean get() {
        return anchorBounds?.run {
            // True when the anchor's left edge minus the bezier part width lies inside the left
            // keyboard padding. It is false when there is no anchor.
            left - dimenConfig.bezierPartWidth < dimenConfig.localExtendKeyboardPadding.getLeftPadding()
        } ?: false
    }

    protected val isOverflowRight: Boolean get() {
        return anchorBounds?.run {
            // True when the anchor's right edge plus the bezier part width passes into the right
            // keyboard padding. It is false when there is no anchor.
            right + dimenConfig.bezierPartWidth > dimenConfig.screenWidth - dimenConfig.localExtendKeyboardPadding.getRightPadding()
        } ?: false
    }

    /** 创建一个新的 ViewHolder，可对其进行 View 创建 */
    abstract fun onCreateViewHolder(position: Int): U

    /**
     * The default puts every holder in one bucket, so any free holder can serve any position.
     */
    open fun getCacheKey(position: Int): Int {
        // 某些视图根据视图类型缓存 ViewHolder
        return 0
    }

    /**
     * The cache key is per position, and dismiss() returns each holder to the bucket of the position
     * it was obtained for. An empty bucket means a new holder is created.
     */
    private fun obtainViewHolder(position: Int): U {
        val cacheKey = getCacheKey(position)
        val holders = cacheViewHolders.getOrPut(cacheKey) {
            arrayListOf()
        }
        return if (holders.size > 0) {
            // The oldest cached holder is handed out first.
            holders.removeAt(0)
        } else {
            onCreateViewHolder(position)
        }
    }

    /** 绑定 Item View 时的回调，可在此处绑定 Item 的 View，比如添加 TextView，设置尺寸等 */
    abstract fun bindItemView(holder: U, position: Int)

    /** Item 绑定数据回调 */
    abstract fun onBindViewHolder(position: Int, holder: U, data: T)

    /** 创建 ViewContainer 的 LayoutParams */
    open fun createContainerParams(shape: FloatViewShape): LayoutParams {
        // Matches the parent's width (-1 is MATCH_PARENT) and uses the shape's body height.
        return LayoutParams(-1, shape.bodyHeight.toInt())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 应用皮肤
        ImeSkinManager.applySkin(this)
    }

    override fun onDraw(canvas: Canvas) {
        // Fills the shape path with one skin color and then strokes it with another at 1 px.
        // Stroking second puts the border on top of the fill.
        shape?.let {
            paint.style = Paint.Style.FILL
            paint.color = WxImeUIUtil.getColor(context, AttrIds.ime_color_12)
            canvas.drawPath(it.tempPath, paint)
            paint.color = WxImeUIUtil.getColor(context, AttrIds.ime_color_09)
            paint.style = Paint.Style.STROKE
            canvas.drawPath(it.tempPath, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        hasLayout = true
        // If a move turned highlighting on before the first layout, the pending selection is
        // worked out here.
        if (hasTriggerHighlight) {
            updateSelection()
        }
    }

    open fun onPrepare() {
    }

    /** 触摸事件处理 */
    open fun dispatchTouch(target: View, event: MotionEvent, isChildTrigger: Boolean = false): Boolean {
        try {
            // x and y are the target's window position. The handlers and the listener receive them
            // so they can turn target-relative event coordinates into window coordinates.
            val loc = IntArray(2)
            target.getLocationInWindow(loc)
            val x = loc[0]
            val y = loc[1]
            // The down position is taken once per gesture from the previous event's pointer,
            // shifted by the target's window x. dismiss() resets it to -1.
            if (downX == -1f) {
                downX = lastEvent?.safeGetX(triggerPointerIndex)?.plus(x) ?: downX
            }
            if (downY == -1f) {
                downY = lastEvent?.safeGetY(triggerPointerIndex) ?: downY
            }
            // rawY minus y is the target's screen offset. Values of 100 or more are ignored and
            // the last accepted height is kept.
            val newStatusBarHeight = (event.rawY - event.y).let{ if (it < 100f) it else null }
            statusBarHeight = newStatusBarHeight ?: statusBarHeight
            lastEvent = event
            touchView = target
            // A trigger pointer index outside this range consumes the event without running any
            // handler.
            if (triggerPointerIndex < 0 || triggerPointerIndex > event.pointerCount) {
                return true
            }
            // Down and pointer down share handleDown. Other unknown actions clear the start
            // position and are not consumed.
            return when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    handleDown(event, x, y)
                }
                MotionEvent.ACTION_MOVE -> {
                    handleMove(event, x, y)
                }
                MotionEvent.ACTION_UP -> {
                    handleUp(event, x, y)
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    handlePointerUp(event, x, y)
                }
                MotionEvent.ACTION_CANCEL -> {
                    handleCancel(event, x, y)
                }
                else -> {
                    downRawPos = null
                    false
                }
            }
        } catch (e: Exception) {
            // Any exception is logged, and the event is reported as not consumed.
            Logger2.error(TAG, "onTouch exception: ${e.javaClass.simpleName}, ${e.message}")
        }
        return false
    }

    open fun handleDown(event: MotionEvent, x: Int, y: Int): Boolean {
        // The listener is told about the down but cannot consume it. A new gesture always resets
        // highlighting and records the raw start position.
        mOnFloatTouchListener?.handleTouch(event, x, y)
        hasTriggerHighlight = false
        downRawPos = Pair(event.rawX, event.rawY)
        return true
    }

    open fun handleMove(event: MotionEvent, x: Int, y: Int): Boolean {
        // If no down was seen, or the start position was cleared, the first move becomes the
        // start.
        if (downRawPos == null) {
            downRawPos = Pair(event.rawX, event.rawY)
        }
        if (mOnFloatTouchListener?.handleTouch(event, x, y) == true) {
            return true
        }
        if (slideToSelect) {
            hasTriggerHighlight = true
        } else {
            // Without slide-to-select, highlighting starts once the finger has moved more than
            // triggerHighlightThreshold from the start. It then stays on until the next down or
            // dismiss().
            if (downX != -1f && getTouchDistance(event, downRawPos, x.toFloat()) > dimenConfig.triggerHighlightThreshold) {
                hasTriggerHighlight = true
            }
        }
        // The selection is only tracked while the view is laid out and visible; before layout,
        // onLayout catches up.
        if (hasLayout && hasTriggerHighlight && visibility == View.VISIBLE) {
            updateSelection()
        }
        return true
    }

    /** 多指操作，抬起其中一个手指时执行 */
    open fun handlePointerUp(event: MotionEvent, x: Int, y: Int): Boolean {
        if (mOnFloatTouchListener?.handleTouch(event, x, y) != true) {
            // When a finger with a lower index lifts, the trigger index moves down by one so it
            // keeps following the same finger. Lifting the trigger finger itself ends the gesture.
            // Example: trigger 2 with actionIndex 0 becomes trigger 1.
            if (triggerPointerIndex > event.actionIndex) {
                triggerPointerIndex--
            } else if (triggerPointerIndex == event.actionIndex) {
                if (visibility == View.VISIBLE) {
                    hide()
                } else {
                    dismiss()
                }
            }
        }
        downRawPos = null
        return true
    }

    /** 单指操作，手指抬起时执行 */
    open fun handleUp(event: MotionEvent, x: Int, y: Int): Boolean {
        if (mOnFloatTouchListener?.handleTouch(event, x, y) != true) {
            // Unless the listener consumes the up, a visible bubble reports its selection through
            // hide(), while a hidden one is only dismissed.
            if (visibility == View.VISIBLE) {
                hide()
            } else {
                dismiss()
            }
        }
        downRawPos = null
        return true
    }

    /** 触摸事件取消，中断手势操作 */
    open fun handleCancel(event: MotionEvent, x: Int, y: Int): Boolean {
        if (mOnFloatTouchListener?.handleTouch(event, x, y) != true) {
            if (visibility == View.VISIBLE) {
                // A cancel hides the bubble without reporting a selection.
                hide(true)
            } else {
                dismiss()
            }
        }
        downRawPos = null
        return true
    }

    fun setOnFloatTouchListener(listener: TouchListener) {
        // Sets the listener directly and bypasses onFloatTouchListener, whose field keeps its old
        // value.
        mOnFloatTouchListener = listener
    }

    /** 重置回调，dismiss() 中调用，子类可在此处清理自定义状态 */
    open fun onReset() {
    }

    /** ViewHolder 选中状态变化时的回调 */
    abstract fun onSelectionChanged(holder: U, position: Int, selected: Boolean)

    /** 高亮位置生效时的回调 */
    open fun onHighlightChanged(position: Int) {
    }

    open fun updateSelection() {
        // 最少有一个 item
        if (floatViewType == FloatViewType.STICKER) {
            // Stickers need at least two items before any selection is tracked; other types need
            // one.
            if (dataList.size <= 1) return
        } else {
            if (dataList.size < 1) return
        }
        // As long as nothing is selected, a preset highlight without slide-to-select is used
        // directly with no hit test. Otherwise the trigger pointer's window position is
        // hit-tested, with rawY passed as the last argument.
        val newSelectedPos = if (highlight != -1 && lastSelectedPos == -1 && !slideToSelect) {
            onHighlightChanged(highlight)
            highlight
        } else {
            val ievent = lastEvent ?: return
            val v = touchView ?: return
            val loc = IntArray(2)
            v.getLocationInWindow(loc)
            val hitIndex = findItemIndexAt(
                loc[0] + ievent.safeGetX(triggerPointerIndex), loc[1] + ievent.safeGetY(triggerPointerIndex), slideToSelect, ievent.rawY
            )
            // Any change of the hit index, including a change to -1, marks that the selection has
            // moved.
            if (lastSelectedPos != hitIndex) {
                hasSelectedChanged = true
            }
            hitIndex
        }
        if (lastSelectedPos != newSelectedPos) {
            // Without slide-to-select, moving off all items keeps the last selection, so lifting
            // still picks it; with slide-to-select the selection drops to -1. Each new
            // non-negative selection deselects the old holder, selects the new one and plays key
            // feedback.
            if (newSelectedPos != -1 || slideToSelect) {
                getViewHolderAt(lastSelectedPos)?.let {
                    onSelectionChanged(it, lastSelectedPos, false)
                }
                lastSelectedPos = newSelectedPos
                if (newSelectedPos != -1) {
                    getViewHolderAt(newSelectedPos)?.let {
                        onSelectionChanged(it, newSelectedPos, true)
                    }
                    ImeSettingUtil.playKeyFeedback(context, this, 3)
                }
            }
        }
    }

    /** 清空容器 */
    open fun clearContainerViews() {
        container.removeAllViews()
    }

    protected fun getTouchDistance(event: MotionEvent, zoomPos: Pair<Float, Float>?, offsetX: Float): Float {
        return zoomPos?.let {
            // With a start position, the distance is the larger of the raw x and y offsets.
            // Example: start (100, 200) and current (130, 190) give 30. Without a start, only the
            // horizontal offset from downX is used, with the pointer x shifted by offsetX.
            maxOf(abs(it.first - event.rawX), abs(it.second - event.rawY))
        } ?: run {
            (abs(downX - event.safeGetX(triggerPointerIndex) + (offsetX)))
        }
    }

    /** 结束操作并隐藏气泡，非取消时回调当前选中的数据 */
    fun hide(isCancel: Boolean = false) {
        // Nothing is reported when nothing was selected (lastSelectedPos -1).
        if (visibility == View.VISIBLE && !isCancel) {
            // The item at lastSelectedPos goes to the click callback given to show().
            getDataItemAt(lastSelectedPos)?.let { onDismissed?.invoke(it) }
        }
        dismiss()
    }

    // --- 隐藏逻辑 ---

    /** 隐藏悬浮视图，清理所有状态 */
    open fun dismiss() {
        WxElroDex.log(TAG) { "hide view($this): datalist=$dataList, parentView:$parentView" }
        // With no parent, dismiss() returns at once. A second dismiss() after a completed one therefore
        // skips onReset and onHideFinished.
        val p = parentView ?: return
        elevation = 0f
        // Removal is posted, and it is skipped if show() runs again first, because show() sets
        // parentView again.
        p.post {
            if (parentView == null) {
                p.removeView(this)
            }
        }
        clearContainerViews()
        // Each holder goes back into the bucket for its index's key, the same key obtainViewHolder
        // used for that position.
        var index = 0
        holders.forEach { holder ->
            cacheViewHolders[getCacheKey(index)]?.add(holder)
            index++
        }
        holders.clear()
        dataList.clear()
        parentView = null
        shape = null
        hasLayout = false
        lastSelectedPos = -1
        lastEvent = null
        touchView = null
        hasTriggerHighlight = false
        downRawPos = null
        downX = -1f
        downY = -1f
        hasSelectedChanged = false
        // onReset runs after all base state is cleared, and onHideFinished runs after it.
        onReset()
        onHideFinished?.invoke()
    }

    /** 根据数据列表显示悬浮视图 */
    fun show(
        pos: Rect,
        parentView: ViewGroup,
        dataList: List<T>,
        showAnimate: Boolean,
        clickListener: ((T) -> Unit)?,
        hook: (() -> Unit)?,
    ){
        val anchorBounds = pos
        // An empty list shows nothing and leaves all state as it was.
        if (dataList.isEmpty()) {
            return
        }
        this.parentView = parentView
        this.anchorBounds = anchorBounds
        this.highlightMode = showAnimate
        // The data is copied before onPrepare and binding, so itemCount and contentWidth already
        // reflect it there.
        this.dataList.addAll(dataList)
        this.onDismissed = clickListener
        this.onHideFinished = hook

        onPrepare()

        // Holders are appended in data order, which keeps holders matched by index to dataList.
        dataList.forEachIndexed { index, data ->
            obtainViewHolder(index).also {
                holders.add(it)
                bindItemView(it, index)
                onBindViewHolder(index, it, data)
            }
        }

        applyContainerPadding(container)
        attachViews()

        // The shape needs contentWidth, so it is built after binding. Its arrow tip gives this
        // view's left and top margins in the parent.
        val newShape = createShape(anchorBounds)
        shape = newShape
        val startingPoint = newShape.arrowTip
        // tempPath is filled here, and it is the path that onDraw paints.
        newShape.buildPath(newShape.tempPath)
        newShape.shrink()

        container.layoutParams = createContainerParams(newShape)
        val ll = LayoutParams(contentWidth, newShape.totalHeight)
        ll.leftMargin = startingPoint.x
        ll.topMargin = startingPoint.y
        elevation = 20f
        (parent as? ViewGroup)?.removeView(this)
        parentView.addView(this, ll)
        setBackgroundColor(Color.TRANSPARENT)

        // Runs the preset-highlight path of updateSelection before any move arrives.
        updateSelection()
        if (highlight >= 0) {
            scrollToPosition(highlight)
        }
    }

    open fun applyContainerPadding(container: V) {
    }

    /** 数据绑定后，把容器内的子视图接入容器 */
    open fun attachViews() {
    }

    /** 把第 offset 项滚动到可见处 */
    open fun scrollToPosition(offset: Int) {
    }

    /** target 上的触摸点（触发手指）是否落在悬浮视图内 */
    fun isEventInside(target: View, event: MotionEvent): Boolean {
        val from = IntArray(2)
        target.getLocationInWindow(from)
        val self = IntArray(2)
        getLocationInWindow(self)
        // Puts the trigger pointer into this view's coordinates using both window locations. The
        // right and bottom edges count as outside.
        val x = from[0] + event.safeGetX(triggerPointerIndex) - self[0]
        val y = from[1] + event.safeGetY(triggerPointerIndex) - self[1]
        return x >= 0 && x < width && y >= 0 && y < height
    }

    /** 获取第 position 的数据项 */
    fun getDataItemAt(position: Int): T? {
        // Null for -1 or any other index out of range.
        return dataList.getOrNull(position)
    }

    /** 获取第 position 的 ViewHolder */
    fun getViewHolderAt(position: Int): U? {
        // Null for -1 or any index without a holder.
        return holders.getOrNull(position)
    }
}
