/*
 * Builds a bubble outline whose top band spans x = 0 to direction, with a content column hanging
 * below it whose right side is at x = anchorBounds.right. arrowTip returns x = 0, and y bodyHeight
 * plus containerMarginBottom above anchorBounds.top. arrowOffset is computed once at construction
 * and is used only for p4.x. buildPath appends one contour that goes down the left side, around
 * the column and the band's lower right, up the right side and across the top; each arc reads
 * tempRect right after it is set as (left, top, right, bottom).
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

class TopLeftArrowOutline(
    anchorBounds: Rect,
    direction: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, direction, dimenConfig) {

    /**
     * 气泡强制贴最左边
     */
    override val arrowTip: Point
        get() = Point(
            0,
            (anchorBounds.top - bodyHeight - dimenConfig.containerMarginBottom).toInt()
        )

    //箭头尖偏移
    private val arrowOffset = -(anchorBounds.right + dimenConfig.bezierPartWidth - direction) + dimenConfig.bezierPartWidth - dimenConfig.cornerRadius * 2

    override fun buildPath(path: Path) {

        //左边竖边的上点
        val p1 = PointF(0f, dimenConfig.cornerRadius)
        //左边竖边的下点
        val p2 = PointF(p1.x, p1.y + dimenConfig.topPartHeight)
        //左下圆弧的终点
        val p3 = PointF(p2.x + dimenConfig.cornerRadius, p2.y + dimenConfig.cornerRadius)
        //内容区左上圆弧的起点
        val p4 = PointF(direction - dimenConfig.cornerRadius - dimenConfig.cornerRadiusSmall * 2  - dimenConfig.cornerRadius * 2- contentWidth - arrowOffset, p3.y)
        // arrowOffset simplifies to direction - anchorBounds.right - 2 * cornerRadius because
        // bezierPartWidth cancels out, so p4.x becomes anchorBounds.right - cornerRadius - 2 *
        // cornerRadiusSmall - contentWidth; for example, direction 300, right 150, cornerRadius
        // 10, cornerRadiusSmall 4 and contentWidth 60 give arrowOffset 130, p4.x 72, p5.x 82 and
        // p9.x 150.
        val p5 = PointF(p4.x + dimenConfig.cornerRadius, p4.y + dimenConfig.cornerRadius)
        val p6 = PointF(p5.x, p5.y + contentHeight)
        val p7 = PointF(p6.x + dimenConfig.cornerRadiusSmall, p6.y + dimenConfig.cornerRadiusSmall)
        val p8 = PointF(p7.x + contentWidth, p7.y)
        val p9 = PointF(p8.x + dimenConfig.cornerRadiusSmall, p8.y - dimenConfig.cornerRadiusSmall)
        val p10 = PointF(p9.x, p9.y - contentHeight)

        //p10上方圆弧的终点
        val p11 = PointF(p10.x + dimenConfig.cornerRadius, p10.y - dimenConfig.cornerRadius)
        // p12 stays right of p11 only while anchorBounds.right + cornerRadius is at most direction
        // - cornerRadius; on the other side, the column's left end needs anchorBounds.right to be
        // at least 2 * cornerRadius + 2 * cornerRadiusSmall + contentWidth.
        val p12 = PointF(direction - dimenConfig.cornerRadius, p11.y)
        val p13 = PointF(p12.x + dimenConfig.cornerRadius, p12.y - dimenConfig.cornerRadius)
        val p14 = PointF(p13.x, p13.y - dimenConfig.topPartHeight)
        // From p13 = (direction, cornerRadius + topPartHeight), the right edge rises topPartHeight
        // to y = cornerRadius, so p15 lies on y = 0 along with p16.
        val p15 = PointF(p14.x - dimenConfig.cornerRadius, p14.y - dimenConfig.cornerRadius)

        val p16 = PointF(dimenConfig.cornerRadius, 0f)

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

        //画p10到p11
        tempRect[p10.x,
                p10.y - dimenConfig.cornerRadius,
                p10.x + dimenConfig.cornerRadius * 2] =
            p10.y + dimenConfig.cornerRadius
        // Centred at (p10.x + cornerRadius, p10.y), the +90° sweep goes from the left point p10 to
        // the top point p11, forming the inner corner where the column meets the band's bottom.
        path.arcTo(tempRect, 180f, 90f)

        //连接p11
        path.lineTo(p11.x, p11.y)
        //连接p12
        path.lineTo(p12.x, p12.y)



        //画p12到p13
        tempRect[p12.x - dimenConfig.cornerRadius, p12.y - dimenConfig.cornerRadius * 2,
            p12.x + dimenConfig.cornerRadius] =
            p12.y
        // The oval is centred at (p12.x, p12.y - cornerRadius); the arc runs from its bottom point
        // p12 to its right point p13 and rounds the band's lower-right corner.
        path.arcTo(tempRect, 90f, -90f)

        //连接p13
        path.lineTo(p13.x, p13.y)
        //连接p14
        path.lineTo(p14.x, p14.y)



        //画p14到p15
        tempRect[p14.x - dimenConfig.cornerRadius * 2,
                    p14.y - dimenConfig.cornerRadius,
                p14.x] =
            p14.y + dimenConfig.cornerRadius
        path.arcTo(tempRect, 0f, -90f)

        path.lineTo(p15.x, p15.y)

        path.lineTo(p16.x, p16.y)

        //p16到p1的左上弧度
        tempRect[p16.x - dimenConfig.cornerRadius, p16.y, p16.x + dimenConfig.cornerRadius] =
            p16.y + dimenConfig.cornerRadius * 2
        path.arcTo(tempRect, -90f, -90f)
    }
}
