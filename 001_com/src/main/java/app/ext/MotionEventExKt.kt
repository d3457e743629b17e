/*
 * Reads a pointer's coordinates and falls back to the first pointer's X or Y when the index is
 * rejected.
 */
package app.ext

import android.view.MotionEvent
import com.tencent.wetype.plugin.hld.utils.verboseTag

private const val TAG = "MotionEventEx"

/**
 * An out-of-range index, such as 1 on a single-touch event, takes the fallback; getX() is
 * evaluated on every call.
 */
internal fun MotionEvent.safeGetX(pointerIndex: Int): Float {
    val x = runCatching {
        getX(pointerIndex)
    }.onFailure { error ->
        TAG.verboseTag("safeGetX pointerIndex = $pointerIndex, error = $error")
    }.getOrDefault(getX())
    return x
}

internal fun MotionEvent.safeGetY(pointerIndex: Int): Float {
    val y = runCatching {
        getY(pointerIndex)
    }.onFailure { error ->
        TAG.verboseTag("safeGetY pointerIndex = $pointerIndex, error = $error")
    }.getOrDefault(getY())
    return y
}
