/*
 * Enlarges a view's touch area by handing its parent a TouchDelegate built from the view's hit
 * rectangle grown on every side.
 */
package app.ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil

fun View.setBigClickArea(extra: Int = WxImeUIUtil.dpToPx(this, 20)) {
    val delegateArea = Rect()
    // Posting defers the work until after layout, so getHitRect reads the view's real bounds.
    post { expandTouchDelegate(this, delegateArea, extra) }
}

private fun expandTouchDelegate(view: View, delegateArea: Rect, extra: Int) {
    view.getHitRect(delegateArea)
    delegateArea.top -= extra
    delegateArea.bottom += extra
    delegateArea.left -= extra
    delegateArea.right += extra
    val delegate = TouchDelegate(delegateArea, view)
    (view.parent as? View)?.touchDelegate = delegate
}
