/*
 * Builds a rounded-rectangle outline with a triangular pointer on its left side, placed to the
 * right of the anchor and centred on it vertically. The arrowTip getter calls Logger2.log twice on
 * every read, then returns x = anchorBounds.right and y = anchorBounds.top - (bodyHeight -
 * anchorBounds.height()) / 2. buildPath treats direction as the x of the right edge, makes the
 * body 2 * cornerRadius + topPartHeight tall, and keeps a strip tangleHeight wide clear on the
 * left for the pointer.
 */
package app.floatview.outline

import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import app.log.Logger2
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewDimenConfig
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewShape
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper

//表情容器的角标
class StickerContainerOutline(
    anchorBounds: Rect,
    direction: Int,
    dimenConfig: FloatViewDimenConfig
) : FloatViewShape(anchorBounds, direction, dimenConfig) {

    private val logTag = "WxIme.RightStickerOutline"


    /**
     * 左侧三角的高度（横向）
     */
    private val tangleHeight =  KeyboardLayoutHelper.sizeFor(DimenRes.ime_float_view_sticker_container_tangle_height).toFloat()
    /**
     * 左侧三角的宽度（纵向）
     */
    private val tangleWidth = KeyboardLayoutHelper.sizeFor(DimenRes.ime_float_view_sticker_container_tangle_width)

    //气泡在锚点右边，并相对锚点垂直居中
    override val arrowTip: Point
        get() {
            Logger2.log(logTag, dimenConfig.toString())

            // For example, top 200, height 40 and bodyHeight 100 give y = 200 - 30 = 170, so a
            // body 100 tall starting at 170 is centred on 220, the anchor's middle.
            Logger2.log(logTag, "x:${anchorBounds.right} y:${(anchorBounds.top.toFloat() - (bodyHeight - anchorBounds.height())/2f).toInt()}")
            return Point(
                anchorBounds.right,
                (anchorBounds.top.toFloat() - (bodyHeight - anchorBounds.height())/2f).toInt()
            )
        }



    //构建气泡图形
    override fun buildPath(path: Path) {

        //左边竖边的上点，左边留出三角的位置
        val p1 = PointF(tangleHeight, dimenConfig.cornerRadius)
        val p2 = PointF(p1.x, p1.y + dimenConfig.topPartHeight)

        //左下圆弧的终点
        val p3 = PointF(p2.x + dimenConfig.cornerRadius, p2.y + dimenConfig.cornerRadius)
        //右下圆弧的起点
        val p4 = PointF(direction - dimenConfig.cornerRadius, p3.y)
        // The bottom edge runs rightward only while direction is at least tangleHeight + 2 *
        // cornerRadius.
        val p5 = PointF(direction.toFloat(), p4.y - dimenConfig.cornerRadius)

        val p6 = PointF(p5.x, p1.y)
        val p7 = PointF(p6.x - dimenConfig.cornerRadius, 0f)
        val p8 = PointF(p1.x + dimenConfig.cornerRadius, 0f)

        //三角尖
        val p9 = PointF(0f, p1.y + dimenConfig.topPartHeight/2f)
        // p9 is at the vertical middle of the left edge, and p99 and p999 sit tangleWidth / 2
        // above and below it on x = tangleHeight; they stay between p1 and p2 only while
        // tangleWidth is at most topPartHeight.
        val p99 = PointF(tangleHeight, p9.y - tangleWidth/2f)
        val p999 = PointF(tangleHeight, p9.y + tangleWidth/2f)
        //移动到p1
        path.moveTo(p1.x, p1.y)
        //画3角尖的线
        path.lineTo(p99.x, p99.y)
        path.lineTo(p9.x, p9.y)
        path.lineTo(p999.x, p999.y)

        //连接p2点
        path.lineTo(p2.x, p2.y)
        //画p2和p3的左下的弧度
        tempRect[p2.x, p2.y - dimenConfig.cornerRadius, p2.x + dimenConfig.cornerRadius * 2] =
            p2.y + dimenConfig.cornerRadius
        path.arcTo(tempRect, 180f, -90f)

        //连接p3点（直线方式，实际上其实已经不用执行了，由于正好是90度）
        path.lineTo(p3.x, p3.y)

        path.lineTo(p4.x, p4.y)


        //画p4和p5的右下弧度
        tempRect[p4.x - dimenConfig.cornerRadius, p4.y - dimenConfig.cornerRadius * 2, p4.x + dimenConfig.cornerRadius] =
            p4.y
        path.arcTo(tempRect, 90f, -90f)

        path.lineTo(p5.x, p5.y)

        path.lineTo(p6.x, p6.y)

        //画p6和p7的右上弧度
        tempRect[p6.x - dimenConfig.cornerRadius * 2, 0f, p6.x] =
            p6.y + dimenConfig.cornerRadius
        // The oval [direction - 2 * cornerRadius, 0, direction, 2 * cornerRadius] turns from p6 at
        // its right point to p7 at its top point.
        path.arcTo(tempRect, 0f, -90f)

        path.lineTo(p7.x, p7.y)


        path.lineTo(p8.x, p8.y)

        //画p8到p1
        tempRect[tangleHeight, 0f, tangleHeight + dimenConfig.cornerRadius * 2] =
            dimenConfig.cornerRadius * 2
        // This arc ends at its left point (tangleHeight, cornerRadius), which is p1, so the
        // following lineTo has zero length.
        path.arcTo(tempRect, -90f, -90f)

        //连接p1
        path.lineTo(p1.x, p1.y)
    }
}
