/*
 * Shows a grid of alternative words beside a pinyin column, with an optional stroke-filter row,
 * sized to the current self-drawn keyboard. attach and detach add and remove the panel and its
 * word grid as engine listeners and filters. bind and reset then lay out, skin and show the right
 * parts. Engine callbacks keep the pinyin text, the filter row's visibility and the grid's loading
 * state in step with the pending input. On handwriting keyboards, dispatchTouchEvent decides each
 * gesture: the grid scrolls it, or it is handed to ImeHandWriteLogic. The flags touchInWords,
 * intercepted and compensating are shared across the events of one gesture.
 */
package com.tencent.wetype.plugin.hld.alternativet9

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.alternative.strokefilter.ImeStrokeFilterView
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterController
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterListener
import com.tencent.wetype.plugin.hld.alternative.strokefilter.StrokeFilterState
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.PendingInputListener
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.inspiration.keyboard.Keyboard
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.plugin.hld.utils.getColor
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout
import com.tencent.wetype.skin.utils.applySkin
import com.tencent.wxhld.info.PendingInput
import com.tencent.wxhld.info.PendingSelectedText
import drawable.createGradientDrawable
import drawable.createStrokedDrawable
import app.textinput.ClipboardArgs
import kotlin.math.abs
import kotlin.math.hypot

class ImeAlternativeWordsPanel(
    context: Context, attrs: AttributeSet?
) : ImeRadiusFrameLayout(context, attrs, 0),
    View.OnClickListener, CandidateListListener, PendingInputListener, StrokeFilterListener {
    /**
     * Each child is found with findViewById on first use and then cached by the lazy delegate; the
     * getter below only unwraps it.
     */
    private val containerLazy =
        lazy { findViewById<ImeRadiusConstraintLayout>(R.id.container) }
    private val container: ImeRadiusConstraintLayout get() = containerLazy.value

    private val pinyinContainerLazy =
        lazy { findViewById<ImeAlternativePyScrollViewT9>(R.id.pinyin_container_sv) }
    private val pinyinContainerSv: ImeAlternativePyScrollViewT9 get() = pinyinContainerLazy.value

    private val wordsContainerLazy =
        lazy { findViewById<ImeAlternativeWordGridScrollViewT9>(R.id.words_container_sv) }
    private val wordsContainerSv: ImeAlternativeWordGridScrollViewT9 get() = wordsContainerLazy.value

    private val verticalLineViewLazy =
        lazy { findViewById<View>(R.id.vertical_line_view) }
    private val verticalLineView: View get() = verticalLineViewLazy.value

    private val strokeFilterLazy = lazy { findViewById<ImeStrokeFilterView>(R.id.stroke_filter_view) }
    private val strokeFilterView get() = strokeFilterLazy.value

    /**
     * This unscaled radius is used only for the word grid's stroke-mode background, while
     * initLayout gives the container the scaled radius.
     */
    private val bgRadius = KeyboardLayoutHelper.getDimen(R.dimen.t9_land_alternative_panel_bg_radius)

    // 按下时触点是否位于候选词容器区域内
    private var touchInWords = false
    /**
     * Position of the last ACTION_DOWN in this view's coordinates; every MOVE measures both slops
     * against it.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * This is in raw pixels and is compared with the straight-line distance: a move of 12 px
     * across and 16 px down gives hypot 20, which is not above 20, so it is not yet handwriting.
     */
    private val touchSlop = 20 // 判定为手写的触点位移阈值
    /**
     * Checked only along the vertical axis, and only in a direction the grid can still scroll.
     */
    private val scrollSlop = 10  // 列表可滚动的最小位移阈值

    // 主状态标志位，表达已由垂直滚动列表拦截消费
    private var intercepted = false
    // 已转交手写处理：补发过 DOWN 给手写逻辑并向子视图发送了 CANCEL，后续事件交给手写逻辑
    private var compensating = false

    private var callback: ClipboardArgs? = null
    fun clearCandidates() {
        wordsContainerSv.clearAlternativeList()
    }

    fun getLastExposureEngineCandidate(): CandidateWithExtra? {
        return wordsContainerSv.getLastExposureEngineCandidate()
    }

    /**
     * Every registration here has a matching removal in detach. The grid's candidate listener gets
     * true as its second argument unless the forced or previous keyboard is EnglishQwerty.
     */
    fun attach() {
        WxEngineMgr.addCandidateListener(this, false)
        WxEngineMgr.addCandidateViewListener(wordsContainerSv, false)
        WxEngineMgr.addCandidateListener(
            wordsContainerSv as CandidateListListener,
            ImeKeyboardSwitch.getForcedOrPreviousKeyboard() != KeyboardType.EnglishQwerty.value
        )
        WxEngineMgr.addCandidateItemListener(wordsContainerSv, false)
        WxEngineMgr.addCandidateCallback(this, false)
        WxEngineMgr.addCandidateUpdateListener(wordsContainerSv)
        WxEngineMgr.addAlternativeFilter(wordsContainerSv.singleWordFilter)
        WxEngineMgr.addAlternativeFilter(StrokeFilterController)
        StrokeFilterController.addListener(this)
    }

    fun detach() {
        WxEngineMgr.removeCandidateListener(this)
        WxEngineMgr.removeCandidateCallback(this)
        WxEngineMgr.removeCandidateListener(wordsContainerSv)
        WxEngineMgr.removeCandidateUpdateListener(wordsContainerSv)
        WxEngineMgr.removeCandidateViewListener(wordsContainerSv)
        WxEngineMgr.removeCandidateItemListener(wordsContainerSv)
        WxEngineMgr.removeAlternativeFilter(wordsContainerSv.singleWordFilter)
        WxEngineMgr.removeAlternativeFilter(StrokeFilterController)
        StrokeFilterController.removeListener()
    }

    /**
     * initLayout runs first and updateVisibility last, so the shown columns match the keyboard
     * that is current at bind time.
     */
    fun bind(args: ClipboardArgs?) {
        initLayout()
        callback = args
        setupKeyListeners()
        wordsContainerSv.setOnKeyboardActionListener(KeyManager)
        updateVisibility()
    }

    /**
     * The children are cleared before updateVisibility and initLayout, so the layout is rebuilt
     * from empty lists.
     */
    fun reset() {
        pinyinContainerSv.resetView()
        wordsContainerSv.resetView()
        strokeFilterView.reset()
        updateVisibility()
        initLayout()
    }

    override fun onClick(view: View?) {

    }

    /**
     * The margin pass is posted before the early return below, so it runs even when no
     * SelfDrawKeyboardView is found. The keyboard is looked up from the current view first, then
     * from the keyboard of the current value. Without one, width, padding, skin, radius and the
     * filter refresh are all skipped.
     */
    private fun initLayout() {
        container.post { adjustMargins(this) }
        var keyboard = ImeKeyboardSwitch.getCurrentKeyboardView()
        if (keyboard !is SelfDrawKeyboardView) {
            keyboard = ImeKeyboardSwitch.getKeyboardOfCurrentValue()
        }
        if (keyboard !is SelfDrawKeyboardView) {
            return
        }
        val layoutParams = layoutParams
        if (layoutParams != null) {
            // The panel width is the keyboard width for its type, less the keyboard's diffXOrigin.
            layoutParams.width =
                KeyboardLayoutHelper.getKeyboardWidth(keyboard.keyboardType) - keyboard.diffXOrigin
            setLayoutParams(layoutParams)
        }
        // Picks which keyboard button gives the top padding in updatePadding: Number and Stroke
        // each have their own key, and every other type uses "S1_recycleview".
        val key = when (keyboard.keyboardType) {
            KeyboardType.Number -> "S4_recycleview"
            KeyboardType.Stroke -> {
                "S7_recycleview"
            }

            else -> {
                "S1_recycleview"
            }
        }
        // Posted to the keyboard's queue so the button rects are read later instead of during this
        // call.
        keyboard.post { updatePadding(keyboard, key, this@ImeAlternativeWordsPanel) }

        // Stroked background for the container, built from skin colors 09 and 12, with separate
        // normal and dark variants.
        container.applySkin {
            SkinDrawables.setSkinDrawables(this, {
                // 普通皮肤
                val color =
                    getColor(context, R.color.ime_skin_color_09)
                createStrokedDrawable(
                    color,
                    KeyboardLayoutHelper.getDimen(R.dimen.t9_land_alternative_panel_bg_stroke_width),
                    KeyboardLayoutHelper.getScaledDimen(R.dimen.t9_land_alternative_panel_bg_radius),
                    getColor(
                        context, R.color.ime_skin_color_12
                    )
                )
            }, {
                // 深色皮肤
                val color =
                    getColor(context, R.color.ime_skin_dark_color_09)
                createStrokedDrawable(
                    color,
                    KeyboardLayoutHelper.getDimen(R.dimen.t9_land_alternative_panel_bg_stroke_width),
                    KeyboardLayoutHelper.getScaledDimen(R.dimen.t9_land_alternative_panel_bg_radius),
                    getColor(
                        context, R.color.ime_skin_dark_color_12
                    )
                )
            })
        }
        container.radius = KeyboardLayoutHelper.getScaledDimen(R.dimen.t9_land_alternative_panel_bg_radius)
        strokeFilterView.refresh()
    }

    private fun updatePinyinText(tmps: Array<PendingInput>?) {
        // Takes the last entry of type 0 and treats it as PendingSelectedText, so such entries
        // must be of that class or the cast throws. A null array, or no type-0 entry, sends null
        // to the pinyin column.
        val pendingText = tmps?.findLast { it.type() == 0 }

        val pySequence = if (pendingText != null) {
            val fullText: String = (pendingText as PendingSelectedText).text
            val spliterator = context.getString(R.string.wxime_separator)
            // Only the part before the first separator is kept: for a text of the form "a",
            // separator, "b", the column gets "a".
            fullText.split(spliterator).firstOrNull()
        } else {
            null
        }
        pinyinContainerSv.setInputText(pySequence)
    }

    /**
     * The pinyin column listens for alternatives and key actions only outside stroke mode.
     */
    private fun setupKeyListeners() {
        if (!isStrokeMode()) {
            WxEngineMgr.addAlternativeListener(pinyinContainerSv)
            pinyinContainerSv.setOnKeyboardActionListener(KeyManager)
        }
    }

    /**
     * The filter row may appear only when the engine has candidates and its input buffer is not
     * empty.
     */
    private fun isStrokeFilterAllowed(): Boolean {
        return !WxEngineMgr.isCandidateEmpty() && !WxEngineMgr.isBufferEmpty()
    }

    /**
     * Stroke mode covers the Stroke and WuBiQwerty types and the HandwriteFindWordT9 keyboard
     * value.
     */
    private fun isStrokeMode(): Boolean {
        return ImeKeyboardSwitch.isKeyboardType(KeyboardType.Stroke) || ImeKeyboardSwitch.isKeyboardType(
            KeyboardType.WuBiQwerty
        ) || ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.HandwriteFindWordT9)
    }

    private fun updateVisibility() {
        // Stroke mode hides the pinyin column and the divider, sets the grid's span count to 60
        // (50 otherwise) and gives the grid a filled background rounded by bgRadius.
        if (isStrokeMode()) {
            pinyinContainerSv.visibility = GONE
            verticalLineView.visibility = GONE
            wordsContainerSv.setSpanCount(60)
            wordsContainerSv.applySkin {
                SkinDrawables.setSkinDrawables(this, {
                    // 普通皮肤
                    val color =
                        getColor(context, R.color.ime_skin_color_12)
                    createGradientDrawable(
                        color,
                        bgRadius,
                        bgRadius,
                        bgRadius,
                        bgRadius
                    )
                }, {
                    // 深色皮肤
                    val color =
                        getColor(context, R.color.ime_skin_dark_color_12)
                    createGradientDrawable(
                        color,
                        bgRadius,
                        bgRadius,
                        bgRadius,
                        bgRadius
                    )
                })
            }
        } else {
            pinyinContainerSv.visibility = VISIBLE
            verticalLineView.visibility = VISIBLE
            wordsContainerSv.setSpanCount(50)
        }
        // The pinyin column's bottom padding is set to the filter row's current height, which is 0
        // until the row has been measured.
        if (StrokeFilterController.isEnabled() && isStrokeFilterAllowed()) {
            strokeFilterView.visibility = VISIBLE
            pinyinContainerSv.setPadding(
                pinyinContainerSv.paddingLeft,
                pinyinContainerSv.paddingTop,
                pinyinContainerSv.paddingRight,
                strokeFilterView.height
            )
        } else {
            strokeFilterView.visibility = View.GONE
            pinyinContainerSv.setPadding(
                pinyinContainerSv.paddingLeft,
                pinyinContainerSv.paddingTop,
                pinyinContainerSv.paddingRight,
                0
            )
            // When the row is hidden, the controller is reset as well, so no filter state is left
            // over from before.
            StrokeFilterController.reset()
        }
    }

    // 手写键盘下：候选列表可滚动时交给列表处理，位移超过阈值后转交手写逻辑
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // On other keyboards every event goes straight to the default dispatch.
        if (ImeKeyboardSwitch.isHandwriteKeyboard(ImeKeyboardSwitch.currentKeyboardValue())) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    // Checked once per gesture, at DOWN, with inclusive edges against the grid's
                    // bounds.
                    touchInWords = downX >= wordsContainerSv.left && downX <= wordsContainerSv.right &&
                        downY >= wordsContainerSv.top && downY <= wordsContainerSv.bottom
                }

                MotionEvent.ACTION_MOVE -> {
                    // The grid gets the move if the touch started on it, there are candidates and
                    // no handover has begun. In addition, either it already took an earlier move,
                    // or it can scroll the way the finger went by more than scrollSlop. Example:
                    // down at y 100, now y 85, gives 15 > 10, so a grid that can scroll down takes
                    // it.
                    if (!compensating && touchInWords && !WxEngineMgr.isCandidateEmpty() &&
                        (intercepted || wordsContainerSv.canScrollVerticallyBy(1) && downY - event.y > scrollSlop ||
                            wordsContainerSv.canScrollVerticallyBy(-1) && event.y - downY > scrollSlop)
                    ) {
                        // This stores the result of the dispatch, so once it is true, later moves
                        // skip the slop test until UP or CANCEL.
                        intercepted = super.dispatchTouchEvent(event)
                        return intercepted
                    }
                    // A handover starts only if the grid has not claimed the gesture and the
                    // finger has moved beyond touchSlop; once started, it keeps going.
                    if (!intercepted && (compensating ||
                            hypot(abs(event.y - downY), abs(event.x - downX)) > touchSlop)
                    ) {
                        // On the first handover, handwriting gets a DOWN copied from the current
                        // move, so its stroke starts at this point. The children get a CANCEL so
                        // they drop the gesture.
                        if (!compensating) {
                            compensating = true
                            val compensatingEvent = MotionEvent.obtain(event)
                            compensatingEvent.action = MotionEvent.ACTION_DOWN
                            ImeHandWriteLogic.onTouchEvent(compensatingEvent)
                            val cancelEvent = MotionEvent.obtain(event)
                            cancelEvent.action = MotionEvent.ACTION_CANCEL
                            super.dispatchTouchEvent(cancelEvent)
                        }
                        return ImeHandWriteLogic.onTouchEvent(event)
                    }
                    // Moves below both slops still reach the children as usual.
                    return super.dispatchTouchEvent(event)
                }

                // intercepted is cleared on every UP or CANCEL. During a handover, only
                // handwriting gets the end event and the children do not. touchInWords is reset at
                // the next DOWN.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    intercepted = false
                    if (compensating) {
                        compensating = false
                        return ImeHandWriteLogic.onTouchEvent(event)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        // The shadow is drawn only when the keyboard is floating, and before the default drawing.
        if (KeyboardLayoutHelper.isFloating()) {
            WordsPanelHolder.drawShadow(canvas)
        }
        super.onDraw(canvas)
    }

    override fun onPendingInput(
        inputs: Array<PendingInput>?,
        text: CharSequence?,
        cursor: Int,
        flag: Boolean,
        extraFlag: Boolean
    ) {
        // Refreshes the pinyin text, passes the filter condition to the grid's loading state, then
        // updates visibility.
        updatePinyinText(inputs)
        wordsContainerSv.updateLoadingState(isStrokeFilterAllowed())
        updateVisibility()
    }

    override fun onCandidatesUpdated(
        addList: ArrayList<CandidateWithExtra>,
        insertAt: Int,
        updateCursor: Boolean,
        isHighlighted: Boolean
    ) {
        // Only visibility is updated here, because whether the filter row is allowed depends on
        // whether the candidate list is empty.
        updateVisibility()
    }

    override fun onStrokeFilterStateChanged(
        newState: StrokeFilterState,
        highlighted: Boolean,
        skipGetCandidates: Boolean
    ) {
        // The filter view always takes the new state. Unless skipGetCandidates is set, the grid is
        // marked as fetching, the engine is asked for enough candidates and a refresh is posted
        // with the highlight flag.
        strokeFilterView.updateState(newState)
        if (!skipGetCandidates) {
            wordsContainerSv.candidateListfetching = true
            WxEngineMgr.ensureCandidateCount()
            wordsContainerSv.postRefresh(highlighted)
        }
    }

    companion object {
        /**
         * Uses integer math to split the container's height, less 10 dp above and below, into four
         * rows. Example: height 420 px and 30 px for 10 dp give (420 - 60) / 4 - 1 = 89. The
         * filter row gets 89 + 1 = 90, and the 1 px margins leave thin gaps between the parts.
         */
        private fun adjustMargins(panel: ImeAlternativeWordsPanel) {
            val keyViewHeight =
                (panel.container.height - panel.dpToPx(10) * 2) / 4 - 1
            panel.strokeFilterView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = 1
                bottomMargin = 1
                rightMargin = 1
                height = keyViewHeight + 1
            }
            panel.wordsContainerSv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 1
                bottomMargin = 1
                rightMargin = 1
            }
            panel.pinyinContainerSv.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 1
                bottomMargin = 1
                leftMargin = 1
            }
            // The same row height is passed to both the grid and the pinyin column, so their rows
            // line up.
            panel.wordsContainerSv.resetWithType(keyViewHeight)
            panel.pinyinContainerSv.setSelectedIndex(keyViewHeight)
        }

        private fun updatePadding(
            keyboard: Keyboard,
            key: String,
            panel: ImeAlternativeWordsPanel
        ) {
            // Callers must pass a SelfDrawKeyboardView, which initLayout checks before posting
            // this.
            keyboard as SelfDrawKeyboardView
            val button = keyboard.getButton(key)
            // Top padding is the top of the chosen button's rect, or 10 dp if the button or its
            // rect is missing.
            val topExtra = button?.drawRect?.top ?: panel.dpToPx(10)
            val space = KeyboardLayoutHelper.scaleBySize(4)
            val wxImeH = KeyboardLayoutHelper.getKeyboardHeight().toInt()
            val keyboardBottom = keyboard.getButton("enter")?.drawRect?.bottom ?: 0
            // Bottom padding is the keyboard height minus the bottom of the "enter" button, plus
            // half the scaled space. Example: height 800, bottom 760 and space 8 give 44. With no
            // "enter" button, the whole height plus space/2 is used.
            val bottomExtra = wxImeH - keyboardBottom + space / 2
            panel.setPadding(panel.dpToPx(32), topExtra, panel.dpToPx(32), bottomExtra)
        }
    }
}
