package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape
import com.tencent.wetype.plugin.hld.utils.DpUtil

class CornerTailOutline(
    anchorBounds: Rect,
    direction: Int,
    private val leftOffset: Int,
    dimenConfig: FloatViewDimenConfig,
    private val tailLength: Float,
    private var arrowHeight: Float
    ) : FloatViewShape(anchorBounds, direction, dimenConfig) {

    /**
     * Fixed 24dp radius, not dimenConfig.cornerRadius; every corner arc below uses this value.
     */
    private val cornerRadius = DpUtil.dpToPx(24).toFloat()

    init {
        // Runs after the constructor properties are assigned, so arrowHeight is already set when
        // bodyHeight reads it.
        totalHeight = (bodyHeight + contentHeight).toInt()
    }

    override val bodyHeight: Float get() = arrowHeight

    override val arrowTip: Point get() {
        return Point(
            (anchorBounds.left - leftOffset),
            (anchorBounds.top - bodyHeight - dimenConfig.containerMarginBottom).toInt()
        )
    }

    /**
     * Counter-clockwise outline from (0, r): left edge, bottom, right edge at x = direction,
     * then top. Height is 2r + tailLength. For example, r=48 and tailLength=100 put the bottom at
     * y=196.
     */
    override fun buildPath(path: Path) {
        // 左上角
        val p0 = PointF(0f, cornerRadius)
        // 左下角
        val p1 = PointF(0f, (p0.y + tailLength).toFloat())
        // 底边左侧点
        val p2 = PointF((p1.x + cornerRadius).toFloat(), p1.y + cornerRadius)
        // 底边右侧
        val p3 = PointF((direction - cornerRadius).toFloat(), p2.y)
        // 右边下端
        val p4 = PointF(direction.toFloat(), p3.y - cornerRadius)
        // 右边
        val p5 = PointF(direction.toFloat(), cornerRadius)
        // 上边
        val p6 = PointF((direction - cornerRadius).toFloat(), 0f)

        val p7 = PointF(cornerRadius, 0f)

        path.moveTo(p0.x, p0.y)
        path.lineTo(p1.x, p1.y)


        tempRect.set(p1.x, p1.y - cornerRadius, p1.x + cornerRadius * 2, p1.y + cornerRadius)
        // arcTo joins the current point to the arc start with a line. p1 is exactly that start
        // (the left of an oval centred at (p1.x + r, p1.y)), so no stray segment appears.
        path.arcTo(tempRect, 180f, -90f)


        path.lineTo(p2.x, p2.y)
        path.lineTo(p3.x, p3.y)

        tempRect.set(p3.x - cornerRadius, p3.y - cornerRadius * 2, p3.x + cornerRadius, p3.y)
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p4.x, p4.y)
        path.lineTo(p5.x, p5.y)


        tempRect.set(p5.x - cornerRadius * 2, 0f, p5.x, p5.y + cornerRadius)
        path.arcTo(tempRect, 0f, -90f)

        path.lineTo(p6.x, p6.y)
        path.lineTo(p7.x, p7.y)

        tempRect.set(0f, 0f, cornerRadius * 2, cornerRadius * 2)
        path.arcTo(tempRect, -90f, -90f)

        path.lineTo(p0.x, p0.y)

    }
}
