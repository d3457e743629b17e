/*
 * Measures as a square by passing one spec to both dimensions.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class MinSizeImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ImeRadiusImageView(context, attrs, defStyleAttr) {

    /**
     * 是否根据最小的边长来定义尺寸
     */
    var accordingToMin = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalMeasureSpec = heightMeasureSpec
        // With accordingToMin, a 100 by 200 spec pair becomes 100 by 100; otherwise both take the
        // height spec, giving 200 by 200. Only sizes are compared, and the chosen spec keeps its
        // mode.
        if (accordingToMin && View.MeasureSpec.getSize(widthMeasureSpec) < View.MeasureSpec.getSize(heightMeasureSpec)) {
            finalMeasureSpec = widthMeasureSpec
        }
        super.onMeasure(finalMeasureSpec, finalMeasureSpec)
    }

}
