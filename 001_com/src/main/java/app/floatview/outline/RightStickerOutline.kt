/*
 * Outlines a rounded body with a triangular sticker tab that points right from the middle of its
 * right edge, traced counter-clockwise from (0, cornerRadius). The tab's depth and base width come
 * from dimension resources read once at construction. arrowTip logs, then returns the offset that
 * puts the tab's point on the anchor's left edge. buildPath appends the contour to the given Path
 * via the base class's tempRect.
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape
import com.tencent.wetype.plugin.resources.DimenRes
import app.log.Logger2

/**
 * 右侧边缚签
 */
class RightStickerOutline(
    anchorBounds: Rect,
    direction: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, direction, dimenConfig) {

    private val TAG = "WxIme.RightStickerOutline"

    /**
     * Depth of the triangle: the body's right edge sits at direction - stickerHeight, so the apex
     * at x = direction sticks out by this much.
     */
    private val stickerHeight = CandidateSettings.sizeFor(
        DimenRes.ime_float_view_sticker_container_tangle_height
    ).toFloat()
    /**
     * Width of the triangle's base, split evenly above and below the middle of the body's right
     * edge.
     */
    private val stickerWidth = CandidateSettings.sizeFor(
        DimenRes.ime_float_view_sticker_container_tangle_width
    )

    override val arrowTip: Point get() {
        // Because this is a getter, every read of arrowTip writes both log lines.
        Logger2.log(TAG,dimenConfig.toString());
        Logger2.log(TAG,"x:${anchorBounds.left - direction}"+" y:"+ (anchorBounds.top  - (bodyHeight - anchorBounds.height())/2).toInt());
        // x is offset by the full direction, the tip's x. y centres the body on the anchor:
        // top 500, height 60 and body 100 give 480.
        return Point((anchorBounds.left  - direction), (anchorBounds.top  - (bodyHeight - anchorBounds.height())/2).toInt())
    }

    override fun buildPath(path: Path) {
        // 左上角
        val p0 = PointF(0f, dimenConfig.cornerRadius)
        // 左下角
        val p1 = PointF(0f, p0.y + dimenConfig.topPartHeight)

        val p2 = PointF(p1.x + dimenConfig.cornerRadius, p1.y + dimenConfig.cornerRadius)


        val p3 = PointF(direction - dimenConfig.cornerRadius - stickerHeight, p2.y)

        val p4 = PointF(direction - stickerHeight, p3.y - dimenConfig.cornerRadius)

        val p5 = PointF(direction - stickerHeight, dimenConfig.cornerRadius)

        val p6 = PointF(direction - dimenConfig.cornerRadius - stickerHeight, 0f)

        val p7 = PointF(dimenConfig.cornerRadius, 0f)

        // Apex at topPartHeight / 2 below cornerRadius, the middle of the straight right edge.
        // With cornerRadius 20, topPartHeight 60, direction 300, stickerHeight 16 and stickerWidth
        // 24, the right edge is at x = 284, the apex at (300, 50) and the base from y = 38 to 62.
        // The base stays on the straight edge only while stickerWidth ≤ topPartHeight.
        val p8 = PointF(
            direction.toFloat(),
            p5.y + (dimenConfig.topPartHeight) / 2
        )
        val p9 = PointF(
            p4.x,
            p8.y - (stickerWidth) / 2
        )
        val p10 = PointF(
            p4.x,
            p8.y + (stickerWidth) / 2
        )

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
            p3.y - dimenConfig.cornerRadius * 2,
            p3.x + dimenConfig.cornerRadius,
            p3.y
        )
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p4.x, p4.y)
        // The right edge climbs through the lower base corner, the apex and the upper base corner,
        // so the triangle is part of the one contour.
        path.lineTo(p10.x,p10.y)
        path.lineTo(p8.x, p8.y)
        path.lineTo(p9.x,p9.y)
        path.lineTo(p5.x, p5.y)

        tempRect.set(
            p5.x - dimenConfig.cornerRadius * 2,
            0f,
            p5.x ,
            p5.y + dimenConfig.cornerRadius
        )
        path.arcTo(tempRect, 0f, -90f)

        path.lineTo(p6.x, p6.y)
        path.lineTo(p7.x, p7.y)

        tempRect.set(
            0f,
            0f,
            dimenConfig.cornerRadius * 2,
            dimenConfig.cornerRadius * 2
        )
        path.arcTo(tempRect, -90f, -90f)

        path.lineTo(p0.x, p0.y)

    }
}
