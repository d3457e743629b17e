/*
 * Keeps the text removed by delete-key gestures so that a later gesture can put it back.
 * updateOriginTextBeforeDeleteAction takes a snapshot of the text before the cursor and sets
 * deleteCursor to its end. For each single, continuous or left-swipe delete, handleCacheDeleteData
 * moves deleteCursor left over that snapshot and puts the removed span in front of the cached
 * text; a clear-all instead stores the whole cleared text. handleSlideUpDelete clears and caches,
 * handleDeleteLongClick picks a recall or clear-all float action, and handleSlideDownRecall
 * commits the cache and drops it. Window hides, commits and changes to the text after the cursor
 * mark the cache and discard it unless its last action was a clear-all.
 */
package com.tencent.wetype.plugin.hld.delete

import android.content.Context
import android.os.SystemClock
import app.ext.clampedSubSequence
import app.ext.getImeAroundText
import app.ext.hasMultipleLines
import app.textinput.CommitTextExtraParams
import app.textinput.HandleState
import com.tencent.wetype.plugin.resources.EmptyImeEventListener
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateTipsToastMgr
import com.tencent.wetype.plugin.hld.candidate.ImeCandidateView
import com.tencent.wetype.plugin.hld.candidate.isTypeZeroOrTwo
import com.tencent.wetype.plugin.keyboard.floatview.FloatViewManager
import com.tencent.wetype.plugin.hld.handwrite.ImeHandWriteLogic
import com.tencent.wetype.plugin.hld.key.ImeSpaceMgr
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.ImeButton
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawKeyboardView
import com.tencent.wetype.plugin.hld.keyboard.selfdraw.SelfDrawUtils
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.CursorOffsetUtils
import com.tencent.wetype.plugin.hld.utils.HandWriteFindWordUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.user
import com.tencent.wetype.plugin.hld.utils.userLazy
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.warn
import mention.parse.TextPolishMgr

object DeleteHandleManager : EmptyImeEventListener(), TagProvider {
    /**
     * Text after the cursor from the last update that was not a cursor-only change. It stays null
     * until the first such update and again after a window hide, so the next update only records a
     * value and never resets the cache.
     */
    @Volatile
    private var lastAroundText: CharSequence? = null

    /**
     * Snapshot of the text before the cursor, without a trailing composing span. deleteCursor and
     * every bracket and word-emoji lookup index into this text, not into the live field.
     */
    @Volatile
    private var originTextBeforeDeleteAction: CharSequence = ""

    /**
     * How far deletions have reached inside originTextBeforeDeleteAction. It starts at -1, is set
     * to the snapshot length by updateOriginTextBeforeDeleteAction, moves left on deletes and
     * moves right on left-swipe restores.
     */
    @Volatile
    private var deleteCursor: Int = -1

    /**
     * Accumulated deleted text plus the type of the last delete action. It is null when there is
     * nothing to recall, and every assignment is logged by the setter.
     */
    @Volatile
    var cacheDeleteProcessData: CacheDeleteProcessData? = null
        set(value) {
            userOrInfo(
                this,
                { "set mCacheDeleteProcessData=${value?.describe()}" },
                { "set mCacheDeleteProcessData=$value" },
            )
            field = value
        }

    override val TAG: String = "WxIme.DeleteHandleMgr"

    /**
     * The stored after-text is cleared so that the first update after the window shows again is
     * not compared with text from the field that was just left.
     */
    override fun onWindowHidden() {
        super.onWindowHidden()
        lastAroundText = null
        this.resetForWindowHide()
    }

    override fun updateAroundText(aroundText: ImeAroundText, text: ImeAroundText?, pendingInputUpdate: Boolean, fullUpdate: Boolean, cursorChanged: Boolean) {
        super.updateAroundText(aroundText, text, pendingInputUpdate, fullUpdate, cursorChanged)
        // Cursor-only moves neither update lastAroundText nor touch the cache, so moving the
        // cursor keeps a pending recall.
        if (cursorChanged) {
            return
        }
        val preAroundText = lastAroundText
        lastAroundText = aroundText.getAfter()
        // The cache is reset only when a previous after-text exists and differs, meaning the text
        // after the cursor changed.
        if (preAroundText != null && preAroundText != lastAroundText) {
            this.resetForAroundTextUpdate()
        }
    }

    /**
     * Builds beforeTake + before + selection from the full around-text, or uses "" when the
     * controller or its text is null. If that text contains the composing text, as many characters
     * as the composing text has are cut from the end. For example, "hello ni" with composing "ni"
     * gives the snapshot "hello " and deleteCursor 6.
     */
    fun updateOriginTextBeforeDeleteAction() {
        val controller = WxHldService.callbackProxy
        val aroundText = controller?.getFullAroundText()
        var beforeText = ""
        if (aroundText != null) {
            beforeText = "${aroundText.getBeforeTake()}${aroundText.getBefore()}${aroundText.getSelection()}"
        }
        val composingText = aroundText?.getComposingText() ?: ""
        originTextBeforeDeleteAction = beforeText
        if (composingText.isNotEmpty()) {
            if (beforeText.contains(composingText)) {
                val delLength = composingText.length
                val end = beforeText.length - delLength
                originTextBeforeDeleteAction = beforeText.substring(0, end)
            }
        }
        userOrInfo(
            this,
            { "updateOriginTextBeforeDeleteAction mOriginTextBeforeDeleteAction: $originTextBeforeDeleteAction, beforeText: $beforeText, composingText: $composingText" },
            { "updateOriginTextBeforeDeleteAction mOriginTextBeforeDeleteAction: ${originTextBeforeDeleteAction.length}, beforeText: ${beforeText.length}, composingText: ${composingText.length}" },
        )
        deleteCursor = originTextBeforeDeleteAction.length
        if (deleteCursor < 0) {
            deleteCursor = 0
        }
    }

    /**
     * After a commit the cache is marked retryable. A clear-all cache is kept so it can still be
     * recalled, and any other cache is dropped.
     */
    fun resetForCommitText() {
        warn(this, "resetCacheDeleteDataForCommitText")
        val old = cacheDeleteProcessData
        if (old != null) {
            old.markRetryable()
            if (!old.lastDeleteType.isClearAll()) {
                this.clearCacheDeleteData()
            }
        }
    }

    /**
     * A clear-all cache marked here makes getIsCacheDeleteDataReusable return false from then on.
     */
    fun commitCacheDeleteData() {
        val old = cacheDeleteProcessData
        if (old != null) {
            if (old.lastDeleteType.isClearAll()) {
                old.markFromKeyboard()
            }
        }
    }

    /**
     * Marks the cache paused when the after-text changes. As with the other resets, only a
     * clear-all cache survives.
     */
    private fun resetForAroundTextUpdate() {
        warn(this, "resetCacheDeleteDataForUpdateAroundText")
        val old = cacheDeleteProcessData
        if (old != null) {
            old.markPaused()
            if (!old.lastDeleteType.isClearAll()) {
                this.clearCacheDeleteData()
            }
        }
    }

    /**
     * Marks the cache text-empty when the window hides, then drops it unless its last action was a
     * clear-all.
     */
    private fun resetForWindowHide() {
        warn(this, "resetCacheDeleteDataOnWindowHidden")
        val old = cacheDeleteProcessData
        if (old != null) {
            old.markTextEmpty()
            if (!old.lastDeleteType.isClearAll()) {
                this.clearCacheDeleteData()
            }
        }
    }

    fun getOriginTextBeforeDeleteAction(): CharSequence = originTextBeforeDeleteAction

    fun setOriginTextBeforeDeleteAction(value: CharSequence) {
        originTextBeforeDeleteAction = value
    }

    fun setDeleteCursor(value: Int) {
        deleteCursor = value
    }

    fun clearCacheDeleteData() {
        warn(this, "clearCacheDeleteData")
        this.cacheDeleteProcessData = null
    }

    /**
     * True only when a cache exists, its last action was a clear-all, and commitCacheDeleteData
     * has not marked it as coming from the keyboard.
     */
    fun getIsCacheDeleteDataReusable(): Boolean {
        val old = cacheDeleteProcessData
        return old != null && old.lastDeleteType.isClearAll() && !old.isFromKeyboard()
    }

    /**
     * Sorts a deletable cache by size. For example, 21 characters, or any text spanning several
     * lines, gives LongText, while 20 characters on one line gives Default. A missing or
     * non-deletable cache gives Unknown.
     */
    fun getCacheDeleteType(): DeleteMode {
        val data = this.cacheDeleteProcessData
        if (data != null) {
            val isDeletable = data.isDeletable()
            if (isDeletable) {
                val deleteLength = data.deleteText.length
                return if (deleteLength > 20 || data.deleteText.hasMultipleLines()) {
                    DeleteMode.LongText
                } else {
                    DeleteMode.Default
                }
            }
            return DeleteMode.Unknown
        }
        return DeleteMode.Unknown
    }

    /**
     * Compares each word-emoji cache key with the span of the snapshot that ends at delCursor.
     * Because every key is checked, the result is the length of the last match in the map's
     * iteration order. It returns -1 when the cache is empty or nothing matches. For example, key
     * "ab" with "xyzab" and cursor 5 compares the span 3..5 and returns 2.
     */
    fun getWordEmojiDeleteLengthBefore(delCursor: Int, originTextBeforeDeleteAction: CharSequence): Int {
        val map = ImeSpaceMgr.getWordEmojiCache()
        if (map.isEmpty()) {
            return -1
        }
        var keyWordEmojiLength = -1
        map.forEach {
            val keyWordEmoji = it.key
            val wordEmojiLength = keyWordEmoji.length
            val currentIndex = delCursor
            val currentSubText = originTextBeforeDeleteAction.clampedSubSequence(currentIndex - wordEmojiLength, currentIndex)
            userLazy {
                "getWordEmojiDeleteLength wordEmoji = $keyWordEmoji, wordEmojiLength = $wordEmojiLength, " + "currentIndex = $currentIndex, originText = $originTextBeforeDeleteAction, " + "currentSubText = $currentSubText, wordEmoji == currentSubText = ${keyWordEmoji == currentSubText}"
            }
            if (keyWordEmoji == currentSubText) {
                keyWordEmojiLength = wordEmojiLength
            }
        }
        return keyWordEmojiLength
    }

    /**
     * Mirror of the lookup above, but it compares the span that starts at delCursor and so finds a
     * word emoji right after the cursor.
     */
    fun getWordEmojiDeleteLengthAfter(delCursor: Int, originTextBeforeDeleteAction: CharSequence): Int {
        val map = ImeSpaceMgr.getWordEmojiCache()
        if (map.isEmpty()) {
            return -1
        }
        var keyWordEmojiLength = -1
        map.forEach { (keyWordEmoji, _) ->
            val wordEmojiLength = keyWordEmoji.length
            val currentIndex = delCursor
            val subText = originTextBeforeDeleteAction.clampedSubSequence(currentIndex, currentIndex + wordEmojiLength)
            if (keyWordEmoji == subText) {
                keyWordEmojiLength = wordEmojiLength
            }
        }
        return keyWordEmojiLength
    }

    /**
     * Needs ']' right before delCursor, then counts back until '[' is found or i reaches 10. For
     * example, "ab[ok]" with cursor 6 meets '[' at i = 4 and returns 4, the length of "[ok]". "[]"
     * stops at i = 2 and is rejected.
     */
    fun getEmojiBracketLengthBefore(delCursor: Int, originTextBeforeDeleteAction: CharSequence): Int {
        val beforeText = originTextBeforeDeleteAction
        if (beforeText.getOrNull(delCursor - 1) != ']') {
            return -1
        }
        // Search back for the opening bracket; only lengths 3..9 count as a bracket emoji
        var i = 1
        while (true) {
            if (beforeText.getOrNull(delCursor - i) == '[') {
                break
            }
            i++
            if (i < 10) {
                continue
            }
            break
        }
        if (i !in 3..9) {
            return -1
        }
        return i
    }

    /**
     * Needs '[' at delCursor, and length 1 is that bracket itself. The first ']' found decides the
     * result: "[ok]" from cursor 0 returns 4, while "[]" gives 2 and returns -1. No ']' within 9
     * characters also returns -1.
     */
    fun getEmojiBracketLengthAfter(delCursor: Int, originTextBeforeDeleteAction: CharSequence): Int {
        if (originTextBeforeDeleteAction.getOrNull(delCursor) != '[') {
            return -1
        }
        for (length in 1..9) {
            if (originTextBeforeDeleteAction.getOrNull(delCursor - 1 + length) == ']') {
                return if (length >= 3) length else -1
            }
        }
        return -1
    }

    /**
     * Updates the cache for one delete action. A restore only shrinks a left-swipe cache. A
     * clear-all replaces the cache. Single, continuous and left-swipe deletes move deleteCursor
     * and put the newly removed span in front of the earlier one.
     */
    fun handleCacheDeleteData(deleteType: DeleteAction, deleteText: CharSequence = "", deleteLength: Int = 0, isRestore: Boolean = false, restoreOffset: Int = 0) {
        warn(this, "handleCacheDeleteData deleteType = $deleteType, deleteText = ${deleteText.length}, deleteLength = $deleteLength, isRestore = $isRestore, restoreOffset = $restoreOffset")
        val currentTime = SystemClock.elapsedRealtime()
        val lastTime = cacheDeleteProcessData?.timestamp ?: 0L
        val timeDiff = currentTime - lastTime
        // With no cache, lastTime is 0 so the gap is large. A continuous delete within 100 ms of
        // the cache timestamp is ignored while the cache holds a clear-all, so repeats do not
        // overwrite the text that can be recalled.
        if (timeDiff < 100L && deleteType.isContinuousDelete()) {
            val old = this.cacheDeleteProcessData
            if (old?.lastDeleteType?.isClearAll() == true) {
                fatal(this, "handleCacheDeleteData no need execute")
                return
            }
        }
        val allDeleteText: String
        if (isRestore) {
            val cacheData = cacheDeleteProcessData
            if (cacheData != null) {
                // Moves deleteCursor right by restoreOffset and takes the span it passed over.
                // That span is removed from the end of the cached text only when the cached text
                // ends with it; otherwise the cache stays as it is.
                if (cacheData.lastDeleteType.isLeftSwipeDelete()) {
                    val lastIndex = deleteCursor
                    deleteCursor += restoreOffset
                    val recoveryText = originTextBeforeDeleteAction.clampedSubSequence(lastIndex, deleteCursor).toString()
                    val oldCacheText = cacheData.deleteText.toString()
                    if (oldCacheText.endsWith(recoveryText)) {
                        val newCacheText = oldCacheText.removeSuffix(recoveryText)
                        cacheData.deleteText = newCacheText
                    }
                }
            }
        } else {
            when (deleteType) {
                DeleteAction.ClearAll -> {
                    val afterText = getImeAroundText()?.getAfter() ?: ""
                    var deletedAfterText = ""
                    // When nothing follows the cursor, earlier backspace or swipe deletions are
                    // added after the cleared text. For example, a clear of "abc" after "de" was
                    // backspaced caches "abcde".
                    if (afterText.isEmpty()) {
                        deletedAfterText = this.lastDeleteTextGetter()
                    }
                    allDeleteText = "$deleteText$deletedAfterText"
                    this.cacheDeleteProcessData = CacheDeleteProcessData(
                        deleteText = allDeleteText,
                        lastDeleteType = deleteType,
                    )
                }

                DeleteAction.SingleDelete, DeleteAction.LeftSwipeDelete, DeleteAction.ContinuousDelete -> {
                    val lastDeleteText = this.lastDeleteTextGetter()
                    val lastIndex = deleteCursor
                    // A bracket emoji takes priority over a word emoji, and either one is removed
                    // whole. For example, "hi[ok]" with cursor 6 moves the cursor to 2 and puts
                    // "[ok]" in front of the cache. Otherwise the offset comes from
                    // CursorOffsetUtils.
                    val bracketLength = this.getEmojiBracketLengthBefore(deleteCursor, originTextBeforeDeleteAction)
                    val emojiOrWordEmojiLength = if (bracketLength > 0) {
                        bracketLength
                    } else {
                        this.getWordEmojiDeleteLengthBefore(deleteCursor, originTextBeforeDeleteAction)
                    }
                    val moveOffset = if (emojiOrWordEmojiLength > 0) {
                        -emojiOrWordEmojiLength
                    } else {
                        CursorOffsetUtils.getCursorMoveOffset(originTextBeforeDeleteAction, true, deleteCursor, deleteLength)
                    }
                    deleteCursor += moveOffset
                    val currentDeleteText = originTextBeforeDeleteAction.clampedSubSequence(deleteCursor, lastIndex).toString()
                    allDeleteText = currentDeleteText + lastDeleteText
                    // If nothing was removed and nothing was cached before, the existing cache is
                    // left unchanged.
                    if (allDeleteText.isNotEmpty()) {
                        this.cacheDeleteProcessData = CacheDeleteProcessData(
                            deleteText = allDeleteText,
                            lastDeleteType = deleteType,
                        )
                    } else {
                        warn(this, "handleCacheDeleteData allDeleteText is empty")
                    }
                }

                else -> {}
            }
        }
        warn(this, "handleCacheDeleteData mCacheDeleteProcessData = $cacheDeleteProcessData")
    }

    /**
     * Does nothing unless the button passes the delete-key drawable check.
     */
    fun handleDeleteLongClick(context: Context, button: ImeButton, keyboard: SelfDrawKeyboardView, progressCallback: ((String) -> Unit)?) {
        val isValid = SelfDrawUtils.isSwitchDrawableValid(button)
        if (!isValid) {
            fatal(this, "handleDeleteLongClick button is not delete key")
            return
        }
        // A null controller counts as a non-empty field, and a missing cache counts as empty text,
        // so both cases lead to ClearAll.
        val aroundTextEmpty = WxHldService.callbackProxy?.getFullAroundText()?.isEmptyAround() ?: false
        val lastClearTextEmpty = this.cacheDeleteProcessData.let { cacheData ->
            val cacheText = cacheData?.isTextEmpty() ?: true
            return@let cacheText
        }
        val pendingInputEmpty = WxEngineMgr.getInputTextDefault().isEmpty()
        warn(this, "handleDeleteLongClick aroundTextEmpty = $aroundTextEmpty, lastClearTextEmpty = $lastClearTextEmpty, pendingInputEmpty = $pendingInputEmpty")
        // Recall is offered only when cached text exists, the field is empty and no input is
        // pending; every other case clears all.
        if (!lastClearTextEmpty && aroundTextEmpty && pendingInputEmpty) {
            button.slideState = ImeButton.SlideState.LongClickDown
            FloatViewManager.hookOnDeleteKey(
                FloatViewManager.ActionType.Recall,
                context,
                button,
                keyboard,
                keyboard,
                progressCallback,
            )
        } else {
            button.slideState = ImeButton.SlideState.LongClickUp
            FloatViewManager.hookOnDeleteKey(
                FloatViewManager.ActionType.ClearAll,
                context,
                button,
                keyboard,
                keyboard,
                progressCallback,
            )
        }
    }

    /**
     * Commits the cached text back through the controller with the DeleteHandle state. The cache
     * is then cleared even when the text was empty or no controller was present, so each cache can
     * be recalled at most once.
     */
    fun handleSlideDownRecall() {
        warn(this, "handleSlideDownRecall mCacheDeleteProcessData = $cacheDeleteProcessData")
        val cacheData = this.cacheDeleteProcessData
        if (cacheData != null) {
            userLazy {
                "handleSlideDownRecall mCacheDeleteProcessData = $cacheData"
            }
            if (cacheData.deleteText.isNotEmpty()) {
                warn(this, "handleSlideDownRecall commitText deleteText = ${cacheData.deleteText.length}")
                val controller = WxHldService.callbackProxy
                if (controller != null) {
                    controller.commitTextWithCallback(
                        text = cacheData.deleteText,
                        extraParams = CommitTextExtraParams(true, HandleState.DeleteHandle),
                    )
                }
            }
            this.clearCacheDeleteData()
        }
    }

    fun handleSlideUpDelete() {
        TextPolishMgr.reset()
        val mgr = WxEngineMgr
        val isCandidateEmpty = mgr.isCandidateEmpty()
        // Resets text polishing, then decides whether engine input is pending or the field itself
        // should be cleared.
        val isProcessInputCandidate = isTypeZeroOrTwo((mgr.getCachedState()))
        val isPendingInputEmpty = mgr.isBufferEmpty()
        warn(this, "handleSlideUpDelete isCandidateNull = $isCandidateEmpty, isProcessInputCandidate = $isProcessInputCandidate, WxEngineMgr.isPendingInputNull() = $isPendingInputEmpty")
        // Input counts as pending when candidates exist and the cached state passes
        // isTypeZeroOrTwo, or when the engine buffer is not empty.
        if ((!isCandidateEmpty && isProcessInputCandidate) || !isPendingInputEmpty) {
            warn(this, "handleSlideUpDelete is has pending input")
            val isFirstLevelEnglishKeyboard = ImeKeyboardSwitch.isEnglishQwerty()
            // On the English qwerty keyboard the first candidate's emit text is cached as a
            // clear-all. Its length is then passed to the controller's deleteText after the engine
            // is reset.
            if (isFirstLevelEnglishKeyboard && !isCandidateEmpty) {
                mgr.requestCandidate { rawCandidate ->
                    mgr.resetWithType()
                    val text = rawCandidate.getEmitText()
                    this.handleCacheDeleteData(DeleteAction.ClearAll, text)
                    user("handleSlideUpDelete isFirstLevelEnglishKeyboard firstCandidate = $rawCandidate, text = $text")
                    WxHldService.callbackProxy?.deleteText(text.length, 0, false)
                    slideUpClearAll()
                }
            } else {
                // In handwriting, or while the find-word candidates are visible, the candidate
                // text is cached before ImeHandWriteLogic commits and clears.
                if (ImeKeyboardSwitch.isHandWrite(ImeKeyboardSwitch.getKeyboardState()) || HandWriteFindWordUtil.isFindWordCandidateVisible()) {
                    warn(this, "handleSlideUpDelete is HandWrite")
                    mgr.requestCandidate { rawCandidate ->
                        val clearText = rawCandidate.getEmitText()
                        this.handleCacheDeleteData(DeleteAction.ClearAll, clearText)
                        ImeHandWriteLogic.commitAndClear()
                        slideUpClearAll()
                    }
                } else {
                    // Any other pending input is only reset in the engine, and nothing is cached
                    // for recall.
                    mgr.resetWithType()
                }
            }
        } else {
            val controller = WxHldService.callbackProxy
            val aroundText = controller?.getAroundText(2000, true)
            val afterText = aroundText?.getAfterWithTake() ?: ""
            val beforeText = aroundText?.getBeforeFull() ?: ""
            // With text on both sides of the cursor only the text before it is cached. Otherwise
            // the full text is cached.
            val canRestore = afterText.isNotEmpty() && beforeText.isNotEmpty()
            if (!canRestore) {
                val fullText = aroundText?.getFullText() ?: ""
                this.handleCacheDeleteData(DeleteAction.ClearAll, fullText)
            } else {
                this.handleCacheDeleteData(DeleteAction.ClearAll, beforeText)
            }
            // The controller's defaults (update 2, not from the engine, no cursor offset); restore
            // mode clears only the text before the cursor.
            WxHldService.callbackProxy?.clearText(2, false, -1, canRestore)
            slideUpClearAll()
        }
    }

    /**
     * Shows the slide-up clear-all tip at most twice, counted in the ime_slide_up_clear_all
     * setting. When the count is 0 and there is non-blank cached text, the tip shows at any
     * length; otherwise it needs at least 15 cached characters. For example, a count of 1 with 10
     * characters returns early.
     */
    private fun slideUpClearAll() {
        val count = ImeSettingUtil.getIntSetting("ime_slide_up_clear_all", 0)
        if (count < 2) {
            val cacheData = this.cacheDeleteProcessData
            // The first tip may show for any non-blank deletion, later ones only for long deletions
            if (count != 0 || cacheData == null || cacheData.deleteText.isBlank()) {
                if ((cacheData?.deleteText?.length ?: 0) < 15) {
                    return
                }
            }
            // The counter goes up only when tip 27 is actually shown, and nothing happens while
            // another tip toast is showing.
            if (!ImeCandidateTipsToastMgr.isShowing()) {
                ImeCandidateTipsToastMgr.updateCurrentShowTip(mode = 27, update = ImeCandidateView.isCandidateTypeSupported(ImeKeyboardSwitch.candidateType()), afterShow = { tip ->
                    if (tip == 27) {
                        ImeSettingUtil.setIntSetting(key = "ime_slide_up_clear_all", value = count + 1)
                    }
                })
            }
        }
    }

    /**
     * Returns the cached text only when the last action was a single, continuous or left-swipe
     * delete, and "" otherwise, including for a clear-all cache. This keeps a clear-all from being
     * added again to a later deletion.
     */
    private fun lastDeleteTextGetter(): String {
        val cacheData = this.cacheDeleteProcessData
        var lastDeleteText = ""
        cacheData?.let { data ->
            val lastDeleteType = data.lastDeleteType
            if (lastDeleteType.isSingleDelete() || lastDeleteType.isContinuousDelete() || lastDeleteType.isLeftSwipeDelete()) {
                lastDeleteText = data.deleteText.toString()
            }
        }
        return lastDeleteText
    }

    /**
     * Adds this object to WxHldService through addActionCallback.
     */
    fun register() {
        WxHldService.addActionCallback(actionCallback = this)
    }
}
