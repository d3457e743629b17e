package com.tencent.wetype.plugin.ime.view

import android.os.SystemClock
import android.view.View
import com.tencent.wetype.plugin.hld.utils.onClickWithSoundAndVibrate
import com.tencent.wetype.plugin.hld.utils.onLongClickWithVibrate
import com.tencent.wetype.plugin.hld.utils.setClickListenerNoFeedback

/**
 * Hangs a listener on a view through the click helpers of WxImeUIUtil.kt: clicks are debounced and
 * give the key sound and vibration unless asked not to; long clicks vibrate.
 */
object ViewClickHelper {
    /** Two clicks closer than this count as one fast repeat. */
    private const val FAST_CLICK_INTERVAL_MS = 500L
    private var lastClickTime = 0L

    fun setClickListener(view: View, listener: View.OnClickListener, withFeedback: Boolean = true) {
        if (withFeedback) {
            view.onClickWithSoundAndVibrate { listener.onClick(it) }
        } else {
            view.setClickListenerNoFeedback { listener.onClick(it) }
        }
    }

    fun bindClick(view: View, listener: View.OnClickListener) = setClickListener(view, listener)
    fun bindClickListener(view: View, listener: View.OnClickListener) = setClickListener(view, listener)
    fun setOnClickListener(view: View, listener: View.OnClickListener) = setClickListener(view, listener)
    fun setOnClick(view: View, listener: View.OnClickListener) = setClickListener(view, listener)

    fun setLongClickListener(view: View, listener: View.OnLongClickListener) =
        view.onLongClickWithVibrate { listener.onLongClick(it) }
    fun bindLongClick(view: View, listener: View.OnLongClickListener) = setLongClickListener(view, listener)

    /**
     * True when the last click let through came less than [FAST_CLICK_INTERVAL_MS] ago; otherwise
     * this click is let through and marked.
     */
    @Synchronized
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < FAST_CLICK_INTERVAL_MS) return true
        lastClickTime = now
        return false
    }
}
