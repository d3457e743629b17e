/*
 * Base class for lightweight views drawn onto one Android View's canvas instead of being real
 * views. Each instance keeps a position, content size, margins, colors and visibility, and a tree
 * of them hangs from a root that holds the Android View. Changes call refresh, which climbs to the
 * root. When that View is visible, the root measures and lays out the tree once through
 * ensureLayout and invalidates the View. Drawing paints a rounded background, then onDraw2, then
 * drawContent, each given the parent's rect so positions stay relative.
 */
package com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import com.tencent.wetype.plugin.hld.utils.DpUtil

abstract class SelfDrawView constructor(private val context: Context) {

    companion object {

        /**
         * Shared by every instance; its color is set just before each background fill.
         */
        private val fillPaint: Paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    private var defaultColor: Int = 0
    var label: CharSequence? = null
    private var cornerRadius: Int = 0
    private var parent: SelfDrawView? = null
    /**
     * -1 means no id has been set. SelfDrawGroupView.findViewById rejects -1 outright.
     */
    private var viewId: Int = -1
    var left: Int = 0
    var topPosition: Int = 0
    /**
     * Subclass measureContent adds the margins into the content sizes, and right and bottom add
     * those sizes to the position.
     */
    var contentWidth: Int = 0
        protected set
    var contentHeight: Int = 0
        protected set
    private var color: Int? = null
    private var colorEnabled: Boolean = false
    private var pressedColor: Int? = null
    private var pressedEnabled: Boolean = false
    private var focusedColor: Int? = null
    protected var marginLeft: Int = 0
        private set
    protected var marginTop: Int = 0
        private set
    protected var marginRight: Int = 0
        private set
    protected var marginBottom: Int = 0
        private set
    private var visibility: Int = 0
    private var touchListener: TouchListener? = null
    /**
     * True once measure and layout have run with no change since; refresh sets it back to false.
     */
    private var layoutDirty = false
    private var view: View? = null
    private var tags: SparseArray<Any?>? = null
    /**
     * Fixed content size set by setPadding. Values of zero or less let subclasses size from their
     * content.
     */
    val margins: Size2 = Size2()

    open fun onTouchEvent2(event: MotionEvent): Boolean {
        return false
    }

    /**
     * Climbs the parent chain and returns the Android View held by the topmost ancestor, or null
     * if it holds none.
     */
    val rootView: View?
        get() {
            val parent = parent
            if (parent != null) {
                return parent.rootView
            }
            return view
        }

    private fun layoutSelf() {
        return layoutChildren()
    }

    open fun drawContent(context: Context, canvas: Canvas, rect: Rect) {
    }

    open fun layoutChildren() {
    }

    open fun measureContent() {
    }

    private fun measureSelf() {
        return measureContent()
    }

    private fun putTag(key: Int, value: Any?) {
        if (tags == null) {
            tags = SparseArray<Any?>(2);
        }
        tags?.put(key, value);
    }

    open fun findViewById(id: Int): SelfDrawView? {
        return if (id == viewId) this else null
    }

    fun setParent(parent: SelfDrawView?) {
        this.parent = parent
    }

    /**
     * Measures before laying out, since layout uses the measured sizes. Repeated calls do nothing
     * until refresh.
     */
    open fun ensureLayout() {
        if (layoutDirty) {
            return
        }
        measureSelf();
        layoutSelf();
        layoutDirty = true;
    }

    /**
     * Clears the flag on this view and on each ancestor up to the root. The root re-measures and
     * invalidates only when its View is visible. Otherwise the flag stays cleared, and the work
     * waits for the next ensureLayout call.
     */
    open fun refresh() {
        layoutDirty = false
        val parent: SelfDrawView? = this@SelfDrawView.parent
        if (parent == null) {
            val view = view
            if (view != null && view.visibility == View.VISIBLE) {
                ensureLayout()
                invalidateSelf()
            }
            return
        }
        parent.refresh()
    }

    /**
     * View.invalidate returns Unit, so the elvis falls through to the parent only when this view
     * holds no View.
     */
    open fun invalidateSelf() {
        view?.invalidate()
            ?: parent?.invalidateSelf()
    }

    fun draw(context: Context, canvas: Canvas, rect: Rect) {
        drawBackground(context, canvas, rect);
        onDraw2(context, canvas, rect);
        drawContent(context, canvas, rect);
    }

    open fun onDraw2(context: Context, canvas: Canvas, rect: Rect) {
    }

    /**
     * The fill covers the bounds including margins, while subclasses draw content inside
     * getInnerRect.
     */
    private fun drawBackground(context: Context, canvas: Canvas, rect: Rect) {
        fillPaint.color = resolveColor();
        canvas.drawRoundRect(
            RectF(getBoundsIn(rect)),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            fillPaint,
        );
    }

    /**
     * Priority is colorEnabled with pressedColor, then pressedEnabled with focusedColor, then
     * color. A chosen value is a color resource id passed through DpUtil.getColor, while
     * defaultColor is returned as the color value itself.
     */
    private fun resolveColor(): Int {
        var colorRes: Int? = null;
        if (colorEnabled && pressedColor != null) {
            colorRes = pressedColor;
        } else if (pressedEnabled && focusedColor != null) {
            colorRes = focusedColor;
        } else if (color != null) {
            colorRes = color;
        }
        if (colorRes == null) {
            return defaultColor
        }
        return DpUtil.getColor(context, colorRes);
    }

    fun setDefaultColor(colorID: Int) {
        defaultColor = colorID;
    }

    fun setCornerRadius(radius: Int) {
        cornerRadius = radius;
    }

    fun setViewId(id: Int) {
        viewId = id;
    }

    fun getViewId(): Int {
        return viewId;
    }

    fun setPosition(left: Int, top: Int) {
        this.left = left;
        this.topPosition = top;
    }

    open fun setTouchListener(touchListener: TouchListener) {
        this.touchListener = touchListener;
    }

    val measuredWidth: Int
        get() = contentWidth

    val measuredHeight: Int
        get() = contentHeight

    val context3: Context
        get() = context

    open fun getVisibility(): Int {
        return visibility;
    }

    fun setVisible(visible: Boolean) {
        setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Null leaves a dimension unchanged; refresh runs even if both arguments are null.
     */
    fun setPadding(width: Int?, height: Int?) {
        if (width != null) {
            margins.width = width;
        }
        if (height != null) {
            margins.height = height;
        }
        refresh();
    }

    /**
     * Refresh runs only when at least one margin was given.
     */
    fun setMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        var needRefresh = false;
        if (left != null) {
            needRefresh = true;
            marginLeft = left;
        }
        if (right != null) {
            needRefresh = true;
            marginRight = right;
        }
        if (top != null) {
            needRefresh = true;
            marginTop = top;
        }
        if (bottom != null) {
            needRefresh = true;
            marginBottom = bottom;
        }
        if (needRefresh) {
            refresh();
        }
    }

    fun setColorEnabled(enabled: Boolean) {
        if (colorEnabled != enabled) {
            colorEnabled = enabled;
            refresh();
        }
    }

    fun isColorEnabled(): Boolean {
        return colorEnabled;
    }

    /**
     * Stores pressedColor, which resolveColor uses while colorEnabled is set. There is no refresh,
     * so the change shows on the next draw.
     */
    fun setColor(color: Int?) {
        this.pressedColor = color;
    }

    fun setPressedEnabled(pressed: Boolean) {
        if (pressedEnabled != pressed) {
            pressedEnabled = pressed;
            refresh();
        }
    }

    fun setFocusedColor(color: Int?) {
        this.focusedColor = color;
    }

    /**
     * Insets the bounds by the margins. For example, bounds (0,0,50,30) with margins 4,2,6,3 are
     * offset to (4,2,54,32). Then right becomes 54-10=44 and bottom 32-5=27, giving (4,2,44,27).
     */
    fun getInnerRect(rect: Rect): Rect {
        val bounds: Rect = getBoundsIn(rect);
        bounds.offset(marginLeft, marginTop);
        bounds.right -= (marginRight + marginLeft);
        bounds.bottom -= (marginBottom + marginTop);
        return bounds;
    }

    val bounds: Rect
        get() = Rect(left, topPosition, right, bottom)

    /**
     * Converts the view's own position into the coordinates of the rect its parent draws into.
     */
    fun getBoundsIn(rect: Rect): Rect {
        val bounds: Rect = Rect(left, topPosition, right, bottom);
        bounds.offset(rect.left, rect.top);
        return bounds;
    }

    val right: Int
        get() = left + contentWidth

    val bottom: Int
        get() = topPosition + contentHeight

    val isGone: Boolean
        get() = getVisibility() == View.GONE

    val isVisible: Boolean
        get() = getVisibility() == View.VISIBLE

    /**
     * Refresh runs only on a real change, so repeated calls with the same value cost nothing.
     */
    open fun setVisibility(visibility: Int) {
        if (this.visibility != visibility) {
            this.visibility = visibility;
            refresh();
        }
    }

    fun getTag(key: Int): Any? {
        if (tags == null) {
            return null;
        }
        return tags?.get(key);
    }

    open fun setTag(key: Int, tag: Any?) {
        // Rejects keys whose top byte is below 2, the same check Android's View.setTag(int,
        // Object) applies. A null tag is ignored, leaving any earlier value in place.
        if ((key ushr 24) < 2) {
            throw IllegalArgumentException("The key must be an application-specific resource id.");
        }
        if (tag != null) {
            putTag(key, tag);
        }
    }

    fun setView(view: View?) {
        this.view = view;
    }

    open fun onAttach() {
    }

    open fun onDetach() {
    }

    open fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val touchListener = touchListener;
        // The listener gets the event first; onTouchEvent2 runs only when there is no listener or
        // the listener returns false.
        return (touchListener != null && touchListener.onTouch(this, event)) || onTouchEvent2(event);
    }

    class Size2 {

        companion object {

        }

        var width: Int = 0
        var height: Int = 0
    }

    interface TouchListener {
        fun onTouch(target: SelfDrawView, motionEvent: MotionEvent): Boolean;
    }

}
