package com.tencent.wetype.plugin.hld.candidate

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.resources.AttrIds

/**
 * A strip of tabs (text or image). A tap on a tab goes to the click listener with the tab's
 * index; the owner selects the tab it wants shown as selected.
 */
class TabContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnTabClickListener {
        fun onTabClick(tabView: TabContainerView, index: Int)
    }

    private var onTabClickListener: OnTabClickListener? = null
    private val tabs = ArrayList<View>()
    private var selectedIndex = -1
    private var textSize = 0
    private var selectedTextSize = 0
    private var boldSelected = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setOnTabClickListener(listener: OnTabClickListener?) {
        onTabClickListener = listener
    }

    /**
     * Adds a tab for [item] and returns its index; with [fillWidth] the tabs share the strip's
     * width, otherwise each takes the width of its content.
     */
    fun addTab(item: TabItem, fillWidth: Boolean): Int {
        val index = tabs.size
        val tab: View = if (item.type == CandidateType.Image && item.image != null) {
            ImageView(context).apply { setImageDrawable(item.image) }
        } else {
            TextView(context).apply {
                text = item.text
                gravity = Gravity.CENTER
                item.textSize?.let { setTextSize(TypedValue.COMPLEX_UNIT_PX, KeyboardLayoutHelper.scaleToPx(it).toFloat()) }
            }
        }
        tab.setOnClickListener { onTabClickListener?.onTabClick(this, index) }
        val params = if (fillWidth) LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
        else LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        addView(tab, params)
        tabs.add(tab)
        applyTabStyle(tab, false)
        return index
    }

    fun clearTabs() {
        removeAllViews()
        tabs.clear()
        selectedIndex = -1
    }

    fun selectTab(index: Int, animate: Boolean = false, requestFocus: Boolean = false) {
        val tab = tabs.getOrNull(index) ?: return
        selectedIndex = index
        tabs.forEachIndexed { i, view -> applyTabStyle(view, i == index) }
        if (animate) {
            tab.alpha = 0.5f
            tab.animate().alpha(1f).setDuration(150).start()
        }
        if (requestFocus) {
            tab.requestFocus()
        }
    }

    fun setTabVisible(index: Int, visible: Boolean) {
        tabs.getOrNull(index)?.visibility = if (visible) VISIBLE else GONE
    }

    /** Text sizes (px) of the tabs and of the selected tab, and whether the selected one is bold. */
    fun setTabs(textSize: Int, selectedTextSize: Int, boldSelected: Boolean) {
        this.textSize = textSize
        this.selectedTextSize = selectedTextSize
        this.boldSelected = boldSelected
        tabs.forEachIndexed { i, view -> applyTabStyle(view, i == selectedIndex) }
    }

    /** Re-reads the skin's colours for the tabs (after a skin change). */
    fun updateStyle(boldSelected: Boolean) {
        this.boldSelected = boldSelected
        tabs.forEachIndexed { i, view -> applyTabStyle(view, i == selectedIndex) }
    }

    /** Horizontal padding of every tab; [scaled] takes the values as design sizes. */
    fun applyPadding(paddingLeft: Int, paddingRight: Int, scaled: Boolean) {
        val left = if (scaled) KeyboardLayoutHelper.scaleToPx(paddingLeft) else paddingLeft
        val right = if (scaled) KeyboardLayoutHelper.scaleToPx(paddingRight) else paddingRight
        tabs.forEach { it.setPadding(left, it.paddingTop, right, it.paddingBottom) }
    }

    /** Once laid out, the tab at [tabIndex] also takes touches this far to its left and right. */
    fun scheduleTouchArea(tabIndex: Int, paddingLeft: Int, paddingRight: Int) {
        val tab = tabs.getOrNull(tabIndex) ?: return
        post {
            val area = Rect()
            tab.getHitRect(area)
            area.left -= paddingLeft
            area.right += paddingRight
            touchDelegate = TouchDelegate(area, tab)
        }
    }

    private fun applyTabStyle(tab: View, selected: Boolean) {
        tab.isSelected = selected
        if (tab !is TextView) {
            tab.alpha = if (selected) 1f else 0.5f
            return
        }
        tab.setTextColor(DpUtil.getColor(context, AttrIds.ime_key_text_color))
        tab.alpha = if (selected) 1f else 0.5f
        val size = if (selected && selectedTextSize > 0) selectedTextSize else textSize
        if (size > 0) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
        }
        tab.typeface = if (selected && boldSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
