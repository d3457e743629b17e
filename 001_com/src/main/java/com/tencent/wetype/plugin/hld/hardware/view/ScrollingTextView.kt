/*
 * Shows a single line of text in a horizontal scroller with no scrollbar, and scrolls to the end
 * whenever the text changes, so the newest characters stay visible. The inner TextView is built in
 * a property initializer, so it exists before the init block adds it. setText is the only way
 * callers change the content.
 */
package com.tencent.wetype.plugin.hld.hardware.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.skin.utils.skin
import keyboard.layout.AppConfig

@SuppressLint("ViewConstructor")
class ScrollingTextView(context: Context) : HorizontalScrollView(context) {

    private val textView: TextView = createTextView(context)

    // Init block
    init {
        val textVw = textView
        // The refresh runs only when the view is already attached.
        if (textVw.isAttachedToWindow) {
            WxImeUIUtil.refreshAttached(textVw)
        }
        // The integer focusable setter needs API 26 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusable = View.NOT_FOCUSABLE
        }
        overScrollMode = View.OVER_SCROLL_NEVER
        isHorizontalScrollBarEnabled = false
        // Wrap-content width lets the text grow past the scroller so it can scroll.
        val scrollLp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        addView(textVw, scrollLp)
    }

    private fun createTextView(context: Context): TextView {
        val textVw = TextView(context)
        textVw.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // With no ellipsis and one line, long text widens the view instead of being cut.
        textVw.ellipsize = null
        textVw.setMaxLines(1)
        textVw.skin(false) { textColor(AttrIds.ime_key_text_color) }
        val scrollWatcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The post waits until layout has measured the new width. Scrolling to the full
                // text width overshoots, but HorizontalScrollView clamps it to the end.
                post {
                    scrollTo(textVw.width, 0)
                }
            }
        }
        textVw.addTextChangedListener(scrollWatcher)
        // The text size follows the configured level.
        CandidateSettings.setTextSizeScaled(textVw, AppConfig.textSizeLevel(), true)
        return textVw
    }

    fun setText(newText: CharSequence?) {
        textView.text = newText
    }
}
