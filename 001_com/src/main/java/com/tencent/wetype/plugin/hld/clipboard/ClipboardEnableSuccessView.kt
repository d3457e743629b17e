/*
 * Builds, entirely in code, a panel with a background, a white circle holding a clipboard icon, a
 * one-line title and a description, stacked and centred horizontally. Property initializers create
 * each child view, and init then attaches them. A 1px spacer and the content container form a
 * vertical chain on this layout. The icon container, title and description hang one below another
 * inside the content container. init then fills the description and calls applyDimensions, which
 * rewrites sizes and margins on layout params that exist only after those addView calls.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.inspiration.keyboard.TextResolver
import com.tencent.wetype.plugin.hld.settings.SettingScaleUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.skin.utils.skin

/**
 * 剪切板开启成功视图
 *
 * 用于显示剪切板功能开启成功后的引导界面
 */
class ClipboardEnableSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ImeRadiusConstraintLayout(context, attrs, defStyleAttr), TagProvider {

    // UI 常量
    private val titleTextSizeDp = 40
    /**
     * Both sizes are declared above titleView and descView because property initializers run top
     * to bottom; declared below them, they would still read 0 when the text sizes are first set.
     */
    private val descTextSizeDp = 36

    // 剪贴板图标
    @SuppressLint("ResourceType")
    private val iconView: ImageView = ImageView(context).apply {
        id = View.generateViewId()
        // iconView is declared above iconContainer so that it already exists when the container's
        // initializer adds it.
        setImageResource(DrawableIds.icon_clipboard_complete)
        scaleType = ImageView.ScaleType.FIT_XY
    }

    // 位置辅助视图
    private val spacerView: View = View(context).apply {
        id = View.generateViewId()
    }

    // 内容容器（包含图标、标题和描述文字）
    private val contentLayout = ConstraintLayout(context).apply {
        id = View.generateViewId()
    }

    // 图标容器（白色圆圈背景）
    private val iconContainer = FrameLayout(context).apply {
        id = View.generateViewId()

        // 添加图标到容器中，居中显示
        val iconParams = FrameLayout.LayoutParams(
            SettingScaleUtil.roundScaledSize(74),
            SettingScaleUtil.roundScaledSize(74)
        ).apply {
            gravity = Gravity.CENTER
        }
        // Adding the icon here with FrameLayout params is what lets applyDimensions cast
        // iconView.layoutParams to FrameLayout.LayoutParams.
        addView(iconView, iconParams)

        // 白色圆圈背景
        setBackgroundResource(DrawableIds.ime_clipboard_white_circle_without_stroke_bg)
        this.skin {
            backgroundAttr(AttrIds.ime_clipboard_white_circle_without_stroke_bg)
        }
    }

    // 标题（居中）
    private val titleView = TextView(context).apply {
        id = View.generateViewId()
        text = "剪贴板已开启"
        setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(titleTextSizeDp).toFloat())
        this.skin {
            textColorAttr(AttrIds.ime_color_03)
        }
        gravity = Gravity.CENTER
        // With one line and END ellipsize, a title too wide for the row is cut with a trailing
        // ellipsis instead of wrapping.
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
    }

    // 描述（居中）
    private val descView = TextView(context).apply {
        id = View.generateViewId()
        setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(descTextSizeDp).toFloat())
        this.skin {
            textColorAttr(AttrIds.ime_color_06)
        }
        gravity = Gravity.CENTER
    }

    /**
     * Every child is added before the two calls at the end of this block, because applyDimensions
     * casts layout params that exist only once each view is attached.
     */
    init {
        // 背景
        setBackgroundResource(DrawableIds.ime_clipboard_panel_bg)
        this.skin {
            backgroundAttr(AttrIds.ime_clipboard_panel_bg)
        }

        // 添加位置辅助视图（与内容容器组成纵向链，按 18:82 分配高度）
        addView(spacerView, LayoutParams(
            1, 0
        ).apply {
            // Both chain members have height 0 (match constraints), so the free height is split by
            // verticalWeight. For a 500px tall panel, the spacer takes 18 of 100 parts, 90px, and
            // the content container takes the other 410px.
            topToTop = LayoutParams.PARENT_ID
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToTop = contentLayout.id
            verticalWeight = 18f
        })

        // 添加内容容器
        addView(contentLayout, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            0
        ).apply {
            // Height 0 lets the weight of 82 set this container's height, and tying its top to the
            // spacer's bottom closes the chain that starts there.
            topToBottom = spacerView.id
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            verticalWeight = 82f
        })

        // 图标容器
        contentLayout.addView(iconContainer, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Inside contentLayout, PARENT_ID refers to contentLayout, so the icon circle sits at
            // its top, centred between its start and end.
            startToStart = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })

        // 添加标题
        contentLayout.addView(titleView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            // Each text row is constrained to the bottom of the view above it, which fixes the
            // order as icon, title, then description.
            topToBottom = iconContainer.id
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })

        // 添加描述
        contentLayout.addView(descView, LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            topToBottom = titleView.id
            startToStart = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
        })

        // 绑定描述数据
        bindDescription()
        // applyDimensions runs last, when every view already has layout params to cast.
        applyDimensions()
    }

    /**
     * 应用尺寸
     */
    fun applyDimensions() {
        // 图标尺寸
        val iconParams = iconView.layoutParams as FrameLayout.LayoutParams
        // Each block reads the params a view was attached with, changes them and sets them back,
        // which makes the view request a new layout. The sizes and text sizes match those set at
        // creation, so calling this again gives the same result.
        iconParams.width = SettingScaleUtil.roundScaledSize(74)
        iconParams.height = SettingScaleUtil.roundScaledSize(74)
        iconView.layoutParams = iconParams

        // 图标容器尺寸
        val iconContainerParams = iconContainer.layoutParams as LayoutParams
        // The container's 128 is larger than the icon's 74, and the icon is centred by gravity, so
        // the circle background shows as a ring around it.
        iconContainerParams.width = SettingScaleUtil.roundScaledSize(128)
        iconContainerParams.height = SettingScaleUtil.roundScaledSize(128)
        iconContainer.layoutParams = iconContainerParams

        // 标题间距（从图标容器到标题的距离）
        val titleParams = titleView.layoutParams as LayoutParams
        titleParams.topMargin = SettingScaleUtil.roundScaledSize(36)
        titleView.layoutParams = titleParams
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(titleTextSizeDp).toFloat())

        // 描述文字行间距
        descView.setLineSpacing(SettingScaleUtil.roundScaledSize(14).toFloat(), 1.0f)

        // 描述的边距（从标题到描述的距离）
        val descParams = descView.layoutParams as LayoutParams
        // Margins of 80 on the left and right narrow the description's text area from both sides,
        // and its centre gravity keeps wrapped lines centred.
        descParams.topMargin = SettingScaleUtil.roundScaledSize(16)
        descParams.leftMargin = SettingScaleUtil.roundScaledSize(80)
        descParams.rightMargin = SettingScaleUtil.roundScaledSize(80)
        descView.layoutParams = descParams

        // 描述文字大小
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingScaleUtil.roundScaledSize(descTextSizeDp).toFloat())
    }

    /**
     * 绑描述数据
     */
    fun bindDescription() {
        // Called once from init; calling it again sets the same text.
        descView.text = TextResolver.labelFor("内复制的内容将在这里显示")
    }
}
