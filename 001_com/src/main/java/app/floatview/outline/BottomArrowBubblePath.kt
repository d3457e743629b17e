/*
 * Builds the outline of a float bubble. Its left side narrows through two chained quadratic curves
 * into a lower arrow section. A straight right side runs from the arrow up to the top-right
 * corner. arrowTip derives a point from anchorBounds, and buildPath appends the outline to the
 * caller's Path in local coordinates with (0, 0) at the top-left. Each corner is an arcTo on the
 * shared tempRect, which is reset before every arc.
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

/**
 * 下方箭头气泡轮廓
 *
 * 左侧以两段二次曲线向内收窄，下接较窄的箭头部分，右侧为直边。
 * 与 WideBottomArrowBubblePath 的区别：
 * - 左侧以曲线而非圆角过渡到箭头
 * - 箭头右边缘直通右上圆角
 */
class BottomArrowBubblePath(
    anchorBounds: Rect,
    totalHeight: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, totalHeight, dimenConfig) {

    /**
     * Subtracting bezierPartWidth means the arrow's left edge, which buildPath places at local x =
     * bezierPartWidth, lines up with anchorBounds.left when the outline's origin is put at this
     * point.
     */
    override val arrowTip: Point
        get() = Point(
            (anchorBounds.left - dimenConfig.bezierPartWidth).toInt(),
            (anchorBounds.top - bodyHeight - dimenConfig.containerMarginBottom).toInt()
        )

    override fun buildPath(path: Path) {
        // 参考坐标（相对于左上角）
        val p1 = PointF(0f, dimenConfig.cornerRadius)
        val p2 = PointF(p1.x, p1.y + dimenConfig.topPartHeight)
        // 曲线控制点与端点
        val p3 = PointF(p2.x + dimenConfig.bezierPartWidth * 0.1f, p2.y + dimenConfig.bezierPartHeight * 0.3f)
        // p4 is the midpoint of p3 and p5. For a 20 by 30 curve part, p3 is (2, 9), p4 is (10,
        // 15), p5 is (18, 21) and p6 is (20, 30). Because of this, the two quadratic curves share
        // a tangent at p4 and join without a kink.
        val p4 = PointF(p2.x + dimenConfig.bezierPartWidth * 0.5f, p2.y + dimenConfig.bezierPartHeight * 0.5f)
        val p5 = PointF(p2.x + dimenConfig.bezierPartWidth * 0.9f, p2.y + dimenConfig.bezierPartHeight * 0.7f)
        val p6 = PointF(p2.x + dimenConfig.bezierPartWidth, p2.y + dimenConfig.bezierPartHeight)
        // 箭头
        val p7 = PointF(p6.x, p6.y + contentHeight)                             // 箭头左边缘
        val p8 = PointF(p7.x + dimenConfig.cornerRadiusSmall, p7.y + dimenConfig.cornerRadiusSmall)  // 左下圆角终点
        val p9 = PointF(p8.x + contentWidth, p8.y)                              // 底边右端
        val p10 = PointF(p9.x + dimenConfig.cornerRadiusSmall, p9.y - dimenConfig.cornerRadiusSmall) // 圆角终点
        // 右侧
        val p11 = PointF(p10.x, dimenConfig.cornerRadius)                       // 右边缘上端
        val p12 = PointF(p11.x - dimenConfig.cornerRadius, p11.y - dimenConfig.cornerRadius)  // 右上圆角终点
        // 顶边
        val p13 = PointF(dimenConfig.cornerRadius, 0f)                          // 顶边左端
        // 绘制
        path.moveTo(p1.x, p1.y)
        path.lineTo(p2.x, p2.y)
        path.quadTo(p3.x, p3.y, p4.x, p4.y)
        path.quadTo(p5.x, p5.y, p6.x, p6.y)
        path.lineTo(p7.x, p7.y)
        // 左下圆角
        tempRect.set(p7.x, p7.y - dimenConfig.cornerRadiusSmall, p7.x + 2 * dimenConfig.cornerRadiusSmall, p7.y + dimenConfig.cornerRadiusSmall)
        // arcTo angles are in degrees, with 0 pointing right and y growing downward. Starting at
        // 180 on a circle centred cornerRadiusSmall to the right of p7 begins exactly at p7, and
        // the -90 sweep ends at p8. The lineTo that follows therefore adds no length.
        path.arcTo(tempRect, 180f, -90f)
        path.lineTo(p8.x, p8.y)
        path.lineTo(p9.x, p9.y)
        // 右下圆角
        tempRect.set(p9.x - dimenConfig.cornerRadiusSmall, p9.y - 2 * dimenConfig.cornerRadiusSmall, p9.x + dimenConfig.cornerRadiusSmall, p9.y)
        path.arcTo(tempRect, 90f, -90f)
        path.lineTo(p10.x, p10.y)
        // The right edge runs straight from the arrow's bottom corner up to y = cornerRadius, with
        // no step where the arrow meets the upper part.
        path.lineTo(p11.x, p11.y)
        // 右上圆角
        tempRect.set(p11.x - 2 * dimenConfig.cornerRadius, p11.y - dimenConfig.cornerRadius, p11.x, p11.y + dimenConfig.cornerRadius)
        path.arcTo(tempRect, 0f, -90f)
        path.lineTo(p12.x, p12.y)
        path.lineTo(p13.x, p13.y)
        // 左上圆角
        tempRect.set(p13.x - dimenConfig.cornerRadius, p13.y, p13.x + dimenConfig.cornerRadius, p13.y + 2 * dimenConfig.cornerRadius)
        // This arc starts at p13 and ends at (0, cornerRadius), which is p1, so the outline
        // returns to where moveTo began.
        path.arcTo(tempRect, -90f, -90f)
    }
}
