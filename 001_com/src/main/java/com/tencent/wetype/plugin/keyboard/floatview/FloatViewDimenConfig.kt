/*
 * Holds the pixel sizes one bubble is drawn with: corner radii, arrow size, container paddings,
 * item sizes, text size and minimum width. Each default is converted from dp through DpUtil, some
 * taking their dp from AppConfig, and screen width and keyboard padding come from
 * CandidateSettings. Every default is computed anew whenever an instance is built without that
 * argument. FloatViewShape derives its heights from cornerRadius, cornerRadiusSmall,
 * topPartHeight, bezierPartHeight and containerMarginBottom. EmojiFloatView reads
 * cornerRadiusLarge. topPartHeight, itemMarginHorizontal and itemWidth are var so they can be
 * changed after construction, as EmojiFloatView does with topPartHeight.
 */
package com.tencent.wetype.plugin.keyboard.floatview

import com.tencent.wetype.plugin.hld.model.Section as ImeLocalExtendKeyboardPadding
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import keyboard.layout.AppConfig

/**
 * ime气泡尺寸相关的配置
 */
class FloatViewDimenConfig constructor(
    val screenWidth: Int = CandidateSettings.getScreenWidth(),

    val containerMarginBottom: Float = DpUtil.dpToPxRounded(16).toFloat(),

    // 气泡整体的圆角倒圆角
    val cornerRadius: Float = DpUtil.dpToPxRounded(24).toFloat(),

    // 整个气泡底部是平的 左下右下就只倒一点点圆角
    val cornerRadiusSmall: Float = DpUtil.dpToPxRounded(16).toFloat(),

    // 气泡内item背景的圆角
    val cornerRadiusLarge: Float = DpUtil.dpToPxRounded(16).toFloat(),

    // 键盘内容区的上方还有一个bar
    var topPartHeight: Float = DpUtil.dpToPxScaledFloat(AppConfig.topPartHeight()),

    // 气泡底部小箭头的尺寸 （小平行四边）
    val bezierPartWidth: Float = DpUtil.dpToPxRounded(36).toFloat(),
    val bezierPartHeight: Float = DpUtil.dpToPxRounded(48).toFloat(),

    // 气泡内容区 左右的边距
    // containerLayout距离 container的左右边距
    val containerPaddingHorizontal: Int = DpUtil.dpToPxRounded(20),
    val containerPaddingHorizontalSingle: Int = DpUtil.dpToPxRounded(36),

    // 气泡内容区 container 顶部的padding
    val containerPaddingTop: Int = DpUtil.dpToPxRounded(AppConfig.containerPaddingTop()),

    // 气泡内容区 container 底部的padding
    val containerPaddingBottom: Int = DpUtil.dpToPxRounded(AppConfig.containerPaddingBottom()),
    // 气泡内部的item的左右间距
    var itemMarginHorizontal: Int = DpUtil.dpToPxRounded(16),

    // 气泡的内容（可点击的item）的宽度 有shift方向箭头的那个item的宽度
    val itemWithScriptWidth: Int = DpUtil.dpToPxRounded(110),

    // 气泡的内容（可点击的item）的宽度
    val itemWithTwoChar: Int = DpUtil.dpToPxRounded(130),

    // 字母换成大写的那个图标和字母本身的间距
    val itemMarginCornerMark: Int = DpUtil.dpToPxRounded(8),

    // 提示气泡show trigger刚开始显示之际，提示trigger区域的内容播报的气泡
    // 和key的内容 绿色高亮 展示的实际距离相比，向左右外扩的距离，也就是只要手指滑动的位置位于
    // key的内容，并且在 该threshold 的向左右外扩的范围内，就会播报 绿色高亮气泡
    val triggerHighlightThreshold: Int = DpUtil.dpToPxRounded(15),

    // 气泡的内容（可点击的item）的宽度
    var itemWidth: Int = DpUtil.dpToPxRounded(16),

    val itemHeight: Int = DpUtil.dpToPxRounded(92),

    val localExtendKeyboardPadding: ImeLocalExtendKeyboardPadding = CandidateSettings.getKeyboardPadding(),

    // 气泡的最小宽度，内容更窄时按它展示
    val minWidth: Float = 0f,

    // 气泡内主文本的字号
    val textHeight: Int = DpUtil.dpToPxRounded(40),

    ) {

    // Builds a one-line text of the sizes, leaving out cornerRadiusLarge, itemHeight and
    // localExtendKeyboardPadding.
    override fun toString(): String {
        return "FloatViewDimenConfig(screenWidth=$screenWidth, containerMarginBottom=$containerMarginBottom, " +
                "cornerRadius=$cornerRadius, cornerRadiusSmall=$cornerRadiusSmall, " +
                "topPartHeight=$topPartHeight, bezierPartWidth=$bezierPartWidth, " +
                "bezierPartHeight=$bezierPartHeight, containerPaddingHorizontal=$containerPaddingHorizontal, " +
                "containerPaddingHorizontalSingle=$containerPaddingHorizontalSingle, " +
                "containerPaddingTop=$containerPaddingTop, containerPaddingBottom=$containerPaddingBottom, " +
                "itemMarginHorizontal=$itemMarginHorizontal, itemWithScriptWidth=$itemWithScriptWidth, " +
                "itemWithTwoChar=$itemWithTwoChar, itemMarginCornerMark=$itemMarginCornerMark, " +
                "triggerHighlightThreshold=$triggerHighlightThreshold, itemWidth=$itemWidth, minWidth=$minWidth, " +
                "textHeight=$textHeight)"
    }

}
