/*
 * Wraps one hardware candidate grid in a full-size layout and moves a keyboard cursor, held as
 * rowIndex and columnIndex, across the grid's cells. onKeyNavigate sends each arrow-style key to a
 * move helper. Each helper checks the target cell with the grid's adapter, animates the scroll
 * when the row changes, then updates the highlight. The commit methods pass the cell under the
 * cursor to CandidateClickHandler and reset the cursor. Candidate lists arrive through the
 * listener callbacks. An auto-select update returns the cursor to the origin, unless
 * restorePosition has set resumeFlag first, in which case the stored position survives that one
 * update.
 */
package com.tencent.wetype.plugin.hld.hardware.view

import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import com.tencent.wetype.plugin.hld.candidate.CandidateClickHandler
import com.tencent.wetype.plugin.hld.candidate.CandidateListListener
import com.tencent.wetype.plugin.hld.candidate.CandidateResultListener
import com.tencent.wetype.plugin.hld.candidate.CandidateSource
import com.tencent.wetype.plugin.hld.candidate.CandidateToken
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.hardware.ViewStatus
import com.tencent.wetype.plugin.hld.model.CandidateFilter
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil

class CandidateLayout(context: Context, val status: ViewStatus) : RelativeLayout(context),
    CandidateListListener, CandidateResultListener {
    /**
     * The only child view; every cursor check reads its adapter, so the cursor is only as valid as
     * the adapter's current contents.
     */
    private val candidateView: ImeAlternativeWordGridScrollViewHardware = ImeAlternativeWordGridScrollViewHardware(context)
    /**
     * Row 0 is the first grid row; resetPosition parks the cursor on row 1.
     */
    private var rowIndex = 0
    private var columnIndex = 0
    /**
     * Set only by restorePosition and cleared by the next auto-select update, so a restored
     * position outlives exactly one refresh.
     */
    private var resumeFlag = false
    /**
     * Turns true on the first successful move and goes back to false on resetPosition and on
     * auto-select updates.
     */
    private var notified = false

    // Init block
    init {
        val v = createView(context)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(v, params)
    }

    private fun createView(context: Context): View {
        var viewParams = candidateView.layoutParams
        // Only a grid with no layout params yet gets match-parent params; that branch also centers
        // this layout's children.
        if (viewParams == null) {
            val fullParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setGravity(Gravity.CENTER)
            viewParams = fullParams
        }
        candidateView.overScrollMode = View.OVER_SCROLL_NEVER
        candidateView.layoutParams = viewParams
        // Receives a pixel value converted from 124 dp.
        candidateView.setSelectedIndex(WxImeUIUtil.dpToPx(124))
        return candidateView
    }

    /**
     * Returns true only when the adapter reports a cell and also yields its item. It then hands
     * over the item's colOffset and resets the cursor to (0,0). Otherwise the cursor stays where
     * it is.
     */
    private fun selectAt(row: Int, col: Int): Boolean {
        if (candidateView.adapter.hasSpanItem(row, col)) {
            val item = candidateView.adapter.getSpanItem(row, col)
            if (item != null) {
                CandidateClickHandler.handleClick(item.item, item.colOffset, 0L, 700, 0)
                setPosition(0, 0, false)
                return true
            }
        }
        return false
    }

    private fun setPosition(row: Int, col: Int, isResume: Boolean) {
        rowIndex = row
        columnIndex = col
        resumeFlag = isResume
    }

    /**
     * Any key not listed returns true and is consumed. Only moveUp at row 0 returns false, which
     * lets the caller pass that key on.
     */
    fun onKeyNavigate(keyCode: Int, longPress: Boolean): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_NUMPAD_4 -> moveLeft()
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_NUMPAD_8, KeyEvent.KEYCODE_MINUS, KeyEvent.KEYCODE_LEFT_BRACKET -> moveUp()
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_NUMPAD_6 -> moveRight()
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_NUMPAD_2, KeyEvent.KEYCODE_EQUALS, KeyEvent.KEYCODE_RIGHT_BRACKET -> moveDown()
            else -> true
        }
    }

    private fun moveDown(): Boolean {
        val np = rowIndex + 1
        // findInsertIndex picks the next row's column for the current one. If that cell is invalid, the
        // cursor stays put and the key is still consumed.
        val nc = candidateView.adapter.findInsertIndex(np, rowIndex, columnIndex)
        if (candidateView.adapter.hasSpanItem(np, nc)) {
            // In NORMAL status the downward animation uses motion 4 and speed 3; other statuses,
            // and all upward moves, use 1 and 1.
            val motion = if (status == ViewStatus.NORMAL) 4 else 1
            val speed = if (status == ViewStatus.NORMAL) 3 else 1
            val item = candidateView.adapter.getSpanItemAt(np, false)
            // The scroll animation runs only when the row item exists, but the cursor advances
            // either way.
            item?.apply { candidateView.animateToItem(false, colOffset, np, 20, motion, speed) }
            rowIndex++
            columnIndex = nc
            candidateView.adapter.updateHighlightState(columnIndex, rowIndex)
            if (!notified) notified = true
        }
        return true
    }

    private fun moveLeft(): Boolean {
        // A negative column counts as having no cursor; the key is consumed and nothing moves.
        if (columnIndex < 0) return true

        // At column 0 of any row but the first, left wraps to the previous row. The column is read
        // from that row item's row field, or 0 if there is no item. For example, from (2,0), if
        // row 1's item has row 3, the cursor tries (1,3).
        if (columnIndex == 0 && rowIndex != 0) {
            val pp = rowIndex - 1
            var pc = 0
            val prevItem = candidateView.adapter.getSpanItemAt(pp, false)
            if (prevItem != null) pc = prevItem.row
            
            if (candidateView.adapter.hasSpanItem(pp, pc)) {
                val ni = candidateView.adapter.getSpanItemAt(pp, true)
                ni?.apply { candidateView.animateToItem(true, colOffset, pp, 20, 1, 1) }
                rowIndex--
                columnIndex = pc
                candidateView.adapter.updateHighlightState(columnIndex, rowIndex)
                if (!notified) notified = true
                return true
            }
            return true
        }
        
        if (candidateView.adapter.hasSpanItem(rowIndex, columnIndex - 1)) {
            columnIndex--
            candidateView.adapter.updateHighlightState(columnIndex, rowIndex)
            if (!notified) notified = true
            return true
        }
        return true
    }

    private fun moveRight(): Boolean {
        val ri = candidateView.adapter.getSpanItemAt(rowIndex, false)
        // Right wraps to column 0 of the next row when the column equals the current row item's
        // row field, mirroring the left wrap. If there is no next row, the key is still consumed.
        if (ri != null && ri.row == columnIndex) {
            val np = rowIndex + 1
            if (candidateView.adapter.hasSpanItem(np, 0)) {
                val m = if (status == ViewStatus.NORMAL) 4 else 1
                val s = if (status == ViewStatus.NORMAL) 3 else 1
                val ni = candidateView.adapter.getSpanItemAt(np, false)
                ni?.apply { candidateView.animateToItem(false, colOffset, np, 20, m, s) }
                rowIndex++
                columnIndex = 0
                candidateView.adapter.updateHighlightState(columnIndex, rowIndex)
                if (!notified) notified = true
                return true
            }
            return true
        }

        if (candidateView.adapter.hasSpanItem(rowIndex, columnIndex + 1)) {
            columnIndex++
            candidateView.adapter.updateHighlightState(columnIndex, rowIndex)
            if (!notified) notified = true
            return true
        }
        return true
    }

    private fun moveUp(): Boolean {
        // At the top row the key is not consumed.
        if (rowIndex == 0) return false
        
        val pp = rowIndex - 1
        // findInsertIndex maps the current column onto the previous row.
        val nc = candidateView.adapter.findInsertIndex(pp, rowIndex, columnIndex)
        if (candidateView.adapter.hasSpanItem(pp, nc)) {
            val ni = candidateView.adapter.getSpanItemAt(pp, true)
            ni?.apply { candidateView.animateToItem(true, colOffset, pp, 20, 1, 1) }
            rowIndex--
            columnIndex = nc
            candidateView.adapter.updateHighlightState(columnIndex, rowIndex)
            if (!notified) notified = true
        }
        return true
    }

    override fun onCandidateResult(
        addList: ArrayList<CandidateWithExtra>,
        type: CandidateSource,
        filterList: ArrayList<CandidateFilter>,
        extraData: CandidateToken
    ) {
        candidateView.updateCloudResult(addList, type, filterList, extraData)
    }

    fun resetPosition() {
        // Row 1, not row 0.
        setPosition(1, 0, false)
        notified = false
    }

    /**
     * Holds only the column; restorePosition takes it back.
     */
    fun getStoreSelectResume(): Int = columnIndex

    /**
     * For example, restorePosition(3, false) places the cursor at (1,3) and marks it to survive
     * the next auto-select update.
     */
    fun restorePosition(position: Int, skipAnimation: Boolean) {
        setPosition(if (skipAnimation) 0 else 1, position, true)
    }

    fun commitCurrent(skipAnimation: Boolean): Boolean = selectAt(rowIndex, columnIndex)

    /**
     * Uses the given column on the current row; the cursor is reset only if the commit succeeds.
     */
    fun commitAt(column: Int, hasNext: Boolean): Boolean = selectAt(rowIndex, column)

    fun commitSelection(hasNext: Boolean): Boolean = selectAt(rowIndex, columnIndex)

    fun setCandidateLists(localCandidateList: List<CandidateWithExtra>, cloudCandidateList: ArrayList<CandidateWithExtra>, filterList: ArrayList<CandidateFilter>, hasNext: Boolean) {
        // Local and cloud lists are merged first, and only then is the list refreshed.
        candidateView.mergeCandidates(localCandidateList, cloudCandidateList, filterList, hasNext, -1)
        candidateView.refreshList(true, true)
    }

    override fun onCandidatesUpdated(
        addList: ArrayList<CandidateWithExtra>,
        type: Int,
        triggerAutoSelect: Boolean,
        shouldGoHead: Boolean
    ) {
        candidateView.updateCandidates(addList, type, triggerAutoSelect, shouldGoHead)
        // Only auto-select updates touch the cursor.
        if (triggerAutoSelect) {
            if (!resumeFlag) {
                setPosition(0, 0, false)
            } else {
                resumeFlag = false
            }
            notified = false
            // If the kept cell has no item, for example after the list has shrunk, the cursor and
            // highlight fall back to (0,0).
            val item = candidateView.adapter.getSpanItem(rowIndex, columnIndex)
            if (item != null) {
                candidateView.adapter.updateHighlightState(item.row, item.index)
            } else {
                setPosition(0, 0, false)
                candidateView.adapter.updateHighlightState(0, 0)
            }
        }
    }
}
