/*
 * Lays out the AI chat page's top bar: a back button at the start and a content block that stacks
 * the ask icon above a one-line description. The top padding equals the status bar height, and the
 * side paddings and back button size come from AppConfig. Back taps go to the host through
 * backButtonClick, and description taps open an article through ArticleLinkClick. The description
 * text is read from FeatureUtil once, at construction, and its container is hidden when that text
 * is empty.
 */
package com.tencent.wetype.plugin.hld.aichat.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.feature.FeatureUtil
import com.tencent.wetype.plugin.hld.utils.StatusBarHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.centerInParent as centerParent
import com.tencent.wetype.plugin.hld.utils.resetAllConstraints as defaultLayout
import com.tencent.wetype.plugin.hld.utils.dp
import com.tencent.wetype.plugin.hld.utils.assignViewId as generateId
import com.tencent.wetype.plugin.hld.utils.hideView
import com.tencent.wetype.plugin.hld.utils.resetVerticalConstraints as resetParams
import com.tencent.wetype.plugin.hld.utils.setClickListener
import com.tencent.wetype.plugin.hld.utils.showView
import com.tencent.wetype.skin.utils.applySkin
import keyboard.layout.AppConfig

/**
 * AI 对话页顶部导航栏，包含返回按钮和 AI 说明入口
 */
class AiChatNavigationBar(context: Context) : ConstraintLayout(context), TagProvider {
    override val TAG: String get() {
        return "AiChat.AiChatNavigationBar"
    }

    var backButtonClick: (() -> Unit)? = null

    private val backButton = WeImageView(context).apply {
        // Uses a fixed resource id instead of generateId, unlike the other views here.
        id = HldResourceIds.actionbar_up_indicator_btn
        setImageResource(DrawableIds.actionbar_icon_dark_back)
        applySkin(false, BackButtonSkin)
        setOnClickListener {
            // With backButtonClick unset, a tap does nothing.
            backButtonClick?.invoke()
        }
    }

    private val titleView = TextView(context).apply {
        generateId()
        text = "问 AI"
        gravity = Gravity.CENTER
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        textSize = 15f
        applySkin(false, TitleTextSkin)
        typeface = Typeface.DEFAULT_BOLD
    }

    private val askIcon = AppCompatImageView(context).apply {
        generateId()
        applySkin(false, AskIconSkin)
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(DrawableIds.icon_topbar_askai)
    }

    /**
     * Wraps askIcon at a fixed dp(34) by dp(22), centered, so the icon keeps its size while the
     * wrapper is sized by contentContainer.
     */
    private val askIconContainer = ConstraintLayout(context).apply {
        generateId()
        addView(
            askIcon,
            ConstraintLayout.LayoutParams(
                dp(34), dp(22)
            ).apply {
                resetParams()
                centerParent()
            }
        )
    }

    private val descView = TextView(context).apply {
        generateId()
        // Read only here; the visibility check in init uses this value, and later changes in
        // FeatureUtil do not reach this view.
        text = FeatureUtil.getAiChatCopywriterForPageNavigation()
        gravity = Gravity.CENTER
        maxLines = 1
        ellipsize = TextUtils.TruncateAt.END
        textSize = 11f
        applySkin(false, DescTextSkin)
        typeface = Typeface.DEFAULT_BOLD
    }

    private val descContainer = ConstraintLayout(context).apply {
        generateId()
        addView(
            descView, ConstraintLayout.LayoutParams(-2, -2).apply {
                defaultLayout()
            }
        )
        // The whole container, not just the text, is the tap target for the article link.
        setClickListener(ArticleLinkClick)
    }

    private val contentContainer = ConstraintLayout(context).apply {
        generateId()
        addView(
            askIconContainer, ConstraintLayout.LayoutParams(0, dp(16)).apply {
                centerParent()
                bottomToTop = descContainer.id
            }
        )

        addView(
            descContainer, ConstraintLayout.LayoutParams(-2, -2).apply {
                centerParent()
                topToBottom = askIconContainer.id
            }
        )
    }

    init {
        applySkin(false, NavigationBarSkin)
        // The top padding equals the status bar height so the back button and content sit below
        // the status bar.
        setPadding(
            AppConfig.startPadding,
            StatusBarHelper.getStatusBarHeight(context),
            AppConfig.endPadding,
            0
        )
        addView(
            backButton,
            ConstraintLayout.LayoutParams(
                AppConfig.iconSize, AppConfig.iconSize
            ).apply {
                resetParams()
            }
        )

        addView(
            contentContainer, ConstraintLayout.LayoutParams(
                0, -2
            ).apply {
                defaultLayout()
            }
        )

        // Decided once from the text read at construction; nothing in this class checks it again.
        if (descView.text.isNotEmpty()) {
            descContainer.showView()
        } else {
            descContainer.hideView()
        }
    }
}
