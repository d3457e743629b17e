/*
 * Keeps one quadratic Bézier segment (start, control, end m) and the latest raw point p. Segments
 * run between midpoints of consecutive raw points, with the raw point between them as control, so
 * the joined chain stays smooth; pointAt samples the current segment.
 */
package com.tencent.wetype.plugin.hld.handwrite.view

class StrokeSmoother {
    private val start: StrokePoint = StrokePoint(0f, 0f)
    private val control: StrokePoint = StrokePoint(0f, 0f)
    // 曲线终点，取两点的中点
    private val m: StrokePoint = StrokePoint(0f, 0f)
    // 最近一次加入的点
    private val p: StrokePoint = StrokePoint(0f, 0f)

    /**
     * 二阶贝塞尔方程
     */
    private fun quadBezier(p0: Float, p1: Float, p2: Float, t: Double): Double {
        return (p2 - 2 * p1 + p0) * t * t + 2 * (p1 - p0) * t + p0
    }

    fun addPoint(p: StrokePoint) {
        start.copyFrom(m)
        control.copyFrom(this.p)

        // control now holds the old raw point, so m becomes the midpoint of the old and new raw
        // points.
        m.midpointOf(control, p)
        this.p.copyFrom(p)
    }

    fun advance() {
        start.copyFrom(m)
        m.copyFrom(p)
        control.midpointOf(start, p)
    }

    fun pointAt(t: Double): StrokePoint {
        return StrokePoint(
            quadBezier(start.x, control.x, m.x, t).toFloat(),
            quadBezier(start.y, control.y, m.y, t).toFloat(),
        ).also {
            // width 线性变化
            it.width = (start.width + (m.width - start.width) * t).toFloat()
        }
    }

    fun updateWith(lastP: StrokePoint, p: StrokePoint) {
        start.copyFrom(lastP)
        m.midpointOf(start, p)
        control.midpointOf(start, m)
        this.p.copyFrom(p)
    }
}
