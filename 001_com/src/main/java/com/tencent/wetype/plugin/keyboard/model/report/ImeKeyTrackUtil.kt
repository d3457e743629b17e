package com.tencent.wetype.plugin.keyboard.model.report

import android.view.View
import com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview.SelfDrawView
import java.util.WeakHashMap

/**
 * Clicks on views, tracked through [ImeKeyTrackMgr] under the view's report id
 * ([TrackKeyType.getValueForViewId]).
 */
object ImeKeyTrackUtil {
    private val viewActions = WeakHashMap<View, TrackKeyItem>()

    /** What later clicks on [view] are tracked as: [action] with [text]. */
    fun doSetAction(view: View, action: UserAction, text: String) {
        viewActions[view] = TrackKeyItem(TrackKeyType.getValueForViewId(view.id), text, action.value)
    }

    /** A click on [view]: as set by [doSetAction], else as [action] with no text. */
    fun track(view: View, action: UserAction) {
        val item = viewActions[view] ?: TrackKeyItem(TrackKeyType.getValueForViewId(view.id), "", action.value)
        ImeKeyTrackMgr.afterClickByViewClick(view.id, item)
    }

    /** A click on a self-drawn view: [action] with no text, under its view id. */
    fun track(view: SelfDrawView, action: UserAction) {
        val id = view.getViewId()
        ImeKeyTrackMgr.afterClickByViewClick(id, TrackKeyItem(TrackKeyType.getValueForViewId(id), "", action.value))
    }
}
