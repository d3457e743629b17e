/*
 * Keeps debug messages in memory, grouped by tag, for an on-screen overlay. Messages are recorded
 * only while the debug overlay setting is on and attachOverlay has placed a DebugOverlayView into
 * an activity; detachOverlay removes that view and drops every stored entry and tag. Each log or
 * clear raises a version number, and observers of entriesVersionFlow then reload through getTags
 * and getEntries.
 */
package com.tencent.wetype.plugin.hld.debug

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object DebugLog {

    /**
     * Once a tag holds this many entries, each new entry pushes out the oldest, so a tag at 500
     * still holds 500 after the next log.
     */
    private const val MAX_ENTRIES_PER_TAG = 500

    private val entriesByTag = ConcurrentHashMap<String, ArrayDeque<DebugEntry>>()
    /**
     * Insertion-ordered, so getTags returns tags in the order they were first logged; guarded by
     * lock.
     */
    private val tags = linkedSetOf<String>()


    private val lock = Any()

    // Bumped on every change so observers know to reload the entries.
    private val _entriesVersion = MutableStateFlow(0L)
    val entriesVersionFlow = _entriesVersion.asStateFlow()

    /** The object itself, for the callers that reach it as DebugLog.instance. */
    val instance: DebugLog get() = this

    fun info(tag: String, message: String) = log(tag, message, LogLevel2.INFO)
    fun warn(tag: String, message: String) = log(tag, message, LogLevel2.WARNING)
    fun error(tag: String, message: String) = log(tag, message, LogLevel2.ERROR)

    /**
     * Entries are kept only while an overlay is attached, so nothing builds up with no view to
     * show it.
     */
    private fun log(tag: String, message: String, level: LogLevel2) {
        if (!ImeConfig.isEnableDebugOverlay() || overlayView == null) return

        synchronized(lock) {
            tags.add(tag)
        }

        // Each tag's deque is its own lock, so logging under different tags does not contend.
        val list = entriesByTag.getOrPut(tag) { ArrayDeque() }
        synchronized(list) {
            if (list.size >= MAX_ENTRIES_PER_TAG) {
                list.removeFirst()
            }

            list.addLast(
                DebugEntry(
                    timestamp = System.currentTimeMillis(),
                    tag = tag,
                    level = level,
                    message = message
                )
            )
        }

        _entriesVersion.value = _entriesVersion.value + 1
    }

    fun getTags(): List<String> = synchronized(lock) { tags.toList() }

    fun getEntries(tag: String): List<DebugEntry> = entriesByTag[tag]?.toList().orEmpty()

    fun clearEntries(tag: String?) {
        if (tag != null) {
            entriesByTag[tag]?.clear()
        } else {
            entriesByTag.clear()
            synchronized(lock) { tags.clear() }
        }
        _entriesVersion.value = _entriesVersion.value + 1
    }

    private var overlayView: DebugOverlayView? = null
    private var overlayActivity: Activity? = null
    private val handler = Handler(Looper.getMainLooper())

    fun attachOverlay(activity: Activity, callback: (overlayView: DebugOverlayView) -> Unit) {
        if (ImeConfig.isEnableDebugOverlay().not()) return
        if (overlayActivity === activity && overlayView != null) {
            return
        }

        val decorView = activity.findViewById<ViewGroup>(android.R.id.content) ?: return

        // The overlay goes into the content view's first child when that child is a ViewGroup,
        // otherwise into the content view itself.
        val container =
            (decorView.getChildAt(0) as? ViewGroup)
                ?: decorView

        overlayActivity = activity
        overlayView = DebugOverlayView(activity).also {
            container.addView(
                it,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            callback(it)
        }

    }

    fun detachOverlay(activity: Activity) {
        // A detach from any activity other than the attached one leaves the overlay and entries
        // untouched.
        if (overlayActivity != activity) return

        overlayView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        overlayView = null
        overlayActivity = null

        entriesByTag.clear()
        synchronized(lock) { tags.clear() }
    }

}
