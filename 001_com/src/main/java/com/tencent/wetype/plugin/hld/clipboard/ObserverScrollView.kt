/*
 * Provides a horizontal scroll view that forwards each scroll-offset change to an optional
 * ClipboardBoundsListener. The call comes after the normal scroll handling and passes the same new
 * and old offsets. Without an observer it behaves like an ordinary HorizontalScrollView.
 */
package com.tencent.wetype.plugin.hld.clipboard

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class ObserverScrollView(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, val observer: ClipboardBoundsListener? = null
) : HorizontalScrollView(context, attrs, defStyleAttr) {
    
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        observer?.onBoundsChanged(l, t, oldl, oldt)
    }

    companion object
}
