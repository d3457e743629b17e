/*
 * Keeps the editor's composing text consistent with what the input method composed, and repairs
 * the editor text when the two disagree. onSelectionChanged always does its work on the main
 * thread, relaunching itself there when called from another thread. It stores the candidate span,
 * may finish composing, and hands inconsistent candidate positions to reportPendingInput.
 * reportPendingInput gathers the input connection and the surrounding text for
 * handleComposingErrorCommit, which reports the state and, when its feature checks allow, edits
 * the text inside one batch edit. commitText either records finished text, or sets composing text
 * and schedules the enable-input and length-limit checks that the next selection change cancels.
 */
package com.tencent.wetype.plugin.resources

import android.os.Looper
import android.os.SystemClock
import android.view.inputmethod.InputConnection
import com.tencent.wetype.plugin.hld.api.api.ImeAroundText
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.hld.pendinginput.PendingInputError
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.warn
import app.ext.ThreadUtil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Extends ComplexComposingTextHandler, whose candidate info, recorded text, initial before/after
 * text and check tasks are used throughout; the same service is handed to the superclass.
 */
class ComposingEventHandler(private val service: WxHldService) : ComplexComposingTextHandler(service) {
    override fun onSelectionChanged(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int
    ) {
        if (ThreadUtil.isOnMainThread()) {
            // Cancelling here, before the composing test, means every main-thread selection change
            // drops the pending checks, even when nothing is being composed.
            cancelCheckEnableInputTask()
            cancelCheckLimitInputLengthTask()
            if (!service.isComposing()) {
                return
            }
            warn("onUpdateSelection oldSelStart:$oldSelStart, oldSelEnd:$oldSelEnd, newSelStart:$newSelStart, newSelEnd:$newSelEnd, candidatesStart:$candidatesStart, candidatesEnd:$candidatesEnd")
            // The candidate span is stored before the unchanged-selection return, so candidate
            // info always holds the latest values, even for updates that change nothing.
            getCandidateInfo().setCandidatesStart(candidatesStart)
            getCandidateInfo().setCandidatesEnd(candidatesEnd)
            // An unchanged selection with a valid span returns early: old 5..5, new 5..5,
            // candidates 3..5 stops here. If either candidate bound is -1 (the editor reports no
            // composing span), the checks below still run.
            if (newSelStart == oldSelStart && newSelEnd == oldSelEnd && candidatesEnd != -1 && candidatesStart != -1) {
                return
            }
            // Composing is finished only when three things hold: the trailing length differs from
            // cursorPosition, the text before the cursor no longer contains the last recorded
            // text, and isFullTextMatched accepts the raw text.
            if(isEnableBreakPendingComposingForPendingToScreen()){
                val currentAroundText = service.currentAroundText()
                val currentTrailingLength = currentAroundText.getTrailingLength()
                val currentSelection = currentAroundText.getRawText()
                val currentBefore = currentAroundText.getBefore()
                val cursorPosition = cursorPosition
                val lastRecordedText = getLastRecordedText()
                // As in the text/length pair that commitText passes, one detail carries the text
                // content and the other carries only lengths.
                userOrInfo(
                    UpdateSelectionStateDetail(
                        currentTrailingLength,
                        cursorPosition,
                        currentBefore,
                        lastRecordedText,
                        currentSelection,
                    ),
                    UpdateSelectionStateLengthDetail(
                        currentTrailingLength,
                        cursorPosition,
                        currentBefore,
                        lastRecordedText,
                        currentSelection,
                    )
                )
                if (currentTrailingLength != cursorPosition && currentBefore.contains(lastRecordedText).not()) {
                    if(isFullTextMatched(currentSelection)) {
                        warn("onUpdateSelection need finishComposingText")
                        // Engine input is re-enabled right after composing ends, so the next
                        // keystroke starts a fresh composition.
                        service.finishComposingText()
                        WxEngineMgr.setInputEnabled()
                    }
                }
            }else{
                fatal("onUpdateSelection enableBreakPendingComposingForPendingToScreenByFeature is false")
            }
            // A composing span that starts after the recorded initial before-text length is
            // treated as an error. For example, an initial length of 10 and candidatesStart 12 is
            // reported as ComposingErrorCommit, and the method returns.
            val checkCandidatesStart = initBeforeTextLength
            if (checkCandidatesStart < candidatesStart) {
                warn("onUpdateSelection checkCandidatesStart: $checkCandidatesStart, candidatesStart: $candidatesStart, candidatesEnd: $candidatesEnd")
                reportPendingInput(
                    PendingInputError.ComposingErrorCommit,
                    "checkCandidatesStart=$checkCandidatesStart&candidatesStart=$candidatesStart&candidatesEnd=$candidatesEnd"
                )
                return
            }
            // The missing-span check applies only while input is active, and nothing follows it,
            // so reporting does not end the handler early.
            if (service.isInputActive()) {
                if(candidatesStart == -1 || candidatesEnd == -1){
                    warn("onUpdateSelection isComposingTextPendingInputState checkCandidatesStart: $checkCandidatesStart, candidatesStart: $candidatesStart, candidatesEnd: $candidatesEnd")
                    reportPendingInput(
                        PendingInputError.CandidatesPositionInvalid,
                        "checkCandidatesStart=$checkCandidatesStart&candidatesStart=$candidatesStart&candidatesEnd=$candidatesEnd"
                    )
                }
            }
        } else {
            // Repeat the selection handling on the main thread
            ViewScopes.getAppScope().launch(context = Dispatchers.Main.immediate,
                start = if (Thread.currentThread().id == Looper.getMainLooper().thread.id) CoroutineStart.UNDISPATCHED else CoroutineStart.DEFAULT) {
                // The coroutine runs on Dispatchers.Main.immediate, so this nested call takes the
                // main-thread branch.
                onSelectionChanged(
                    oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd
                )
            }
        }
    }

    /**
     * Reports a composing error and attempts a repair. It returns early when there is no active
     * text source, when the feature is off, or when input is not recent; in the last case it only
     * finishes composing. Otherwise it commits the composing text and, inside a batch edit, either
     * hands off through the length-limit command or deletes or replaces the surrounding text.
     */
    private fun handleComposingErrorCommit(
        ic: InputConnection,
        composingText: CharSequence,
        currentAroundText: ImeAroundText,
        cursorPosition: Int,
        noticePendingInputError: PendingInputError,
        reportContextExtra: String,
        canCheckComposingPendingEnableHandleErrorCommit: Boolean,
    ) {
        if(hasActiveTextSource().not()){
            return
        }
        // All the length comparisons below use these taken before/after strings, not the full
        // editor text.
        val currentBefore = currentAroundText.getBeforeWithTake().toString()
        val currentAfter = currentAroundText.getAfterWithTake().toString()
        val currentBeforeLength = currentBefore.length
        val currentAfterLength = currentAfter.length
        val initBeforeText = getInitBeforeText()
        val initAfterText = getInitAfterText()
        val initBeforeTextLength = initBeforeText.length
        val initAfterTextLength = initAfterText.length
        val currentComposingTextLength = composingText.length
        val enableExecutePendingComposingErrorCommitByFeature = isEnableExecutePendingComposingErrorCommit()
        val handlePendingTextLimit = ImePendingInputMgr.getErrorHandleTextLengthLimit()
        // This sum is compared with the limit at the length check. For example, a before length of
        // 30 plus an after length of 20 gives 50; against a limit of 40, the length-limit path is
        // taken and the text is not edited.
        val initTextLength = initBeforeTextLength + initAfterTextLength
        userOrInfo(
            ComposingErrorCommitDetail(
                noticePendingInputError,
                reportContextExtra,
                composingText,
                currentBefore,
                currentAfter,
                cursorPosition,
                initBeforeText,
                initAfterText,
                handlePendingTextLimit.toLong(),
                initTextLength
            ),
            ComposingErrorCommitLengthDetail(
                noticePendingInputError,
                reportContextExtra,
                currentComposingTextLength,
                currentBeforeLength,
                currentAfterLength,
                cursorPosition,
                initBeforeTextLength,
                initAfterTextLength,
                handlePendingTextLimit.toLong(),
                initTextLength
            )
        )
        // The caller's extra data is appended after the local lengths and flags. The report is
        // sent before any feature check, so every call that gets past the text-source check is
        // reported.
        val contextExtra = "currentBeforeLength=${currentBeforeLength}&currentAfterLength=${currentAfterLength}" +
                "&initBeforeTextLength=${initBeforeTextLength}&initAfterTextLength=${initAfterTextLength}" +
                "&currentComposingTextLength=${currentComposingTextLength}&enableExecutePendingComposingErrorCommitByFeature=${enableExecutePendingComposingErrorCommitByFeature}" +
                "&initTextLength=${initTextLength}&canCheckComposingPendingEnableHandleErrorCommit=$canCheckComposingPendingEnableHandleErrorCommit" +
                "&$reportContextExtra"
        ImeLogReporter.reportInputEvent(noticePendingInputError, contextExtra)
        if (!enableExecutePendingComposingErrorCommitByFeature) {
            fatal("handleComposingErrorCommit enableExecutePendingComposingErrorCommitByFeature is false")
            return
        }
        // The flag comes from isInputRecent in reportPendingInput. When it is false, composing is
        // finished and input is re-enabled, and the surrounding text is left alone.
        if (!canCheckComposingPendingEnableHandleErrorCommit) {
            fatal("handleComposingErrorCommit canCheckComposingPendingEnableHandleErrorCommit is false")
            service.finishComposingText(false)
            WxEngineMgr.setInputEnabled()
            return
        }
        ImePendingInputMgr.commitComposingTextOnError(composingText)
        // Both remaining exits call endBatchEdit to pair with this call; any new return added
        // between them must end the batch as well.
        ic.beginBatchEdit()
        stop()
        if (initTextLength >= handlePendingTextLimit) {
            fatal("handleComposingErrorCommit initTextLength($initTextLength) >= limit($handlePendingTextLimit)")
            ic.endBatchEdit()
            service.performPrivateCommandViaBridge("handleComposingErrorCommitWithLengthLimit")
            return
        }
        // Text is deleted only when the feature is on and there is text before the cursor;
        // otherwise the batch is closed without an edit.
        if (isEnableDeletePendingComposingTextForErrorCommit() && currentBefore.isNotEmpty()) {
            // Finishing composing first turns the composed text into plain text before
            // deleteSurroundingText counts characters around the cursor.
            ic.finishComposingText()
            val beforeLength = currentBeforeLength - initBeforeTextLength
            val afterLength = currentAfterLength - initAfterTextLength
            warn("handleComposingErrorCommit beforeLength: $beforeLength, afterLength: $afterLength, initBeforeTextLength: $initBeforeTextLength, initAfterTextLength: $initAfterTextLength")
            // An unchanged after-length means only the before part grew, so only the extra is
            // deleted. For example, initial before 10 and current before 14 deletes 4 characters.
            // maxOf clamps a shrunken before part to 0.
            if (initAfterTextLength == currentAfter.length) {
                // Only text before the cursor was added: remove just that part
                val maxBeforeLength = maxOf(beforeLength, 0)
                ic.deleteSurroundingText(maxBeforeLength, 0)
            } else {
                // Replace the whole surrounding text with the full text
                ic.deleteSurroundingText(
                    maxOf(currentBefore.length, 0), maxOf(
                        currentAfter.length, 0
                    )
                )
                // All of the before and after text seen is deleted, then the full text is
                // committed with cursor position 1, which places the cursor after the inserted
                // text.
                ic.commitText(getFullText(), 1)
            }
        } else {
            fatal("handleComposingErrorCommit enableDeletePendingComposingTextForErrorCommitByFeature: ${isEnableDeletePendingComposingTextForErrorCommit()}, currentBefore.isNotEmpty(): ${currentBefore.isNotEmpty()}")
        }
        ic.endBatchEdit()
        // The normal path ends with this finish command; the length-limit path sends its own
        // command instead.
        service.performPrivateCommandViaBridge("handleComposingErrorCommitWithFinish")
    }

    /**
     * Nothing is reported when either the input connection or the surrounding text is null. The
     * last recorded text serves as the composing text, and isInputRecent decides whether the
     * repair may edit the text.
     */
    override fun reportPendingInput(
        eventCode: PendingInputError,
        reportContextExtra: String
    ) {
        val ic = service.getInputConnection(false)
        if (ic != null) {
            val canCheckComposingPendingEnableHandleErrorCommit = isInputRecent()
            val currentAroundText = service.getAroundText(2000, true)
            if (currentAroundText != null) {
                handleComposingErrorCommit(
                    ic,
                    getLastRecordedText(),
                    currentAroundText,
                    8,
                    eventCode,
                    reportContextExtra,
                    canCheckComposingPendingEnableHandleErrorCommit
                )
            }
        }
    }

    /**
     * isFinish only forwards, records and stores the pending text. Otherwise composing text is set
     * on the connection, the input time is stamped, both checks are scheduled and the listeners
     * are notified.
     */
    override fun commitText(text: CharSequence, fromCursorMode: Int, isFinish: Boolean) {
        userOrInfo({"setComplexComposingText text: $text, fromCursorMode: $fromCursorMode, isFinish: $isFinish"}, {"setComplexComposingText text:${text.length}, fromCursorMode: $fromCursorMode, isFinish: $isFinish"})
        // Without an input connection the method returns before any state changes.
        val ic = service.getInputConnection(false)?: return
        // The surrounding text is read before setComposingText, so the recording and the checks
        // compare against the text as it was before this update.
        val currentAroundText = service.getAroundText(2000, false)
        if (isFinish) {
            service.applyCompositionChangeViaBridge(text, service.getLastComposing())
            recordCommitText(text, currentAroundText)
            service.setPendingText(text)
            return
        }
        warn("setComplexComposingText defaultExecute")
        // elapsedRealtime is monotonic, so the stored input time is unaffected by changes to the
        // wall clock.
        val lastInputTime = SystemClock.elapsedRealtime()
        setLastInputTime(lastInputTime)
        ic.setComposingText(text, 1)
        service.applyCompositionChangeViaBridge(text, service.getLastComposing())
        // hasActiveTextSource is read once, so both check tasks receive the same value.
        val hasPendingEdit = hasActiveTextSource()
        createCheckLimitInputLengthTask(text, currentAroundText, hasPendingEdit)
        recordCommitText(text, currentAroundText)
        service.setPendingText(text)
        createCheckEnableInputTask(text, currentAroundText, hasPendingEdit)
        val source = CommitSource.ComposingText
        // Listeners are notified last, after the pending text is stored and the checks are
        // scheduled.
        WxHldService.editorListeners.forEach { listener ->
            listener.onCommitText(
                source,
                fromCursorMode
            )
        }
    }
}
