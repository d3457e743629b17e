/*
 * Outlines a quote bubble as one Path. Below the body's top part, the left side bends through two
 * quadratic curves into a lower content tab. The outline then returns up the tab's right edge and
 * goes around the body counter-clockwise. arrowTip positions the shape from the anchor. buildPath
 * appends the contour to a given Path, reading tempRect, contentWidth and contentHeight from the
 * base class.
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

/**
 * 引用气泡
 */
class QuoteBubbleOutline(
    anchorBounds: Rect,
    direction: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, direction, dimenConfig) {

    /**
     * After the curve, the tab's left edge is at x = bezierPartWidth. Offsetting by
     * bezierPartWidth makes that edge land on anchorBounds.left when the shape is drawn from this
     * point.
     */
    override val arrowTip: Point get() {
        return Point((anchorBounds.left - dimenConfig.bezierPartWidth).toInt(),
            (anchorBounds.top - bodyHeight - dimenConfig.containerMarginBottom).toInt())
    }


    override fun buildPath(path: Path) {


        // 左上角
        val p0 = PointF(0f, dimenConfig.cornerRadius)
        // 左下角
        val p1 = PointF(0f, p0.y + dimenConfig.topPartHeight)
        // 曲线左侧控制点
        val p2 = PointF(
            p1.x + dimenConfig.bezierPartWidth * 0.1f,
            p1.y + dimenConfig.bezierPartHeight * 0.3f
        )
        // 曲线中点
        val p3 = PointF(p1.x + dimenConfig.bezierPartWidth * 0.5f, p1.y + dimenConfig.bezierPartHeight * 0.5f)
        // 曲线右侧控制点
        val p4 = PointF(
            p1.x + dimenConfig.bezierPartWidth * 0.9f,
            p1.y + dimenConfig.bezierPartHeight * 0.7f
        )
        // 曲线终点
        val p5 =
            PointF(p1.x + dimenConfig.bezierPartWidth.toFloat(), p1.y + dimenConfig.bezierPartHeight.toFloat())
        // 左边
        val p6 = PointF(p5.x, p5.y + contentHeight)
        // 下边左下角
        val p7 = PointF(p6.x + dimenConfig.cornerRadiusSmall, p6.y + dimenConfig.cornerRadiusSmall)
        // 下边右下角
        val p8 = PointF(p7.x + contentWidth, p7.y)
        // 右边下端
        val p9 = PointF(p8.x + dimenConfig.cornerRadiusSmall, p8.y - dimenConfig.cornerRadiusSmall)
        // 右边
        val p10 = PointF(p9.x, p9.y - contentHeight)
        // 上部底边左点
        val p11 = PointF(p10.x + dimenConfig.cornerRadius, p10.y - dimenConfig.cornerRadius)
        // 上部底边右点
        val p12 = PointF(direction - dimenConfig.cornerRadius, p11.y)
        // 右边
        val p13 = PointF(p12.x + dimenConfig.cornerRadius, p12.y - dimenConfig.cornerRadius)
        // 右上角
        val p14 = PointF(p13.x, p13.y - dimenConfig.topPartHeight)
        // 上边右点
        val p15 = PointF(p14.x - dimenConfig.cornerRadius, p14.y - dimenConfig.cornerRadius)
        // 上边左点
        val p16 = PointF(dimenConfig.cornerRadius, 0f)

        path.moveTo(p0.x, p0.y)
        path.lineTo(p1.x, p1.y)
        // Both quadTo calls share p3, the midpoint of control points p2 and p4: (0.1 + 0.9) / 2 =
        // 0.5 and (0.3 + 0.7) / 2 = 0.5. The two curves therefore join with one tangent. With
        // bezierPartWidth 40 and bezierPartHeight 30, the curve runs from p1 through (20, p1.y +
        // 15) to (40, p1.y + 30).
        path.quadTo(p2.x, p2.y, p3.x, p3.y)
        path.quadTo(p4.x, p4.y, p5.x, p5.y)
        path.lineTo(p6.x, p6.y)


        tempRect.set(
            p6.x,
            p6.y - dimenConfig.cornerRadiusSmall,
            p6.x + dimenConfig.cornerRadiusSmall * 2,
            p6.y + dimenConfig.cornerRadiusSmall
        )
        // Small convex corner from the oval's left point p6 counter-clockwise to its bottom point
        // p7, so the tab's bottom edge lies cornerRadiusSmall below p6.
        path.arcTo(tempRect, 180f, -90f)

        path.lineTo(p7.x, p7.y)
        path.lineTo(p8.x, p8.y)

        tempRect.set(
            p8.x - dimenConfig.cornerRadiusSmall,
            p8.y - dimenConfig.cornerRadiusSmall * 2,
            p8.x + dimenConfig.cornerRadiusSmall,
            p8.y
        )
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p9.x, p9.y)
        path.lineTo(p10.x, p10.y)

        tempRect.set(p10.x, p10.y - dimenConfig.cornerRadius, p10.x + dimenConfig.cornerRadius * 2, p10.y + dimenConfig.cornerRadius)
        // Concave corner leaving the tab's right edge, from the oval's left point p10 clockwise to
        // its top point p11, which lies one cornerRadius to the right of p10 and one above it.
        path.arcTo(tempRect, 180f, 90f)

        path.lineTo(p11.x, p11.y)
        path.lineTo(p12.x, p12.y)

        tempRect.set(
            p12.x - dimenConfig.cornerRadius,
            p12.y - dimenConfig.cornerRadius * 2,
            p12.x + dimenConfig.cornerRadius,
            p12.y
        )
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p13.x, p13.y)
        path.lineTo(p14.x, p14.y)

        tempRect.set(
            p14.x - dimenConfig.cornerRadius * 2,
            p14.y - dimenConfig.cornerRadius,
            p14.x,
            p14.y + dimenConfig.cornerRadius
        )
        path.arcTo(tempRect, 0f, -90f)

        path.lineTo(p15.x, p15.y)
        path.lineTo(p16.x, p16.y)

        tempRect.set(
            p16.x - dimenConfig.cornerRadius,
            p16.y,
            p16.x + dimenConfig.cornerRadius,
            p16.y + dimenConfig.cornerRadius * 2
        )
        // Ends at the oval's left point, which equals p0, so the contour returns to its start.
        path.arcTo(tempRect, -90f, -90f)
    }
}
