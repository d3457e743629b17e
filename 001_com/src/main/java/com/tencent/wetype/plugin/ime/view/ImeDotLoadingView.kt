/*
 * Shrinks the dots to a 5dp diameter with 6dp gaps, which the base class picks up when measuring
 * and drawing.
 */
package com.tencent.wetype.plugin.ime.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wetype.plugin.hld.utils.dpToPx

class ImeDotLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : DotLoadingView(context, attrs, defStyleAttr) {

    /**
     * dpToPx gives whole pixels before halving, so 10 px yields radius 5f and 11 px yields 5.5f.
     */
    private val dotRadius2 = dpToPx(5) / 2f
    override fun getDotRadius(): Float = dotRadius2
    private val dotSpacing2 = dpToPx(6).toFloat()
    override fun getDotSpacing(): Float = dotSpacing2
}
