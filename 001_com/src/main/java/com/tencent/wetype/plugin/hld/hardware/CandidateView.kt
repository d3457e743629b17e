package com.tencent.wetype.plugin.hld.hardware

import android.content.Context
import android.view.KeyEvent
import android.widget.FrameLayout
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.hardware.view.CandidateLayout
import com.tencent.wetype.plugin.hld.hardware.view.HardWareCandidateView
import com.tencent.wetype.plugin.hld.model.WxEngineMgr

/**
 * The hardware keyboard's candidates: one row ([HardWareCandidateView]) that the toggle key or its
 * right button expands into the grid ([CandidateLayout]). Navigation keys move the selection of
 * the one showing; space and enter commit it, digits 1..9 commit that candidate.
 */
class CandidateView(context: Context) : FrameLayout(context) {
    private val row = HardWareCandidateView(context)
    private val grid = CandidateLayout(context, ViewStatus.EXPAND)
    private var status = ViewStatus.NORMAL

    init {
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        grid.visibility = GONE
        row.setRightOperationListener { onToggle(true) }
    }

    private fun setStatus(value: ViewStatus) {
        status = value
        row.visibility = if (value == ViewStatus.NORMAL) VISIBLE else GONE
        grid.visibility = if (value == ViewStatus.EXPAND) VISIBLE else GONE
        if (value == ViewStatus.EXPAND) grid.resetPosition() else row.resetSelection()
    }

    fun onKey(keyCode: Int, press: Boolean): Boolean =
        if (status == ViewStatus.EXPAND) grid.onKeyNavigate(keyCode, press) else row.moveSelection(keyCode, press)

    /** The toggle key: the row expands into the grid, the grid folds back into the row. */
    fun onToggle(toggle: Boolean): Boolean {
        if (!toggle) return false
        setStatus(if (status == ViewStatus.NORMAL) ViewStatus.EXPAND else ViewStatus.NORMAL)
        return true
    }

    fun onCode(code: Int, input: Boolean): Boolean = when (code) {
        in KeyEvent.KEYCODE_1..KeyEvent.KEYCODE_9 -> if (status == ViewStatus.EXPAND) {
            grid.commitAt(code - KeyEvent.KEYCODE_1, input)
        } else {
            row.selectItemAt(code - KeyEvent.KEYCODE_1, input)
        }
        KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_ENTER ->
            if (status == ViewStatus.EXPAND) grid.commitCurrent(input) else row.selectCurrentItem(input)
        else -> false
    }

    /** The input mode changed: an expanded grid folds back; true when it did. */
    fun onFlag(flag: Boolean): Boolean {
        if (!flag || status == ViewStatus.NORMAL) return false
        setStatus(ViewStatus.NORMAL)
        return true
    }

    fun show() {
        visibility = VISIBLE
        WxEngineMgr.addCandidateListener(row as CandidateListListener, true)
        WxEngineMgr.addCandidateListener(grid as CandidateListListener, true)
    }

    fun hide() {
        visibility = GONE
        WxEngineMgr.removeCandidateListener(row)
        WxEngineMgr.removeCandidateListener(grid)
        setStatus(ViewStatus.NORMAL)
    }

    /** Sits just above the touchable area, clear of the bottom inset. */
    fun updateLayout(touchableTop: Int, touchableRegionHeight: Int, bottomSafeHeight: Int) {
        val lp = layoutParams as? MarginLayoutParams ?: return
        lp.topMargin = maxOf(0, touchableTop - measuredHeight)
        lp.bottomMargin = bottomSafeHeight
        layoutParams = lp
    }
}
