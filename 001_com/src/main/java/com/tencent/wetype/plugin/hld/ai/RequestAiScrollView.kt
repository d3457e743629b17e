/*
 * A NestedScrollView that stops scrolling by itself when a child asks to be brought on screen.
 */
package com.tencent.wetype.plugin.hld.ai

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class RequestAiScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    // 子视图请求显示时不自动滚动
    protected override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect): Int {
        // A zero delta means a focused or requested child rect never shifts the scroll position.
        return 0
    }
}
