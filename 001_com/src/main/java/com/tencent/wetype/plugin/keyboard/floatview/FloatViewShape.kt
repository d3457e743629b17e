/*
 * Base for a bubble outline tied to anchorBounds. At construction it derives content width (anchor
 * width minus two small corners), content height and totalHeight from the anchor and dimenConfig.
 * Subclasses draw the outline in buildPath and supply arrowTip. contentHeight must stay declared
 * above totalHeight, since initializers run in order.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF

/**
 * 气泡外形（形状）
 * 继承这个类，重新修改大小
 */
abstract class FloatViewShape(
    val anchorBounds: Rect,
    val direction: Int,
    val dimenConfig: FloatViewDimenConfig,
) {

    val tempPath by lazy {
        Path()
    }

    val contentPath by lazy {
        Path()
    }

    protected val tempRect by lazy {
        RectF()
    }

    // 气泡本体的高度 (去掉底部小箭头)
    open val bodyHeight: Float = dimenConfig.cornerRadius * 2 + dimenConfig.topPartHeight

    // 气泡内容区的宽度
    protected var contentWidth: Int = (anchorBounds.width() - dimenConfig.cornerRadiusSmall * 2).toInt()
        private set

    // 气泡内容区高度
    protected var contentHeight: Int = (anchorBounds.height() - dimenConfig.cornerRadiusSmall - dimenConfig.cornerRadius + dimenConfig.containerMarginBottom).toInt()
        private set

    // 气泡的总高度
    var totalHeight: Int = (dimenConfig.cornerRadius + dimenConfig.topPartHeight + dimenConfig.bezierPartHeight + contentHeight + dimenConfig.cornerRadiusSmall).toInt()

    abstract fun buildPath(path: Path)

    abstract val arrowTip: Point

    open fun shrink() {
        // Keeps 40% of the height, so 200 becomes 80, then redraws contentPath through the
        // subclass buildPath.
        contentHeight = (contentHeight * 0.4f).toInt()
        buildPath(contentPath)
    }

}
