/*
 * Builds a vertical card from two subclass views. setupViews adds the content view with weight 1,
 * so it takes the space left over. Below it goes a one-pixel skinned divider, then the bottom
 * action view at its own wrapped height. refreshLayout then applies the scaled margin and minimum
 * height. Both getters run again inside refreshLayout, so each must return the same instance every
 * time. Otherwise the scaled sizes land on a view that was never added.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.initView
import com.tencent.wetype.plugin.hld.utils.setMargins
import com.tencent.wetype.plugin.hld.utils.setMinHeight
import com.tencent.wetype.skin.utils.applySkin

/**
 * Nothing here calls setupViews, so a subclass calls it once both abstract views exist. A second
 * call re-adds the same children, and addView throws for a child that already has a parent.
 */
abstract class BaseCardView(context: Context) : LinearLayout(context), TagProvider {

    /**
     * This is read once at construction for the Setting keyboard type. Every later refreshLayout
     * reuses the same factor.
     */
    protected val scale = KeyboardLayoutHelper.getScaleFactor(keyboardType = KeyboardType.Setting)

    /**
     * 由子类实现
     * 用于显示卡片的内容信息
     */
    abstract fun getContentInfoView(): View

    /**
     * 由子类实现
     * 用于显示卡片底部的操作按钮
     */
    abstract fun getBottomActionView(): View

    private val divider = View(context).apply {
        initView()
        applySkin {
            backgroundColor(AttrIds.ime_color_09)
        }
    }
    override val TAG: String
        get() = "BaseInspirationInfoCardView"

    open fun refreshLayout() {
        getContentInfoView().setMargins(48, 48, 48, scale = scale)
        getBottomActionView().setMinHeight(128, scale = scale)
    }

    /**
     * 布局信息内容部分
     */
    fun setupViews() {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(
            getContentInfoView(),
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                // The height is MATCH_PARENT and the weight is 1, so this child gets whatever
                // height the divider and bottom view leave.
                weight = 1f
            })
        // LinearLayout turns these ConstraintLayout params into its own via generateLayoutParams.
        // The full width and the height of 1 pixel carry over.
        addView(
            divider,
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                1
            )
        )
        addView(
            getBottomActionView(),
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
        // This runs after both views are in the layout, which gives every card its scaled sizes as
        // soon as it is built.
        refreshLayout()
    }
}
