/*
 * Builds a bubble outline with a top band spanning x = 0 to direction and a content column hanging
 * below it, whose right side steps out through an S-curve of bezierPartWidth by bezierPartHeight
 * to the band's right edge. arrowTip sets x to anchorBounds.right + bezierPartWidth - direction
 * and puts y bodyHeight plus containerMarginBottom above anchorBounds.top, so an origin placed
 * there would put the column's right side, at local direction - bezierPartWidth, on
 * anchorBounds.right. buildPath appends one contour, and each arc reads tempRect right after it is
 * set as (left, top, right, bottom).
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

class TopRightArrowOutline(
    anchorBounds: Rect,
    direction: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, direction, dimenConfig) {

    /**
     * 箭头尖在右上方
     */
    override val arrowTip: Point
        get() = Point(
            (anchorBounds.right + dimenConfig.bezierPartWidth - direction).toInt(),
            (anchorBounds.top - bodyHeight - dimenConfig.containerMarginBottom).toInt()
        )
    override fun buildPath(path: Path) {

        //左边竖边的上点
        val p1 = PointF(0f, dimenConfig.cornerRadius)
        //左边竖边的下点
        val p2 = PointF(p1.x, p1.y + dimenConfig.topPartHeight)
        //左下圆弧的终点
        val p3 = PointF(p2.x + dimenConfig.cornerRadius, p2.y + dimenConfig.cornerRadius)
        //内容区左上圆弧的起点
        val p4 = PointF(direction - dimenConfig.bezierPartWidth - dimenConfig.cornerRadiusSmall * 2 - contentWidth - dimenConfig.cornerRadius, p3.y)
        // p4.x reserves cornerRadius, both small corners, contentWidth and bezierPartWidth to the
        // left of direction, so p9 and p10 land at direction - bezierPartWidth; direction 200,
        // bezierPartWidth 20, cornerRadiusSmall 4, contentWidth 60 and cornerRadius 10 give p4.x
        // 102 and p10.x 180.
        val p5 = PointF(p4.x + dimenConfig.cornerRadius, p4.y + dimenConfig.cornerRadius)
        val p6 = PointF(p5.x, p5.y + contentHeight)
        val p7 = PointF(p6.x + dimenConfig.cornerRadiusSmall, p6.y + dimenConfig.cornerRadiusSmall)
        val p8 = PointF(p7.x + contentWidth, p7.y)
        val p9 = PointF(p8.x + dimenConfig.cornerRadiusSmall, p8.y - dimenConfig.cornerRadiusSmall)
        val p10 = PointF(p9.x, p9.y - contentHeight)
        //贝塞尔第一条控制点
        val p_bezier_t1 = PointF(p10.x + dimenConfig.bezierPartWidth * 0.1f, p10.y - dimenConfig.bezierPartHeight * 0.3f)
        //贝塞尔第一条锚点
        val p_bezier_a1 = PointF(p10.x + dimenConfig.bezierPartWidth * 0.5f, p10.y - dimenConfig.bezierPartHeight * 0.5f)
        //贝塞尔第二条控制点
        val p_bezier_d1 = PointF(p10.x + dimenConfig.bezierPartWidth * 0.9f, p10.y - dimenConfig.bezierPartHeight * 0.7f)
        //贝塞尔第二条锚点，也就是箭头尖
        val p_bezier_a2 = PointF(direction.toFloat(), p10.y - dimenConfig.bezierPartHeight);
        //右边竖边的上点
        val p12 = PointF(p_bezier_a2.x, p_bezier_a2.y - dimenConfig.topPartHeight)
        // p10.y is 3 * cornerRadius + topPartHeight, so p12.y = 3 * cornerRadius -
        // bezierPartHeight and p13.y = 2 * cornerRadius - bezierPartHeight; the top edge from p13
        // to p14 is level only when bezierPartHeight equals 2 * cornerRadius.
        val p13 = PointF(p12.x - dimenConfig.cornerRadius, p12.y - dimenConfig.cornerRadius)

        val p14 = PointF(dimenConfig.cornerRadius, 0f)

        //移动到p1
        path.moveTo(p1.x, p1.y)
        //连接p2点
        path.lineTo(p2.x, p2.y)
        //画p2和p3的左下的弧度
        tempRect[p2.x, p2.y - dimenConfig.cornerRadius, p2.x + dimenConfig.cornerRadius * 2] =
                p2.y + dimenConfig.cornerRadius
        path.arcTo(tempRect, 180f, -90f)

        //连接p3点（直线方式，实际上其实已经不用执行了，由于正好是90度）
        path.lineTo(p3.x, p3.y)

        path.lineTo(p4.x, p4.y)

        //画p4和p5的角度
        tempRect[p4.x - dimenConfig.cornerRadius, p4.y, p4.x + dimenConfig.cornerRadius] =
                p4.y + dimenConfig.cornerRadius * 2
        // Centred at (p4.x, p4.y + cornerRadius), the +90° sweep from the top point p4 to the
        // right point p5 forms the inner corner into the column.
        path.arcTo(tempRect, 270f, 90f)

        path.lineTo(p5.x, p5.y)
        path.lineTo(p6.x, p6.y)

        //画p6和p7的角度
        tempRect[p6.x, p6.y - dimenConfig.cornerRadiusSmall, p6.x + dimenConfig.cornerRadiusSmall * 2] =
                p6.y + dimenConfig.cornerRadiusSmall
        path.arcTo(tempRect, 180f, -90f)

        path.lineTo(p7.x, p7.y)
        path.lineTo(p8.x, p8.y)

        //画p8和p9的角度
        tempRect[p8.x - dimenConfig.cornerRadiusSmall, p8.y - dimenConfig.cornerRadiusSmall * 2, p8.x + dimenConfig.cornerRadiusSmall] =
                p8.y
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p9.x, p9.y)
        // From p10, the two quadratics meet at p_bezier_a1, midway between their controls, so the
        // step is smooth; its end x equals p10.x + bezierPartWidth, which is direction.
        path.lineTo(p10.x, p10.y)

        //第一条贝塞尔，P10是贝塞尔的起点
        path.quadTo(p_bezier_t1.x, p_bezier_t1.y, p_bezier_a1.x, p_bezier_a1.y)

        //第二条贝塞尔
        path.quadTo(p_bezier_d1.x, p_bezier_d1.y, p_bezier_a2.x, p_bezier_a2.y)

        //连接p12
        path.lineTo(p12.x, p12.y)

        //画p12和p13的上角
        tempRect[p12.x - dimenConfig.cornerRadius * 2, p12.y - dimenConfig.cornerRadius, p12.x] =
                p12.y + dimenConfig.cornerRadius
        path.arcTo(tempRect, 0f, -90f)

        //连接p13
        path.lineTo(p13.x, p13.y)

        //连接p14，这个可以合并在p13p14p1弧度之中，弧度自动连接
        path.lineTo(p14.x, p14.y)

        //p14到p1的左上弧度
        tempRect[p14.x - dimenConfig.cornerRadius, p14.y, p14.x + dimenConfig.cornerRadius] =
                p14.y + dimenConfig.cornerRadius * 2
        // This arc runs from p14 to p1 around (cornerRadius, cornerRadius), so the contour ends
        // where moveTo began it.
        path.arcTo(tempRect, -90f, -90f)
    }
}
