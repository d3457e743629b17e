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

    @JvmStatic
    fun reset() {
        slideOutPoint = null
    }
}
