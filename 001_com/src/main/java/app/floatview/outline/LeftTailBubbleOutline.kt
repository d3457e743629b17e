/*
 * Builds a bubble outline whose lower tab is flush with the left edge of a wider upper body,
 * traced counter-clockwise from (0, cornerRadius). arrowTip positions the shape from the anchor.
 * buildPath appends the contour to a caller's Path, using the base class's tempRect, contentWidth
 * and contentHeight.
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

class LeftTailBubbleOutline(
    anchorBounds: Rect,
    direction: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, direction, dimenConfig) {

    /**
     * x is the anchor's own left, so the shared left edge at x = 0 lines up with it. y sits
     * bodyHeight plus containerMarginBottom above the anchor's top.
     */
    override val arrowTip: Point get() {
        return Point(anchorBounds.left, (anchorBounds.top - bodyHeight - dimenConfig.containerMarginBottom).toInt())
    }

    /**
     * One straight left edge covers both body and tab. With cornerRadius 20, cornerRadiusSmall 8,
     * topPartHeight 60 and contentHeight 100, p1 sits at y = 220 and the small arc takes the
     * bottom down to 228. The right side then climbs back to p9 at y = 20.
     */
    override fun buildPath(path: Path) {
        // 左上角
        val p0 = PointF(0f, dimenConfig.cornerRadius)
        // 左下角
        val p1 = PointF(0f, p0.y + dimenConfig.topPartHeight + dimenConfig.cornerRadius * 2 + contentHeight)
        // 下边左下角
        val p2 = PointF(p1.x + dimenConfig.cornerRadiusSmall, p1.y + dimenConfig.cornerRadiusSmall)
        // 下边右下角
        val p3 = PointF(p2.x + contentWidth, p2.y)
        // 右边下端
        val p4 = PointF(p3.x + dimenConfig.cornerRadiusSmall, p3.y - dimenConfig.cornerRadiusSmall)
        // 右边
        val p5 = PointF(p4.x, p4.y - contentHeight)
        // 上部底边左点
        val p6 = PointF(p5.x + dimenConfig.cornerRadius, p5.y - dimenConfig.cornerRadius)
        // 上部底边右点
        val p7 = PointF(direction - dimenConfig.cornerRadius, p6.y)
        // 右边
        val p8 = PointF(p7.x + dimenConfig.cornerRadius, p7.y - dimenConfig.cornerRadius)
        // 右上角
        val p9 = PointF(p8.x, p8.y - dimenConfig.topPartHeight)
        // 上边右点
        val p10 = PointF(p9.x - dimenConfig.cornerRadius, p9.y - dimenConfig.cornerRadius)
        // 上边左点
        val p11 = PointF(dimenConfig.cornerRadius, 0f)

        path.moveTo(p0.x, p0.y)
        path.lineTo(p1.x, p1.y)

        tempRect.set(
            p1.x,
            p1.y - dimenConfig.cornerRadiusSmall,
            p1.x + dimenConfig.cornerRadiusSmall * 2,
            p1.y + dimenConfig.cornerRadiusSmall
        )
        path.arcTo(tempRect, 180f, -90f)

        path.lineTo(p2.x, p2.y)
        path.lineTo(p3.x, p3.y)

        tempRect.set(
            p3.x - dimenConfig.cornerRadiusSmall,
            p3.y - dimenConfig.cornerRadiusSmall * 2,
            p3.x + dimenConfig.cornerRadiusSmall,
            p3.y
        )
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p4.x, p4.y)
        path.lineTo(p5.x, p5.y)

        tempRect.set(p5.x, p5.y - dimenConfig.cornerRadius, p5.x + dimenConfig.cornerRadius * 2, p5.y + dimenConfig.cornerRadius)
        // Concave corner from the oval's left point p5 clockwise to its top point p6. It steps out
        // from the tab's right edge onto the body's bottom edge at y = topPartHeight + 2 *
        // cornerRadius.
        path.arcTo(tempRect, 180f, 90f)

        path.lineTo(p6.x, p6.y)
        path.lineTo(p7.x, p7.y)

        tempRect.set(
            p7.x - dimenConfig.cornerRadius,
            p7.y - dimenConfig.cornerRadius * 2,
            p7.x + dimenConfig.cornerRadius,
            p7.y
        )
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p8.x, p8.y)
        path.lineTo(p9.x, p9.y)

        tempRect.set(
            p9.x - dimenConfig.cornerRadius * 2,
            p9.y - dimenConfig.cornerRadius,
            p9.x,
            p9.y + dimenConfig.cornerRadius
        )
        path.arcTo(tempRect, 0f, -90f)

        path.lineTo(p10.x, p10.y)
        path.lineTo(p11.x, p11.y)

        tempRect.set(
            p11.x - dimenConfig.cornerRadius,
            p11.y,
            p11.x + dimenConfig.cornerRadius,
            p11.y + dimenConfig.cornerRadius * 2
        )
        // Ends at the oval's left point (0, cornerRadius), meeting p0 again.
        path.arcTo(tempRect, -90f, -90f)
    }
}
