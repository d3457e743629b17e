/*
 * Outlines a plain rounded rectangle and places it so that a point leftOffset in from its left
 * edge sits over the anchor's left. arrowTip supplies that position. buildPath appends the contour
 * to the given Path using the base class's tempRect.
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

/**
 * 右侧引用气泡
 */
class SimpleRightOutline(
    anchorBounds: Rect,
    direction: Int,
    private val leftOffset: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, direction, dimenConfig) {

    /**
     * x = anchorBounds.left - leftOffset, so left 500 and leftOffset 120 give 380. y puts the
     * shape bodyHeight plus containerMarginBottom above the anchor's top.
     */
    override val arrowTip: Point get() {
        return Point((anchorBounds.left - leftOffset),
            (anchorBounds.top - bodyHeight - dimenConfig.containerMarginBottom).toInt())
    }


    /**
     * Rounded rectangle from x = 0 to direction with height topPartHeight + 2 * cornerRadius,
     * traced counter-clockwise from (0, cornerRadius). Each arc starts where the previous lineTo
     * ended, so arcTo adds no joining segment.
     */
    override fun buildPath(path: Path) {
        // 左上角
        val p0 = PointF(0f, dimenConfig.cornerRadius)
        // 左下角
        val p1 = PointF(0f, p0.y + dimenConfig.topPartHeight)
        // 底边左侧点
        val p2 = PointF(
            p1.x + dimenConfig.cornerRadius,
            p1.y + dimenConfig.cornerRadius
        )

        // 底边右侧点
        val p3 = PointF(direction - dimenConfig.cornerRadius, p2.y)
        // 右边
        val p4 = PointF(direction.toFloat(), p3.y - dimenConfig.cornerRadius)
        // 右上角
        val p5 = PointF(direction.toFloat(), dimenConfig.cornerRadius)
        // 上边右点
        val p6 = PointF((direction - dimenConfig.cornerRadius).toFloat(), 0f)
        // 上边左点
        val p7 = PointF(dimenConfig.cornerRadius, 0f)


        // With cornerRadius 20, topPartHeight 60 and direction 300, the left edge runs from p0 (0,
        // 20) to p1 (0, 80). The bottom edge lies at y = 100 from x = 20 to 280, and the right
        // edge at x = 300 runs from y = 80 up to 20.
        path.moveTo(p0.x, p0.y)
        path.lineTo(p1.x, p1.y)

        tempRect.set(
            p1.x,
            p1.y - dimenConfig.cornerRadius,
            p1.x + dimenConfig.cornerRadius * 2,
            p1.y + dimenConfig.cornerRadius
        )
        path.arcTo(tempRect, 180f, -90f)

        path.lineTo(p2.x, p2.y)
        path.lineTo(p3.x, p3.y)

        tempRect.set(
            p3.x - dimenConfig.cornerRadius,
            p3.y - dimenConfig.cornerRadius * 2,
            p3.x + dimenConfig.cornerRadius,
            p3.y
        )
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p4.x, p4.y)
        path.lineTo(p5.x, p5.y)

        tempRect.set(
            p5.x - dimenConfig.cornerRadius * 2,
            0f,
            p5.x,
            p5.y + dimenConfig.cornerRadius
        )
        path.arcTo(tempRect, 0f, -90f)

        path.lineTo(p6.x, p6.y)
        path.lineTo(p7.x, p7.y)

        tempRect.set(
            0f,
            0f,
            dimenConfig.cornerRadius *2,
            dimenConfig.cornerRadius * 2
        )
        path.arcTo(tempRect, -90f, -90f)

        // The last arc already ends at (0, cornerRadius), so this line adds no visible length.
        path.lineTo(p0.x, p0.y)

    }
}
