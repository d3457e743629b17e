/*
 * Draws expanding, fading circles centred in the view as voice-input ripples. produceCircle stamps
 * a start time into one of two queues, voiced or silent. onDraw draws the voiced queue when it has
 * entries and the silent one otherwise, dropping entries whose time has run out. While running is
 * true and either queue holds entries, onDraw keeps invalidating to animate, and setting running
 * to false clears both queues.
 */
package com.tencent.wetype.plugin.hld.voice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.skin.utils.setSkinCallback
import app.log.Logger2 as Logger
import java.util.LinkedList

class ImeVoiceRippleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    /**
     * Computed once on first use from the size at that moment.
     */
    private val centerX: Float by lazy {
        width / 2f
    }
    private val centerY: Float by lazy {
        height / 2f
    }
    private val circleAnimList: LinkedList<Long> by lazy {
        LinkedList<Long>()
    }
    private val silentCircleAnimList: LinkedList<Long> by lazy {
        LinkedList<Long>()
    }
    private lateinit var paint: Paint
    var running = false
        set(value) {
            field = value
            if (!value) {
                circleAnimList.clear()
                silentCircleAnimList.clear()
            }
        }
    private val silentRadius = 78f
    /**
     * Counts every produceCircle call, voiced or silent, since the last silent circle was added.
     */
    private var produceCount = 0
    private val isCircleAnimEmpty
        get() = circleAnimList.isEmpty()

    companion object {}

    init {
        initPaint()
        setSkinCallback {
            initPaint()
            invalidate()
        }
    }

    private fun initPaint() {
        paint = Paint()
        paint.color = DpUtil.getAttrColor(context, R.attr.ime_color_14)
    }

    fun produceCircle(silent: Boolean) {
        Logger.info("ImeVoiceRippleView", "produceCircle: silent=$silent")
        produceCount++
        if (!silent) {
            circleAnimList.add(SystemClock.elapsedRealtime())
        } else {
            // A silent circle is added only while no voiced circle is animating, and then only if
            // none is queued or at least three calls have come since the last one.
            if (isCircleAnimEmpty && (silentCircleAnimList.isEmpty() || produceCount >= 3)) {
                silentCircleAnimList.add(SystemClock.elapsedRealtime())
                produceCount = 0
            }
        }
        invalidate()
    }

    private fun computeProgress(animStartTs: Long, currentTs: Long): Float {
        // Fraction of the duration elapsed, clamped to 0..1; e.g. 750 ms into a 1500 ms voiced
        // ripple gives 0.5.
        return ((currentTs - animStartTs).toFloat() / animDuration).coerceAtLeast(0f).coerceAtMost(1f)
    }

    /**
     * Silent ripples last 3000 ms and voiced ones 1500 ms; the choice follows the voiced queue, so
     * it changes for every circle drawn once that queue empties.
     */
    private val animDuration
        get() = if (isCircleAnimEmpty) 3000L else 1500L

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val list = if (isCircleAnimEmpty) {
            silentCircleAnimList
        } else {
            circleAnimList
        }
        val maxCircleRadius = if (isCircleAnimEmpty) {
            silentRadius
        } else {
            centerX
        }
        val iterator = list.iterator()
        val now = SystemClock.elapsedRealtime()
        while (iterator.hasNext()) {
            val startTs = iterator.next()
            if (now - startTs >= animDuration) {
                Logger.info("ImeVoiceRippleView", "remove anim")
                iterator.remove()
                continue
            }
            val progress = computeProgress(startTs, now)
            // Alpha fades from 127 at progress 0 to 0 at progress 1; at 0.5 it is 63.
            paint.alpha = (255 * ((1 - progress * 0.5) - 0.5f)).toInt()
            // Radius grows from 48 to the maximum before density scaling; a silent ripple at
            // progress 0.5 gets 48 + 30 * 0.5 = 63.
            val center = 48f + ((maxCircleRadius - 48f) * progress)
            val radius = center * CandidateSettings.densityScale
            canvas.drawCircle(centerX, centerY, radius.toFloat(), paint)
        }
        // Schedules the next frame only while running; once both queues are empty, drawing stops
        // until produceCircle invalidates again.
        if (running && (circleAnimList.isNotEmpty() || silentCircleAnimList.isNotEmpty())) {
            Logger.info("ImeVoiceRippleView", "invalidate")
            invalidate()
        }
    }
}
