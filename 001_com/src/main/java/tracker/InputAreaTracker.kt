package tracker

import android.view.View
import app.log.Logger2

/**
 * Logs the areas of the keyboard window each time the input view is laid out: the full-screen
 * (extract) area, the input area and their frame, as sizes; an area not given is logged as none.
 */
object InputAreaTracker {
    private const val TAG = "WxIme.InputAreaTracker"

    private fun describe(view: View?) = view?.let { "${it.width}x${it.height}" } ?: "none"

    fun update(fullscreenArea: View?, inputArea: View?, frame: View?) {
        Logger2.i(TAG, "fullscreen:${describe(fullscreenArea)}, input:${describe(inputArea)}, frame:${describe(frame)}")
    }
}
