/*
 * Runs an editor for a split keyboard layout, with two mirrored mask panels in a RelativeLayout
 * that the user drags by their edges to resize or by their body to move. layoutKeyboard stores the
 * limits: gap range, single-width range, bottom limits and container size. bindModel then turns a
 * Section and a content width into margins, height and gap, and lays out both panels. During a
 * drag, handlePanelTouch measures raw movement from ACTION_DOWN, clamps it through the compute
 * helpers, and writes identical size and margin values into both panels. On ACTION_UP it rebuilds
 * the stored geometry from the panels' layout params and reports it to the listener. Buttons and
 * root taps go through onClick to the listener's confirm, cancel, save and reset calls.
 */
package com.tencent.wetype.plugin.hld.adjust

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.AdjustMaskBinding
import app.log.Logger2
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.Section
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.clicked
import com.tencent.wetype.plugin.hld.utils.setTouchListener

/**
 * The listener receives the measured ranges and the confirm, cancel and reset actions. The view
 * inflates and wires its own layout in init.
 */
class ImeAdjustViewSplit(context: Context, val listener: AdjustController) : KeyboardAdjustView2(context) {

    /**
     * The root container. Its touches go through dispatchTouch with leftBinding, so the left
     * panel's position is used for the above-mask test, and its clicks go to onClick.
     */
    private var rootLayout: RelativeLayout? = null

    /**
     * 记录 ACTION_DOWN 时在 mask 区域之外
     */
    private var touchStartedInside = false

    /**
     * 记录 ACTION_UP 时在 mask 区域之外
     */
    private var touchEndedInside = false

    /**
     * Raw screen coordinates taken at ACTION_DOWN. Each ACTION_MOVE measures the total distance
     * from here rather than from the previous move, which only works because the stored geometry
     * stays unchanged until ACTION_UP.
     */
    private var touchDownX = 0
    private var touchDownY = 0
    /**
     * Bounds on the combined width of the two panels, compared against contentWidth minus panelGap
     * in the horizontal clamps. Both are set in layoutKeyboard.
     */
    private var maxSingleWidth = 0
    private var minSingleWidth = 0
    /**
     * maxOffsetBottom is the smallest and keyboardBottomLimit the largest panel height allowed by
     * the vertical clamps. keyboardBottomLimit also caps top margin plus height in moveMask.
     */
    private var maxOffsetBottom = 0
    private var containerHeight = 0
    private var keyboardBottomLimit = 0
    private var minKeyboardWidth = 0
    var offset: Int? = null

    private fun updatePanelLayout(
        isLeft: Boolean,
        panelW: Int,
        panelH: Int,
        topMargin: Int,
        leftMargin: Int,
    ) {
        // Edits the panel's existing params in place and reassigns them so the change is applied.
        // The right panel gets leftMargin as its marginEnd, which keeps the two panels mirrored.
        val panel = (if (isLeft) leftBinding else rightBinding).adjustMaskContainer
        val mlp = panel.layoutParams as RelativeLayout.LayoutParams
        mlp.width = panelW
        mlp.height = panelH
        mlp.topMargin = topMargin
        if (isLeft) {
            mlp.marginStart = leftMargin
            leftMarginOffset2 = mlp.marginStart
            // For the left panel, this also refreshes the display values. For example,
            // containerHeight 1000, topMargin 600 and height 300 give a bottomOffset of 100.
            bottomOffset = containerHeight - mlp.topMargin - mlp.height
            rightOffset = containerWidth - (leftMarginOffset2 + mlp.width)
        } else {
            mlp.marginEnd = leftMargin
        }
        panel.layoutParams = mlp
    }

    private fun isCustomKeyboard(): Boolean {
        // Compares the saved keyboard padding with the helper's value. updateAlpha uses the result
        // to dim the reset control when the two match.
        return ImeSettingUtil.getKeyboardPadding() != KeyboardLayoutHelper.alternativeWordMaxWidth()
    }

    /**
     * bottom 方向的垂直约束
     */
    private fun clampLeftDelta(proposedDeltaY: Int): Int {
        // A zero delta returns at once, so an idle bottom handle leaves the height alone.
        if (proposedDeltaY == 0) return 0
        // Dragging the bottom handle by dy makes the height panelHeight + dy, kept within
        // maxOffsetBottom to keyboardBottomLimit. For example, with height 300 and dy 50 the new
        // height is 350, which is accepted if it falls inside that range; otherwise the delta
        // becomes whatever reaches the nearer bound.
        var newY = panelHeight + proposedDeltaY
        val dy = if (newY <= keyboardBottomLimit) {
            if (newY >= maxOffsetBottom) proposedDeltaY else maxOffsetBottom - panelHeight
        } else {
            keyboardBottomLimit - panelHeight
        }
        // This test uses the raw delta and overrides the range result. If dy is more than the
        // current bottom margin, the delta becomes bottomMarginLimit.
        newY = bottomMarginLimit - proposedDeltaY
        return if (newY < 0) bottomMarginLimit else dy
    }

    /**
     * 计算水平位移
     * left 方向的水平约束
     */
    private fun computeHorizontalDelta(proposedDeltaX: Int, isLeft: Boolean): Int {
        // Gives the delta for a panel's left-edge handle. The first pass uses side-specific
        // bounds, and the second pass can override it based on the raw proposed delta.
        if (proposedDeltaX == 0) return 0
        var dx = proposedDeltaX
        if (isLeft) {
            // For the left panel, the combined width after the move, contentWidth − panelGap −
            // 2·dx, is kept between minSingleWidth and maxSingleWidth. For example, contentWidth
            // 1000, gap 100, max 800 and dx −100 give 1100, so dx becomes (900 − 800) / 2 = 50.
            dx = if (contentWidth - panelGap - 2 * proposedDeltaX > maxSingleWidth) {
                (contentWidth - panelGap - maxSingleWidth) / 2
            } else if (contentWidth - panelGap - 2 * proposedDeltaX < minSingleWidth) {
                (contentWidth - panelGap - minSingleWidth) / 2
            } else {
                proposedDeltaX
            }
        } else {
            // For the right panel, its left edge moves the inner gap. The gap becomes panelGap +
            // 2·dx and must stay within minGap to maxGap, while the combined width must not fall
            // below minSingleWidth.
            dx = if (contentWidth - panelGap - 2 * proposedDeltaX < minSingleWidth) {
                (contentWidth - panelGap - minSingleWidth) / 2
            } else if (panelGap + 2 * proposedDeltaX > maxGap) {
                (maxGap - panelGap) / 2
            } else if (panelGap + 2 * proposedDeltaX < minGap) {
                (minGap - panelGap) / 2
            } else {
                proposedDeltaX
            }
        }
        if (isLeft) {
            // keyboardHeight holds maxKeyboardWidth here. The left side may grow by no more than
            // half the spare width or the current left margin, whichever is smaller. For example,
            // 1200 and 1000 with a margin of 80 give 80, so a drag of −120 becomes −80.
            val canShrink = minOf((keyboardHeight - contentWidth) / 2, leftMarginOffset)
            if (proposedDeltaX + canShrink < 0) {
                dx = -canShrink
            }
        } else {
            // On the right panel, the gap may widen by no more than the room above minSingleWidth
            // or the room below maxGap. Beyond that, the delta is half of the smaller room.
            val canExpand = minOf(contentWidth - panelGap - minSingleWidth, maxGap - panelGap)
            if (canExpand - proposedDeltaX * 2 < 0) {
                dx = canExpand / 2
            }
        }
        return dx
    }

    /**
     * 计算水平位移
     * right 方向的水平约束
     */
    private fun computeHorizontalDeltaRight(proposedDeltaX: Int, isLeft: Boolean): Int {
        // Mirrors computeHorizontalDelta for the right-edge handle, where a positive dx widens the
        // panel instead of narrowing it.
        if (proposedDeltaX == 0) return 0
        var dx = proposedDeltaX
        if (isLeft) {
            // The left panel's right edge is its inner edge. The combined width contentWidth −
            // panelGap + 2·dx must stay at least minSingleWidth, and the gap panelGap − 2·dx must
            // stay within minGap to maxGap.
            dx = if (contentWidth - panelGap + 2 * dx < minSingleWidth) {
                (minSingleWidth - contentWidth + panelGap) / 2
            } else if (panelGap - 2 * dx > maxGap) {
                (panelGap - maxGap) / 2
            } else if (panelGap - 2 * dx < minGap) {
                (panelGap - minGap) / 2
            } else {
                dx
            }
        } else {
            // The right panel's right edge is its outer edge, so only the combined width is
            // bounded, between minSingleWidth and maxSingleWidth.
            dx = if (contentWidth - panelGap + 2 * dx > maxSingleWidth) {
                (maxSingleWidth - contentWidth + panelGap) / 2
            } else if (contentWidth - panelGap + 2 * dx < minSingleWidth) {
                (minSingleWidth - contentWidth + panelGap) / 2
            } else {
                proposedDeltaX
            }
        }
        if (isLeft) {
            // If dragging inward would take 2·dx past the available shrink room, dx becomes minus
            // half that room.
            val canShrink = minOf(contentWidth - panelGap - minSingleWidth, maxGap - panelGap)
            if (proposedDeltaX * 2 + canShrink < 0) {
                dx = -canShrink / 2
            }
        } else {
            // The outer right side may grow by no more than half the spare width or the current
            // right margin, whichever is smaller. For example, a margin of 40 turns a drag of 70
            // into 40.
            val canExpand = minOf((keyboardHeight - contentWidth) / 2, rightMarginOffset)
            if (canExpand - proposedDeltaX < 0) {
                dx = canExpand
            }
        }
        return dx
    }

    /**
     * 计算垂直位移
     */
    private fun computeVerticalDelta(proposedDeltaY: Int): Int {
        // Dragging the top handle down by dy shrinks the height to panelHeight − dy, which is kept
        // within maxOffsetBottom to keyboardBottomLimit.
        if (proposedDeltaY == 0) return 0
        var newY = panelHeight - proposedDeltaY
        val dy = if (newY <= keyboardBottomLimit) {
            if (newY >= maxOffsetBottom) proposedDeltaY else panelHeight - maxOffsetBottom
        } else {
            panelHeight - keyboardBottomLimit
        }
        // The top margin may not go negative. For example, with topMarginOffset 40 a drag of −60
        // becomes −40, even if the height range would allow the full drag.
        newY = topMarginOffset
        return if (newY + proposedDeltaY < 0) -topMarginOffset else dy
    }

    /**
     * 判断手指是否在 mask 区域之外。
     */
    private fun isTouchAboveMask(event: MotionEvent, binding: AdjustMaskBinding): Boolean {
        // Returns true when event.y is less than the top of the panel's container, measured in
        // window coordinates from getLocationInWindow.
        val panel = binding.adjustMaskContainer
        val panelLoc = intArrayOf(0, 0)
        panel.getLocationInWindow(panelLoc)
        val rawY = event.y
        return rawY < panelLoc[1]
    }

    /**
     * Only records the above-mask state at press and at release, and always returns false, leaving
     * the event unconsumed. onClick reads both flags for the root.
     */
    private fun handleRootTouch(v: View, event: MotionEvent, binding: AdjustMaskBinding): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartedInside = isTouchAboveMask(event, binding)
                return false
            }

            MotionEvent.ACTION_UP -> {
                touchEndedInside = isTouchAboveMask(event, binding)
                return false
            }
        }
        return false
    }

    private var leftValueText: TextView? = null
    private var rightValueText: TextView? = null
    private var bottomValueText: TextView? = null
    /**
     * The total width shared by the margins, both panels and the gap. layoutKeyboard fills it from
     * maxKeyboardWidthSingle.
     */
    private var containerWidth = 0
    /**
     * The pixel labels are shown only while the debug pixel-input switch is on. Their values come
     * from the left-panel call to updatePanelLayout.
     */
    private fun refreshLabels() {
        if (ImeDebugConfig.isEnableAdjustPxInput()) {
            leftValueText?.visibility = View.VISIBLE
            rightValueText?.visibility = View.VISIBLE
            bottomValueText?.visibility = View.VISIBLE
            leftValueText?.text = "${leftMarginOffset2}"
            rightValueText?.text = "${rightOffset}"
            bottomValueText?.text = "${bottomOffset}"
        } else {
            leftValueText?.visibility = View.GONE
            rightValueText?.visibility = View.GONE
            bottomValueText?.visibility = View.GONE
        }
    }

    private fun layoutPanel(
        binding: AdjustMaskBinding,
        isLeft: Boolean,
    ) {
        val panel = binding.adjustMaskContainer
        // Builds fresh params, which drops any earlier rules. Each panel is half of contentWidth
        // minus the gap wide; for example, 1000 and 100 give 450.
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        lp.width = (contentWidth - panelGap) / 2
        lp.height = panelHeight
        lp.topMargin = topMarginOffset
        if (isLeft) {
            // The left panel is anchored to the parent's left edge by marginStart, and the right
            // panel to the parent's right edge by marginEnd.
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            lp.marginStart = leftMarginOffset
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            lp.marginEnd = rightMarginOffset
        }
        panel.layoutParams = lp
    }

    /**
     * Values shown by refreshLabels, copied from the left panel in bindModel and on each split
     * resize.
     */
    private var leftMarginOffset2 = 0
    private var rightOffset = 0
    private var bottomOffset = 0

    private fun moveSplitBy(
        dxLeft: Int,
        dyTop: Int,
        dxRight: Int,
        dyBottom: Int,
        binding: AdjustMaskBinding,
    ) {
        // handlePanelTouch sends exactly one nonzero delta per call. Each delta is clamped by its
        // own helper.
        val isLeft = binding == leftBinding
        val dx = computeHorizontalDelta(dxLeft, isLeft)
        val dxRightRaw = computeHorizontalDeltaRight(dxRight, isLeft)
        val dy = computeVerticalDelta(dyTop)
        val dyBottomRaw = clampLeftDelta(dyBottom)
        Logger2.log(TAG, "$dx $dxRightRaw $dy $dyBottomRaw")
        val leftMarginBase = leftMarginOffset
        // Width starts from the committed half-width. For example, 1000 and 100 give 450, and a
        // clamped left delta of 20 makes each panel 430.
        val newWidth = (contentWidth - panelGap) / 2 - dx + dxRightRaw
        val newHeight = panelHeight + dyBottomRaw - dy
        val newTopMargin = topMarginOffset + dy
        // A left-panel drag moves the shared outer margin by dx. A right-panel drag reduces it by
        // the right-edge delta.
        val newLeft = if (isLeft) leftMarginBase + dx else leftMarginBase - dxRightRaw
        if (isLeft) {
            // Both panels receive the same size and margins in either branch, which keeps them
            // symmetric.
            updatePanelLayout(true, newWidth, newHeight, newTopMargin, newLeft)
            updatePanelLayout(false, newWidth, newHeight, newTopMargin, newLeft)
        } else {
            updatePanelLayout(true, newWidth, newHeight, newTopMargin, newLeft)
            updatePanelLayout(false, newWidth, newHeight, newTopMargin, newLeft)
        }
    }

    private fun moveMask(normalMoveX: Int, normalMoveY: Int, binding: AdjustMaskBinding) {
        // Moves both panels without resizing them, using the committed margins as the base.
        var dx = normalMoveX
        var dy = normalMoveY
        val isLeft = binding == leftBinding
        if (isLeft) {
            // Keeps the left panel's margin at or above 0 and its end within (containerWidth −
            // minGap) / 2. For example, 1000 and 100 give 450.
            if (leftMarginOffset + dx < 0) dx = -leftMarginOffset
            else if (leftPanelEnd + dx > (containerWidth - minGap) / 2) dx = (containerWidth - minGap) / 2 - leftPanelEnd
        } else {
            // Keeps the right panel's start right of center by at least minGap / 2, and its right
            // edge inside the container.
            if (rightPanelStart + dx < containerWidth / 2 + minGap / 2) dx = -(panelGap - minGap) / 2
            else if (rightEdge + dx > containerWidth) dx = containerWidth - rightEdge
        }
        // Vertically, top plus height may not pass keyboardBottomLimit, and the top margin may not
        // go below 0.
        if (panelHeight + topMarginOffset + dy > keyboardBottomLimit) dy = keyboardBottomLimit - panelHeight - topMarginOffset
        else if (topMarginOffset + dy < 0) dy = -topMarginOffset
        val newTopMargin = topMarginOffset + dy
        // Moving the right panel right shrinks the shared margin, so its delta is subtracted.
        val newLeftMargin = if (isLeft) leftMarginOffset + dx else leftMarginOffset - dx
        if (isLeft) {
            layoutPanelMargins(true, newTopMargin, newLeftMargin)
            layoutPanelMargins(false, newTopMargin, newLeftMargin)
        } else {
            layoutPanelMargins(true, newTopMargin, newLeftMargin)
            layoutPanelMargins(false, newTopMargin, newLeftMargin)
        }
    }

    /**
     * The committed geometry. Only bindModel and ACTION_UP write it, so during a drag it is the
     * base that every total delta applies to.
     */
    private var panelHeight = 0
    private var leftMarginOffset = 0
    private var rightMarginOffset = 0
    private var leftPanelEnd = 0
    private var rightPanelStart = 0
    private var rightEdge = 0
    private var bottomMarginLimit = 0
    private var panelGap = 0
    private var minGap = 0
    private var maxGap = 0
    private var topMarginOffset = 0

    /**
     * Assigned in init. Comparing a binding with leftBinding decides which side a handler works
     * on.
     */
    val leftBinding: AdjustMaskBinding
    val rightBinding: AdjustMaskBinding
    private var contentWidth = 0

    private fun setTouchListener(binding: AdjustMaskBinding) {
        // Routes the four edge handles and the background of one panel, together with that panel's
        // binding, to dispatchTouch. The three buttons go to onClick.
        binding.topRv.setTouchListener { v, event ->
            dispatchTouch(v, event, binding)
        }
        binding.bottomRv.setTouchListener { v, event ->
            dispatchTouch(v, event, binding)
        }
        binding.leftRv.setTouchListener { v, event ->
            dispatchTouch(v, event, binding)
        }
        binding.rightRv.setTouchListener { v, event ->
            dispatchTouch(v, event, binding)
        }
        binding.adjustMaskBackground.setTouchListener { v, event ->
            dispatchTouch(v, event, binding)
        }
        binding.saveRv.clicked {
            onClick(it)
        }
        binding.defaultRv.clicked {
            onClick(it)
        }
        binding.cancelRv.clicked {
            onClick(it)
        }
    }

    private fun handlePanelTouch(view: View, event: MotionEvent, binding: AdjustMaskBinding): Boolean {
        // Returns true for every action, consuming the event, and refreshes the reset alpha after
        // each one.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                touchDownX = x
                touchDownY = y
            }

            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX.toInt()
                val y = event.rawY.toInt()
                when (view.id) {
                    // The view id picks the gesture: the top and bottom handles change height, the
                    // left and right handles change width, and the background moves the panels.
                    HldResourceIds.top_rv -> moveSplitBy(0, y - touchDownY, 0, 0, binding)
                    HldResourceIds.bottom_rv -> moveSplitBy(0, 0, 0, y - touchDownY, binding)
                    HldResourceIds.left_rv -> moveSplitBy(x - touchDownX, 0, 0, 0, binding)
                    HldResourceIds.right_rv -> moveSplitBy(0, 0, x - touchDownX, 0, binding)
                    HldResourceIds.adjust_mask_background -> moveMask(x - touchDownX, y - touchDownY, binding)
                }
                refreshLabels()
            }

            MotionEvent.ACTION_UP -> {
                val leftMlp = leftBinding.adjustMaskContainer.layoutParams as RelativeLayout.LayoutParams
                val rightMlp = rightBinding.adjustMaskContainer.layoutParams as RelativeLayout.LayoutParams
                // Rebuilds the gap from the panels' actual params. For example, container 1000,
                // margins 40 and 40, and widths 430 and 430 give a gap of 60.
                panelGap = containerWidth - leftMlp.marginStart - rightMlp.marginEnd - leftMlp.width - rightMlp.width
                leftMarginOffset = leftMlp.marginStart
                rightMarginOffset = rightMlp.marginEnd
                leftPanelEnd = leftMlp.marginStart + leftMlp.width
                rightPanelStart = leftMlp.marginStart + leftMlp.width + panelGap
                rightEdge = containerWidth - rightMlp.marginEnd
                contentWidth = leftMlp.width + rightMlp.width + panelGap
                topMarginOffset = leftMlp.topMargin
                panelHeight = leftMlp.height
                // The bottom margin is what remains below the panel, and it becomes the limit for
                // the next bottom-handle drag.
                bottomMarginLimit = containerHeight - topMarginOffset - panelHeight
                // Reports the height, left margin, right margin, bottom margin and gap after each
                // completed drag.
                listener.applyFirstRange(panelHeight, leftMarginOffset, containerWidth - rightEdge, containerHeight - topMarginOffset - panelHeight, panelGap)
            }
        }
        updateAlpha()
        return true
    }

    fun dispatchTouch(v: View, event: MotionEvent, binding: AdjustMaskBinding): Boolean {
        // Touches on the root only record the above-mask state. All other views go through panel
        // handling.
        return if (v.id == HldResourceIds.adjust_view_root) {
            handleRootTouch(v, event, binding)
        } else {
            handlePanelTouch(v, event, binding)
        }
    }

    /**
     * Set from maxKeyboardWidth in layoutKeyboard and used as the overall width bound in the
     * horizontal clamps.
     */
    private var keyboardHeight: Int = 0

    override fun layoutKeyboard(
        keyboardType: KeyboardType?,
        maxKeyboardWidth: Int,
        maxKeyboardWidthSingle: Int,
        minKeyboardWidth: Int,
        keyboardBottomLimit: Int,
        maxOffsetBottom: Int,
        containerHeight: Int
    ) {
        // Stores limits only and lays nothing out. bindModel reads containerWidth and
        // containerHeight, so it depends on these being set here first.
        minGap = KeyboardLayoutHelper.getMinGap(keyboardType)
        maxGap = KeyboardLayoutHelper.getKeyMarginBottom(keyboardType)
        keyboardHeight = maxKeyboardWidth
        containerWidth = maxKeyboardWidthSingle
        this.minKeyboardWidth = minKeyboardWidth
        this.keyboardBottomLimit = keyboardBottomLimit
        this.maxOffsetBottom = maxOffsetBottom
        this.containerHeight = containerHeight
        maxSingleWidth = KeyboardLayoutHelper.getPaddingByKeyboard(keyboardType)
        // The single-width minimum comes from getHeightByKeyboard, and the maximum from
        // getPaddingByKeyboard above.
        val heightByKeyboard = KeyboardLayoutHelper.getHeightByKeyboard(keyboardType)
        minSingleWidth = heightByKeyboard
        Logger2.log(
            TAG,
            "mMaxKeyboardWidth:$maxKeyboardWidthSingle, " +
                    "mMinKeyboardWidth:$minKeyboardWidth, " +
                    "mMaxKeyboardWidthSingle:$maxSingleWidth " +
                    "mMinKeyboardWidthSingle:$heightByKeyboard"
        )
    }

    override fun bindModel(keyboardPadding: Section, contentWidth: Int) {
        // Derives the top margin from the Section. For example, containerHeight 1000, height 300
        // and bottom 100 give a top margin of 600.
        this.contentWidth = contentWidth
        panelHeight = keyboardPadding.height
        topMarginOffset = containerHeight - panelHeight - keyboardPadding.bottom
        bottomMarginLimit = keyboardPadding.bottom
        leftMarginOffset = keyboardPadding.getLeftPadding()
        rightMarginOffset = keyboardPadding.getRightPadding()
        rightEdge = containerWidth - keyboardPadding.getRightPadding()
        panelGap = keyboardPadding.middle
        // These two values assume the gap sits at the center of the container. ACTION_UP later
        // replaces them with positions measured from the actual params.
        leftPanelEnd = (containerWidth - keyboardPadding.middle) / 2
        rightPanelStart = containerWidth / 2 + keyboardPadding.middle / 2
        // Both panels are laid out from the same stored values, so they start symmetric.
        layoutPanel(leftBinding, true)
        layoutPanel(rightBinding, false)
        leftMarginOffset2 = leftMarginOffset
        bottomOffset = bottomMarginLimit
        rightOffset = containerWidth - rightEdge
        updateAlpha()
    }

    fun onClick(view: View?) {
        when (view?.id) {
            HldResourceIds.adjust_view_root -> {
                // 只有在 mask 区域之外按下、并在外部松开时才触发确认
                if (touchStartedInside && touchEndedInside) {
                    listener.confirm()
                }
            }

            HldResourceIds.cancel_rv -> listener.cancel()
            // Save sends the same five values as ACTION_UP, read from the stored fields, so it
            // reflects the last completed drag.
            HldResourceIds.save_rv -> listener.applySecondRange(
                panelHeight, leftMarginOffset, containerWidth - rightEdge,
                containerHeight - topMarginOffset - panelHeight, panelGap
            )

            HldResourceIds.default_rv -> {
                listener.reset()
            }
        }
    }

    init {
        // Inflates the layout into this view and binds each half. The root, each panel and every
        // handle then route through dispatchTouch.
        LayoutInflaterHelper.from(context).inflate(LayoutRes.ime_keyboard_adjust_view_split, this, true)
        rootLayout = findViewById<RelativeLayout>(HldResourceIds.adjust_view_root)
        val leftPanel = findViewById<RelativeLayout>(HldResourceIds.left_panel)
        val rightPanel = findViewById<RelativeLayout>(HldResourceIds.right_panel)

        leftBinding = AdjustMaskBinding.bind(leftPanel)
        rightBinding = AdjustMaskBinding.bind(rightPanel)

        rootLayout?.setOnClickListener { onClick(it) }
        rootLayout?.setTouchListener { v, event -> dispatchTouch(v, event, leftBinding) }
        leftPanel.setTouchListener { v, event -> dispatchTouch(v, event, leftBinding) }
        rightPanel.setTouchListener { v, event -> dispatchTouch(v, event, rightBinding) }

        setTouchListener(leftBinding)
        setTouchListener(rightBinding)

        applyButtonStyles(leftBinding)
        applyButtonStyles(rightBinding)
    }

    fun applyButtonStyles(binding: AdjustMaskBinding) {
        // Both panels receive the same fixed control sizes.
        KeyboardLayoutHelper.applyButtonSize(binding.defaultRv, width = 192, height = 120)
        KeyboardLayoutHelper.applyButtonSize(binding.saveRv, width = 192, height = 120)
        KeyboardLayoutHelper.applyButtonSize(binding.cancelRv, width = 192, height = 120)
        KeyboardLayoutHelper.applyButtonSize(binding.defaultResetIcon, width = 120, height = 120)
        KeyboardLayoutHelper.applyButtonSize(binding.defaultResetText, height = 120)
        KeyboardLayoutHelper.applyButtonSize(binding.cancelIcon, width = 120, height = 120)
        KeyboardLayoutHelper.applyButtonSize(binding.cancelText, height = 120)
        KeyboardLayoutHelper.applyButtonSize(binding.confirmIcon, width = 120, height = 120)
        KeyboardLayoutHelper.applyButtonSize(binding.confirmText, height = 120)
        KeyboardLayoutHelper.applyButtonSize(binding.topRv, width = 120, height = 825)
        KeyboardLayoutHelper.applyButtonSize(binding.bottomRv, width = 120, height = 825)
        KeyboardLayoutHelper.applyButtonSize(binding.leftRv, width = 825, height = 120)
        KeyboardLayoutHelper.applyButtonSize(binding.rightRv, width = 825, height = 120)
        KeyboardLayoutHelper.applyButtonSize(binding.operationContainer, width = 192, height = 672)
        KeyboardLayoutHelper.applyOperationStyle(binding.operationContainer, height = 120, width = 120)
    }

    fun updateAlpha() {
        // The reset control is fully opaque for a custom layout and half transparent otherwise.
        // This runs after bindModel and after every panel touch.
        val alpha = if (isCustomKeyboard()) 1f else 0.5f
        leftBinding.defaultResetIcon.alpha = alpha
        rightBinding.defaultResetIcon.alpha = alpha
        leftBinding.defaultResetText.alpha = alpha
        rightBinding.defaultResetText.alpha = alpha
    }

    private fun layoutPanelMargins(
        isLeft: Boolean,
        topMargin: Int,
        startMargin: Int,
    ) {
        // Changes only the margins and keeps the size. The right panel uses startMargin as its
        // marginEnd, so a move stays mirrored.
        val panel = (if (isLeft) leftBinding else rightBinding).adjustMaskContainer
        val mlp = panel.layoutParams as RelativeLayout.LayoutParams
        mlp.topMargin = topMargin
        if (isLeft) {
            mlp.marginStart = startMargin
        } else {
            mlp.marginEnd = startMargin
        }
        panel.layoutParams = mlp
    }

    companion object {
        private const val TAG = "WxIme.ImeAdjustViewSplit"
    }
}
