/*
 * Builds a plain rounded rectangle with four arcs of radius cornerRadius joined by straight edges.
 * The rectangle is pushed down so its bottom edge sits at totalHeight. buildPath goes down the
 * left edge, right along the bottom, up the right edge and back along the top, resetting tempRect
 * before each arc. arrowTip gives anchorBounds.left minus arrowOffset at the anchor's top edge.
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

/**
 * 左方气泡轮廓
 *
 * 位于总高度底部的圆角矩形，按 arrowOffset 向左偏移定位。
 */
class LeftArrowBubblePath(
    anchorBounds: Rect,
    totalHeight: Int,
    private val arrowOffset: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, totalHeight, dimenConfig) {

    override val arrowTip: Point
        get() = Point(
            anchorBounds.left - arrowOffset,
            anchorBounds.top
        )

    override fun buildPath(path: Path) {
        val radius = dimenConfig.cornerRadius
        // The body is topPartHeight + 2 * radius tall, and subtracting that height makes its
        // bottom land on totalHeight. For example, totalHeight 200, radius 10 and topPartHeight 60
        // give startY 120, p1 at y 130, p2 at y 190 and a bottom edge at y 200.
        val startY = totalHeight - 2 * radius - dimenConfig.topPartHeight

        val p1 = PointF(0f, startY + radius)
        val p2 = PointF(0f, p1.y + dimenConfig.topPartHeight)
        val p3 = PointF(p2.x + radius, p2.y + radius)
        // direction is used as the x of the right edge, so the rectangle is direction wide.
        val p4 = PointF(direction - radius, p3.y)
        val p5 = PointF(direction.toFloat(), p4.y - radius)
        // 对称点
        val p6 = PointF(direction.toFloat(), startY + radius)
        val p7 = PointF(direction - radius, startY)
        val p8 = PointF(radius, startY)

        path.moveTo(p1.x, p1.y)
        path.lineTo(p2.x, p2.y)
        // 圆角1：左下
        tempRect.set(p2.x, p2.y - radius, p2.x + 2 * radius, p2.y + radius)
        path.arcTo(tempRect, 180f, -90f)
        path.lineTo(p3.x, p3.y)
        path.lineTo(p4.x, p4.y)
        // 圆角2：右下
        tempRect.set(p4.x - radius, p4.y - 2 * radius, p4.x + radius, p4.y)
        path.arcTo(tempRect, 90f, -90f)
        path.lineTo(p5.x, p5.y)
        path.lineTo(p6.x, p6.y)
        // 圆角3：右上
        tempRect.set(p6.x - 2 * radius, startY, p6.x, p6.y + radius)
        path.arcTo(tempRect, 0f, -90f)
        path.lineTo(p7.x, p7.y)
        path.lineTo(p8.x, p8.y)
        // 圆角4：左上
        tempRect.set(p8.x - radius, p8.y, p8.x + radius, p8.y + 2 * radius)
        path.arcTo(tempRect, -90f, -90f)
        path.lineTo(p1.x, p1.y)
    }
}
