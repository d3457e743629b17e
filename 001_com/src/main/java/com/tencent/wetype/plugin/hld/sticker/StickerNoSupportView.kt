/*
 * Shows a fixed notice panel with an icon above a two-line message saying the animated sticker
 * cannot be sent in the current place. Every pixel size is a base number times one scale factor,
 * read for the Setting keyboard type. The icon and text are built first. contentLayout then stacks
 * them in a packed vertical chain, and init adds contentLayout to this view with margins. Kotlin
 * runs property initializers in declaration order before init, so contentLayout must stay after
 * the two views whose ids and instances it uses.
 */
package com.tencent.wetype.plugin.hld.sticker

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ViewClickHelper
import com.tencent.wetype.skin.utils.skin

/**
 * 当前不支持发送动态表情
 */
class StickerNoSupportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImeRadiusConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * This value is read once per instance, so later scale changes do not resize a view that
     * already exists.
     */
    private val scale = CandidateSettings.getScaleFactor(
        keyboardType = KeyboardType.Setting
    )

    private val icon: WeImageView = WeImageView(context).apply {
        id = HldResourceIds.sticker_no_support_wechat_outside_icon
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageResource(DrawableIds.icon_custom_toolbar_sticker)
        // This is the inset inside the icon's background drawable. For example, scale 0.5 gives 32
        // px.
        val padding = (64 * scale).toInt()
        skin {
            tintColor(AttrIds.ime_color_00)
        }
        CandidateSettings.setBackgroundDrawable(
            this, AttrIds.ime_color_10,
            padding, padding, padding, padding
        )
    }

    private val messageText: TextView = TextView(context).apply {
        id = HldResourceIds.sticker_no_support_wechat_outside_text
        includeFontPadding = false
        gravity = Gravity.CENTER_HORIZONTAL
        setLineSpacing(0f, 1.2f)
        // The size is set in raw pixels, so only scale changes it. At scale 1.0 the text is 36 px.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (36 * scale).toFloat())
        text = "当前不支持发送动态表情，\n你可前往微信/企业微信的聊天会话中使用。"
        skin {
            textColor(AttrIds.ime_color_06)
        }
    }

    private val contentLayout = ConstraintLayout(context).apply {
        val padding = (40 * scale).toInt()
        CandidateSettings.setBackgroundDrawable(this, AttrIds.ime_plus_panel_bg, padding, padding, padding, padding)
        // The icon is 128 by 128 px at scale 1. Its bottom-to-text constraint and the text's
        // top-to-icon constraint form a vertical chain. CHAIN_PACKED keeps the icon and text
        // together in the middle instead of spreading them to the edges.
        addView(icon, ConstraintLayout.LayoutParams((128 * scale).toInt(), (128 * scale).toInt()).apply {
            DpUtil.centerHorizontally(this)
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = messageText.id
            verticalChainStyle = ConstraintSet.CHAIN_PACKED
        })

        addView(messageText, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            DpUtil.centerHorizontally(this)
            topToBottom = icon.id
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // This gap sits inside the packed chain, so it separates the icon from the text while
            // the pair stays centered. It is 24 px at scale 1.
            topMargin = (24 * scale).toInt()
        })
    }

    init {
        ViewClickHelper.setClickListener(this, this)
        addView(contentLayout, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        ).apply {
            DpUtil.constrainToParent(this)
            // With MATCH_PARENT and constraints to all four sides of the parent, the inner layout
            // fills this view minus these margins. At scale 1 that is 36 px on the left and right,
            // 32 px on top and 30 px at the bottom.
            leftMargin = (36 * scale).toInt()
            topMargin = (32 * scale).toInt()
            rightMargin = (36 * scale).toInt()
            bottomMargin = (30 * scale).toInt()
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onClick(v: View?) {

    }

    companion object
}
