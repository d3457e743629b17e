/*
 * Builds a bubble outline in local coordinates: a top band from x = 0 to 2 * bezierPartWidth +
 * anchorBounds.width() with rounded top corners, and a content column below it that is entered and
 * left through smooth S-shaped steps of bezierPartWidth by bezierPartHeight. arrowTip puts x at
 * bezierPartWidth left of anchorBounds.left, and y at bodyHeight plus containerMarginBottom above
 * anchorBounds.top. buildPath appends one contour that runs down the left side, across the bottom
 * and back up. Every arc reads tempRect right after the indexed assignment sets it as (left, top,
 * right, bottom).
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

class LeftArrowOutline(
    anchorBounds: Rect,
    direction: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, direction, dimenConfig) {
    //箭头在左侧
    override val arrowTip: Point
        get() = Point(
            (anchorBounds.left - dimenConfig.bezierPartWidth).toInt(),
            (anchorBounds.top - bodyHeight - dimenConfig.containerMarginBottom).toInt()
        )


    //构建气泡图形
    override fun buildPath(path: Path) {

        //左边竖边的上点
        val p1 = PointF(0f, dimenConfig.cornerRadius)
        //左边竖边的下点
        val p2 = PointF(p1.x, p1.y + dimenConfig.topPartHeight)

        //左边贝塞尔第一条控制点
        val p_bezier_t1 = PointF(p2.x + dimenConfig.bezierPartWidth * 0.1f, p2.y + dimenConfig.bezierPartHeight * 0.3f)
        //左边贝塞尔第一条锚点
        val p_bezier_a1 = PointF(p2.x + dimenConfig.bezierPartWidth * 0.5f, p2.y + dimenConfig.bezierPartHeight * 0.5f)
        //左边贝塞尔第二条控制点
        val p_bezier_d1 = PointF(p2.x + dimenConfig.bezierPartWidth * 0.9f, p2.y + dimenConfig.bezierPartHeight * 0.7f)
        //左边贝塞尔第二条锚点
        val p_bezier_a2 = PointF(p2.x + dimenConfig.bezierPartWidth, p2.y + dimenConfig.bezierPartHeight);


        //内容区左边的下点
        val p3 = PointF(p_bezier_a2.x, p_bezier_a2.y + contentHeight)
        //内容区左下圆弧的终点
        val p4 = PointF(p3.x + dimenConfig.cornerRadiusSmall, p3.y + dimenConfig.cornerRadiusSmall)
        val p5 = PointF(p4.x + contentWidth, p4.y)
        val p6 = PointF(p5.x + dimenConfig.cornerRadiusSmall, p5.y - dimenConfig.cornerRadiusSmall)
        val p7 = PointF(p6.x, p6.y - contentHeight)
        //贝塞尔第一条控制点
        val p_bezier_t2 = PointF(p7.x + dimenConfig.bezierPartWidth * 0.1f, p7.y - dimenConfig.bezierPartHeight * 0.3f)
        //贝塞尔第一条锚点
        val p_bezier_a3 = PointF(p7.x + dimenConfig.bezierPartWidth * 0.5f, p7.y - dimenConfig.bezierPartHeight * 0.5f)
        //贝塞尔第二条控制点
        val p_bezier_d2 = PointF(p7.x + dimenConfig.bezierPartWidth * 0.9f, p7.y - dimenConfig.bezierPartHeight * 0.7f)
        //贝塞尔第二条锚点
        val p_bezier_a4 = PointF(dimenConfig.bezierPartWidth * 2 + anchorBounds.width(), p7.y - dimenConfig.bezierPartHeight);
        //右边竖边的上点
        val p9 = PointF(p_bezier_a4.x, p_bezier_a4.y - dimenConfig.topPartHeight)
        // p7.y is cornerRadius + topPartHeight + bezierPartHeight, so after climbing
        // bezierPartHeight and then topPartHeight, p9.y is cornerRadius and p10 lands on y = 0,
        // level with p11.
        val p10 = PointF(p9.x - dimenConfig.cornerRadius, p9.y - dimenConfig.cornerRadius)

        val p11 = PointF(dimenConfig.cornerRadius, 0f)

        //移动到p1
        path.moveTo(p1.x, p1.y)
        //连接p2点
        path.lineTo(p2.x, p2.y)

        //左边的两条二阶贝塞尔，P2是起点
        path.quadTo(p_bezier_t1.x, p_bezier_t1.y, p_bezier_a1.x, p_bezier_a1.y)
        // p_bezier_a1 is the midpoint of the controls p_bezier_t1 and p_bezier_d1, so the two
        // quadratics share a tangent there and the step has no kink; with bezierPartWidth 20 and
        // bezierPartHeight 16 the points past p2 are (2, 4.8), (10, 8), (18, 11.2) and (20, 16).
        path.quadTo(p_bezier_d1.x, p_bezier_d1.y, p_bezier_a2.x, p_bezier_a2.y)

        //连接p3
        path.lineTo(p3.x, p3.y)

        //画p3和p4的夹角弧度
        tempRect[p3.x, p3.y - dimenConfig.cornerRadiusSmall, p3.x + dimenConfig.cornerRadiusSmall * 2] =
            p3.y + dimenConfig.cornerRadiusSmall
        // The oval is centred at (p3.x + cornerRadiusSmall, p3.y); starting at its left point p3,
        // the -90° sweep turns counterclockwise on screen to its bottom point p4.
        path.arcTo(tempRect, 180f, -90f)

        path.lineTo(p4.x, p4.y)
        path.lineTo(p5.x, p5.y)

        //画p5和p6的夹角弧度
        tempRect[p5.x - dimenConfig.cornerRadiusSmall, p5.y - dimenConfig.cornerRadiusSmall * 2, p5.x + dimenConfig.cornerRadiusSmall] =
            p5.y
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p6.x, p6.y)
        path.lineTo(p7.x, p7.y)

        //第二条贝塞尔，P7是贝塞尔的起点
        path.quadTo(p_bezier_t2.x, p_bezier_t2.y, p_bezier_a3.x, p_bezier_a3.y)
        // The end x is pinned to 2 * bezierPartWidth + anchorBounds.width() while the controls
        // follow p7.x, so the step is even only when contentWidth + 2 * cornerRadiusSmall equals
        // anchorBounds.width(); for example, widths 20, 4 and 60 put p7.x at 20 + 8 + 60 = 88, and
        // an anchor width of 68 pins the end at 40 + 68 = 108 = 88 + 20.
        path.quadTo(p_bezier_d2.x, p_bezier_d2.y, p_bezier_a4.x, p_bezier_a4.y)

        //连接p9
        path.lineTo(p9.x, p9.y)

        //画p9和p10的角度
        tempRect[p9.x - dimenConfig.cornerRadius * 2, p9.y - dimenConfig.cornerRadius, p9.x] =
            p9.y + dimenConfig.cornerRadius
        path.arcTo(tempRect, 0f, -90f)

        //连接p10
        path.lineTo(p10.x, p10.y)

        //连接p11，这个可以合并在p10p11p1弧度之中，弧度自动连接
        path.lineTo(p11.x, p11.y)

        //p11到p1的左上弧度
        tempRect[p11.x - dimenConfig.cornerRadius, p11.y, p11.x + dimenConfig.cornerRadius] =
            p11.y + dimenConfig.cornerRadius * 2
        // Centred at (cornerRadius, cornerRadius), this arc runs from p11 to p1, so the contour
        // ends where moveTo began it.
        path.arcTo(tempRect, -90f, -90f)
    }
}
