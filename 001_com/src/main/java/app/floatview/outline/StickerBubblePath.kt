/*
 * Builds a rounded-rectangle outline whose bottom edge carries a downward triangle at its
 * horizontal middle. The triangle's size is read from dimension resources once, when the object is
 * constructed. arrowTip centres a body as wide as direction over anchorBounds. buildPath traces
 * the outline from the top of the left edge, down, along the bottom through the triangle, up the
 * right side and back across the top.
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

/**
 * 表情面板气泡轮廓
 *
 * 圆角矩形，底边中央有向下的三角形凸起。
 * 凸起宽度和高度从资源读取。
 */
class StickerBubblePath(
    anchorBounds: Rect,
    totalHeight: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, totalHeight, dimenConfig) {

    /**
     * Both sizes are fixed when the object is constructed, so this instance keeps them for its
     * whole lifetime.
     */
    private val tangleHeight: Float = KeyboardLayoutHelper.sizeFor(DimenRes.ime_float_view_sticker_container_tangle_height).toFloat()
    private val tangleWidth: Float = KeyboardLayoutHelper.sizeFor(DimenRes.ime_float_view_sticker_container_tangle_width).toFloat()

    override val arrowTip: Point
        get() = Point(
            anchorBounds.left - (direction - anchorBounds.width()) / 2,
            (anchorBounds.top - bodyHeight).toInt()
        )

    override fun buildPath(path: Path) {
        // 参考坐标
        val p1 = PointF(0f, dimenConfig.cornerRadius)
        // Subtracting tangleHeight lifts the bottom edge by the triangle's height. The tip, at
        // p3.y + tangleHeight, then ends at y = topPartHeight + 2 * cornerRadius, the same total
        // height as a shape without a triangle.
        val p2 = PointF(p1.x, p1.y + dimenConfig.topPartHeight - tangleHeight)
        val p3 = PointF(p2.x + dimenConfig.cornerRadius, p2.y + dimenConfig.cornerRadius)
        val p4 = PointF(direction - dimenConfig.cornerRadius, p3.y)
        val p5 = PointF(direction.toFloat(), p4.y - dimenConfig.cornerRadius)
        val p6 = PointF(p5.x, dimenConfig.cornerRadius)
        val p7 = PointF(direction - dimenConfig.cornerRadius, 0f)
        val p8 = PointF(dimenConfig.cornerRadius, 0f)
        // 底边三角凸起
        val p9 = PointF(direction / 2 + p1.x, p3.y + tangleHeight)
        val p10 = PointF(p9.x - tangleWidth / 2, p3.y)
        val p11 = PointF(p9.x + tangleWidth / 2, p3.y)

        // 绘制
        path.moveTo(p1.x, p1.y)
        path.lineTo(p2.x, p2.y)
        // 圆角1：左下
        tempRect.set(p2.x, p2.y - dimenConfig.cornerRadius, p2.x + 2 * dimenConfig.cornerRadius, p2.y + dimenConfig.cornerRadius)
        path.arcTo(tempRect, 180f, -90f)
        path.lineTo(p3.x, p3.y)
        // The left base, tip and right base are visited in that order. The base stays on the
        // straight part of the bottom edge only while tangleWidth / 2 is at most direction / 2 -
        // cornerRadius.
        path.lineTo(p10.x, p10.y)
        path.lineTo(p9.x, p9.y)
        path.lineTo(p11.x, p11.y)
        path.lineTo(p4.x, p4.y)
        // 圆角2：右下
        tempRect.set(p4.x - dimenConfig.cornerRadius, p4.y - 2 * dimenConfig.cornerRadius, p4.x + dimenConfig.cornerRadius, p4.y)
        path.arcTo(tempRect, 90f, -90f)
        path.lineTo(p5.x, p5.y)
        path.lineTo(p6.x, p6.y)
        // 圆角3：右上
        tempRect.set(p6.x - 2 * dimenConfig.cornerRadius, 0f, p6.x, p6.y + dimenConfig.cornerRadius)
        path.arcTo(tempRect, 0f, -90f)
        path.lineTo(p7.x, p7.y)
        path.lineTo(p8.x, p8.y)
        // 圆角4：左上
        tempRect.set(0f, 0f, 2 * dimenConfig.cornerRadius, 2 * dimenConfig.cornerRadius)
        path.arcTo(tempRect, -90f, -90f)
        path.lineTo(p1.x, p1.y)
    }
}
