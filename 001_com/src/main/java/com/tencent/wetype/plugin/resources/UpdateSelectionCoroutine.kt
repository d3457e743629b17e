/*
 * Handles an editor selection update while the service is composing: it records the new candidate
 * bounds and, when the selection moved or a bound is -1, checks whether composing should be
 * finished and whether the candidate positions look wrong. The finish check ends composing and
 * re-enables engine input; the position check only reports through reportPendingInput.
 */
package com.tencent.wetype.plugin.resources

import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.pendinginput.PendingInputError
import com.tencent.wetype.plugin.hld.utils.fatal
import com.tencent.wetype.plugin.hld.utils.userOrInfo
import com.tencent.wetype.plugin.hld.utils.warn

internal fun ComposingEventHandler.updateSelectionCoroutine(
    service: WxHldService,
    oldSelStart: Int,
    oldSelEnd: Int,
    newSelStart: Int,
    newSelEnd: Int,
    candidatesStart: Int,
    candidatesEnd: Int
) {
    // Both pending check tasks are cancelled on every update, even when nothing is composing.
    cancelCheckEnableInputTask()
    cancelCheckLimitInputLengthTask()
    if (service.isComposing()) {
        warn(
            "onUpdateSelection oldSelStart:$oldSelStart, oldSelEnd:$oldSelEnd, newSelStart:$newSelStart, newSelEnd:$newSelEnd, candidatesStart:$candidatesStart, candidatesEnd:$candidatesEnd"
        )

        // Bounds are stored as given, including -1.
        getCandidateInfo().setCandidatesStart(candidatesStart)
        getCandidateInfo().setCandidatesEnd(candidatesEnd)
        // 选择区发生变更或候选区无效时处理
        if ((newSelStart != oldSelStart) || (newSelEnd != oldSelEnd)
            || (candidatesEnd == -1) || (candidatesStart == -1)
        ) {
            // When this feature is off, the finish check is skipped with a fatal log, but the
            // candidate position check below still runs.
            if (isEnableBreakPendingComposingForPendingToScreen()) {
                val text = service.getAroundText(false)
                val currentAfterLength = text.getTrailingLength()
                val inputFullText = text.rawText
                val before = text.before
                // The stored cursorPosition field serves as the last known length of text after
                // the cursor.
                val lastAfterLength = cursorPosition
                val lastComposingText = getLastRecordedText()

                // Both a full-text and a length-only description are passed to userOrInfo.
                userOrInfo(
                    userStr = UpdateSelectionStateDetail(
                        currentAfterLength = currentAfterLength,
                        lastAfterLength = lastAfterLength,
                        before = before,
                        lastComposingText = lastComposingText,
                        inputFullText = inputFullText
                    ),
                    iStr = UpdateSelectionStateLengthDetail(
                        currentAfterLength = currentAfterLength,
                        lastAfterLength = lastAfterLength,
                        before = before,
                        lastComposingText = lastComposingText,
                        inputFullText = inputFullText
                    )
                )

                // Composing is finished only when the after-cursor length changed, before no
                // longer contains the last recorded text, and isFullTextMatched accepts the full
                // text.
                if (currentAfterLength != lastAfterLength && !before.contains(lastComposingText) &&
                    isFullTextMatched(inputFullText)
                ) {
                    warn("onUpdateSelection need finishComposingText")
                    service.finishComposingText()
                    WxEngineMgr.setInputEnabled()
                }
            } else {
                fatal("onUpdateSelection enableBreakPendingComposingForPendingToScreenByFeature is false")
            }

            val checkCandidatesStart = initBeforeTextLength
            // Example: initBeforeTextLength 3 with candidatesStart 5 and candidatesEnd 7 reports
            // ComposingErrorCommit with extra
            // checkCandidatesStart=3&candidatesStart=5&candidatesEnd=7; a start of -1 never passes
            // this test and falls to the else branch.
            if (checkCandidatesStart < candidatesStart) {
                warn(
                    "onUpdateSelection checkCandidatesStart: $checkCandidatesStart, " +
                            "candidatesStart: $candidatesStart, candidatesEnd: $candidatesEnd"
                )
                reportPendingInput(
                    PendingInputError.ComposingErrorCommit,
                    "checkCandidatesStart=$checkCandidatesStart&candidatesStart=${candidatesStart}&candidatesEnd=${candidatesEnd}"
                )
            } else {
                // An invalid bound is reported only while input is active.
                if (service.isInputActive() && (candidatesStart == -1 || candidatesEnd == -1)) {
                    warn(
                        "onUpdateSelection isComposingTextPendingInputState checkCandidatesStart: $checkCandidatesStart, " +
                                "candidatesStart: $candidatesStart, candidatesEnd: $candidatesEnd"
                    )
                    reportPendingInput(
                        PendingInputError.CandidatesPositionInvalid,
                        "checkCandidatesStart=$checkCandidatesStart&candidatesStart=${candidatesStart}&candidatesEnd=${candidatesEnd}"
                    )
                }
            }
        }
    }
}
