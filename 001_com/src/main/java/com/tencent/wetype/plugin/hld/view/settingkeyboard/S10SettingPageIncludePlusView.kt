/*
 * Lays out one settings page that starts with a wide plus item followed by square items in two
 * rows. It takes the scale, padding, gap and column count from index i of SettingRecyclerViewData.
 * The first item view goes into plusLeft, and the rest alternate between line1 and line2. Each
 * view is detached from its current parent before being added, since a view can belong to only one
 * parent at a time.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SettingPagePlusBinding
import keyboard.layout.AppConfig

class S10SettingPageIncludePlusView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    i: Int = 0
) : ConstraintLayout(context, attributeSet, i), SettingKeyboardListener {

    private val binding: SettingPagePlusBinding by lazy { SettingPagePlusBinding.bind(this) }

    override fun onSettingsClosed() {}

    override fun onSettingSelected(recyclerViewData: SettingRecyclerViewData, i: Int) {
        val doubleValue = recyclerViewData.scaleList[i]
        binding.plusLeft.removeAllViews()
        val list = recyclerViewData.itemView
        // Requires at least one item view, since index 0 is always taken as the plus item.
        val view = list[0].itemView
        val viewGroup = view.parent as? ViewGroup
        viewGroup?.removeView(view)
        val plusLeft: ViewGroup = binding.plusLeft
        plusLeft.addView(view, LinearLayout.LayoutParams((AppConfig.getPlusItemWidth() * doubleValue).toInt(), -1).apply {
            leftMargin = recyclerViewData.leftRightPaddingList[i]
        })
        binding.line1.removeAllViews()
        binding.line2.removeAllViews()
        recyclerViewData.itemView.forEachIndexed { index, item ->
            if (index != 0) {
                // Index 0 is the plus item, so with columnList[i] = 3 the limit is 5 and indices 1
                // to 4 are placed: 1 and 3 in line1, 2 and 4 in line2. The return exits
                // onSettingSelected itself, because forEachIndexed is inline.
                if (index >= recyclerViewData.columnList[i] * 2 - 1) {
                    return
                }
                val itemView = item.itemView
                (itemView.parent as? ViewGroup)?.removeView(itemView)
                val lineViewGroup: ViewGroup = if (index % 2 == 1) binding.line1 else binding.line2
                lineViewGroup.addView(itemView, RelativeLayout.LayoutParams(
                    (AppConfig.getItemSize() * doubleValue).toInt(),
                    (AppConfig.getItemSize() * doubleValue).toInt()
                ).apply {
                    leftMargin = recyclerViewData.pageGapWidthList[i]
                })
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
