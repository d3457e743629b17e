/*
 * Turns touch events into a handwriting stroke and paints strokes as chains of brush stamps.
 * onTouch sizes each point by the speed since the previous one, feeds it to StrokeSmoother and
 * samples the curve into curvePoints; ACTION_DOWN resets this state, so a stroke must begin with
 * it. onDraw reads none of that state: it stamps a given PathStroke's points and fills each gap
 * with stamps whose size is interpolated between the two ends.
 */
package com.tencent.wetype.plugin.hld.handwrite.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View

import app.log.Logger2

import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.hld.utils.ImeDebugConfig
import com.tencent.wetype.plugin.hld.utils.debugLazyTag
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.plugin.hld.utils.DpUtil

import kotlin.math.exp
import kotlin.math.hypot
import kotlin.math.ln

class HandWriteDrawer(private val targetView: View) {

    /**
     * With style FILL only the path outline matters, so the cap, join, miter and width settings do
     * not change the stamps. SRC mode makes each stamp replace the pixels beneath it, so
     * overlapping translucent stamps do not darken; onDraw overwrites this alpha.
     */
    private val paint by lazy {
        Paint().apply {
            // 抗锯齿
            isAntiAlias = true
            // 画笔样式为填充
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            strokeMiter = 1f
            strokeWidth = 1f
            color = DpUtil.getAttrColor(targetView.context, AttrIds.hld_handwrite_paint_color)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
            alpha = 100
        }
    }

    private var lastPoint: StrokePoint? = null

    private var lastVelocity = 0.0

    private val points = arrayListOf<StrokePoint>()
    val curvePoints = arrayListOf<StrokePoint>()

    private val smoother = StrokeSmoother()

    /**
     * Blends the current speed with the previous one and returns baseWidth * penScale^(-calVel),
     * floored at a fifth of baseWidth. With penScale 2 and calVel 1 the width halves, so a
     * penScale above 1 thins fast strokes.
     */
    private fun getWidth(
        velocity: Double,
        lastVelocity: Double,
        baseWidth: Float,
    ): Float {
        val calVel = if (lastVelocity >= 0) {
            // 与上一个点的速度平滑
            0.6 * velocity + 0.4 * lastVelocity
        } else {
            velocity
        }
        val v = penScale
        val vfac = -1 * calVel * ln(v.toDouble()).toFloat()
        val width = (baseWidth * exp(vfac)).toFloat().coerceAtLeast(baseWidth * 0.2f)
        debugLazyTag("WxIme.HandWriteDrawer") { "curVel:${velocity}, width:$width, baseWidth:${baseWidth}, vfac:${vfac}, calVel:${calVel}" }
        return width
    }

    private val baseWidth: Float get() = ImeDebugConfig.getHandWritePaintConfigWidth().dpToPx().toFloat()

    private val penScale: Float get() = ImeDebugConfig.getHandWritePaintConfigVfac()

    /**
     * Samples the current curve from t = 0 up to but not including 1, with a step of 1 / (floor(d
     * / 10) + 1). For d = 25 the step is 1/3 and t runs 0, 1/3, 2/3; t = 1 is left out because the
     * next curve starts there.
     */
    private fun interpolate(d: Double) {
        val interCnt = (0.1f * d).toInt()
        val tStep = 1.0 / (interCnt + 1)
        var t = 0.0
        while (t < 1.0) {
            val p = smoother.pointAt(t)
            curvePoints.add(p)
            t += tStep
        }
    }

    /** 沿轨迹在两点间填充点 */
    private fun drawSegment(
        canvas: Canvas,
        fromX: Float, fromY: Float, fromWidth: Float,
        toX: Float, toY: Float, toWidth: Float,
        p: Paint,
    ) {
        // steps is at least 1, so there is no division by zero. For a distance of 10, steps is 4
        // and stamps fall at 0, 1/4, 2/4 and 3/4 of the way; the far end is where the following
        // segment starts.
        val distance = hypot(fromX.toDouble() - toX, fromY.toDouble() - toY)
        val step = 3
        val steps = (distance / step).toInt() + 1
        val dx = (toX - fromX) / steps
        val dy = (toY - fromY) / steps
        val dw = (toWidth - fromWidth) / steps

        var x = fromX
        var y = fromY
        var w = fromWidth

        for (i in 0 until steps) {
            val strokePath = buildStrokePath(x, y, w / 2)
            canvas.drawPath(strokePath, p)

            x += dx
            y += dy
            w += dw
        }
    }

    /** 以 (px, py) 为中心，由三段三次贝塞尔曲线围成的笔刷形状 */
    private fun buildStrokePath(px: Float, py: Float, width: Float): Path {
        // The outline starts and ends at (px - 0.6w, py + 0.6w), which closes it. Control points
        // reach farther up and to the left (to -1.8w) than to the right (+1.2w), so the stamp is
        // lopsided rather than round.
        val path = Path().apply {
            val prevX = px - width * 0.6f
            val prevY = py + width * 0.6f
            moveTo(prevX, prevY)

            // 左
            cubicTo(
                px - 1.8f * width, py - 1.4f * width,
                px - 1.5f * width, py - 1.6f * width,
                px + width * 0.6f, py - width * 0.5f
            )

            // 右
            cubicTo(
                px + 1.2f * width, py - 0.2f * width,
                px + 1.2f * width, py + 0.2f * width,
                px + 0.8f * width, py + 0.7f * width
            )

            // 下
            cubicTo(
                px + 0.2f * width, py + 1.3f * width,
                px - 0.2f * width, py + 1.3f * width,
                prevX, prevY
            )
        }
        return path
    }

    private fun invalidateView() {
        targetView.invalidate()
    }

    fun clear() {
        curvePoints.clear()
        points.clear()
        lastPoint = null
        lastVelocity = 0.0
    }

    fun onDraw(canvas: Canvas?, drawingInfo: ImeHandWriteLogic.PathStroke) {
        canvas ?: return
        // The first point gets a single stamp, so a one-point stroke still shows a dot. Each later
        // point adds a segment from the point before it.
        paint.alpha = (0.8f * drawingInfo.getAlpha()).toInt()
        val start = System.currentTimeMillis()
        var last: StrokePoint? = null
        for ((idx, point) in drawingInfo.getPoints().withIndex()) {
            if (idx == 0) {
                val strokePath = buildStrokePath(point.x, point.y, point.width / 2)
                canvas.drawPath(strokePath, paint)
                last = point
            } else {
                val p0 = last
                if (p0 != null) {
                    val p1 = point
                    drawSegment(canvas, p0.x, p0.y, p0.width, p1.x, p1.y, p1.width, paint)
                }
                last = point
            }
        }
        val cost = System.currentTimeMillis() - start
        Logger2.info("WxIme.HandWriteDrawer", "onDraw: cost=${cost}")
    }

    fun onTouch(event: MotionEvent, x: Float, y: Float): Boolean {
        // runCatching drops any exception from the handling below, and the event is reported as
        // consumed either way.
        runCatching {
            val point = StrokePoint.fromEvent(event, x, y).apply {
                this.x = x
                this.y = y
            }
            Logger2.debug(
                "WxIme.HandWriteDrawer",
                "onTouch:${MotionEvent.actionToString(event.actionMasked)}, p:$point"
            )

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Starts a stroke slightly wider than the base width.
                    clear()
                    point.width = baseWidth * 1.1f
                    points.add(point)
                    lastPoint = point

                    curvePoints.add(point)
                }

                MotionEvent.ACTION_MOVE -> {
                    // Without an earlier ACTION_DOWN the point is measured against itself, giving
                    // zero speed. Speed is 0.02 per pixel, so 50 px between events gives 1.
                    val last = lastPoint ?: point
                    val distance = hypot(point.x.toDouble() - last.x, point.y.toDouble() - last.y)
                    val velocity = distance * 0.02f
                    point.width = getWidth(
                        velocity, lastVelocity,
                        baseWidth = if (points.size > 2) {
                            baseWidth
                        } else {
                            last.width
                        }
                    )
                    // The first move sets up a straight opening curve; later moves extend the
                    // midpoint curve. interpolate must come after this because it reads the
                    // smoother's current curve.
                    if (points.size < 2) {
                        smoother.updateWith(last, point)
                    } else {
                        smoother.addPoint(point)
                    }
                    points.add(point)
                    interpolate(distance)

                    lastVelocity = velocity
                    lastPoint = point
                }

                MotionEvent.ACTION_UP -> {
                    val last = lastPoint ?: point
                    val distance = hypot(point.x.toDouble() - last.x, point.y.toDouble() - last.y)
                    val velocity = distance * 0.02f
                    // A width of 0 makes the final curves taper to nothing.
                    point.width = 0f
                    if (points.size < 2) {
                        smoother.updateWith(last, point)
                    } else {
                        smoother.addPoint(point)
                    }
                    points.add(point)
                    interpolate(distance)

                    // The previous curve ends at a midpoint, so advance adds one that reaches the
                    // lifted point itself.
                    smoother.advance()
                    interpolate(distance)

                    lastVelocity = velocity
                    lastPoint = point
                }
            }

            invalidateView()
        }
        return true
    }

    companion object
}
