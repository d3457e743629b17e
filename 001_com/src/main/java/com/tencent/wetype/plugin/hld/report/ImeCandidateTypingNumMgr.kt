/*
 * Counts typing actions for candidate reporting. While recording, key presses and certain view
 * clicks add to a pending count, and ending a recording moves that count into a list of finished
 * segments. getCurrentTypingNum sums the pending count and the list, and clears both once a reset
 * has been flagged. Hiding the window clears everything and stops recording. register hooks the
 * object into the service's event callbacks.
 */
package com.tencent.wetype.plugin.hld.report

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.keyboard.model.report.TrackKeyType
import com.tencent.wetype.plugin.hld.utils.IntentLogger
import com.tencent.wetype.plugin.hld.utils.TagProvider

/**
 * 统计打字数，拆分的打字数记录在列表中
 */
object ImeCandidateTypingNumMgr : EmptyImeEventListener(), TagProvider {

    private var enabled = false
    // 是否正在记录
    private var recording = false

    // 拆分打字数列表
    private var typingNumList: MutableList<Int> = mutableListOf()

    // 记录当前进行时的打字数
    private var pendingTypingNum: Int = 0

    /**
     * Starts true, so the first getCurrentTypingNum call also clears the counts after reading
     * them.
     */
    private var needReset = true // 是否需要重置
    override val TAG: String get() = "WxIme.ImeCandidateTypingNumMgr"

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        resetRecord()
    }

    /**
     * 点击
     */
    fun afterClickByKeyPress(id: String) {
        if (!recording) {
            return
        }
        ++pendingTypingNum
        IntentLogger.warnTag(
            TAG,
            "afterClickByKeyPress id:$id, currentPendingTypingNum:$pendingTypingNum, recording:$recording"
        )
    }

    /**
     * 点击
     *
     * @param viewId
     */
    fun afterClickByViewClick(viewId: Int) {
        if (!recording) {
            return
        }
        IntentLogger.debugLazy(this) {
            "afterClickByViewClick id:$viewId, reportId:${TrackKeyType.getValueForViewId(viewId)} " +
                    "currentPendingTypingNum:$pendingTypingNum, recording:$recording"
        }
        when (viewId) {
            // A candidate item click adds nothing but marks the counts to be cleared on the next
            // getCurrentTypingNum.
            HldResourceIds.candidate_item_root -> needReset = true
            // 符号键盘选词上屏记录
            HldResourceIds.symbol_root,
            HldResourceIds.alternative_py_item_root -> ++pendingTypingNum
        }
    }

    fun startRecordByPendingEmpty() {
        if (recording) {
            return
        }
        recording = true
        // The segment starts at 1 rather than 0, so one later key press makes it 2.
        pendingTypingNum = 1
        IntentLogger.debugLazy(this) {
            "startRecordByPendingEmpty recording:$recording"
        }
    }

    fun increasePendingTypingNum() {
        // Adds even when not recording, unlike the click callbacks.
        ++pendingTypingNum
    }

    /**
     * 没有pendingText时，数据清空，结束计数
     */
    fun endRecordByPendingEmpty() {
        if (!recording) {
            return
        }
        recording = false
        typingNumList.add(pendingTypingNum)
        pendingTypingNum = 0
        IntentLogger.debugLazy(this) {
            "endRecordByPendingEmpty recording:$recording"
        }
    }

    fun getCurrentTypingNum(): Int {
        var typingNum = pendingTypingNum
        for (num in typingNumList) {
            typingNum += num
        }
        IntentLogger.debugLazy(this) {
            "getCurrentTypingNum typingNum:$typingNum, " +
                    "currentPendingTypingNum:$pendingTypingNum, typingNumList[${typingNumList.joinToString(";") { it.toString() }}]"
        }
        // For example, list [3, 2] and pending 1 return 6. If a reset was flagged, the counts are
        // cleared after the sum, while recording keeps its current state.
        if (needReset) {
            resetRecord(false)
            needReset = false
        }
        return typingNum
    }

    private fun resetRecord(stopRecord: Boolean = true) {
        IntentLogger.debugLazy(this) {
            "resetRecord stopRecord:$stopRecord"
        }
        pendingTypingNum = 0
        typingNumList = mutableListOf()
        if (stopRecord) {
            recording = false
        }
    }

    fun register() {
        WxHldService.addActionCallback(this)
    }
}
