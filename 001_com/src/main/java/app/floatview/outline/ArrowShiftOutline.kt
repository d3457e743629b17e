/*
 * Traces a floating bubble as one counter-clockwise Path from (0, cornerRadius): a wide upper body
 * with rounded corners, plus a narrower lower tab shifted right by arrowOffset. The class supplies
 * arrowTip and buildPath to the FloatViewShape base, and reads the base's tempRect, contentWidth,
 * contentHeight and bodyHeight. arrowOffset is computed once, when the shape is constructed. It
 * feeds both arrowTip and the tab's left edge, so the two stay in step.
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape

/**
 * 气泡箭头偏移
 */
class ArrowShiftOutline(
    anchorBounds: Rect,
    direction: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, direction, dimenConfig) {

    /**
     * Worked example: left 900, direction 400, bezierPartWidth 40 and screenWidth 1080 give 900 +
     * 400 - 40 - 1080 = 180.
     */
    private var arrowOffset =
        anchorBounds.left + direction - dimenConfig.bezierPartWidth - dimenConfig.screenWidth

    /**
     * The tab's left edge in buildPath is p4.x = 2 * cornerRadius + arrowOffset, so drawing the
     * shape from this x puts that edge on anchorBounds.left. With the numbers above and
     * cornerRadius 20, x = 900 - 20 - 180 - 20 = 680. The anchor's left cancels out, leaving
     * screenWidth + bezierPartWidth - direction - 2 * cornerRadius.
     */
    override val arrowTip: Point get() {
        return Point((anchorBounds.left - dimenConfig.cornerRadius - arrowOffset - dimenConfig.cornerRadius).toInt(),
            (anchorBounds.top - bodyHeight - dimenConfig.containerMarginBottom).toInt())
    }


    override fun buildPath(path: Path) {


        // 左上角
        val p0 = PointF(0f, dimenConfig.cornerRadius)
        // 左下角
        val p1 = PointF(0f, p0.y + dimenConfig.topPartHeight)

        val p2 = PointF(p1.x + dimenConfig.cornerRadius, p1.y + dimenConfig.cornerRadius)

        // The body's bottom edge runs arrowOffset past p2, so the tab starts at x = 2 *
        // cornerRadius + arrowOffset.
        val p3 = PointF(p2.x + arrowOffset, p2.y)

        val p4 = PointF(p3.x + dimenConfig.cornerRadius, p3.y + dimenConfig.cornerRadius)

        val p5 = PointF(p4.x, p4.y + contentHeight)

        val p6 = PointF(p5.x + dimenConfig.cornerRadiusSmall, p5.y + dimenConfig.cornerRadiusSmall)

        val p7 = PointF(p6.x + contentWidth, p6.y)

        val p8 = PointF(p7.x + dimenConfig.cornerRadiusSmall, p7.y - dimenConfig.cornerRadiusSmall)

        val p9 = PointF(p8.x, p8.y - contentHeight)

        val p10 = PointF(p9.x + dimenConfig.cornerRadius, p9.y - dimenConfig.cornerRadius)

        val p11 = PointF(direction - dimenConfig.cornerRadius, p10.y)

        val p12 = PointF(p11.x + dimenConfig.cornerRadius, p11.y - dimenConfig.cornerRadius)

        val p13 = PointF(p12.x, p12.y - dimenConfig.topPartHeight)

        val p14 = PointF(p13.x - dimenConfig.cornerRadius, p13.y - dimenConfig.cornerRadius)

        val p15 = PointF(dimenConfig.cornerRadius, 0f)


        path.moveTo(p0.x, p0.y)
        path.lineTo(p1.x, p1.y)

        tempRect.set(
            p1.x,
            p1.y - dimenConfig.cornerRadius,
            p1.x + dimenConfig.cornerRadius * 2 ,
            p1.y + dimenConfig.cornerRadius
        )
        path.arcTo(tempRect, 180f, -90f)

        path.lineTo(p2.x, p2.y)
        path.lineTo(p3.x, p3.y)

        tempRect.set(
            p3.x - dimenConfig.cornerRadius,
            p3.y,
            p3.x + dimenConfig.cornerRadius,
            p3.y + dimenConfig.cornerRadius * 2
        )
        // Starts at the oval's top point, which is p3, and sweeps clockwise to its right point,
        // p4. This concave corner turns the outline down into the tab.
        path.arcTo(tempRect, 270f, 90f)

        path.lineTo(p4.x, p4.y)
        path.lineTo(p5.x, p5.y)

        tempRect.set(
            p5.x,
            p5.y - dimenConfig.cornerRadiusSmall,
            p5.x + dimenConfig.cornerRadiusSmall * 2,
            p5.y + dimenConfig.cornerRadiusSmall
        )
        path.arcTo(tempRect, 180f, -90f)

        path.lineTo(p6.x, p6.y)
        path.lineTo(p7.x, p7.y)

        tempRect.set(
            p7.x - dimenConfig.cornerRadiusSmall,
            p7.y - dimenConfig.cornerRadiusSmall * 2,
            p7.x + dimenConfig.cornerRadiusSmall,
            p7.y
        )
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p8.x, p8.y)
        path.lineTo(p9.x, p9.y)

        tempRect.set(
            p9.x,
            p9.y - dimenConfig.cornerRadius,
            p9.x + dimenConfig.cornerRadius * 2,
            p9.y + dimenConfig.cornerRadius
        )
        // Concave corner back out of the tab, from the oval's left point p9 clockwise to its top
        // point p10. p10 lands on y = p2.y, the body's bottom edge, because the tab's drops of
        // cornerRadius, contentHeight and cornerRadiusSmall are all climbed back.
        path.arcTo(tempRect, 180f, 90f)

        path.lineTo(p10.x, p10.y)
        path.lineTo(p11.x, p11.y)

        tempRect.set(
            p11.x - dimenConfig.cornerRadius,
            p11.y - dimenConfig.cornerRadius * 2,
            p11.x + dimenConfig.cornerRadius,
            p11.y
        )
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p12.x, p12.y)
        path.lineTo(p13.x, p13.y)

        tempRect.set(
            p13.x - dimenConfig.cornerRadius * 2,
            p13.y - dimenConfig.cornerRadius,
            p13.x,
            p13.y + dimenConfig.cornerRadius
        )
        path.arcTo(tempRect, 0f, -90f)

        path.lineTo(p14.x, p14.y)
        path.lineTo(p15.x, p15.y)

        tempRect.set(
            p15.x - dimenConfig.cornerRadius,
            p15.y,
            p15.x + dimenConfig.cornerRadius,
            p15.y + dimenConfig.cornerRadius * 2
        )
        // Ends at the oval's left point (0, cornerRadius), which is p0, so the outline meets its
        // start.
        path.arcTo(tempRect, -90f, -90f)
    }
}
