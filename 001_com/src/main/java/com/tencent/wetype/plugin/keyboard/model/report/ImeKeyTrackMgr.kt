package com.tencent.wetype.plugin.keyboard.model.report

import app.log.Logger2
import com.tencent.wetype.plugin.hld.report.ImeCandidateTypingNumMgr

/**
 * Tracks the user's key presses and setting clicks: each is logged as a [TrackKeyItem] and handed
 * on to the typing count.
 */
object ImeKeyTrackMgr {
    private const val TAG = "WxIme.ImeKeyTrackTag"

    fun afterClickByKeyPress(name: String, text: String, action: UserAction) {
        Logger2.info(TAG, "afterClickByKeyPress ${TrackKeyItem(name, text, action.value)}")
        ImeCandidateTypingNumMgr.afterClickByKeyPress(name)
    }

    fun afterClickByViewClick(viewId: Int, item: TrackKeyItem) {
        Logger2.info(TAG, "afterClickByViewClick $item")
        ImeCandidateTypingNumMgr.afterClickByViewClick(viewId)
    }
}
