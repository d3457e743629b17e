/*
 * Shows a clipboard text as rows of word chips and commits the chips the user picks into the
 * editor. On opening, the engine splits the text into syllables. prepareData packs them into rows
 * by measured width, and renderClipboardBombView builds the chip views in two passes. Touches on
 * the scroll view either toggle one chip on a tap or, after a mostly horizontal drag, select a
 * range from the chip under the down point to the chip under the finger, with auto-scroll near the
 * edges. On every lift the selected chips are joined, separators restored, and committed in place
 * of the previous commit; hiding reports usage and clears all state.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.CommitSource
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.inspiration.keyboard.ClipboardBombLineItem as ClipboardItem
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.debug
import com.tencent.wetype.plugin.hld.utils.debugLazy
import com.tencent.wetype.plugin.hld.utils.userLazy
import com.tencent.wetype.plugin.hld.utils.verbose
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusFrameLayout
import com.tencent.wetype.skin.utils.applySkin
import app.beltalio.ClipboardAction
import app.beltalio.ClipboardScene
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import app.log.StringUtils
import app.textinput.ClipboardArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Input panel that also listens to touches on its own scroll view; lineList, the touch record, the
 * gesture mode and the committed text are shared by the touch handlers and reset in
 * onKeyboardHidden.
 */
class S34ClipboardBombKeyboard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractKeyboardPanel(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Read from the opening bundle and only used in log output here.
     */
    private var clipboardId: Long = 0
    /**
     * Original clipboard text; it is committed unchanged when every non-blank chip is selected.
     */
    private var clipboardString: String = ""
    /**
     * Engine split of clipboardString in order; "\n" entries are not kept as separate rows but
     * become leading "\n" items of the next row in prepareData.
     */
    private var lines = arrayOf<String>()
    /**
     * Rows of items built from lines; each item holds its row and position index, weak references
     * to its chip views, selection flags and a cached hit rectangle.
     */
    private var lineList: LineList = LineList(ArrayList())

    /**
     * Text last sent to the editor; identical commits are skipped against it, it is passed as the
     * previous text on the next commit, and a non-empty value on hide triggers the usage report.
     */
    private var currentCommitText: String = ""
    /**
     * Index of the last row processed by the first render pass; the delayed pass builds only rows
     * after it.
     */
    private var renderedLineIndex: Int = 0
    /**
     * Per-gesture mode: null until decided, true for drag-to-select, false for scrolling; reset on
     * every down and after every lift.
     */
    private var swipeSelectMode: Boolean? = null
    /**
     * Limits the clipboard clearing in commitSelection to once per opening.
     */
    private var choosePageReported: Boolean = false
    /**
     * Down point, scroll offset and scroll-view window position of the current gesture, plus the
     * latest move values and the select direction.
     */
    private var touchDownRecord: TouchRecord? = null

    override val TAG: String get() = "WxIme.S34ClipboardBombKeyboard"

    /**
     * The action string is compared with the localized newline string: the newline action calls
     * setActionButton with false and no string, any other action passes true and the string
     * itself.
     */
    override fun onKeyPressed(actionStr: String, index: Int, emoji: Boolean) {
        super.onKeyPressed(actionStr, index, emoji)
        if (StringUtils.isEqual(
                actionStr,
                context?.resources?.getString(StringIds.newline)
            )
        ) {
            setActionButton(false, index)
        } else {
            setActionButton(true, index, actionStr)
        }
    }

    override val keyboardType: KeyboardType get() {
        return KeyboardType.ClipboardBomb
    }

    override fun getDescTitle(): String {
        return "滑动选词"
    }

    override fun getDescTipsText(): String {
        return ""
    }

    override fun getContentViewBgResId(): Int {
        return AttrIds.ime_color_18
    }

    /**
     * Holds all rows; its touches go to onTouch and its scroll offset enters every hit-test.
     */
    private val scrollView = ScrollView(context).apply {
        WxImeUIUtil.resetViewStyle(this)
        this.isVerticalScrollBarEnabled = false
    }

    /**
     * Holds one horizontal LinearLayout per row.
     */
    private val contentLayout = LinearLayout(context).apply {
        WxImeUIUtil.resetViewStyle(this)
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Measures syllables in prepareData at the same 50dp size the chips render with, so computed
     * row widths match the real chip widths.
     */
    private val textPaint = Paint().apply {
        textSize = WxImeUIUtil.dp(50).toFloat()
    }

    /**
     * Nests the rows in the scroll view, lets the scroll view fill the content area and registers
     * this panel as its touch listener.
     */
    override fun onContentLayoutReady(mContentInfoLayout: ImeRadiusConstraintLayout) {
        scrollView.addView(contentLayout, LinearLayout.LayoutParams(-1, -2))
        mContentInfoLayout.addView(scrollView, ConstraintLayout.LayoutParams(-1, -1).apply {
            WxImeUIUtil.setFullSizeConstraints(this)
        })
        scrollView.setOnTouchListener(this)
    }

    /**
     * Hides the description header of the base panel, which this keyboard does not use.
     */
    override fun onCreate2() {
        super.onCreate2()
        WxImeUIUtil.hideView(mDescWrapperLayout)
        WxImeUIUtil.hideView(mDescTitleText)
    }

    /**
     * The available width can change on relayout, so rows are recomputed and rebuilt, but only
     * while this keyboard is the current one.
     */
    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        updateStyle()
        if (ImeKeyboardSwitch.isKeyboardValueOf(KeyboardType.ClipboardBomb)) {
            contentLayout.removeAllViews()
            initView()
        }
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        // Only non-blank chips count, newline items excluded; e.g. items "Hi", " ", "there" with
        // "Hi" selected report choose_word_cnt=1 and total_word_cnt=2. isInRange is also cleared
        // on each item.
        if (currentCommitText.isNotEmpty()) {
            var allNum = 0
            var selectNum = 0
            lineList.lines.forEach { line ->
                line.items.forEach { item ->
                    if (!StringUtils.isEqual(item.text, "\n") && item.text.trim()
                            .isNotEmpty()
                    ) {
                        ++allNum
                        if (item.isSelected) {
                            ++selectNum
                        }
                    }
                    item.isInRange = false
                }
            }

            ImeLogReporter.reportClipboardEvent(
                ClipboardScene.clipboard_scene_clipboard_choose_word_page,
                ClipboardAction.clipboard_action_click_content,
                "choose_word_cnt=${selectNum}&total_word_cnt=${allNum}"
            )
            warn(this, "onReset allNum:$allNum, selectNum:$selectNum, line_num:${lineList.lines.size}")
        }

        // Removes the listener added in onKeyboardOpened and drops rows and views so the next
        // opening starts from an empty panel.
        WxHldService.removeActionCallback(actionCallback)
        currentCommitText = ""
        lineList.lines.clear()
        choosePageReported = false
        scrollView.scrollTo(0, 0)
        contentLayout.removeAllViews()
    }

    /**
     * With no text in the bundle the method returns early: no rows are built and no listener is
     * registered.
     */
    override fun onKeyboardOpened(action: ClipboardArgs?, data: Bundle?) {
        super.onKeyboardOpened(action, data)
        clipboardId = data?.getLong("key_clipboard_id") ?: 0
        clipboardString = data?.getString("key_clipboard_string", "") ?: ""
        if (clipboardString.isNullOrEmpty()) {
            verbose(this, "onResume KEY_CLIPBOARD_ID is empty")
            return
        }
        // A null split result becomes an empty array, which yields no rows.
        lines = WxEngineMgr.getSyllables(clipboardString) ?: arrayOf()
        userLazy(this) {
            "onResume clipboardId:$clipboardId, clipboardString:$clipboardString, split:${lines.joinToString(",") { "[$it]" }}"
        }
        WxHldService.addActionCallback(actionCallback)
        scrollView.scrollTo(0, 0)
        initView()
        ImeLogReporter.reportClipboardEvent(
            ClipboardScene.clipboard_scene_clipboard_choose_word_page,
            ClipboardAction.clipboard_action_panel_exposure
        )
    }

    /**
     * Lays out all rows, builds the first batch of chip views at once and, if rows remain, builds
     * the rest after a 50ms delay instead of in the same call.
     */
    private fun initView() {
        prepareData()
        renderClipboardBombView(true)
        // With 20 rows and the first pass stopping after index 10, rows 11 to 19 are left to the
        // delayed pass.
        if (renderedLineIndex < lineList.lines.size - 1) {
            ViewScopes.appScope.launch {
                delay(50)
                renderClipboardBombView(false)
            }
        }
    }

    /**
     * While drag-selecting, scrolls the content when the finger is within 20*scale pixels of the
     * bottom or top of the content area. Each direction has at most one looping job that scrolls 4
     * pixels every 10ms, adds the same 4 to the scroll value stored in the record and recomputes
     * the selection, so the range grows with the scroll; leaving the edge zone or reaching the
     * content end cancels that job.
     */
    private fun autoScrollHandle(curX: Int, curY: Int) {
        debugLazy(this) { "onTouch move, down:${scrollView.canScrollVertically(1)}, y:$curY, max:${(contentInfoLayoutHeight - 20 * scale)}" }
        if (scrollView.canScrollVertically(1)) {
            // Example: with contentInfoLayoutHeight 600 and scale 3, the downward job starts once
            // curY exceeds 540.
            if (curY > contentInfoLayoutHeight - 20 * scale) {
                if (scrollDownJob == null) {
                    scrollDownJob = ViewScopes.appScope.launch {
                        while (true) {
                            scrollView.scrollBy(0, 4)
                            touchDownRecord?.also { record ->
                                record.offsetX = record.offsetX + 4
                                refreshSelectState(record)
                            }
                            delay(10)
                        }
                    }
                }
            } else {
                scrollDownJob?.cancel()
                scrollDownJob = null
            }
        } else {
            scrollDownJob?.cancel()
            scrollDownJob = null
        }

        debugLazy(this) { "onTouch move, up:${scrollView.canScrollVertically(-1)}, y:$curY, max:${20 * scale}" }
        // Mirror of the downward case: within 20*scale pixels of the top, the content and the
        // stored scroll value move by -4 per step.
        if (scrollView.canScrollVertically(-1)) {
            if (curY < 20 * scale) {
                if (scrollUpJob == null) {
                    scrollUpJob = ViewScopes.appScope.launch {
                        while (true) {
                            scrollView.scrollBy(0, -4)
                            touchDownRecord?.also { record ->
                                record.offsetX = record.offsetX - 4
                                refreshSelectState(record)
                            }
                            delay(10)
                        }
                    }
                }
            } else {
                scrollUpJob?.cancel()
                scrollUpJob = null
            }
        } else {
            scrollUpJob?.cancel()
            scrollUpJob = null
        }
    }

    /**
     * Editor events while the panel is shown: sending switches to the default keyboard, tapping
     * the editor returns to the previous keyboard.
     */
    private val actionCallback = object : EmptyImeEventListener() {
        override fun onSend(aroundText: ImeAroundText?) {
            super.onSend(aroundText)
            warn(this@S34ClipboardBombKeyboard, "onSend")
            ImeKeyboardSwitch.goBackToDefaultKeyboard()
        }

        override fun onEditorViewClicked() {
            super.onEditorViewClicked()
            ImeKeyboardSwitch.goBackToKeyboard()
        }

        override fun updateAroundText(
            aroundText: ImeAroundText,
            lastAroundText: ImeAroundText?,
            isContentSame: Boolean,
            isBatchSet: Boolean,
            isFromService: Boolean
        ) {
            super.updateAroundText(
                aroundText,
                lastAroundText,
                isContentSame,
                isBatchSet,
                isFromService
            )
            userLazy(this@S34ClipboardBombKeyboard) {
                "updateAroundText aroundText:${aroundText.getBeforeTake()}${aroundText.getBefore()}, " +
                        "lastAroundText:${lastAroundText?.getBeforeTake()}${lastAroundText?.getBefore()}"
            }
            // Only a selection change with unchanged full text sends the user back; text changes
            // keep the panel open.
            if (lastAroundText != null) {
                ViewScopes.appScope.launch(Dispatchers.Default) {
                    // 内容不变但选区变化时，返回上一个键盘
                    if (StringUtils.isEqual(aroundText.getFullText(), lastAroundText.getFullText())) {
                        if (aroundText.getSelectionStart() != lastAroundText.getSelectionStart()
                            || aroundText.getSelectionEnd() != lastAroundText.getSelectionEnd()
                        ) {
                            warn(this@S34ClipboardBombKeyboard, "updateAroundText backLastKeyboard")
                            ImeKeyboardSwitch.goBackToKeyboard()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds chip views from lineList. With renderAll, rows are built from the top until
     * contentLayout holds more than 10 rows, recording each processed row index; without it, only
     * rows after renderedLineIndex are built.
     */
    private fun renderClipboardBombView(renderAll: Boolean) {
        val startTime = SystemClock.elapsedRealtime()
        run render@{
            lineList.lines.forEachIndexed { lineIndex, line ->
                if (renderAll.not() && lineIndex <= renderedLineIndex) {
                    return@forEachIndexed
                }
                // Checked before a row is added, so the first pass ends with at most 11 rows.
                if (renderAll && contentLayout.childCount > 10) {
                    return@render
                }

                val lineLayout = LinearLayout(context).apply {
                    WxImeUIUtil.resetViewStyle(this)
                    orientation = LinearLayout.HORIZONTAL
                }
                line.items.forEach { item ->
                    if (item.text.trim().isEmpty()) {
                        return@forEach
                    }

                    val layout = ImeRadiusFrameLayout(lineLayout.context).apply {
                        WxImeUIUtil.resetViewStyle(this)
                        radius = WxImeUIUtil.dp(12)
                        applySkin { backgroundColor(AttrIds.ime_color_10) }
                    }
                    val layoutContent = TextView(lineLayout.context).apply {
                        setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            WxImeUIUtil.dp(50).toFloat()
                        )
                        setPadding(WxImeUIUtil.dp(16), 0, WxImeUIUtil.dp(16), 0)
                        applySkin { textColor(AttrIds.ime_color_01) }
                        ellipsize = TextUtils.TruncateAt.END
                        setSingleLine()
                        setHorizontallyScrolling(false)
                        gravity = Gravity.CENTER
                        text = item.text
                        // Same minimum as prepareData: 50dp of text plus 16dp padding on each
                        // side.
                        minWidth = WxImeUIUtil.dp(50) + WxImeUIUtil.dp(16) * 2
                    }
                    layout.addView(
                        layoutContent,
                        LinearLayout.LayoutParams(
                            -2,
                            WxImeUIUtil.dp(102)
                        )
                    )
                    // Weak references let getViewsRect and refreshItemSkin reach the chip without
                    // the row data keeping removed views alive.
                    item.layoutRef = WeakReference(layout)
                    item.textRef = WeakReference(layoutContent)

                    val layoutParams = LinearLayout.LayoutParams(
                        -2,
                        -2
                    )
                    // The 8dp gap between chips matches line_gap in prepareData.
                    if (lineLayout.childCount != 0) {
                        layoutParams.leftMargin = WxImeUIUtil.dp(8)
                    }
                    lineLayout.addView(layout, layoutParams)
                }

                // A row made only of blank items adds no view.
                if (lineLayout.childCount != 0) {
                    val lineHeight = WxImeUIUtil.dp(102) // 行高
                    val layoutParams = LinearLayout.LayoutParams(-1, lineHeight)
                    // The first row gets 40dp above it, later rows 20dp, and the last row 40dp
                    // below unless it is also the first row.
                    if (contentLayout.childCount == 0) {
                        layoutParams.topMargin = WxImeUIUtil.dp(40)
                    } else {
                        layoutParams.topMargin = WxImeUIUtil.dp(20)
                        if (lineIndex == lineList.lines.size - 1) {
                            layoutParams.bottomMargin = WxImeUIUtil.dp(40)
                        }
                    }
                    contentLayout.addView(
                        lineLayout,
                        layoutParams
                    )
                }

                // Only the first pass advances renderedLineIndex.
                if (renderAll) {
                    renderedLineIndex = lineIndex
                }
            }
        }
        debugLazy(this) {
            "renderClipboardBombView diff_time:${SystemClock.elapsedRealtime() - startTime}"
        }
    }

    /**
     * Packs syllables into rows no wider than contentInfoLayoutWidth minus 40*scale on each side.
     * A non-blank syllable takes its measured width, at least 50dp, plus 32dp padding; a blank one
     * takes 0. lastLineRemainWidth accumulates the width used in the current row, with -1 forcing
     * a new row.
     */
    private fun prepareData() {
        val startTime = SystemClock.elapsedRealtime()
        val lineWidth =
            contentInfoLayoutWidth - (40 * this.scale).toInt() * 2 // 左右各40边距
        val minItemWidth = WxImeUIUtil.dp(50)
        val line_gap = WxImeUIUtil.dp(8)
        val item_padding = WxImeUIUtil.dp(16)
        lineList.lines.clear()
        var newLine = ClipboardLine(ArrayList())
        var lastLineRemainWidth = -1
        var lastEnterButtonCount = 0
        lines.forEach { syllable ->
            if (StringUtils.isEqual(syllable, "\n")) {
                lastEnterButtonCount++
                lastLineRemainWidth = -1
                return@forEach
            }
            var itemWidth = 0
            if (syllable.trim().isNotEmpty()) {
                itemWidth = textPaint.measureText(syllable).toInt()
                itemWidth = maxOf(itemWidth, minItemWidth)
                itemWidth += item_padding * 2
            }

            // Example with lineWidth 1000, items of 296 and gap 24: the first opens a row with 296
            // used; the second fits since 704 >= 320, used 616; the third fits since 384 >= 320,
            // used 936; the fourth needs 320 but 64 remain, so it opens a new row.
            if (lastLineRemainWidth == -1 || lineWidth - lastLineRemainWidth < itemWidth + line_gap) {
                newLine = ClipboardLine(ArrayList())
                lineList.lines.add(newLine)
                for (i in 0 until lastEnterButtonCount) { // 添加数据换行符号
                    newLine.items.add(
                        ClipboardItem(
                            "\n",
                            lineList.lines.size - 1,
                            newLine.items.size
                        )
                    )
                }
                newLine.items.add(
                    ClipboardItem(
                        syllable,
                        lineList.lines.size - 1,
                        newLine.items.size
                    )
                )
                lastLineRemainWidth = itemWidth
                lastEnterButtonCount = 0
            } else {
                newLine.items.add(
                    ClipboardItem(
                        syllable,
                        lineList.lines.size - 1,
                        newLine.items.size
                    )
                )
                // Blank items add neither width nor gap.
                lastLineRemainWidth += if (itemWidth == 0) 0 else itemWidth + line_gap
            }
        }
        warn(
            this,
            "prepareData diff_time:${SystemClock.elapsedRealtime() - startTime}, line_num:${lineList.lines.size}, lineWidth:$lineWidth"
        )
        userLazy(this) {
            "prepareData diff_time:${SystemClock.elapsedRealtime() - startTime}, line_num:${lineList.lines.size}, " +
                    "lineWidth:$lineWidth, currentLineItem:\n${
                        lineList.lines.joinToString(";") {
                            it.items.joinToString(",") { item ->
                                "${item.text}[${item.lineIndex}, ${item.itemIndex}]"
                            }
                        }
                    }"
        }
    }

    /**
     * Hit-tests against every rendered chip in content coordinates. For each item it reports the
     * chip containing the gesture's down point through firstItemCallback and the chip under the
     * current point through lastItemCallback; callers keep the last pair reported.
     */
    private fun getViewsRect(
        touchDownRecord: TouchRecord,
        curX: Int,
        curY: Int,
        scrollViewY: Int,
        firstItemCallback: ((lineIndex: Int, itemIndex: Int) -> Unit)? = null,
        lastItemCallback: ((lineIndex: Int, itemIndex: Int) -> Unit)? = null
    ) {
        // Half of the 8dp chip gap and of the 20dp row gap is added to the sides of each rectangle
        // so a point in a gap still hits a neighbour: left except at item index 0, top except on
        // the first row, bottom except on the last row, right always.
        val lineMarginLeft = WxImeUIUtil.dp(8) / 2
        val lineMarginRight = WxImeUIUtil.dp(8) - lineMarginLeft
        val lineMarginTop = WxImeUIUtil.dp(20) / 2
        val lineMarginBottom = WxImeUIUtil.dp(20) - lineMarginTop
        debug(
            this,
            "getViewsRect leftMargin:$lineMarginLeft, rightMargin:$lineMarginRight, topMargin:$lineMarginTop, bottomMargin:$lineMarginBottom"
        )
        lineList.lines.forEachIndexed { lineIndex, line ->
            line.items.forEachIndexed { itemIndex, item ->
                val layout = item.layoutRef?.get() ?: return@forEachIndexed
                // 元素之间没有上下左右margin设置，需要额外加上
                if (item.rect == null) {
                    // Computed once per item and cached; window position plus the scroll offset at
                    // that moment gives a position that later scrolling does not change.
                    val mutableArrayOf = IntArray(2)
                    layout.getLocationInWindow(mutableArrayOf)
                    val x = mutableArrayOf[0]
                    val y = mutableArrayOf[1]
                    item.rect = Rect(
                        x + if (itemIndex == 0) 0 else -lineMarginLeft,
                        y + scrollViewY - if (lineIndex == 0) 0 else lineMarginBottom,
                        x + layout.measuredWidth + lineMarginRight,
                        y + layout.measuredHeight + scrollViewY + if (lineIndex == lineList.lines.size - 1) 0 else lineMarginTop
                    )
                    userLazy(this) { "clipboardBombLineItem index[$lineIndex, $itemIndex], x:$x, y:$y, ${item.text}, rect:${item.rect}" }
                }
                // Touch coordinates are relative to the scroll view, so adding its window position
                // and the scroll offset puts them in the same space as the cached rectangles.
                val curXUpdate = curX + touchDownRecord.viewX
                val curYUpdate = curY + touchDownRecord.viewY + scrollViewY
                var isCurrentItem = item.rect?.contains(curXUpdate, curYUpdate) ?: false
                debugLazy(this) { "getViewsRect curXUpdate:$curXUpdate, curYUpdate:$curYUpdate, index[$lineIndex, $itemIndex], rect:${item.rect}, isCurrentItem:$isCurrentItem" }
                if (!isCurrentItem && itemIndex == line.items.size - 1) {
                    // 行最后一个元素，如果item.rect.contains无法判断，则判断是否越界到该行右侧（最后一行时也包括下方）
                    item.rect?.also { rect ->
                        isCurrentItem =
                            curYUpdate >= rect.top && curYUpdate < rect.bottom && curXUpdate >= rect.right
                        if (!isCurrentItem && (lineIndex == lineList.lines.size - 1)) {
                            isCurrentItem =
                                curYUpdate >= rect.bottom && curXUpdate >= rect.right
                        }
                    }
                }

                // The down point uses the scroll offset saved at touch down, so the anchor stays
                // the same chip while the content scrolls.
                if (item.rect?.contains(
                        touchDownRecord.x + touchDownRecord.viewX,
                        touchDownRecord.y + touchDownRecord.viewY + touchDownRecord.scrollY
                    ) == true
                ) {
                    firstItemCallback?.invoke(lineIndex, itemIndex)
                }

                if (isCurrentItem) {
                    lastItemCallback?.invoke(lineIndex, itemIndex)
                }
            }
        }
    }

    /**
     * One auto-scroll job per direction, managed by autoScrollHandle and cancelled on lift.
     */
    private var scrollDownJob: Job? = null
    private var scrollUpJob: Job? = null
    /**
     * Recomputes the selection during a drag, from the anchor chip under the down point to the
     * chip under the finger. offsetY, offsetScrollY and offsetX are passed as x, y and scroll
     * offset, the way onTouchMove and autoScrollHandle fill them. Nothing changes until both ends
     * hit a chip.
     */
    private fun refreshSelectState(touchDownRecord: TouchRecord) {
        val updateTime = SystemClock.elapsedRealtime()
        var firstItem: Pair<Int, Int>? = null
        var endItem: Pair<Int, Int>? = null
        getViewsRect(
            touchDownRecord,
            touchDownRecord.offsetY,
            touchDownRecord.offsetScrollY,
            touchDownRecord.offsetX,
            { lineIndex, itemIndex ->
                firstItem = Pair(lineIndex, itemIndex)
            },
            { lineIndex, itemIndex ->
                endItem = Pair(lineIndex, itemIndex)
            })
        val getViewsRectTime = SystemClock.elapsedRealtime()
        if (firstItem != null && endItem != null) {
            // The direction is fixed at the gesture's first hit: consumed becomes true when the
            // anchor chip was unselected, and then every selectable chip in range gets selected.
            if (touchDownRecord.consumed == null) {
                touchDownRecord.consumed = !lineList.lines[firstItem!!.first].items[firstItem!!.second].isSelected
            }
            // The range runs in reading order. Example: anchor [1,3] and end [3,0] cover index 3
            // onward in row 1, all of row 2 and index 0 of row 3; on a single row either index
            // order works.
            val minLineIndex = min(firstItem!!.first, endItem!!.first)
            val maxLineIndex = max(firstItem!!.first, endItem!!.first)
            lineList.lines.forEachIndexed { lineIndex, line ->
                line.items.forEachIndexed { itemIndex, item ->
                    if (StringUtils.isEqual(item.text, "\n")) {
                        return@forEachIndexed
                    }

                    if (item.text.trim().isEmpty()) { // 必须判空，空格的字符宽度大于0
                        return@forEachIndexed
                    }
                    val isInRange: Boolean = if (minLineIndex == maxLineIndex) {
                        when {
                            lineIndex != minLineIndex -> false
                            itemIndex >= firstItem!!.second && itemIndex <= endItem!!.second -> true
                            itemIndex <= firstItem!!.second && itemIndex >= endItem!!.second -> true
                            else -> false
                        }
                    } else {
                        when {
                            lineIndex in minLineIndex + 1 until maxLineIndex -> true
                            lineIndex != minLineIndex && lineIndex != maxLineIndex -> false
                            lineIndex == minLineIndex -> if (firstItem!!.first == minLineIndex) itemIndex >= firstItem!!.second else itemIndex >= endItem!!.second
                            lineIndex == maxLineIndex -> if (firstItem!!.first == maxLineIndex) itemIndex <= firstItem!!.second else itemIndex <= endItem!!.second
                            else -> false
                        }
                    }
                    // isInRange is only ever set here; it is cleared after a lift and on hide.
                    if (isInRange) {
                        item.isInRange = true
                    }
                    // The skin is reapplied only when the state actually changes.
                    if (item.isSelectable) {
                        val realSelect = if (touchDownRecord.consumed == true) {
                            isInRange
                        } else {
                            !isInRange
                        }
                        if (item.isSelected != realSelect) {
                            item.isSelected = realSelect
                            refreshItemSkin(item)
                        }
                    }
                }
            }
        }
        userLazy(this) {
            "onTouch move, curScrollY:${touchDownRecord.offsetX}, " +
                    "getViewsRect costTime:${getViewsRectTime - updateTime}, " +
                    "refreshSelect costTime:${SystemClock.elapsedRealtime() - getViewsRectTime}, " +
                    "firstItem:[${firstItem?.first}, ${firstItem?.second}], " +
                    "endItem:[${endItem?.first}, ${endItem?.second}]"
        }
    }

    /**
     * Sends the new selection to the editor together with the previously committed text, and skips
     * the call when nothing changed; an empty text is tagged ClipboardBombForEmpty. The first
     * commit of an opening also clears the clipboard once, passing whether everything was
     * selected.
     */
    private fun commitSelection(text: String, selectAll: Boolean = false) {
        if (StringUtils.isEqual(text, currentCommitText)) {
            return
        }
        val lastCommitText = currentCommitText
        currentCommitText = text
        WxHldService.callbackProxy?.let {
            it.commitTextByLastPending(
                text,
                lastCommitText,
                Int.MAX_VALUE,
                if (text.isEmpty()) CommitSource.ClipboardBombForEmpty else CommitSource.ClipboardBomb,
                true,
                false
            )
        }
        if (choosePageReported.not()) {
            choosePageReported = true
            ImeClipBoardManager.clearClipboard(
                true,
                "choose_word",
                selectAll
            )
        }
    }

    /**
     * Selected chips take ime_color_14 text on an ime_color_14_Alpha_20 background; unselected
     * ones go back to the colors they were built with.
     */
    private fun refreshItemSkin(item: ClipboardItem) {
        if (item.isSelected) {
            item.layoutRef?.get()?.applySkin {
                backgroundColor(AttrIds.ime_color_14_Alpha_20)
            }
            item.textRef?.get()?.applySkin {
                textColor(AttrIds.ime_color_14)
            }
        } else {
            item.layoutRef?.get()?.applySkin {
                backgroundColor(
                    AttrIds.ime_color_10
                )
            }
            item.textRef?.get()?.applySkin {
                textColor(AttrIds.ime_color_01)
            }
        }
    }

    /**
     * Reads the coordinates of the last pointer in the event. Down is always consumed. A move is
     * consumed only in drag-select mode, and a lift returns whether the gesture was a drag-select;
     * other events are left to the scroll view.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        val curX = event.getX(event.pointerCount - 1).toInt()
        val curY = event.getY(event.pointerCount - 1).toInt()
        debugLazy(this) { "onTouch action:${event.actionMasked}, [$curX, $curY]" }
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                onTouchDown(curX, curY)
                true
            }

            MotionEvent.ACTION_MOVE -> onTouchMove(curX, curY)

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_CANCEL -> onTouchUp(curX, curY)

            else -> false
        }
    }

    /**
     * Stops auto-scroll and treats a gesture with no decided mode as a tap. Then it rebuilds and
     * commits the text from all selected chips, doing so on every lift.
     */
    private fun onTouchUp(curX: Int, curY: Int): Boolean {
        scrollDownJob?.cancel()
        scrollUpJob?.cancel()

        touchDownRecord?.also { touchDown ->
            if (swipeSelectMode == null) {
                val scrollY = scrollView.scrollY
                var firstItem: Pair<Int, Int>? = null
                var endItem: Pair<Int, Int>? = null
                getViewsRect(
                    touchDown,
                    curX,
                    curY,
                    scrollY,
                    { lineIndex, itemIndex ->
                        firstItem = Pair(lineIndex, itemIndex)
                    },
                    { lineIndex, itemIndex ->
                        endItem = Pair(lineIndex, itemIndex)
                    })
                debug(
                    this,
                    "onTouch ifSwipeForSelectText == null, " +
                            "firstItem:[${firstItem?.first}, ${firstItem?.second}], " +
                            "endItem:[${endItem?.first}, ${endItem?.second}]"
                )
                // A tap toggles the chip under the down point, not the one under the lift point.
                if (firstItem != null) {
                    lineList.lines.forEachIndexed { lineIndex, line ->
                        line.items.forEachIndexed { itemIndex, item ->
                            if (firstItem?.first == lineIndex && firstItem?.second == itemIndex) {
                                item.isSelected = !item.isSelected
                                debug(this, "onTouch click->[$lineIndex, $itemIndex]")
                                refreshItemSkin(item)
                            }
                        }
                    }
                }
            } else {
                debug(this, "onTouch end, ifSwipeForSelectText:$swipeSelectMode")
            }
        } ?: verbose(this@S34ClipboardBombKeyboard, "onTouch end, touchDownRecord is null")

        debugLazy(this) {
            val sb = java.lang.StringBuilder()
            lineList.lines.forEachIndexed { i, line ->
                line.items.forEachIndexed { j, item ->
                    if (item.isSelected) {
                        if (sb.isNotEmpty()) {
                            sb.append(";")
                        }
                        sb.append("[$i, $j]")
                    }
                }
            }
            "onTouch end, select item:$sb"
        }

        // Builds the commit text in reading order. maybeEnterItem collects the newline and blank
        // items seen since the last selected chip and stays null before the first one, so leading
        // separators are dropped; lastNotSelectedItem turns false once an unselected non-blank
        // chip lies in between.
        val commitText = java.lang.StringBuilder()
        var lastNotSelectedItem = true
        var allSelect = true
        var maybeEnterItem: ArrayList<ClipboardItem>? = null
        lineList.lines.forEachIndexed { _, line ->
            line.items.forEachIndexed { _, item ->
                if (StringUtils.isEqual(item.text, "\n")) {
                    // 可能为换行符
                    if (maybeEnterItem != null) {
                        maybeEnterItem!!.add(item)
                    }
                }
                if (!StringUtils.isEqual(item.text, "\n") && item.text.trim().isEmpty()) {
                    // 可能为空格
                    if (maybeEnterItem != null) {
                        maybeEnterItem!!.add(item)
                    }
                }
                if (item.isSelected) {
                    if (maybeEnterItem != null) {
                        // Adjacent selections keep their separators exactly, while a gap of
                        // unselected chips keeps a single newline if one was skipped. Example:
                        // Hello, " ", world, "\n", foo gives "Hello\nfoo" with Hello and foo
                        // selected, and "Hello world" with Hello and world selected.
                        if (lastNotSelectedItem) {
                            maybeEnterItem!!.forEach { node ->
                                commitText.append(node.text)
                            }
                        } else {
                            val realEnterList = ArrayList<ClipboardItem>().apply {
                                maybeEnterItem!!.forEach { node ->
                                    if (StringUtils.isEqual(node.text, "\n")) {
                                        this.add(node)
                                    }
                                }
                            }
                            if (realEnterList.isNotEmpty()) {
                                commitText.append("\n")
                            }
                        }
                    }
                    commitText.append(item.text)
                    maybeEnterItem = ArrayList()
                    lastNotSelectedItem = true
                } else {
                    if (!StringUtils.isEqual(item.text, "\n") && item.text.trim().isNotEmpty()) {
                        allSelect = false
                        lastNotSelectedItem = false
                    }
                }
                item.isInRange = false
            }
        }
        userLazy(this) {
            "onTouch commit, allSelect:$allSelect, currentCommitText:$currentCommitText, newCommitText:${commitText}"
        }
        // With every non-blank chip selected, the original text is committed, including trailing
        // newlines that never became items.
        val commitTextFinal = if (allSelect) {
            clipboardString
        } else {
            commitText.toString()
        }
        commitSelection(commitTextFinal, allSelect)
        val handled = swipeSelectMode == true
        swipeSelectMode = null
        return handled
    }

    /**
     * Saves the move position and current scroll offset in the record for refreshSelectState and
     * auto-scroll, and fixes the mode once per gesture.
     */
    private fun onTouchMove(curX: Int, curY: Int): Boolean {
        touchDownRecord?.also { touchDown ->
            touchDown.offsetY = curX
            touchDown.offsetScrollY = curY
            touchDown.offsetX = scrollView.scrollY

            if (swipeSelectMode == null) {
                // Content that cannot scroll makes every drag a selection; otherwise the first
                // move of at least 10 pixels on either axis decides: dx 15, dy 6 selects, while dx
                // 6, dy 12 scrolls.
                if (!scrollView.canScrollVertically(-1) && !scrollView.canScrollVertically(1)) {
                    swipeSelectMode = true
                } else if (abs(touchDown.x - curX) >= 10 || abs(touchDown.y - curY) >= 10) {
                    // 最小滑动判断值
                    swipeSelectMode = abs(touchDown.x - curX) > abs(touchDown.y - curY)
                    // 横向移动大于纵向移动表示是往左右侧滑动的，反之则是上下滑动的
                }
            }
            if (swipeSelectMode == true) {
                refreshSelectState(touchDown)
                autoScrollHandle(curX, curY)
            } else {
                debug(this, "onTouch move, ifSwipeForSelectText:$swipeSelectMode")
            }
        } ?: verbose(this@S34ClipboardBombKeyboard, "onTouch move, touchDownRecord is null")
        return swipeSelectMode ?: false
    }

    /**
     * Starts a gesture: clears the mode and records the down point, the scroll offset and the
     * scroll view's window position that getViewsRect needs; it then issues a zero-velocity fling.
     */
    private fun onTouchDown(curX: Int, curY: Int) {
        swipeSelectMode = null
        val mutableArrayOf = IntArray(2)
        scrollView.getLocationInWindow(mutableArrayOf)
        touchDownRecord =
            TouchRecord(
                curX,
                curY,
                scrollView.scrollY,
                mutableArrayOf[0],
                mutableArrayOf[1]
            )
        debug(this, "onTouch down, touchDownRecord:${touchDownRecord}")
        scrollView.fling(0)
    }

    /**
     * Sets contentLayout margins from 40dp values with the panel scale; prepareData separately
     * subtracts 40*scale per side from the width.
     */
    override fun updateStyle() {
        super.updateStyle()
        WxImeUIUtil.setMarginsDp(contentLayout, 40, 40, scale = scale)
    }

    /**
     * Resets the editor session through the callback proxy, then reports the button click.
     */
    override fun onActionButtonClick() {
        super.onActionButtonClick()
        WxHldService.callbackProxy?.resetSession()

        ImeLogReporter.reportClipboardEvent(
            ClipboardScene.clipboard_scene_clipboard_choose_word_page,
            ClipboardAction.clipboard_action_click_button
        )
    }

    /**
     * Back returns to the previous keyboard without calling the base handler.
     */
    override fun onBackButtonClick() {
        ImeKeyboardSwitch.goBackToKeyboard()
    }

    companion object

}
