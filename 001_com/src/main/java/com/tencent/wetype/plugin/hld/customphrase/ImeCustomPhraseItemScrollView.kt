/*
 * Horizontally scrolling container for one phrase item. It never intercepts touch events, so
 * touches always reach its child views first.
 */
package com.tencent.wetype.plugin.hld.customphrase

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class ImeCustomPhraseItemScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
