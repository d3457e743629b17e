/*
 * Tracks an integer cursor-source state for the input method, fed by commit, delete and send
 * events from WxHldService after register(). Every change goes through updateCursorState, which
 * may refuse it and otherwise stamps updateTime, plus commitTime for state 2. resetCursorStatus
 * returns the state to 0 only when the last change is more than 100 older than the trigger and
 * handwriting is not running. onSend takes a snapshot of the state and the surrounding text.
 * Hiding the window always clears that saved text.
 */
package com.tencent.wetype.plugin.hld.key

import android.os.SystemClock
import app.log.Logger2
import com.tencent.wetype.plugin.resources.CommitSource
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.ImeWindowShownParam
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.inspiration.keyboard.KeyboardType
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.infoTag

/**
 * 光标位置状态监听管理类
 */
object ImeCursorMgr : EmptyImeEventListener() {
    /**
     * Stamp of the last accepted change, taken from SystemClock.elapsedRealtime();
     * resetCursorStatus measures its trigger against it.
     */
    private var updateTime = 0L
    @get:JvmName("cursorSourceStateValue")
    var cursorSourceState =
        0; private set //光标的状态
    var commitTime = 0L; private set
    var lastSourceState = 0; private set
    var lastAroundText: ImeAroundText? = null; private set

    fun register() {
        WxHldService.addActionCallback(this)
    }

    fun getCursorTrusted(): Boolean {
        return if (cursorSourceState != 5 && cursorSourceState !=
            11) {
            true
        } else {
            false
        }
    }

    /**
     * 重置光标状态
     */
    fun resetCursorStatus(triggerTime: Long) {
        val currentKeyboardType = ImeKeyboardSwitch.currentKeyboardValue
        infoTag(
            "WxIme.ImeCursorMgr", "resetCursorStatus triggerTime=$triggerTime, updateTime=" +
            updateTime
        )
        // Example: with updateTime 1000, a trigger at 1080 does nothing, while one at 1101 resets
        // to 0 unless a handwriting keyboard is writing.
        if (triggerTime - updateTime > 100) {
            val isHandwrite = (currentKeyboardType == KeyboardType.HandWriteFullScreen.value || currentKeyboardType ==
                KeyboardType.HandWrite.value) && ImeHandWriteLogic.isHandWriting()
            infoTag("WxIme.ImeCursorMgr", "resetCursorStatus isHandWriting=$isHandwrite")
            if (isHandwrite) return
            updateCursorState(0)
        }
    }

    // The state and the text at the last send under the names their readers use.
    val instance: ImeCursorMgr get() = this

    val cursorState: Int get() = cursorSourceState

    val aroundText: ImeAroundText? get() = lastAroundText

    fun getCursorSourceState(): Int = cursorSourceState

    fun getCursorSource(): Int = cursorSourceState

    fun setCursorSourceState(state: Int) = updateCursorSourceState(state)

    fun currentAroundText(): ImeAroundText? = lastAroundText

    /**
     * Passes through the same filters as the events, so the logged cursorSourceState can differ
     * from the requested state.
     */
    fun updateCursorSourceState(state: Int) {
        updateCursorState(state)
        Logger2.info(
            "WxIme.ImeCursorMgr", "updateCursorSourceState, state:${state}, cursorSourceState:" +
            "${cursorSourceState}"
        )
    }

    /**
     * A refused state leaves cursorSourceState, updateTime and commitTime unchanged. Example: with
     * state 16 and candidateType 4, a request for 13 passes the second filter but is refused by
     * the first.
     */
    private fun updateCursorState(state: Int) {
        // 当前状态为16时，不被以下状态覆盖
        if (cursorSourceState == 16) {
            if (state == 5 || state == 13 ||
                state == 15 ||
                state == 7
            ) {
                return
            }
        }
        // candidateTypeIndex为4时只接受13、15、16
        if (ImeKeyboardSwitch.candidateType() == 4) {
            if (state != 13 && state !=
                15 && state != 16) {
                return
            }
        }
        cursorSourceState = state
        updateTime = SystemClock.elapsedRealtime()
        if (state == 2) {
            commitTime = updateTime
        }
    }

    override fun onCommitText(
        commitSource: CommitSource,
        cursorFrom: Int,
    ) {
        Logger2.info(
            "WxIme.ImeCursorMgr", "onCommitText: $commitSource, fromCursorMode = $cursorFrom"
        )
        // For ComposingText the caller's cursorFrom becomes the state directly; any source not
        // listed maps to 7.
        val cursorState = when (commitSource) {
            CommitSource.EmitByEngine -> 6
            CommitSource.ComposingText -> cursorFrom
            CommitSource.ClipboardAllText -> 15
            CommitSource.ClipboardBombForEmpty -> 11
            else -> 7
        }
        updateCursorState(cursorState)
    }

    override fun onDeleteText(cursorMode: Int) {
        Logger2.info("WxIme.ImeCursorMgr", "onDeleteText")
        updateCursorState(cursorMode)
    }

    override fun onEditorViewClicked() {
        Logger2.info("WxIme.ImeCursorMgr", "onEditorViewClicked")
    }

    override fun onSend(dd: ImeAroundText?) {
        Logger2.info("WxIme.ImeCursorMgr", "onSend")
        // States 12 and 14 are kept through a send. Any other state is asked to become 4, which
        // the filters may refuse, and the snapshot records whatever results.
        if (cursorSourceState != 12 && cursorSourceState !=
            14) {
            updateCursorState(4)
        }
        lastSourceState = cursorSourceState
        lastAroundText = dd
    }

    override fun updateAroundText(
        aroundText: ImeAroundText,
        newAt: ImeAroundText?,
        isRecentForward: Boolean,
        isRefreshShown: Boolean,
        morinpCodePartial: Boolean,
    ) {
        Logger2.info("WxIme.ImeCursorMgr", "updateAroundText")
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        lastAroundText = null
    }

    override fun onWindowShown(onWindowShownParam: ImeWindowShownParam) {
        super.onWindowShown(onWindowShownParam)
        // On show, the saved text is cleared only when the ThirdPartyAppDetector check is false.
        if (!ThirdPartyAppDetector.isWeChatChat()) {
            lastAroundText = null
        }
    }
}
