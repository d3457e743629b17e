/*
 * Builds a bubble outline in which a full-width top band has a content column hanging from its
 * right end, with the column's right side flush with the band's right edge at x = direction.
 * arrowTip sets x to anchorBounds.right - direction and puts y bodyHeight plus
 * containerMarginBottom above anchorBounds.top. buildPath appends one contour and sets tempRect as
 * (left, top, right, bottom) right before each arcTo.
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

class TopArrowOutline(
    anchorBounds: Rect,
    direction: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, direction, dimenConfig) {

    /**
     * 气泡右边与锚点右边对齐
     */
    override val arrowTip: Point
        get() = Point(
            anchorBounds.right - direction,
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
        val p4 = PointF(direction - dimenConfig.cornerRadiusSmall * 2 - contentWidth - dimenConfig.cornerRadius, p3.y)
        // p4.x leaves room for the inner corner, both small corners and contentWidth, so the
        // column's right side lands on direction; direction 200, cornerRadius 10,
        // cornerRadiusSmall 4 and contentWidth 60 give p4.x = 122, p5.x = 132, p8.x = 196 and p9.x
        // = 200.
        val p5 = PointF(p4.x + dimenConfig.cornerRadius, p4.y + dimenConfig.cornerRadius)
        val p6 = PointF(p5.x, p5.y + contentHeight)
        val p7 = PointF(p6.x + dimenConfig.cornerRadiusSmall, p6.y + dimenConfig.cornerRadiusSmall)
        val p8 = PointF(p7.x + contentWidth, p7.y)
        val p9 = PointF(p8.x + dimenConfig.cornerRadiusSmall, p8.y - dimenConfig.cornerRadiusSmall)
        // p10 takes its y directly from cornerRadius, so the right side is one straight line from
        // p9 up to the top corner.
        val p10 = PointF(p9.x, dimenConfig.cornerRadius)
        //右上圆弧的终点
        val p13 = PointF(p10.x - dimenConfig.cornerRadius, p10.y - dimenConfig.cornerRadius)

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

        // direction must be at least 2 * cornerRadius + 2 * cornerRadiusSmall + contentWidth, or
        // p4 falls left of p3 and this edge runs backwards.
        path.lineTo(p4.x, p4.y)

        //画p4和p5的角度
        tempRect[p4.x - dimenConfig.cornerRadius, p4.y, p4.x + dimenConfig.cornerRadius] =
            p4.y + dimenConfig.cornerRadius * 2
        // Centred at (p4.x, p4.y + cornerRadius), the +90° sweep from the top point p4 to the
        // right point p5 rounds the inner corner where the band's bottom turns down into the
        // column.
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
        path.lineTo(p10.x, p10.y)

        //画p10和p13的弧度
        tempRect[p10.x - dimenConfig.cornerRadius * 2,
                    p10.y - dimenConfig.cornerRadius,
                p10.x] =
            p10.y + dimenConfig.cornerRadius
        path.arcTo(tempRect, 0f, -90f)

        //连接p13
        path.lineTo(p13.x, p13.y)

        //连接p14
        path.lineTo(p14.x, p14.y)

        //p14到p1的左上弧度
        tempRect[p14.x - dimenConfig.cornerRadius, p14.y,
                p14.x + dimenConfig.cornerRadius] =
            p14.y + dimenConfig.cornerRadius * 2
        // This arc runs from p14 to p1 around (cornerRadius, cornerRadius), ending the contour at
        // its start.
        path.arcTo(tempRect, -90f, -90f)
    }
}
