/*
 * A LinearLayout that claims every touch gesture at the intercept stage, so touches reach its own
 * onTouchEvent and its children serve only as display.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class ImeEmojiShowBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Always intercepts, so child views never receive touch events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
