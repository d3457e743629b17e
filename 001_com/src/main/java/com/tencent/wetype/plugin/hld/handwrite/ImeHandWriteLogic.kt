/*
 * Runs handwriting input as a single shared object: it takes touches on the handwriting keyboard,
 * records each point with its stroke number and time, draws strokes that fade out, and passes the
 * points to the engine. A touch goes from onTouchEvent to handleTouchEvent, which starts a
 * PathStroke on ACTION_DOWN, records points on ACTION_MOVE, and on lift posts a flush of the
 * points plus a delayed finish. onDraw lowers each lifted stroke's alpha frame by frame. When none
 * is left visible, it runs the finish at once, which calls clearAll. All state lives in the
 * object's fields on the main thread. Every post is a no-op until initHandler has made the
 * handler, and nothing is recorded or drawn until attachDisplayView has set the drawer.
 */
package com.tencent.wetype.plugin.hld.handwrite

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.os.Looper
import android.util.Pair
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import app.log.AppContext2
import android.os.Handler as HandWriteHandler
import app.log.Logger2
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.candidate.ImeClipBoardManager
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.handwrite.view.HandWriteDrawer
import com.tencent.wetype.plugin.hld.handwrite.view.StrokePoint
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.model.ImeBusinessMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.skin.utils.skin
import com.tencent.wxhld.info.HandWritePoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dialog.DialogBuilder
import vendor.SamsungUtil
import vendor.VendorUtil

object ImeHandWriteLogic : CanvasDrawable, CandidateListListener {

    private const val TAG = "WxIme.ImeHandWriteLogic"

    /**
     * Becomes true on the first ACTION_DOWN in onTouchEvent and false in clearAll or the finish
     * runnable. While false, onTouchEvent drops every action except DOWN, and flushPointsToModel
     * sends nothing.
     */
    private var isHandWriting: Boolean = false
    private var lastRawX: Float = 0f
    private var lastRawY: Float = 0f
    private var currentPathStroke: PathStroke? = null
    /**
     * Counts the strokes lifted since the last clearAll and is stamped on every recorded point.
     */
    private var strokeIndex: Int = 0
    private var strokeStartTime: Long = 0
    private var lastOffsetY: Int = 0
    private var handler: HandWriteHandler? = null
    /**
     * Milliseconds. It is both the delay before the finish runnable after a lift and the divisor
     * of the per-frame fade in onDraw.
     */
    private var pathFadeDuration = 6000L
    private var drawSpeedBase = 8.0
    /**
     * speedUpDelay ms after a lift, drawSpeedRate jumps to speedUpBase, so every stroke fades 32
     * times faster. The next ACTION_DOWN puts it back to 1.0.
     */
    private var speedUpDelay = 600L
    private var speedUpBase = 32.0
    private var drawSpeedRate = 1.0
    private var isDrawing = false
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val pathList = ArrayList<PathStroke>()
    private val pointList = ArrayList<HandWritePoint>()
    private val maxStrokeIndex = 20
    private var protectStatus: Boolean = false

    /**
     * Each entry pairs a rectangle in display-view coordinates with a callback. offsetRects moves
     * the rectangles, hitLeftRect tests against them, and onDraw outlines them when the debug
     * config is on.
     */
    private val leftRects = ArrayList<Pair<Rect, () -> Boolean>>()
    private val rightRects = ArrayList<Pair<Rect, () -> Boolean>>()
    private var canvas: Canvas? = null
    private var displayView: ImeHandWriteKeyboardView? = null

    @SuppressLint("StaticFieldLeak")
    private var drawHelper: HandWriteDrawer? = null
    /**
     * Reused buffer: getDisplayViewLocation overwrites it and returns the same array, so callers
     * read it at once.
     */
    private val displayViewLocation = IntArray(2)
    private val listeners = ArrayList<HandWriteStateListener>()

    /**
     * Posted with a pathFadeDuration delay on each lift. It is removed on the next ACTION_DOWN, so
     * a new stroke within that time keeps the session open.
     */
    private val finishRunnable = Runnable { runFinishHandWrite() }

    private fun runFinishHandWrite() {
        Logger2.info(TAG, "mHwFinishRunnable run")
        setHandWriting(false)
        clearAll()
    }

    private val flushPointsRunnable = Runnable { flushPointsToModel() }

    /**
     * Runs on the handler after a lift, so pointList holds only the points of that stroke when it
     * is sent.
     */
    private fun flushPointsToModel() {
        if (!isHandWriting) return
        if (pointList.isNotEmpty()) {
            WxEngineMgr.sendHandWritePoints(pointList.toTypedArray())

            val pathArray: Array<Pair<Float, Float>?> = pointList.map {
                Pair(it.x, it.y)
            }.toTypedArray()

            // A value other than 1 speeds up the older strokes. With 3 strokes and a value of 0,
            // the end index is 2, so strokes 0 and 1 fade 8 times faster. With a value of 2, the
            // end index is 4, which never equals i, so all 3 speed up.
            val extraConsumePointNum = ImeBusinessMgr.addHandwritingStroke(pathArray)
            if (extraConsumePointNum != 1) {
                val speedFactor = drawSpeedBase
                val letStrokeEndIndex = pathList.size + extraConsumePointNum - 1
                var i = 0
                // Speed up the fading of the strokes before the end index
                for (item in pathList) {
                    if (letStrokeEndIndex == i) {
                        break
                    }
                    item.setSpeed(item.getSpeed() * speedFactor)
                    i++
                }
            }
            pointList.clear()
        }
    }

    /**
     * The engine segment is the keyboard width minus the left and right padding, and the padding
     * height minus the bottom padding.
     */
    fun updateDisplayOffset() {
        val padding = KeyboardLayoutHelper.getKeyboardPadding()
        ImeBusinessMgr.updateHandwritingSegSize(
            KeyboardLayoutHelper.getKeyboardWidth() - padding.leftPadding - padding.rightPadding,
            padding.height - padding.bottom
        )
    }

    private val preEmitRunnable = Runnable { runPreEmit() }

    /**
     * Only on entering handwriting does it drop the candidate view's pending update, re-enable its
     * refresh and clear clipboard items. Listeners hear both directions.
     */
    private fun notifyHandWriteState(writing: Boolean) {
        if (writing) {
            ImeKeyboardSwitch.getCandidateView()?.clearPendingUpdate()
            ImeKeyboardSwitch.getCandidateView()?.setSuppressRefresh(false)
            if (ImeClipBoardManager.hasClipboardItems()) {
                ImeClipBoardManager.clearClipboard(true)
            }
        }
        listeners.forEach { it.onHandWriteStateChanged(writing) }
    }

    /**
     * Repeated adds are ignored, so each listener is called once per change.
     */
    fun addListener(listener: HandWriteStateListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    fun removeListener(listener: HandWriteStateListener) {
        listeners.remove(listener)
    }

    /** Composes the handwriting candidate now, as a candidate update does. */
    fun startPreEmitJob() {
        // Removing before posting keeps at most one compose request queued.
        handler?.removeCallbacks(preEmitRunnable)
        handler?.post(preEmitRunnable)
    }

    private fun runPreEmit() {
        Logger2.info(TAG, "preEmitRunnable run")
        WxEngineMgr.composeHandWriteCandidate()
    }

    /**
     * Times are relative to the first stroke's DOWN. If the first DOWN is at 1000 ms, a move at
     * 1040 records 40, and a second stroke starting at 1500 records 500, because strokeIndex is
     * then 1.
     */
    private fun recordPoint(isActionDown: Boolean, pointX: Float, pointY: Float) {
        val point = HandWritePoint()
        point.stroke = strokeIndex

        if (isActionDown && strokeIndex == 0) {
            point.time = 0
            strokeStartTime = System.currentTimeMillis()
        } else {
            point.time = (System.currentTimeMillis() - strokeStartTime).toInt()
        }
        point.x = pointX
        point.y = pointY

        pointList.add(point)
    }

    private fun setCanvas(value: Canvas?) {
        canvas = value
        Logger2.debug(TAG, "setCanvas $value")
    }

    private var speedUpJob: Job? = null

    /**
     * Restarting cancels any pending switch, so the delay counts from the latest lift.
     */
    private fun startSpeedUpRateJob() {
        speedUpJob?.cancel()
        speedUpJob = ViewScopes.getAppScope().launch {
            delay(speedUpDelay)
            drawSpeedRate = speedUpBase
        }
    }

    private fun cancelSpeedUpRateJob() {
        speedUpJob?.cancel()
        drawSpeedRate = 1.0
    }

    /**
     * Always returns true, so the event counts as handled. Points are made relative to the display
     * view's screen position. Without a drawer, events are swallowed and nothing is recorded.
     */
    private fun handleTouchEvent(event: MotionEvent): Boolean {
        val helper = drawHelper ?: return true

        // Only pointer id 0 is followed; a gesture whose first pointer has another id is ignored.
        if (event.getPointerId(0) != 0) {
            return true
        }

        val action = event.action and MotionEvent.ACTION_MASK
        val pointerIndex = event.actionIndex
        val viewLocation = getDisplayViewLocation()
        val pointX = event.rawX - viewLocation[0]
        val pointY = event.rawY - viewLocation[1]

        debugLazyTag(TAG) {
            "addMotionEvent $action (${pointX}, ${pointY}) (${viewLocation[0]}, ${viewLocation[1]})"
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                handler?.removeCallbacks(finishRunnable)
                isDrawing = true
                cancelSpeedUpRateJob()
                lastRawX = pointX
                lastRawY = pointY

                val pathStroke = PathStroke()
                // The new stroke holds the drawer's curvePoints list object itself, so it shows
                // the curve as it grows. On lift a copy replaces it, so later changes to that list
                // leave the finished stroke alone.
                pathStroke.setPoints(helper.curvePoints)
                pathList.add(pathStroke)
                currentPathStroke = pathStroke

                // Exceptions from the drawer are discarded so that point recording still runs.
                runCatching { helper.onTouch(event, pointX, pointY) }
                recordPoint(true, pointX, pointY)
            }

            MotionEvent.ACTION_MOVE -> {
                // Ignores a MOVE that has no ACTION_DOWN before it.
                if (!isDrawing) {
                    return true
                }
                lastRawX = pointX
                lastRawY = pointY

                runCatching { helper.onTouch(event, pointX, pointY) }
                displayView?.invalidate()
                recordPoint(false, pointX, pointY)
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> {
                // Ignores a secondary pointer lifting; only the first pointer ends a stroke.
                if (pointerIndex != 0) {
                    return true
                }
                if (!isDrawing) {
                    return true
                }
                // The flush runs after this event returns. The finish fires pathFadeDuration ms
                // later unless a new DOWN removes it first.
                handler?.post(flushPointsRunnable)
                handler?.postDelayed(finishRunnable, pathFadeDuration)
                isDrawing = false
                startSpeedUpRateJob()
                runCatching { helper.onTouch(event, pointX, pointY) }
                // Before this, startTime is 0 and onDraw keeps the stroke at full alpha. From now
                // on it fades.
                currentPathStroke?.setStartTime(System.currentTimeMillis())
                currentPathStroke?.also {
                    var list = ArrayList<StrokePoint>()
                    list.addAll(helper.curvePoints)
                    it.setPoints(list)
                }
                displayView?.invalidate()
                strokeIndex++
            }
        }
        return true
    }

    /**
     * While handwriting, swaps the pending delayed finish for one that runs on the next handler
     * turn.
     */
    private fun cancelDelayedFinish() {
        if (!isHandWriting) {
            return
        }
        handler?.removeCallbacks(finishRunnable)
        handler?.post(finishRunnable)
    }

    private fun getDisplayViewLocation(): IntArray {
        val view = displayView
        if (view != null) {
            view.getLocationOnScreen(displayViewLocation)
        } else {
            displayViewLocation[0] = 0
            displayViewLocation[1] = 0
        }
        return displayViewLocation
    }

    /**
     * Each frame subtracts elapsed/duration×255×speed from alpha, then truncates. At 16 ms with
     * rate 1 that is -0.68, which truncates to 0, so startTime stays and the elapsed time keeps
     * growing. At 24 ms it is -1.02, giving -1. At rate 32, 16 ms gives -21.
     */
    fun onDraw() {
        if (pathList.size == 0) {
            return
        }
        // Wipes the whole canvas each frame so that faded strokes disappear.
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        var realDrawNum = 0
        val currentTime = System.currentTimeMillis()
        for (path in pathList) {
            if (path.getAlpha() <= 0) {
                continue
            }
            var speedRate = path.getSpeed() * drawSpeedRate
            val newAlpha = if (path.getStartTime() != 0L) {
                ((path.getStartTime() - currentTime) / pathFadeDuration.toFloat() * 255 * speedRate).toInt()
            } else {
                0
            }
            path.setAlpha(path.getAlpha() + newAlpha)
            if (path.getAlpha() <= 0) {
                path.setAlpha(0)
            }
            if (path.getAlpha() > 0) {
                realDrawNum++
                if (newAlpha != 0) {
                    // startTime moves forward only when alpha actually changed, so sub-unit steps
                    // are not lost.
                    path.setStartTime(currentTime)
                }
                drawHelper?.onDraw(canvas, path)
            }
        }

        paint.setAlpha(255)
        // Asks for another frame, so fading goes on until pathList is emptied. The early return at
        // the top stops the loop.
        displayView?.postInvalidate()

        if (ImeConfig.isEnableDrawHandwriteProtectionArea()) {
            paint.setColor(Color.GREEN)
            paint.setStyle(Paint.Style.STROKE)
            for (rect in leftRects) {
                canvas?.drawRect(rect.first, paint)
            }
            paint.setColor(Color.RED)
            for (rect in rightRects) {
                canvas?.drawRect(rect.first, paint)
            }
        }
        // Zero only when every stroke has reached alpha 0. Strokes still being drawn keep alpha
        // 255 and count as visible.
        if (realDrawNum == 0) {
            cancelDelayedFinish()
        }
        debugLazyTag(TAG) {
            "onDraw: mPathList:${pathList.size}, realDrawNum:${realDrawNum}, costTime=${System.currentTimeMillis() - currentTime}"
        }
    }

    /**
     * Resets lastOffsetY as well, so rects added later are treated as unshifted.
     */
    fun clearLeftRects() {
        lastOffsetY = 0
        leftRects.clear()
    }

    fun clearRightRects() {
        lastOffsetY = 0
        rightRects.clear()
    }

    /**
     * Replaces the composing text with an empty string, then clears the strokes, resets the engine
     * and applies input mode 9.
     */
    fun commitAndClear() {
        WxHldService.callbackProxy?.setComposingText("", 1)
        clearAll()
        WxEngineMgr.resetWithType()
        WxEngineMgr.applyInputMode(9, true)
    }

    /**
     * Returns false for events not led by pointer id 0, and for non-DOWN events outside
     * handwriting, so the caller can route them elsewhere. The first DOWN refreshes candidates
     * before handwriting turns on.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.getPointerId(0) != 0) {
            return false
        }
        if (event.actionMasked != MotionEvent.ACTION_DOWN && !isHandWriting) {
            return false
        }
        if (!isHandWriting) {
            WxEngineMgr.refreshCandidates()
            setHandWriting(true)
        }
        return handleTouchEvent(event)
    }

    /**
     * Acts only on a real change. It also drops protection and notifies listeners.
     */
    fun setHandWriting(value: Boolean) {
        var old = isHandWriting
        if (old != value) {
            Logger2.debug(TAG, "isHandWriting $old -> $value")
            isHandWriting = value
            if (protectStatus) {
                setProtectStatus(false)
            }
            notifyHandWriteState(value)
        }
    }

    /**
     * offsetY is absolute, and rects move by the change since the last call. Going from 0 to 30
     * moves them 30; going on to 50 moves them 20.
     */
    fun offsetRects(offsetY: Int) {
        for (rect in leftRects) {
            rect.first?.offset(0, offsetY - lastOffsetY)
        }
        for (rect in rightRects) {
            rect.first?.offset(0, offsetY - lastOffsetY)
        }
        lastOffsetY = offsetY
    }

    fun setProtectStatus(value: Boolean) {
        if (this.protectStatus != value) {
            this.protectStatus = value
            Logger2.info(TAG, "Enter or Exit protectStatus$value")
        }
    }

    /**
     * Builds the dialog on the main dispatcher. Input that does not parse as an Int or Float
     * leaves that setting unchanged.
     */
    fun showModifyHandWritePaintDialog() {
        ViewScopes.getAppScope().launch(Dispatchers.Default) {
            val context = AppContext2.getAppContext()
            withContext(Dispatchers.Main) {
                val layout = LinearLayout(context).apply {
                    id = View.generateViewId()
                    orientation = LinearLayout.VERTICAL
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }

                val etWidth = EditText(context).apply {
                    id = View.generateViewId()
                    setText("${ImeConfig.getHandWritePaintConfigWidth()}")
                    textSize = 15f
                    maxHeight = DpUtil.dpToPx(this, 200)
                    background = null

                    skin { setColor(AttrIds.ime_color_01) }
                }

                val etVfac = EditText(context).apply {
                    id = View.generateViewId()
                    setText("${ImeConfig.getHandWritePaintConfigVfac()}")
                    textSize = 15f
                    maxHeight = DpUtil.dpToPx(this, 200)
                    background = null

                    skin { setColor(AttrIds.ime_color_01) }
                }

                layout.addView(etWidth)
                layout.addView(etVfac)

                val dialog = DialogBuilder(context).apply {
                    setTitle("手写笔画配置")
                    setView(layout)
                    setCancelable(true)
                    setPositiveText("确定")
                    setCallback { isConfirmed, operation ->
                        if (isConfirmed) {
                            etWidth.text.toString().toIntOrNull()?.let { ImeConfig.setHandWritePaintConfigWidth(it) }
                            etVfac.text.toString().toFloatOrNull()?.let { ImeConfig.setHandWritePaintConfigVfac(it) }
                            Toast.makeText(
                                context,
                                "已确定",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                dialog.show()
            }
        }
    }

    /**
     * Always unhooks the given view's canvas listener. The field and the canvas are cleared only
     * if they belong to that view.
     */
    fun detachDisplayView(displayView: ImeHandWriteKeyboardView?) {
        displayView?.onCanvasChangedListener = null
        if (this.displayView == displayView) {
            this.displayView = null
        }
        if (canvas == displayView?.canvas) {
            setCanvas(null)
        }
    }

    /**
     * Stores the canvas that onDraw and clearAll paint on.
     */
    override fun drawOn(canvas: Canvas?) {
        setCanvas(canvas)
    }

    fun addLeftRect(rect: Rect, clickCallback: () -> Boolean) {
        leftRects.add(Pair(rect, clickCallback))
    }

    fun addRightRect(rect: Rect, clickCallback: () -> Boolean) {
        rightRects.add(Pair(rect, clickCallback))
    }

    /**
     * Detaches the previous view first, then makes a new drawer for this view and takes its
     * canvas.
     */
    fun attachDisplayView(displayView: ImeHandWriteKeyboardView) {
        detachDisplayView(this.displayView)
        drawHelper = HandWriteDrawer(displayView)
        this.displayView = displayView
        setCanvas(displayView.canvas)
        displayView.onCanvasChangedListener = this
    }

    /**
     * Drops all points and strokes and restarts stroke numbering and timing. It also leaves
     * handwriting, wipes the canvas, clears the drawer and drops protection.
     */
    fun clearAll() {
        Logger2.info(TAG, "clear")
        pointList.clear()
        pathList.clear()
        strokeStartTime = 0
        strokeIndex = 0
        setHandWriting(false)
        canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        drawHelper?.clear()
        setProtectStatus(false)
    }

    /**
     * On the matched vendors, the event is moved into the input container's coordinates, with the
     * window's visible top added. Otherwise it goes unchanged to the window's decor view.
     */
    fun dispatchEventToView(event: MotionEvent) {
        if (SamsungUtil.isSamsung || VendorUtil.helper.isMatch()) {
            val view = ImeKeyboardSwitch.inputContainerOrEmpty()
            val viewInfo = intArrayOf(0, 0)
            val headerHeight = WxElroDex.getWindowVisibleTop(
                (WxHldService.callbackProxy as? InputMethodService)?.window?.window
            )
            view.getLocationOnScreen(viewInfo)
            event.setLocation(
                event.x - viewInfo[0],
                event.y - viewInfo[1] + headerHeight
            )
            ImeKeyboardSwitch.inputContainerOrEmpty().dispatchTouchEvent(event)
        } else {
            (WxHldService.callbackProxy as InputMethodService)
                .window
                .window
                ?.decorView
                ?.dispatchTouchEvent(event)
        }
    }

    /**
     * Unlike commitAndClear, this keeps the composing text by finishing it before clearing and
     * resetting the engine.
     */
    fun commitText() {
        WxHldService.callbackProxy?.finishComposingText()
        clearAll()
        WxEngineMgr.resetWithType()
        WxEngineMgr.applyInputMode(9, true)
    }

    fun getSpeedUpDelay(): Long {
        return speedUpDelay
    }

    fun getSpeedUpBase(): Double {
        return speedUpBase
    }

    fun isProtected(): Boolean {
        return protectStatus
    }

    fun getStrokeIndex(): Int {
        return maxStrokeIndex
    }

    fun isDrawing(): Boolean {
        return isDrawing
    }

    /**
     * Registers as a candidate listener on every call, but creates the main-looper handler only
     * once.
     */
    fun initHandler() {
        WxEngineMgr.addCandidateListener(this, false)
        if (handler != null) {
            return
        }
        handler = HandWriteHandler(Looper.getMainLooper())
    }

    fun isHandWriting(): Boolean {
        return isHandWriting
    }

    /**
     * Uses the same view-relative coordinates as touch handling, truncated to ints for
     * Rect.contains.
     */
    fun hitLeftRect(event: MotionEvent): Boolean {
        val viewLocation = getDisplayViewLocation()
        val rawX = event.rawX - viewLocation[0]
        val rawY = event.rawY - viewLocation[1]
        for (rect in leftRects) {
            if (rect.first.contains(rawX.toInt(), rawY.toInt())) {
                return true
            }
        }
        return false
    }

    fun hitRightRect(event: MotionEvent): Boolean {
        val viewLocation = getDisplayViewLocation()
        val rawX = event.rawX - viewLocation[0]
        val rawY = event.rawY - viewLocation[1]
        for (rect in rightRects) {
            if (rect.first.contains(rawX.toInt(), rawY.toInt())) {
                return true
            }
        }
        return false
    }

    /**
     * Alpha starts at 255 and only onDraw lowers it. A startTime of 0 means the stroke is not
     * fading yet. Speed starts at 1.0 and flushPointsToModel multiplies it.
     */
    class PathStroke {
        private var points = ArrayList<StrokePoint>()
        private var alpha = 255
        private var startTime = 0L
        private var speed = 1.0

        fun getAlpha(): Int {
            return alpha
        }

        fun getPoints(): ArrayList<StrokePoint> {
            return points
        }

        fun getStartTime(): Long {
            return startTime
        }

        fun getSpeed(): Double {
            return speed
        }

        fun setAlpha(value: Int) {
            alpha = value
        }

        fun setPoints(value: ArrayList<StrokePoint>) {
            points = value
        }

        fun setStartTime(value: Long) {
            startTime = value
        }

        fun setSpeed(value: Double) {
            speed = value
        }
    }

    override fun onCandidatesUpdated(
        addList: ArrayList<CandidateWithExtra>,
        newCandidatesCount: Int,
        isFlushFromCache: Boolean,
        reset: Boolean
    ) {
        // Reacts only while handwriting on a handwriting or find-word keyboard. It then requeues a
        // single compose request.
        if (!isHandWriting || !ImeKeyboardSwitch.isHandWriteOrFindWord(ImeKeyboardSwitch.currentKeyboardValue())) {
            return
        }
        handler?.removeCallbacks(preEmitRunnable)
        handler?.post(preEmitRunnable)
    }

    /**
     * Called with the new state each time setHandWriting changes it.
     */
    interface HandWriteStateListener {
        fun onHandWriteStateChanged(isHandWriting: Boolean)
    }
}
