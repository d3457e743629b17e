/*
 * Commits a candidate string in place of the pending text already in the editor. It optionally
 * adds an automatic space, strips the prefix shared by the pending text and the new text, deletes
 * only the differing tail, and inserts the remainder. All editor changes happen inside one batch
 * edit on the input connection, followed by an optional cursor move. When surrounding-text
 * tracking is on and the edit is not forced, the local text model is updated and the commit is
 * reported.
 */
package com.tencent.wetype.plugin.resources

import android.os.Build
import com.tencent.wetype.plugin.hld.delete.DeleteHandleManager
import com.tencent.wetype.plugin.hld.key.ImeSpaceMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.thirdparty.ThirdPartyAppDetector
import com.tencent.wetype.plugin.hld.utils.ImeSymbolUtil
import app.log.Logger2
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.log.Logger2 as LogUtil
import app.log.StringUtils.isEqual
import app.log.StringUtils.subSequence
import kotlinx.coroutines.withTimeout
import app.ext.computeCode

/**
 * 根据 lastPending 删除 lastPending 与 commitText 的公共部分前缀
 */
suspend fun WxHldService.commitTextByLastPending(
    autoSpace: Boolean,
    content: CharSequence?,
    lastPending: CharSequence?,
    forceRealEdit: Boolean = false,
    moveSelectStep: Int,
    commitSource: CommitSource
) {
    DeleteHandleManager.resetForCommitText()
    val finalTextOrigin: CharSequence?
    val spaceCount: Int
    if (autoSpace) {
        val result = tryAutoAddSpace(content, lastPending)
        finalTextOrigin = result.first
        spaceCount = result.second
    } else {
        finalTextOrigin = content
        spaceCount = 0
    }
    // A null result, from either the auto-space step or the plain input, ends the call without
    // touching the editor.
    finalTextOrigin ?: return
    var commitText: CharSequence = finalTextOrigin
    var deleteLen = 0
    if (null != lastPending) {
        var startIndex = 0
        val minLength = Math.min(lastPending.length, commitText.length)
        // Counts matching leading characters, e.g. pending "helo" and text "hello" match 3, giving
        // deleteLen 1 and committed text "lo".
        for (i in 0 until minLength) {
            if (isEqual(lastPending[i], commitText[i])) {
                startIndex++
            } else {
                break
            }
        }
        // Steps back over high surrogates at the end of the match so a surrogate pair is deleted
        // and recommitted whole rather than split.
        var index = startIndex - 1
        while (index > -1 && lastPending[index].isHighSurrogate()) {
            startIndex -= 1 // 避免emoji被截断
            index--
        }
        // When the whole pending text is a prefix, nothing is deleted and only the extra tail,
        // possibly empty, is committed.
        if (startIndex == lastPending.length) {
            commitText = if (commitText.length == startIndex) {
                ""
            } else {
                subSequence(commitText, startIndex, commitText.length)
            }
        } else {
            deleteLen = lastPending.length - startIndex
            commitText = subSequence(commitText, startIndex, commitText.length)
        }
    }
    // 没有 lastPending 时，英文键盘下若前文末尾只有一个空格，需要先删除该空格再插入
    if (lastPending == null && ImeKeyboardSwitch.isEnglishQwerty() && ImeSpaceMgr.getSpaceMode() == 1 &&
        ImeSymbolUtil.isCommonPunctuation(finalTextOrigin)
    ) {
        val composingText = getComposingText()
        if (composingText != null) {
            val count: Int = getTrailingSpaceCount(composingText)
            if (count == 1) {
                deleteLen = 1
            }
        }
    }
    Logger2.e(TAG) {
        "commitTextByLastPending deleteLen:$deleteLen commitText:$commitText moveSelectStep:$moveSelectStep"
    }
    val connection = getInputConnection(forceRealEdit)
    connection?.apply {
        beginBatchEdit()
        // With nothing to delete the text is committed directly; otherwise any composing span is
        // cleared first so the deletion acts on committed text.
        if (deleteLen < 1) {
            commitText(commitText, 1)
        } else {
            val before = getLastComposing()
            if (before != null && before.isNotEmpty()) {
                setComposingText("", 1)
            }
            // 安卓24及以上支持按码点删除
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (ThirdPartyAppDetector.isWeChat() ||
                        (commitSource != CommitSource.ClipboardBomb && commitSource != CommitSource.ClipboardBombForEmpty))
            ) {
                // deleteLen counts UTF-16 units and is converted to a code point count from the
                // tail of lastPending; on timeout after 500 ms or on error, the unit count is
                // kept.
                var deleteCodePointsLen = deleteLen
                runCatching {
                    withTimeout(500) {
                        lastPending?.let {
                            val str = subSequence(it, it.length - deleteLen, it.length)
                            if (str.isNotEmpty()) {
                                deleteCodePointsLen = str.toString().computeCode()
                            } else {
                                deleteCodePointsLen = 0
                            }
                        }
                    }
                }.exceptionOrNull()?.let {
                    LogUtil.error(TAG, "commitTextByLastPending get delete len error :${it.message}")
                }
                deleteSurroundingTextInCodePoints(deleteCodePointsLen, 0)
            } else {
                // Used below API 24, or for clipboard commit sources when isWeChat is false,
                // deleting by UTF-16 units.
                deleteSurroundingText(deleteLen, 0)
            }
            commitText(commitText, 1)
        }
        // Int.MAX_VALUE means no relative move; a move happens only for a collapsed selection,
        // offset from its start.
        if (moveSelectStep != Int.MAX_VALUE) {
            val cursorRangePair =
                WxHldService.callbackProxy?.getCursorRange()
            if (cursorRangePair != null && cursorRangePair.start == cursorRangePair.end) //只有选区相等才有可能移动，否则不需要移动光标，也不行移动
            {
                val newSelection = cursorRangePair.start + moveSelectStep
                moveSelection(newSelection, false)
            }
        } else if (spaceCount != 0)
            // Otherwise a nonzero spaceCount from the auto-space step is passed to moveSelection.
            moveSelection(spaceCount, false)

        endBatchEdit()
    }
    // Mirrors the deletion and insertion into the tracked text, then logs and reports the
    // resulting surrounding text.
    if (!forceRealEdit && trackAroundText) {
        applyCommitText(
            commitText,
            moveSelectStep,
            deleteLen,
            0
        )
        WxElroDex.logUserClickData(TAG) { "commitTextByLastPending[${getAroundText(false)?.getRawText()}] before[${getAroundText(false)?.getBefore()}] after[${getAroundText(false)?.getAfter()}] select:[${getAroundText(false)?.getSelection()}]" }
        onTextCommitted(
            getAroundText(false),
            commitSource
        )
    }
}
