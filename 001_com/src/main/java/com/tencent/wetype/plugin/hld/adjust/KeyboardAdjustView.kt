/*
 * Shows a rectangle over the screen that stands for the keyboard, and lets the user resize it by
 * dragging four edge handles or move it by dragging the background. layoutKeyboard stores the
 * screen size and size limits. bindModel then places the rectangle from a Section and must run
 * after it, because it reads screenW, screenH and minLeftOffset. During a drag, onTouch measures
 * the distance from the ACTION_DOWN point, clamps it with the calc functions and rewrites the
 * mask's layout params. ACTION_UP copies those params back into the mKeyboard fields, which become
 * the base for the next drag, and reports them through applyFirstRange; the save button later
 * sends the same values through applySecondRange.
 */
package com.tencent.wetype.plugin.hld.adjust

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.Section
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.setOnThrottleClickListener
import com.tencent.wetype.plugin.hld.utils.setOnTouchHandler
import kotlin.math.min

class KeyboardAdjustView(context: Context, val listener: AdjustController) : KeyboardAdjustView2(context), View.OnTouchListener, View.OnClickListener {


    /**
     * Raw screen coordinates recorded at ACTION_DOWN. Every ACTION_MOVE offset is measured from
     * this point, so offsets are totals for the whole drag, not steps between events.
     */
    private var mDragPointX = 0
    private var mDragPointY = 0

    var offset : Int? = null

    // 键盘最大宽度
    private var maxLeftOffset = 0

    /**
     * Set by layoutKeyboard. It is the right bound for the keyboard's right edge and is used to
     * turn the right edge into a right margin.
     */
    private var screenW = 0

    // 键盘最小宽度
    private var minLeftOffset = 0

    // 键盘最大高度
    private var maxTopOffset = 0

    // 键盘最小高度
    private var minTopOffset = 0

    private var screenH = 0

    // 内容各个宽高距离
    private var mKeyboardWidth = 0
    /**
     * The committed rectangle. These values change only in bindModel and on ACTION_UP, so each
     * drag clamps against the state from before the drag began.
     */
    private var mKeyboardHeight = 0
    private var mKeyboardTopMargin = 0
    private var mKeyboardLeftMArgin = 0
    /**
     * An x coordinate measured from the left edge of the screen, not a margin. The right margin is
     * screenW minus this value.
     */
    private var mKeyboardRightEdge = 0
    private var mKeyboardBottomMargin = 0
    /**
     * Copied from padding.middle and passed to the listener unchanged. No drag changes it.
     */
    private var mKeyboardExtra = 0


    private var mAdjustRoot: RelativeLayout? = null // 当前view大小
    private var mAdjustMaskContainer: View? = null // 当前选择的键盘大小
    private var mOperationContainer: RelativeLayout? = null // 键盘按钮容器
    private var mTopRv: View? = null // 上边拉伸区域
    private var mBottomRv: View? = null // 底部拉伸区域
    private var mLeftRv: View? = null // 左边拉伸区域
    private var mRightRv: View? = null // 右边拉伸区域
    private var mSaveRv: LinearLayout? = null // 保存按钮
    private var mCancelRv: LinearLayout? = null // 取消按钮
    private var mDefaultRv: LinearLayout? = null // 默认按钮
    private var mAdjustMaskBackground: View? = null // 背景按钮
    private var mDefaultIcon: ImageView? = null
    private var mDefaultTv: TextView? = null
    private var mCancelIcon: ImageView? = null
    private var mCancelTv: TextView? = null
    private var mSaveIcon: ImageView? = null
    private var mSaveTv: TextView? = null
    private var mLeftTv: TextView? = null
    private var mRightTv: TextView? = null
    private var mBottomTv: TextView? = null



    /**
     * Every drag area and the root send touches to the single onTouch, which acts on the view id.
     * The three buttons send clicks through the throttled listener to onClick. The root has both a
     * click listener and a touch handler because onClick uses the down and up positions that
     * onTouch records.
     */
    init {
        val root = LayoutInflaterHelper.getInflater(context)
            .inflate(LayoutRes.ime_keyboard_adjust_view_single, this, true)

        mAdjustRoot = root.findViewById(HldResourceIds.adjust_view_root)
        mAdjustMaskContainer = root.findViewById(HldResourceIds.adjust_mask_container)
        mOperationContainer = root.findViewById(HldResourceIds.operation_container)
        mTopRv = root.findViewById(HldResourceIds.top_rv)
        mBottomRv = root.findViewById(HldResourceIds.bottom_rv)
        mLeftRv = root.findViewById(HldResourceIds.left_rv)
        mRightRv = root.findViewById(HldResourceIds.right_rv)
        mSaveRv = root.findViewById(HldResourceIds.save_rv)
        mCancelRv = root.findViewById(HldResourceIds.cancel_rv)
        mDefaultRv = root.findViewById(HldResourceIds.default_rv)
        mAdjustMaskBackground = root.findViewById(HldResourceIds.adjust_mask_background)
        mDefaultIcon = root.findViewById(HldResourceIds.default_reset_icon)
        mDefaultTv = root.findViewById(HldResourceIds.default_reset_text)
        mCancelIcon = root.findViewById(HldResourceIds.cancel_icon)
        mCancelTv = root.findViewById(HldResourceIds.cancel_text)
        mSaveIcon = root.findViewById(HldResourceIds.confirm_icon)
        mSaveTv = root.findViewById(HldResourceIds.confirm_text)
        mLeftTv = root.findViewById<TextView>(HldResourceIds.left_debug_tv)
        mRightTv = root.findViewById<TextView>(HldResourceIds.right_debug_tv)
        mBottomTv = root.findViewById<TextView>(HldResourceIds.bottom_debug_tv)

        mTopRv?.let {
            it.setOnTouchHandler {
                    view, event -> onTouch(view,event)
            }
        }
        mBottomRv?.let {
            it.setOnTouchHandler {
                    view, event -> onTouch(view,event)
            }
        }
        mLeftRv?.let {
            it.setOnTouchHandler {
                    view, event -> onTouch(view,event)
            }
        }
        mRightRv?.let {
            it.setOnTouchHandler {
                    view, event -> onTouch(view,event)
            }
        }
        mAdjustMaskBackground?.let {
            it.setOnTouchHandler {
                    view, event -> onTouch(view,event)
            }
        }
        mSaveRv?.let { it.setOnThrottleClickListener { click -> onClick(click)}  }
        mDefaultRv?.let { it.setOnThrottleClickListener { click -> onClick(click)}  }
        mCancelRv?.let { it.setOnThrottleClickListener { click -> onClick(click)}  }
        mAdjustRoot?.let { it.setOnClickListener(this) }
        mAdjustRoot?.let {
            it.setOnTouchHandler {
                    view, event -> onTouch(view,event)
            }
        }

        // 默认按钮
        KeyboardLayoutHelper.setViewSize(mDefaultRv, 192, 120)
        // 确定按钮
        KeyboardLayoutHelper.setViewSize(mSaveRv, 192, 120)
        // 取消按钮
        KeyboardLayoutHelper.setViewSize(mCancelRv, 192, 120)

        // 按钮图标
        KeyboardLayoutHelper.setViewSize(mDefaultIcon, 120, 120)
        KeyboardLayoutHelper.setViewSize(mDefaultTv, height = 120)

        KeyboardLayoutHelper.setViewSize(mCancelIcon, 120, 120)
        KeyboardLayoutHelper.setViewSize(mCancelTv, height = 120)

        KeyboardLayoutHelper.setViewSize(mSaveIcon, 120, 120)
        KeyboardLayoutHelper.setViewSize(mSaveTv, height = 120)

        // 上下拉拽条
        KeyboardLayoutHelper.setViewSize(mTopRv, 120, 825)
        KeyboardLayoutHelper.setViewSize(mBottomRv, 120, 825)

        // 左右拉拽条
        KeyboardLayoutHelper.setViewSize(mLeftRv, 825, 120)
        KeyboardLayoutHelper.setViewSize(mRightRv, 825, 120)

        KeyboardLayoutHelper.setViewSize(mOperationContainer, 192, 672)

        KeyboardLayoutHelper.setViewMargins(mOperationContainer, left = 120, right = 120)



    }

    /**
     * Returns true when the saved padding differs from the default in height, left, right or
     * bottom. The middle value is not compared, so a change to that value alone still counts as
     * default.
     */
    private fun hasCustomPadding(): Boolean {
        val resultPadding = ImeSettingUtil.getKeyboardPadding()
        val defaultPadding = KeyboardLayoutHelper.alternativeWordMaxWidth()
        return resultPadding.height != defaultPadding.height ||
                resultPadding.getLeftPadding() != defaultPadding.getLeftPadding() ||
                resultPadding.getRightPadding() != defaultPadding.getRightPadding() ||
                resultPadding.bottom != defaultPadding.bottom
    }


    /**
     * A positive offset moves the bottom edge down and makes the keyboard taller. The height clamp
     * is applied first. Then the bottom-edge check overrides it: the edge cannot pass the screen
     * bottom. Example: height 600, maxTopOffset 800, bottom margin 50 and an offset of 100 give a
     * height of 700, which is allowed, but 50 - 100 < 0, so the result becomes 50.
     */
    private fun calcBottomOffset(bottomOffset : Int) : Int{
        var result = bottomOffset
        if (bottomOffset!=0) {

            // 高度限制在最小与最大高度之间
            if (mKeyboardHeight+bottomOffset > maxTopOffset) {
                result = maxTopOffset - mKeyboardHeight
            }
            else if (mKeyboardHeight+bottomOffset < minTopOffset) {
                result = minTopOffset - mKeyboardHeight
            }
            // 不能超出底部
            if (mKeyboardBottomMargin - bottomOffset < 0) {
                result = mKeyboardBottomMargin
            }
        }
        return result
    }

    /**
     * A positive offset moves the left edge right and makes the keyboard narrower, so the width
     * clamp uses width minus offset. limitLeft is the smaller of the room left before
     * maxLeftOffset and the space to the screen edge. Example: width 900, maxLeftOffset 1000 and
     * left margin 150 give limitLeft 100, so a drag of -200 stops at -100.
     */
    private fun calcLeftOffset(leftOffset : Int): Int{
        var result = leftOffset
        if (leftOffset!=0) {
            // 宽度限制在最小与最大宽度之间
            if (mKeyboardWidth-leftOffset > maxLeftOffset) {
                result = mKeyboardWidth - maxLeftOffset
            }
            else if (mKeyboardWidth-leftOffset < minLeftOffset) {
                result = mKeyboardWidth - minLeftOffset
            }
            // 到左边缘了
            val limitLeft = min(maxLeftOffset - mKeyboardWidth, mKeyboardLeftMArgin)
            if (limitLeft + leftOffset < 0) {
                result = -limitLeft
            }
        }
        return result
    }
    private fun calcRightOffset(rightOffset: Int) : Int{
        var result = rightOffset
        if (rightOffset!=0) {
            // 宽度限制在最小与最大宽度之间
            if (mKeyboardWidth + rightOffset > maxLeftOffset) {
                result = maxLeftOffset - mKeyboardWidth
            }
            else if  (mKeyboardWidth + rightOffset < minLeftOffset) {
                result = minLeftOffset - mKeyboardWidth
            }
            // Keeps the new width at or below maxLeftOffset and the right edge within screenW.
            // Example: width 900, left margin 50, maxLeftOffset 1000 and screenW 1080 give
            // limitRight 100, so any drag past 100 stops at 100.
            val limitRight = min(maxLeftOffset - mKeyboardWidth, screenW - mKeyboardWidth - mKeyboardLeftMArgin)
            if (limitRight - rightOffset < 0) {
                result = limitRight
            }
        }
        return result
    }

    /**
     * A positive offset moves the top edge down and makes the keyboard shorter. The final check
     * uses the raw offset, not the clamped result. It stops the top edge at the top of the view,
     * where the top margin is 0.
     */
    private fun calcTopOffset(topOffset: Int) : Int{
        var result = topOffset
        if (topOffset!=0) {
            // 高度限制在最小与最大高度之间
            if (mKeyboardHeight - topOffset > maxTopOffset) {
                result = mKeyboardHeight - maxTopOffset
            }
            else if  (mKeyboardHeight - topOffset < minTopOffset) {
                result = mKeyboardHeight - minTopOffset
            }
            // 往上调整到头了
            if (topOffset + mKeyboardTopMargin < 0) {
                result = -mKeyboardTopMargin
            }
        }
        return result
    }


    /**
     * Only stores the values; keyboardType is not used. These limits must be set before bindModel
     * and before any drag, because the calc functions and moveKeyboardParam read them.
     */
    override fun layoutKeyboard(
        keyboardType: KeyboardType?,
        oneSixthWidth: Int,
        screenWidth: Int,
        tenSixthWidth: Int,
        fiveSixthScreenHeight: Int,
        tenSixthScreenHeight: Int,
        screenHeightPx: Int
    ) {
        maxLeftOffset = oneSixthWidth
        screenW = screenWidth
        minLeftOffset = tenSixthWidth
        maxTopOffset = fiveSixthScreenHeight
        minTopOffset = tenSixthScreenHeight
        screenH = screenHeightPx
    }

    override fun bindModel(padding: Section, keyboardWidth: Int ) {

        mKeyboardWidth = keyboardWidth
        mKeyboardHeight = padding.height
        mKeyboardExtra = padding.middle
        // Turns the bottom padding into a margin measured from the top. Example: screenH 2000,
        // height 700 and bottom 100 give a top margin of 1200.
        mKeyboardTopMargin = screenH - mKeyboardHeight - padding.bottom
        mKeyboardBottomMargin = padding.bottom
        mKeyboardLeftMArgin = padding.getLeftPadding()
        mKeyboardRightEdge = screenW - padding.getRightPadding()

        mAdjustMaskContainer?.let {
            val lp  =  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
                width = mKeyboardWidth
                height = mKeyboardHeight
                topMargin = mKeyboardTopMargin
                marginStart = mKeyboardLeftMArgin
            }
            it.layoutParams = lp
        }

        // Sets the debug margins to the bound rectangle, so the first resetTextValue after binding
        // shows the real padding.
        mLeftLastMargin = mKeyboardLeftMArgin
        mBottomLastMargin = mKeyboardBottomMargin
        mRightLastMargin = screenW - mKeyboardRightEdge

        updateActionAlpha()

        // The left and right handles are hidden when minLeftOffset equals the screen width. In
        // that case the keyboard cannot be made narrower than the screen, so there is no width
        // left to adjust.
        setHandlesVisible((screenW != minLeftOffset))
    }


    override fun onClick(view: View?) {

        when (view?.id) {
            HldResourceIds.cancel_rv -> {
                listener.cancel()

            }
            HldResourceIds.save_rv -> {
                // Sends the committed values: height, left margin, right margin and bottom margin.
                // The bottom margin is worked out again from the top margin, which gives the same
                // number as mKeyboardBottomMargin once ACTION_UP has run.
                listener.applySecondRange(mKeyboardHeight,mKeyboardLeftMArgin,screenW - mKeyboardRightEdge ,screenH - mKeyboardTopMargin - mKeyboardHeight,mKeyboardExtra)
            }
            HldResourceIds.default_rv -> {
                listener.reset()
            }
            HldResourceIds.adjust_view_root -> {
                // 按下和抬起都在空白区域时确认
                if (isFromBlankAreaToRoot && isUpOnBlankArea) {
                    listener.confirm()
                }
            }
        }

    }


    private var isFromBlankAreaToRoot = false
    private var isUpOnBlankArea = false

    /**
     * The default button is drawn at half alpha while the padding still equals the default, and at
     * full alpha once it differs.
     */
    fun updateActionAlpha() {
        var alpha = .5f
        if (hasCustomPadding()) {
            alpha = 1f
        }
        mDefaultIcon?.alpha = alpha
        mDefaultTv?.alpha = alpha
    }
    /**
     * The rectangle's live margins during a drag. They are shown only by resetTextValue and are
     * never written back to the committed fields.
     */
    private var mLeftLastMargin = 0
    private var mBottomLastMargin = 0
    private var mRightLastMargin = 0



    /**
     * Compares the touch y with the top of the mask as reported by getLocationInWindow. A touch
     * above the rectangle counts as blank area.
     */
    private fun isFromBlankAreaToRoot(event: MotionEvent): Boolean {
        // 矩形开始位置
        val maskLocation = intArrayOf(0, 0)
        mAdjustMaskContainer?.getLocationInWindow(maskLocation)
        return event.y < maskLocation[1]
    }

    /**
     * onTouch passes only one non-zero argument per call, and each calc function returns 0
     * unchanged for a zero offset. Only the dragged edge moves, while the opposite edge keeps its
     * committed position. Example: width 900 and a right offset clamped to 100 give a width of
     * 1000 with marginStart unchanged.
     */
    private fun updateKeyboardParam(left: Int, right: Int, top: Int, bottom: Int) {
        var leftOffset = calcLeftOffset(left)
        var rightOffset = calcRightOffset(right)
        var topOffset =  calcTopOffset(top)
        var bottomOffset = calcBottomOffset(bottom)
        mAdjustMaskContainer?.let {
            val lp = it.layoutParams as RelativeLayout.LayoutParams
            lp.width = mKeyboardWidth - leftOffset + rightOffset
            lp.height = mKeyboardHeight - topOffset + bottomOffset
            lp.topMargin = mKeyboardTopMargin + topOffset
            lp.marginStart = mKeyboardLeftMArgin + leftOffset
            it.layoutParams = lp
            mLeftLastMargin = lp.marginStart
            mBottomLastMargin = screenH - lp.topMargin - lp.height
            mRightLastMargin = screenW - (mLeftLastMargin + lp.width)
        }
    }

    /**
     * Moves the rectangle without resizing it. X is clamped so the left edge stays at or right of
     * 0 and the right edge at or left of screenW. Y is clamped so the top stays at or below 0 and
     * the bottom edge, which is top margin plus height, does not pass maxTopOffset. Example: top
     * margin 1200, height 700 and maxTopOffset 2000 limit a downward move to 100.
     */
    private fun moveKeyboardParam(offset1 : Int, offset2 : Int){
        var reverseX  = 0
        var reverseY = 0


        if (offset1 + mKeyboardLeftMArgin < 0) {
            reverseX = -mKeyboardLeftMArgin
        }
        else if ( offset1 + mKeyboardRightEdge > screenW) {
            reverseX = screenW - mKeyboardRightEdge
        }
        else {
            reverseX = offset1
        }

        if (offset2 + mKeyboardHeight + mKeyboardTopMargin > maxTopOffset){
            reverseY = maxTopOffset - mKeyboardHeight - mKeyboardTopMargin
        }
        else if ( offset2 + mKeyboardTopMargin < 0) {
            reverseY = -mKeyboardTopMargin
        }
        else {
            reverseY = offset2
        }

        mAdjustMaskContainer?.let {
            val lp = it.layoutParams as RelativeLayout.LayoutParams
            lp.topMargin = mKeyboardTopMargin + reverseY
            lp.marginStart = mKeyboardLeftMArgin + reverseX
            it.layoutParams = lp
            mLeftLastMargin = lp.marginStart
            mBottomLastMargin = screenH - lp.topMargin - mKeyboardHeight
            mRightLastMargin = screenW - (mLeftLastMargin + mKeyboardWidth)
        }
    }

    /**
     * Shows the live margins in the debug text views only when px input is enabled in the debug
     * config. Otherwise the text views are hidden.
     */
    private fun resetTextValue() {
        if (ImeDebugConfig.isEnableAdjustPxInput()) {
            mLeftTv?.visibility = View.VISIBLE
            mRightTv?.visibility = View.VISIBLE
            mBottomTv?.visibility = View.VISIBLE
            mLeftTv?.text = mLeftLastMargin.toString()
            mRightTv?.text = mRightLastMargin.toString()
            mBottomTv?.text = mBottomLastMargin.toString()
        } else {
            mLeftTv?.visibility = View.GONE
            mRightTv?.visibility = View.GONE
            mBottomTv?.visibility = View.GONE
        }
    }

    private fun setHandlesVisible(visible : Boolean) {

        mLeftRv?.visibility =  if (visible) View.VISIBLE else View.GONE
        mRightRv?.visibility =  if (visible) View.VISIBLE else View.GONE
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Root touches only record whether the press and the release fell above the rectangle.
        // Returning false leaves the event unconsumed by this handler, so the root's click can
        // still reach onClick.
        if (v.id == HldResourceIds.adjust_view_root) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isFromBlankAreaToRoot = isFromBlankAreaToRoot(event)
                }
                MotionEvent.ACTION_UP -> {
                    isUpOnBlankArea = isFromBlankAreaToRoot(event)

                }
                else -> {
                    return false
                }
            }
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mDragPointX = event.rawX.toInt()
                mDragPointY = event.rawY.toInt()
            }
            // Each move recomputes the rectangle from the committed state plus the total drag
            // offset. Because of this, jitter does not build up across events, and a drag that
            // turns back shrinks the change again.
            MotionEvent.ACTION_MOVE -> {
                when (v.id) {
                    HldResourceIds.top_rv -> {
                        updateKeyboardParam(0, 0, event.rawY.toInt() - mDragPointY, 0)
                    }
                    HldResourceIds.right_rv -> {
                        updateKeyboardParam( 0,event.rawX.toInt() - mDragPointX, 0,0)
                    }
                    HldResourceIds.bottom_rv -> {
                        updateKeyboardParam(0, 0,0,event.rawY.toInt() - mDragPointY)
                    }
                    HldResourceIds.left_rv -> {
                        updateKeyboardParam(event.rawX.toInt() - mDragPointX,0,0,0)
                    }
                    HldResourceIds.adjust_mask_background -> {
                        moveKeyboardParam( event.rawX.toInt() - mDragPointX, event.rawY.toInt() - mDragPointY  )
                    }

                }
                resetTextValue()
            }

            // Commits the rectangle. The right edge and the bottom margin are worked out again
            // from the layout params, so the next drag clamps against the new position. The values
            // are then reported with applyFirstRange.
            MotionEvent.ACTION_UP -> {
                mAdjustMaskContainer?.let {
                    val lp = it.layoutParams as RelativeLayout.LayoutParams
                    mKeyboardWidth = lp.width
                    mKeyboardHeight = lp.height
                    mKeyboardTopMargin = lp.topMargin
                    mKeyboardLeftMArgin = lp.marginStart
                    mKeyboardRightEdge = mKeyboardLeftMArgin + mKeyboardWidth
                    mKeyboardBottomMargin = screenH - mKeyboardTopMargin - mKeyboardHeight

                }

                listener.applyFirstRange(mKeyboardHeight,mKeyboardLeftMArgin,screenW - mKeyboardRightEdge ,screenH - mKeyboardTopMargin - mKeyboardHeight,mKeyboardExtra)

            }
            else -> {

            }
        }
        // Runs after every event that reaches this point, so the default button's alpha tracks the
        // saved padding while the drag is in progress.
        updateActionAlpha()
        return true
    }


}
