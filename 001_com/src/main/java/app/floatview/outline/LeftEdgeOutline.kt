/*
 * Builds a bubble outline with a straight left side: the left edge drops in one line to the
 * bottom, while the right side rises from the content column and steps out through an S-curve to a
 * wider top band. arrowTip takes anchorBounds.left as x and sits bodyHeight plus
 * containerMarginBottom above anchorBounds.top. buildPath appends one contour to the given Path,
 * and each arc uses tempRect just after it is set as (left, top, right, bottom).
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

class LeftEdgeOutline(
    anchorBounds: Rect,
    direction: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, direction, dimenConfig) {

    /**
     * 气泡左边与锚点左边对齐
     */
    override val arrowTip: Point
        get() = Point(
            anchorBounds.left,
            (anchorBounds.top - bodyHeight - dimenConfig.containerMarginBottom).toInt()
        )

    /**
     * p2.y covers the top part, the bezierPartHeight that the right curve climbs, and the content,
     * so the bottom lies on totalHeight and the right side rises back to p9.y = cornerRadius.
     */
    override fun buildPath(path: Path) {

        //左边竖边的上点
        val p1 = PointF(0f, dimenConfig.cornerRadius)
        //左边竖边的下点
        val p2 = PointF(p1.x, p1.y + dimenConfig.topPartHeight + dimenConfig.bezierPartHeight + contentHeight)
        //左下圆弧的终点
        val p3 = PointF(p2.x + dimenConfig.cornerRadiusSmall, p2.y + dimenConfig.cornerRadiusSmall)
        //右下圆弧的起点
        val p4 = PointF(p3.x + contentWidth, p3.y)
        val p5 = PointF(p4.x + dimenConfig.cornerRadiusSmall, p4.y - dimenConfig.cornerRadiusSmall)
        // p6 sits at x = 2 * cornerRadiusSmall + contentWidth and y = cornerRadius + topPartHeight
        // + bezierPartHeight, which is where the right S-step starts.
        val p6 = PointF(p5.x, p5.y - contentHeight)

        //贝塞尔第一条控制点
        val p_bezier_t2 = PointF(p6.x + dimenConfig.bezierPartWidth * 0.1f, p6.y - dimenConfig.bezierPartHeight * 0.3f)
        //贝塞尔第一条锚点
        val p_bezier_a3 = PointF(p6.x + dimenConfig.bezierPartWidth * 0.5f, p6.y - dimenConfig.bezierPartHeight * 0.5f)
        //贝塞尔第二条控制点
        val p_bezier_d2 = PointF(p6.x + dimenConfig.bezierPartWidth * 0.9f, p6.y - dimenConfig.bezierPartHeight * 0.7f)
        //贝塞尔第二条锚点
        val p_bezier_a4 = PointF(dimenConfig.bezierPartWidth + anchorBounds.width(), p6.y - dimenConfig.bezierPartHeight);
        //右边竖边的上点
        val p9 = PointF(p_bezier_a4.x, p_bezier_a4.y - dimenConfig.topPartHeight)
        // p9.y = cornerRadius, so p10 and p11 always land on y = 0.
        val p10 = PointF(p9.x - dimenConfig.cornerRadius, p9.y - dimenConfig.cornerRadius)

        val p11 = PointF(dimenConfig.cornerRadius, 0f)

        //移动到p1
        path.moveTo(p1.x, p1.y)
        //连接p2点
        path.lineTo(p2.x, p2.y)

        //画p2和p3的左下的弧度
        tempRect[p2.x, p2.y - dimenConfig.cornerRadiusSmall, p2.x + dimenConfig.cornerRadiusSmall * 2] =
            p2.y + dimenConfig.cornerRadiusSmall
        // Centred at (cornerRadiusSmall, p2.y), the arc turns counterclockwise from its left point
        // p2 to its bottom point p3.
        path.arcTo(tempRect, 180f, -90f)

        //连接p3点（直线方式，实际上其实已经不用执行了，由于正好是90度）
        path.lineTo(p3.x, p3.y)
        path.lineTo(p4.x, p4.y)

        //画p4和p5的夹角弧度
        tempRect[p4.x - dimenConfig.cornerRadiusSmall, p4.y - dimenConfig.cornerRadiusSmall * 2, p4.x + dimenConfig.cornerRadiusSmall] =
            p4.y
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p5.x, p5.y)
        path.lineTo(p6.x, p6.y)

        //第二条贝塞尔，P6是贝塞尔的起点
        path.quadTo(p_bezier_t2.x, p_bezier_t2.y, p_bezier_a3.x, p_bezier_a3.y)
        // The two quadratics meet at p_bezier_a3, midway between their controls, so the step is
        // smooth; its end x is pinned at bezierPartWidth + anchorBounds.width(), which equals p6.x
        // + bezierPartWidth only when 2 * cornerRadiusSmall + contentWidth equals
        // anchorBounds.width().
        path.quadTo(p_bezier_d2.x, p_bezier_d2.y, p_bezier_a4.x, p_bezier_a4.y)

        //连接p9
        path.lineTo(p9.x, p9.y)

        //画p9和p10的角度
        tempRect[p9.x - dimenConfig.cornerRadius * 2, p9.y - dimenConfig.cornerRadius, p9.x] =
            p9.y + dimenConfig.cornerRadius
        // The oval is centred at (p9.x - cornerRadius, cornerRadius); from its right point p9, the
        // -90° sweep reaches its top point p10.
        path.arcTo(tempRect, 0f, -90f)

        //连接p10
        path.lineTo(p10.x, p10.y)

        //连接p11，这个可以合并在p10p11p1弧度之中，弧度自动连接
        path.lineTo(p11.x, p11.y)

        //p11到p1的左上弧度
        tempRect[p11.x - dimenConfig.cornerRadius, p11.y, p11.x + dimenConfig.cornerRadius] =
            p11.y + dimenConfig.cornerRadius * 2
        // The oval [0, 0, 2 * cornerRadius, 2 * cornerRadius] runs from p11 to p1, so the contour
        // ends where moveTo started it.
        path.arcTo(tempRect, -90f, -90f)
    }
}
