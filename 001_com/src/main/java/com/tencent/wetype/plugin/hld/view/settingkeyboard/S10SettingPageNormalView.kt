/*
 * Lays out one settings page of square items in two rows. It takes columnList[i] * 2 item views
 * from SettingRecyclerViewData, starting at indexList[i], and scales them by scaleList[i]. Items
 * alternate rows starting with line1, and each view is detached from its old parent before being
 * added.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.binding.SettingPageNormalBinding
import keyboard.layout.AppConfig

class S10SettingPageNormalView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    i: Int = 0
) : LinearLayout(context, attributeSet, i), SettingKeyboardListener {

    private val binding: SettingPageNormalBinding by lazy { SettingPageNormalBinding.bind(this) }

    override fun onSettingsClosed() {}

    override fun onSettingSelected(recyclerViewData: SettingRecyclerViewData, i: Int) {
        val doubleValue = recyclerViewData.scaleList[i]
        val startIndex = recyclerViewData.indexList[i]
        binding.line1.removeAllViews()
        binding.line2.removeAllViews()
        recyclerViewData.itemView.forEachIndexed { index, item ->
            if (index >= startIndex) {
                // With startIndex 6 and four columns, indices 6 to 13 are placed, with 6, 8, 10
                // and 12 in line1. The return leaves onSettingSelected, because forEachIndexed is
                // inline.
                if (index >= recyclerViewData.columnList[i] * 2 + startIndex) {
                    return
                }
                val view = item.itemView
                val viewGroup = view.parent as? ViewGroup
                viewGroup?.removeView(view)
                val lineViewGroup: ViewGroup = if ((index - startIndex) % 2 == 0) binding.line1 else binding.line2
                lineViewGroup.addView(view, RelativeLayout.LayoutParams(
                    (AppConfig.getItemSize() * doubleValue).toInt(),
                    (AppConfig.getItemSize() * doubleValue).toInt()
                ).apply {
                    // The params are built before addView, so a child count of zero marks the
                    // row's first item, which gets the edge padding instead of the gap.
                    leftMargin = if (lineViewGroup.childCount == 0) recyclerViewData.leftRightPaddingList[i] else recyclerViewData.pageGapWidthList[i]
                })
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
