/*
 * Builds the outline of a bubble with a rounded body across the full width on top and a narrower
 * arrow hanging below it. The arrow starts at local x = maxWidth, and each of its sides is joined
 * to the body's bottom by a concave fillet. arrowTip moves anchorBounds.left left by maxWidth so
 * the arrow's left edge aligns with the anchor. buildPath traces the outline with the shared
 * tempRect, reset before every arc. Convex corners sweep -90 degrees, while the two concave
 * fillets sweep +90, which bends the outline inward where the arrow leaves the body.
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

/**
 * 宽幅下方箭头气泡轮廓
 *
 * 与 BottomArrowBubblePath 的区别：
 * - bodyWidth = maxWidth - 2 * cornerRadius
 * - 主体与箭头之间以圆角而非曲线过渡
 * - 有完整的主体矩形
 */
class WideBottomArrowBubblePath(
    anchorBounds: Rect,
    totalHeight: Int,
    maxWidth: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, totalHeight, dimenConfig) {

    override val arrowTip: Point
        get() = Point(
            (anchorBounds.left - dimenConfig.cornerRadius - bodyWidth - dimenConfig.cornerRadius).toInt(),
            (anchorBounds.top - bodyHeight - dimenConfig.containerMarginBottom).toInt()
        )

    /**
     * This is the straight stretch of body bottom left of the arrow, so p4 ends at cornerRadius +
     * bodyWidth = maxWidth - cornerRadius.
     */
    private var bodyWidth: Float = maxWidth - 2 * dimenConfig.cornerRadius

    override fun buildPath(path: Path) {
        // 参考坐标
        val p1 = PointF(0f, dimenConfig.cornerRadius)
        val p2 = PointF(p1.x, p1.y + dimenConfig.topPartHeight)
        val p3 = PointF(p2.x + dimenConfig.cornerRadius, p2.y + dimenConfig.cornerRadius)
        val p4 = PointF(p3.x + bodyWidth, p3.y)
        val p5 = PointF(p4.x + dimenConfig.cornerRadius, p4.y + dimenConfig.cornerRadius)
        // The arrow's left edge starts one cornerRadius below the body's bottom line, where the
        // concave fillet ends. The arrow's bottom then lies at topPartHeight + 3 * cornerRadius +
        // contentHeight + cornerRadiusSmall.
        val p6 = PointF(p5.x, p5.y + contentHeight)
        val p7 = PointF(p6.x + dimenConfig.cornerRadiusSmall, p6.y + dimenConfig.cornerRadiusSmall)
        val p8 = PointF(p7.x + contentWidth, p7.y)
        val p9 = PointF(p8.x + dimenConfig.cornerRadiusSmall, p8.y - dimenConfig.cornerRadiusSmall)
        val p10 = PointF(p9.x, p9.y - contentHeight)
        val p11 = PointF(p10.x + dimenConfig.cornerRadius, p10.y - dimenConfig.cornerRadius)
        // The body bottom on the arrow's right runs from p11 to p12. It only heads rightward while
        // direction - cornerRadius is at least p11.x, which is maxWidth + contentWidth + 2 *
        // cornerRadiusSmall + cornerRadius.
        val p12 = PointF(direction - dimenConfig.cornerRadius, p11.y)
        val p13 = PointF(p12.x + dimenConfig.cornerRadius, p12.y - dimenConfig.cornerRadius)
        val p14 = PointF(p13.x, p13.y - dimenConfig.topPartHeight)
        val p15 = PointF(p14.x - dimenConfig.cornerRadius, p14.y - dimenConfig.cornerRadius)
        val p16 = PointF(dimenConfig.cornerRadius, 0f)

        // 绘制
        path.moveTo(p1.x, p1.y)
        path.lineTo(p2.x, p2.y)
        // 主体左下圆角
        tempRect.set(p2.x, p2.y - dimenConfig.cornerRadius, p2.x + 2 * dimenConfig.cornerRadius, p2.y + dimenConfig.cornerRadius)
        path.arcTo(tempRect, 180f, -90f)
        path.lineTo(p3.x, p3.y)
        path.lineTo(p4.x, p4.y)
        // 主体底边转入箭头左边缘
        tempRect.set(p4.x - dimenConfig.cornerRadius, p4.y, p4.x + dimenConfig.cornerRadius, p4.y + 2 * dimenConfig.cornerRadius)
        // The centre of this arc sits cornerRadius below p4. Starting at 270, straight up from the
        // centre, is p4 itself. The clockwise +90 sweep ends at p5, one radius right and down,
        // turning the body's bottom into the arrow's left edge.
        path.arcTo(tempRect, 270f, 90f)
        path.lineTo(p5.x, p5.y)
        path.lineTo(p6.x, p6.y)
        // 箭头左下圆角
        tempRect.set(p6.x, p6.y - dimenConfig.cornerRadiusSmall, p6.x + 2 * dimenConfig.cornerRadiusSmall, p6.y + dimenConfig.cornerRadiusSmall)
        path.arcTo(tempRect, 180f, -90f)
        path.lineTo(p7.x, p7.y)
        path.lineTo(p8.x, p8.y)
        // 箭头右下圆角
        tempRect.set(p8.x - dimenConfig.cornerRadiusSmall, p8.y - 2 * dimenConfig.cornerRadiusSmall, p8.x + dimenConfig.cornerRadiusSmall, p8.y)
        path.arcTo(tempRect, 90f, -90f)
        path.lineTo(p9.x, p9.y)
        path.lineTo(p10.x, p10.y)
        // 箭头右边缘转入主体底边
        tempRect.set(p10.x, p10.y - dimenConfig.cornerRadius, p10.x + 2 * dimenConfig.cornerRadius, p10.y + dimenConfig.cornerRadius)
        // This mirrors the earlier fillet. Its centre is cornerRadius right of p10, it starts at
        // 180 on p10, and the +90 sweep ends at p11 on the body's bottom line.
        path.arcTo(tempRect, 180f, 90f)
        path.lineTo(p11.x, p11.y)
        path.lineTo(p12.x, p12.y)
        // 主体右下圆角
        tempRect.set(p12.x - dimenConfig.cornerRadius, p12.y - 2 * dimenConfig.cornerRadius, p12.x + dimenConfig.cornerRadius, p12.y)
        path.arcTo(tempRect, 90f, -90f)
        path.lineTo(p13.x, p13.y)
        path.lineTo(p14.x, p14.y)
        // 右上圆角
        tempRect.set(p14.x - 2 * dimenConfig.cornerRadius, p14.y - dimenConfig.cornerRadius, p14.x, p14.y + dimenConfig.cornerRadius)
        path.arcTo(tempRect, 0f, -90f)
        path.lineTo(p15.x, p15.y)
        path.lineTo(p16.x, p16.y)
        // 左上圆角
        tempRect.set(p16.x - dimenConfig.cornerRadius, p16.y, p16.x + dimenConfig.cornerRadius, p16.y + 2 * dimenConfig.cornerRadius)
        // This arc ends at (0, cornerRadius), which is p1, so the outline returns to its starting
        // point.
        path.arcTo(tempRect, -90f, -90f)
    }
}
