/*
 * Shows a floating panel of symbol items laid out side by side in a horizontal scroller, each item
 * an icon above a caption, inside a tailed outline anchored to a key. onCreateViewHolder builds
 * each item, bindItemView appends it to the inner row, and onBindViewHolder and onSelectionChanged
 * restyle it as the highlight moves. With more than eight items, attachViews adds left and right
 * arrow panels, the width is capped at eight items plus arrow space, and dragging over an arrow
 * scrolls the list. The touch handlers share the hoverStatus flag: a release that changed no
 * selection keeps the panel open in hover mode, and the next press or highlighting move clears it.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.wetype.plugin.resources.ColorResourceIds
import com.tencent.wetype.plugin.resources.AttrIds as IMEColor
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardStore
import com.tencent.wetype.plugin.hld.floating.FloatingSizes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.HandWriteFullScreenKeyboard
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.utils.CandidateSettings as TextPaintUtil
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig
import drawable.DrawableFactory
import drawable.StateColors
import app.ext.safeGetX
import kotlin.math.min
import app.floatview.outline.CornerTailOutline

/**
 * 浮窗视图，用于展示符号列表
 */
@SuppressLint("ResourceAsColor", "ClickableViewAccessibility")
open class HorizontalListFloatView constructor(
    context: Context,
    override val floatViewType: FloatViewType = FloatViewType.SYMBOL_HOVER,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintFloatView<SymbolFloatData, ScriptViewHolder>(
    context,
    attrs,
    defStyleAttr
) {

    //滚动区域的最外层的容器
    private val scrollContainer: HorizontalScrollView by lazy {
        HorizontalScrollView(context).apply {
            id = 4
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                WxImeUIUtil.dp(126)
            )
            // Reading innerContainer here creates it lazily, so the first access to
            // scrollContainer also builds the row that holds the items.
            val inner = innerContainer
            addView(inner)
            // Scroller touches go through dispatchTouch as main touch events, so drag selection
            // keeps working over the scrolling area.
            setOnTouchListener { v, event ->
                dispatchTouch(v, event, true)
            }
        }
    }

    //滚动容器内部的实际容器，放所有子view
    private val innerContainer: LinearLayout by lazy {
        // Row that bindItemView appends item views to and clearContainerViews empties.
        LinearLayout(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                WxImeUIUtil.dp(126)
            )
        }
    }

    //左侧的箭头
    private val leftArrowImageView: FrameLayout by lazy {
        FrameLayout(context).apply {
            // attachViews pins the view with this id to the container's left edge.
            id = 5
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            applySkin { setBackground(IMEColor.ime_color_12) }
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.icon_arrow_left)
            imageView.layoutParams = FrameLayout.LayoutParams(36, 60).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            imageView.applySkin { setIconColor(IMEColor.ime_color_07) }
            addView(imageView)
            // The padding on the list side widens the panel; getListWidthWithArrow reserves dp(24)
            // + dp(36) of width for arrow space.
            setPadding(0, 0, WxImeUIUtil.dp(24), 0)
            setOnClickListener {
                scrollContainer.smoothScrollTo(0, 0)
            }
            // Starts hidden; a click jumps the list back to scroll offset 0.
            visibility = INVISIBLE
        }
    }

    //右侧的箭头
    private val rightArrowImageView: FrameLayout by lazy {
        FrameLayout(context).apply {
            // attachViews pins the view with this id to the container's right edge.
            id = 6
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            applySkin { setBackground(IMEColor.ime_color_12) }
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.icon_arrow_right)
            imageView.layoutParams = FrameLayout.LayoutParams(36, 60).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            imageView.applySkin { setIconColor(IMEColor.ime_color_07) }
            addView(imageView)
            setPadding(WxImeUIUtil.dp(24), 0, 0, 0)
            setOnClickListener {
                // Maximum scroll offset is the inner row's width minus the viewport width; a 1512
                // px row in a 1000 px viewport scrolls to 512, its end.
                val totalScrollWidth = scrollContainer.getChildAt(0).width - scrollContainer.width
                scrollContainer.smoothScrollTo(totalScrollWidth, 0)

            }
        }
    }

    /**
     * The same more-than-eight test is used by getContainerWidth and attachViews, so arrow
     * scrolling, arrow views and the capped width switch on together.
     */
    private fun hasArrows() = itemCount > 8

    /**
     * Set by handleUp after a release with no selection change, which keeps the panel up;
     * handleDown, handleMove, handleUp and dispatchTouch all branch on it, and dismiss clears it.
     */
    var hoverStatus: Boolean = false

    /**
     * 容器的内容宽度
     * 用于填充的有padding + margin
     */
    private fun getContainerWidth() =
        if (itemCount <= 8)
            /**
             * Eight or fewer items fit, so the width is the full item sum plus padding; more items
             * use the capped width.
             */
            getListWidthWithoutArrow()
        else
            getListWidthWithArrow()

    private fun getContainerHeight(): Float {
        // The item row plus 24 dp above and below, matching the vertical padding from
        // applyContainerPadding; at 1 px per dp this is 126 + 48 = 174.
        val height = WxImeUIUtil.dp(126)
        return height + 2f * WxImeUIUtil.dp(24)
    }

    /**
     * Items sit flush; every gap term in the width sums and in onBindViewHolder comes from here,
     * so changing it moves all positions together.
     */
    private fun itemMarginHorizontal(): Int = 0

    /**
     * Adds left padding and the widths and gaps of every item before pos; right padding is added
     * only when pos equals itemCount, so getItemLeft(itemCount) is the full list width. Example:
     * pos 2, 24 px padding, 126 px items gives 24 + 252 = 276.
     */
    override fun getItemLeft(pos: Int): Int {
        var listWidth = 0
        listWidth += container.paddingLeft
        for (i in 0 until pos) {
            listWidth += itemWidth(i)
            if (i != itemCount - 1)
                listWidth += itemMarginHorizontal()
        }
        if (pos == itemCount) listWidth += container.paddingRight
        return listWidth
    }

    override val contentWidth: Int get() = getContainerWidth()

    /**
     * Uses position 0's width for all eight visible slots, plus both paddings and dp(24) + dp(36)
     * for arrows; at 1 px per dp: 48 + 1008 + 0 + 60 = 1116. Later items are reached by scrolling.
     */
    private fun getListWidthWithArrow(): Int {
        return container.paddingLeft + container.paddingRight +
                itemWidth(0) * 8 + itemMarginHorizontal() * 7 +
                (WxImeUIUtil.dp(24) + WxImeUIUtil.dp(36))
    }

    /**
     * Gives the same sum as getItemLeft(itemCount).
     */
    private fun getListWidthWithoutArrow(): Int {
        var listWidth = 0
        listWidth += container.paddingLeft
        for (i in 0 until itemCount) {
            listWidth += itemWidth(i)
            if (i != itemCount - 1)
                listWidth += itemMarginHorizontal()
        }
        listWidth += container.paddingRight
        return listWidth
    }

    /**
     * Subclasses may vary width per position, though the arrow-mode width and scrollToPosition use
     * only position 0's width.
     */
    open fun itemWidth(i: Int): Int = WxImeUIUtil.dp(126)

    /**
     * Height of the item row alone, handed to CornerTailOutline alongside the padded container
     * height.
     */
    private fun upPartHeight(): Float = WxImeUIUtil.dp(126).toFloat()

    /**
     * Builds a vertical column: a 64 dp icon with a 9 dp top margin over a caption sized 28 dp in
     * pixels; viewType is passed to itemWidth as the position.
     */
    override fun onCreateViewHolder(viewType: Int): ScriptViewHolder {
        val vh = LinearLayout(context)
        vh.orientation = LinearLayout.VERTICAL
        vh.layoutParams = LinearLayout.LayoutParams(
            itemWidth(viewType),
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        val ivMainView = ImageView(vh.context).apply {
            id = R.id.iv_main
            setColorFilter(WxImeUIUtil.colorRes(context, IMEColor.ime_color_01))
            applySkin { setIconColor(IMEColor.ime_color_01) }
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        vh.gravity = Gravity.CENTER_HORIZONTAL
        ivMainView.layoutParams =
            LinearLayout.LayoutParams(WxImeUIUtil.dp(64), WxImeUIUtil.dp(64))
                .apply {
                    topMargin = WxImeUIUtil.dp(9)
                }
        vh.addView(ivMainView)
        val infoTextView = TextView(vh.context).apply {
            id = R.id.tv_script
            applySkin { setTextColor(IMEColor.ime_color_06) }
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, -2)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WxImeUIUtil.dp(28).toFloat())
        }
        vh.addView(infoTextView)
        // 按下时显示pressedColor，其余状态显示normalColor
        val getStateListDrawable: (Int, Int) -> StateListDrawable = { pressedColor, normalColor ->
            StateListDrawable().apply {
                // Pressed must be added before WILD_CARD: StateListDrawable uses the first
                // matching state, and the wildcard matches every state, so the reverse order would
                // never show the pressed color.
                addState(
                    StateColors.pressedState(),
                    DrawableFactory.createDrawable(
                        WxImeUIUtil.colorValue(vh.context, pressedColor),
                        dimenConfig.cornerRadiusLarge
                    )
                )

                addState(
                    StateSet.WILD_CARD,
                    DrawableFactory.createDrawable(
                        WxImeUIUtil.colorValue(vh.context, normalColor),
                        dimenConfig.cornerRadiusLarge
                    )
                )
            }
        }
        // Two factories, one from light-skin color ids and one from dark-skin ids; in both the
        // normal state is transparent, so only a press shows the rounded fill.
        vh.applySkin {
            SkinDrawables.setBackgroundDrawable(
                this,
                {
                    getStateListDrawable(
                        ColorResourceIds.ime_skin_color_14,
                        ColorResourceIds.ime_skin_transparent
                    )
                },
                {
                    getStateListDrawable(
                        ColorResourceIds.ime_skin_dark_color_14,
                        ColorResourceIds.ime_skin_dark_transparent
                    )
                }
            )
        }
        return ScriptViewHolder(vh)
    }

    /**
     * Truncated-to-Int millisecond time of the previous move inside an arrow zone, or -1 when no
     * arrow scroll is in progress; moves outside both zones and dismiss reset it, so the idle gap
     * is never counted as scroll time.
     */
    private var lastScrollTime = -1

    override fun bindItemView(viewHolder: ScriptViewHolder, pos: Int) {
        val vh = viewHolder
        // Appends, so items appear in the order bindItemView is called.
        innerContainer.addView(vh.itemView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(pos: Int, viewHolder: ScriptViewHolder, data: SymbolFloatData) {
        viewHolder.itemView.isSelected = false
        val view = viewHolder.itemView
        // The cast needs margin-capable params; the LinearLayout.LayoutParams from
        // onCreateViewHolder qualify.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.width = itemWidth(pos)
        // The last item gets no right margin, matching the width sums that skip the gap after the
        // last item.
        params.rightMargin = if (pos != itemCount - 1) itemMarginHorizontal() else 0
        view.layoutParams = params
        viewHolder.tvScript.text = data.text
        viewHolder.ivMain.setImageResource(data.iconId)
        if (viewHolder.itemView.isSelected) {
            viewHolder.ivMain.applySkin { imageColor(IMEColor.White) }
            viewHolder.tvScript.applySkin { setTextColor(IMEColor.White) }
            TextPaintUtil.setStrokeStyle(viewHolder.tvScript.paint, 0.5f)
        } else {
            viewHolder.ivMain.applySkin { imageColor(IMEColor.ime_color_01) }
            viewHolder.tvScript.applySkin { setTextColor(IMEColor.ime_color_06) }
            TextPaintUtil.setStrokeStyle(viewHolder.tvScript.paint, 0.4f)
        }
    }

    /**
     * Selected items show a white icon and caption with a 0.5 stroke, others the skin colors with
     * 0.4; if no data exists at pos, the selected flag is set but colors and icon stay unchanged.
     */
    override fun onSelectionChanged(viewHolder: ScriptViewHolder, pos: Int, selected: Boolean) {
        debugLazyTag("ConstraintFloatView") { "onSelectChanged: pos=$pos, selected=$selected}" }
        viewHolder.itemView.isSelected = selected
        val scriptData = getDataItemAt(pos) ?: return
        if (viewHolder.itemView.isSelected) {
            viewHolder.ivMain.applySkin { imageColor(IMEColor.White) }
            viewHolder.tvScript.applySkin { setTextColor(IMEColor.White) }
            TextPaintUtil.setStrokeStyle(viewHolder.tvScript.paint, 0.5f)
        } else {
            viewHolder.ivMain.applySkin { imageColor(IMEColor.ime_color_01) }
            viewHolder.tvScript.applySkin { setTextColor(IMEColor.ime_color_06) }
            TextPaintUtil.setStrokeStyle(viewHolder.tvScript.paint, 0.4f)
        }
        viewHolder.ivMain.setImageResource(scriptData.iconId)
    }

    override fun handleDown(event: MotionEvent, pX: Int, pY: Int): Boolean {
        // In hover mode a new press only leaves hover and is consumed, so base down handling does
        // not run for it.
        if (hoverStatus) {
            exitHoverMode()
            return true
        } else
            return super.handleDown(event, pX, pY)
    }

    override fun handleMove(event: MotionEvent, pX: Int, pY: Int): Boolean {
        // Records the start point on the first move if none is set, so the highlight threshold
        // distance is measured from there.
        if (downRawPos == null) {
            downRawPos = Pair(event.rawX, event.rawY)
        }
        // The listener gets the first chance at the move; if it handles it, no highlight or arrow
        // scrolling happens.
        if (mOnFloatTouchListener?.handleTouch(event, pX, pY) == true)
            return true
        // With slideToSelect the highlight starts at once; otherwise only after moving past
        // triggerHighlightThreshold.
        if (slideToSelect) {
            hasTriggerHighlight = true
        } else if (downX != -1f &&
            (getTouchDistance(
                event,
                downRawPos,
                pX.toFloat()
            ) > dimenConfig.triggerHighlightThreshold)
        ) {
            hasTriggerHighlight = true
        }
        //手指移动到左右箭头区域时滚动列表
        if (hasTriggerHighlight && hasArrows()) {
            val lastEvent = lastEvent
            val rightArrowPos = IntArray(2)
            rightArrowImageView.getLocationInWindow(rightArrowPos)
            val leftArrowPos = IntArray(2)
            leftArrowImageView.getLocationInWindow(leftArrowPos)
            // Finger x at or right of the right arrow's window left edge, less the item gap,
            // scrolls right.
            if (lastEvent?.safeGetX(triggerPointerIndex)!! >= rightArrowPos[0] - itemMarginHorizontal()) {
                val time = System.currentTimeMillis().toInt()
                if (lastScrollTime != -1) {
                    // The step grows with the time since the previous move in the zone; the right
                    // bound is clamped to the maximum offset by min.
                    val length = (time - lastScrollTime)
                    val offset = (length * 0.001)
                    val newX = scrollContainer.scrollX + offset
                    val scrollWidth = scrollContainer.getChildAt(0).width - scrollContainer.width
                    scrollContainer.smoothScrollTo(min(newX.toInt(), scrollWidth), 0)
                }
                lastScrollTime = time.toInt()
            } else if (lastEvent?.safeGetX(triggerPointerIndex)!! <= leftArrowPos[0] + leftArrowImageView.width) {
                val time = System.currentTimeMillis().toInt()
                if (lastScrollTime != -1) {
                    val offset = (time - lastScrollTime) * 0.001
                    val newX = scrollContainer.scrollX - offset
                    // No explicit lower bound here; HorizontalScrollView clamps the target to 0.
                    scrollContainer.smoothScrollTo(newX.toInt(), 0)
                }
                lastScrollTime = time.toInt()
            } else {
                // Leaving both zones clears the timer so a later return starts a fresh scroll.
                lastScrollTime = -1
            }
        }
        // Once highlighting has started on a laid-out, visible panel, hover is dropped so the next
        // release takes handleUp's selection path. Every path returns true, so moves are always
        // consumed.
        if (hasTriggerHighlight && hasLayout && hasTriggerHighlight && visibility == View.VISIBLE) {
            exitHoverMode()
            return true
        }
        return true
    }

    /**
     * Three outcomes: in hover, the release closes the panel; after a selection change, the
     * listener may handle it, otherwise the panel closes; with no change, hover mode starts and
     * the panel stays. hide is used while visible, dismiss otherwise.
     */
    override fun handleUp(event: MotionEvent, pX: Int, pY: Int): Boolean {
        if (hoverStatus) {
            if (visibility == View.VISIBLE) hide() else this.dismiss()
        } else {
            if (hasSelectedChanged) {
                if (mOnFloatTouchListener?.handleTouch(event, pX, pY) != true) {
                    if (visibility == View.VISIBLE) hide() else this.dismiss()
                }
                downRawPos = null
                return true
            } else {
                val currentSessionValue = ImeKeyboardSwitch
                // For the full-screen handwriting keyboard, its popup flags are updated before
                // hover mode starts.
                if (currentSessionValue.isKeyboardValueOf(KeyboardType.HandWriteFullScreen)) {
                    val currentKeyboard = currentSessionValue.getCurrentKeyboardView()
                    (currentKeyboard as? HandWriteFullScreenKeyboard)?.updatePopupFlags(true, false)
                }
                hoverStatus = true
                downRawPos = null
            }
        }
        return true
    }

    /** 退出悬停模式：之后的抬手按常规的选中与关闭处理 */
    private fun exitHoverMode() {
        hoverStatus = false
    }

    //清除状态*****************************************************************************************************************************************************************************

    override fun clearContainerViews() {
        // Items live in innerContainer, not directly in container, so they must be removed here as
        // well as by the base class.
        innerContainer.removeAllViews()
        super.clearContainerViews()
    }

    override fun dismiss() {
        // Resets hover and the scroll timer so the next showing starts in normal mode.
        hoverStatus = false
        lastScrollTime = -1
        super.dismiss()
    }

    /**
     * 24 dp on every side; getListWidthWithArrow, getListWidthWithoutArrow, getItemLeft and
     * getContainerHeight add this padding into their sizes.
     */
    override fun applyContainerPadding(container: ConstraintLayout) =
        container.setPadding(
            WxImeUIUtil.dp(24),
            WxImeUIUtil.dp(24),
            WxImeUIUtil.dp(24),
            WxImeUIUtil.dp(24)
        )

    /**
     * Scans items left to right and returns the first whose right edge in window coordinates lies
     * past x. Example: items at window x 24 and 150, each 126 wide; x = 200 passes item 0's edge
     * at 150 and stops at item 1's edge at 276, giving 1. Past the last item it falls back to
     * itemCount - 1, or -1 in hover mode.
     */
    override fun findItemIndexAt(
        x: Float,
        y: Float,
        inHoverMode: Boolean,
        realRawY: Float
    ): Int {
        val childPos = IntArray(2)
        val index = if (inHoverMode) -1 else itemCount - 1
        // Hover mode also checks height: drawn upward, the touch must be at or below the top from
        // childPos; otherwise at or above that top plus the container's height. The test uses
        // whatever position was last written into childPos.
        val checkY: (Int) -> Int = {
            if (viewDrawDirection == DrawDirection.Up) {
                if (realRawY >= childPos[1]) it else -1
            } else
                if (realRawY <= childPos[1] + container.measuredHeight) it else -1
        }
        // With one child in hover mode, only the vertical test on the container's screen position
        // decides between 0 and -1.
        if (inHoverMode && childCount == 1) {
            container.getLocationOnScreen(childPos)
            return checkY(0)
        } else {
            repeat(itemCount) { i ->
                val viewHolder = getViewHolderAt(i)
                val view = viewHolder?.itemView
                view?.let {
                    it.getLocationInWindow(childPos)
                    if (x < childPos[0] + it.measuredWidth) {
                        return if (inHoverMode) checkY(i) else i
                    }
                }
            }
            return index
        }
    }

    override fun scrollToPosition(offset: Int) {
        // Without arrows the whole list fits, so this does nothing; otherwise offset 3 with 126 px
        // items scrolls to 378.
        if (hasArrows())
            scrollContainer.smoothScrollTo(itemWidth(0) * offset, 0)
    }

    /**
     * The scroller is always added; arrow views only past eight items, each pinned by its id to
     * the parent edge through a cloned ConstraintSet, and setScrollContainer follows whether the
     * list can scroll.
     */
    override fun attachViews() {
        container.addView(scrollContainer)
        if (itemCount > 8) {
            container.addView(leftArrowImageView)
            container.addView(rightArrowImageView)
            val constraintSet = ConstraintSet()
            constraintSet.clone(container)
            constraintSet.connect(5, ConstraintSet.LEFT, 0, ConstraintSet.LEFT)
            constraintSet.applyTo(container)
            val constraintSet2 = ConstraintSet()
            constraintSet2.clone(container)
            constraintSet2.connect(6, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT)
            constraintSet2.applyTo(container)
            scrollContainer.setScrollContainer(true)
        } else {
            scrollContainer.setScrollContainer(false)
        }
    }

    override fun dispatchTouch(v: View, event: MotionEvent, mainTouchEvent: Boolean): Boolean {
        // Non-main events in hover mode are consumed, and a finger lift dismisses the panel; all
        // other events go to the base handler.
        if (!mainTouchEvent && hoverStatus) {
            when (event.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    dismiss()
                }

            }
            return true
        } else
            return super.dispatchTouch(v, event, mainTouchEvent)
    }

    override fun createShape(anchorBounds: Rect): FloatViewShape {
        // Offset of the anchor inside the panel: with a highlight, that item's left edge;
        // otherwise half the spare width, (contentWidth - anchor width) / 2, so the panel centers
        // on the key.
        val listWidth = if (highlight != -1) getItemLeft(highlight)
        else {
            val offset = WxImeUIUtil.px(AppConfig.getHorizontalMargin())
            val leftOffset =
                offset + dimenConfig.localExtendKeyboardPadding.getLeftPadding()
            // The right bound comes from the floating keyboard's width when it is showing, else
            // the screen width, less margin and right padding.
            val maxWidth = if (FloatingKeyboardManager.isFloatingShowing()) {
                (FloatingKeyboardStore.specsFlow.value.width - FloatingSizes.edgePadding - (offset + dimenConfig.localExtendKeyboardPadding.getRightPadding()))
            } else {
                (dimenConfig.screenWidth - (offset + dimenConfig.localExtendKeyboardPadding.getRightPadding()))
            }
            ((contentWidth - anchorBounds.width()) / 2).let {
                // Clamping example: contentWidth 1116, anchor 100 wide gives 508. Anchor left 300
                // with leftOffset 40: 300 - 508 < 40, so 260 and the panel starts at 40. Anchor
                // left 800, right 900, maxWidth 1200: 900 + 508 > 1200, so 1116 - 400 = 716 and
                // the panel spans 84 to 1200.
                if (anchorBounds.left - it < leftOffset) {
                    anchorBounds.left - leftOffset
                } else  if (anchorBounds.right + it > maxWidth) {
                    contentWidth - (maxWidth - anchorBounds.left)
                } else {
                    it
                }
            }
        }
        val contentWidth = contentWidth
        return CornerTailOutline(
            anchorBounds,
            contentWidth,
            listWidth,
            dimenConfig,
            upPartHeight(),
            getContainerHeight()
        )
    }

    companion object

}
