package com.tencent.wetype.plugin.hld.key

import android.graphics.Point
import android.view.View
import app.log.Logger2
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton

/**
 * Watches a held key for the finger sliding off it. The distances are taken from the down point,
 * so a finger counts as out once it has moved a whole key width or height.
 */
object KeyChecker {
    private const val TAG = "WxIme.KeyChecker"

    /** Where the last touch slid off its key, until the keyboard hides. */
    var slideOutPoint: Point? = null
        private set

    @JvmStatic
    fun isSlideOut(dx: Int, dy: Int, button: ImeButton): Boolean =
        dx > button.hitRect.width() || dy > button.hitRect.height()

    @JvmStatic
    fun onSlideOut(keyboard: View, track: Any?, x: Int, y: Int) {
        Logger2.info(TAG, "onSlideOut ${keyboard.javaClass.simpleName} at ($x,$y) track:$track")
        slideOutPoint = Point(x, y)
    }

    // The same check and record under the names the keyboards use.
    @JvmStatic
    fun checkKeyMove(dx: Int, dy: Int, button: ImeButton): Boolean = isSlideOut(dx, dy, button)

    @JvmStatic
    fun isSlideTriggered(dx: Int, dy: Int, button: ImeButton): Boolean = isSlideOut(dx, dy, button)

    @JvmStatic
    fun isWithinSlop(dx: Int, dy: Int, button: ImeButton): Boolean = isSlideOut(dx, dy, button)

    @JvmStatic
    fun updateKeyMove(keyboard: View, track: Any?, x: Int, y: Int) = onSlideOut(keyboard, track, x, y)

    @JvmStatic
    fun onSlideTriggered(keyboard: View, track: Any?, x: Int, y: Int) = onSlideOut(keyboard, track, x, y)

    @JvmStatic
    fun dispatchMove(keyboard: View, track: Any?, x: Int, y: Int) = onSlideOut(keyboard, track, x, y)

    /** Held keys still count: no touch has slid off its key since the keyboard showed. */
    @JvmStatic
    fun isEnabled(): Boolean = slideOutPoint == null

    @JvmStatic
    fun reset() {
        slideOutPoint = null
    }
}
