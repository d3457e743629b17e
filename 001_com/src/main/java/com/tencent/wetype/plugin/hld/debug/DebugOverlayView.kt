/*
 * Builds the entries panel and the floating label once; a tap on the label toggles the expanded
 * state. Once the view is attached, it collects DebugLog's version flow in the view's scope. While
 * expanded, each emission rebuilds the whole text from DebugLog's tags and entries. While
 * collapsed, emissions are ignored, so opening the panel renders the current entries directly.
 */
package com.tencent.wetype.plugin.hld.debug

import android.content.Context
import android.graphics.Color
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import kotlinx.coroutines.launch

/**
 * The debug overlay that DebugLog lays over an activity: a small floating label in the top-right
 * corner; a tap on it opens or closes the list of the logged entries, grouped by tag, which
 * follows DebugLog while open. The rest of the overlay lets touches through.
 */
class DebugOverlayView(context: Context) : FrameLayout(context) {

    private val floatingLabel = TextView(context).apply {
        setBackgroundColor(Color.argb(200, 30, 30, 30))
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setPadding(dp(8), dp(4), dp(8), dp(4))
        text = "LOG"
        setOnClickListener { setExpanded(!expanded) }
    }
    private val entriesText = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        setPadding(dp(8), dp(8), dp(8), dp(8))
    }
    private val entriesPanel = ScrollView(context).apply {
        setBackgroundColor(Color.argb(220, 0, 0, 0))
        visibility = GONE
        addView(entriesText)
    }
    private var expanded = false

    init {
        // The panel is added before the label, so the label is drawn above the panel and stays
        // tappable when the panel is open.
        addView(entriesPanel, LayoutParams(LayoutParams.MATCH_PARENT, dp(320)).apply {
            gravity = Gravity.BOTTOM
        })
        addView(floatingLabel, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.END
            topMargin = dp(48)
        })
    }

    fun setFloatingText(text: String) {
        floatingLabel.text = text
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Emissions only trigger a render while expanded, so a collapsed panel does no text work
        // however often DebugLog changes.
        ViewScopes.getViewScope(this).launch {
            DebugLog.entriesVersionFlow.collect { if (expanded) render() }
        }
    }

    private fun setExpanded(value: Boolean) {
        expanded = value
        entriesPanel.visibility = if (value) VISIBLE else GONE
        // Rendering on open catches up on every change skipped while the panel was collapsed.
        if (value) render()
    }

    private fun render() {
        entriesText.text = buildString {
            for (tag in DebugLog.getTags()) {
                append("[").append(tag).append("]\n")
                for (e in DebugLog.getEntries(tag)) {
                    // Each entry becomes one line with a 24-hour time, the first letter of its
                    // level name and the message, for example "12:30:05 E message".
                    append(DateFormat.format("HH:mm:ss", e.timestamp)).append(' ')
                        .append(e.level.name[0]).append(' ').append(e.message).append('\n')
                }
            }
        }
    }

    /**
     * The conversion truncates: at a density of 1.5, 8 dp becomes 12 px and 5 dp becomes 7 px.
     */
    private fun dp(v: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), resources.displayMetrics).toInt()
}
