/*
 * A ConstraintLayout title bar with a skinned back icon and a single-line bold title that is cut
 * with an ellipsis at the end. Skin colors and layout params are applied once in the constructor.
 * Back clicks are forwarded to the backButtonClick callback. The public setters change the icon
 * color, title text, title color and top padding after construction.
 */
package com.tencent.wetype.plugin.hld.reactnative.view

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.skin.utils.applySkin
import dimens.ActionBarDimens

/**
 * 简单的 RN 标题栏 View
 * 包含一个返回按钮和一个标题 TextView。
 */
class ToolbarView(context: Context) : ConstraintLayout(context) {

    /**
     * While this is null, back clicks do nothing; assign it to react to the back icon.
     */
    var backButtonClick: (() -> Unit)? = null

    private val backIcon: WeImageView
    private val titleView: TextView

    init {
        backIcon = WeImageView(context).apply {
            id = HldResourceIds.actionbar_up_indicator_btn
            setImageResource(DrawableIds.actionbar_icon_dark_back)
            applySkin { iconColor(AttrIds.ime_color_01) }
            setOnClickListener { onBackClick(it) }
        }

        titleView = TextView(context).apply {
            WxImeUIUtil.applyTitleStyle(this)
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
            typeface = Typeface.DEFAULT_BOLD
            applySkin { textColor(AttrIds.ime_color_01) }
        }

        applySkin { background(AttrIds.ime_color_15) }

        // Horizontal padding comes from ActionBarDimens, and top and bottom start at zero until
        // setTopMargin changes the top.
        setPadding(ActionBarDimens.getLeftPadding(), 0, ActionBarDimens.getRightPadding(), 0)

        // The icon is a square of the action bar icon size, and configureIconLayout sets its
        // constraints before it is added.
        val iconLp = ConstraintLayout.LayoutParams(ActionBarDimens.getIconSize(), ActionBarDimens.getIconSize())
        WxImeUIUtil.configureIconLayout(iconLp)
        addView(backIcon, iconLp)

        val titleLp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        WxImeUIUtil.configureTitleLayout(titleLp)
        addView(titleView, titleLp)
    }

    private fun onBackClick(view: View) {
        backButtonClick?.invoke()
    }

    fun setBackButtonColor(color: Int) {
        backIcon.setIconColor(color)
    }

    fun setTitle(text: String) {
        titleView.text = text
    }

    fun setTitleColor(color: Int) {
        titleView.setTextColor(color)
    }

    /**
     * Applies the value as top padding and reapplies the ActionBarDimens side paddings with zero
     * bottom padding, so the content moves down by that amount.
     */
    fun setTopMargin(topMargin: Int) {
        setPadding(ActionBarDimens.getLeftPadding(), topMargin, ActionBarDimens.getRightPadding(), 0)
    }
}
