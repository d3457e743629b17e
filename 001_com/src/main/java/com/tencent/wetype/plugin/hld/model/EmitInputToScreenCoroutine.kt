/*
 * Applies text emitted by the engine to the editor. Flag bits and the keyboard mode choose one of
 * three commit routes: a raw string route, an English QWERTY route with replace and space
 * handling, and a pending-input route for other keyboards. After the commit, shared WxEngineMgr
 * state is reset: the composing buffer, lastInputText and selectedCandidate. Reporting follows,
 * and when the auto bit is set the top candidate is committed or reported. The steps run in order,
 * so later steps read the state that the commit left behind.
 */
package com.tencent.wetype.plugin.hld.model

import android.os.SystemClock
import app.log.Logger2
import app.log.StringUtils as TextUtils2
import app.textinput.CommitTextExtraParams
import app.textinput.ComplexComposingTextExtraParams
import app.textinput.PendingState
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.resources.CommitSource
import com.tencent.wetype.plugin.hld.handwrite.HandWriteFindWordManager
import com.tencent.wetype.plugin.hld.key.KeyManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.pendinginput.ImePendingInputMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatal
import app.beltalio.ClickScene
import app.beltalio.FindWordsAction

/** Suspend body of WxEngineMgr.onEmitInputToScreenForEngineExecute. */
internal suspend fun emitInputToScreenCoroutine(processTimestamp: Long, text: String?, replace: String?, flag: Int) {
    ImeClickReporter.reportPendingRecord(
        processTimestamp,
        SystemClock.elapsedRealtime() - processTimestamp,
    )
    // Fetched with the length of replace (0 when null) so that the English and Chinese routes can
    // confirm it ends with replace before replacing; it is empty when there is no callback proxy.
    val beforeText = WxHldService.callbackProxy?.getCharSequenceAt(replace?.length ?: 0) ?: ""
    // With this bit set, null or empty text does nothing. Otherwise a setting chooses between
    // invalidating candidates and passing the text to setPackageName, or committing it directly.
    if ((flag and 32) == 32) {
        if (!text.isNullOrEmpty()) {
            if (ImeSettingUtil.isThirdPartyFeatureEnabled32()) {
                WxEngineMgr.invalidateCandidates(beforeText.isNotEmpty(), false, false)
                WxHldService.callbackProxy?.setPackageName(text)
            } else {
                WxHldService.callbackProxy?.commitString(text, false)
            }
        }
    } else if (ImeKeyboardSwitch.isEnglishQwertyActive()) {
        // A replace that does not match the text before the cursor is only logged, and nothing is
        // committed.
        if (replace != null && !beforeText.endsWith(replace)) {
            Logger2.error(
                WxEngineMgr.TAG,
                "OnEmitInputToScreen english replace:false, endsWith:${beforeText.endsWith(replace)}",
            )
        } else {
            val afterText = WxHldService.callbackProxy?.getAroundTextAt(replace?.length ?: 0)?.getAfter() ?: ""
            // With this bit set, the leading-space trim is skipped and no composing update follows
            // the commit.
            val skipComposingUpdate = (flag and 64) == 64
            var emitText = text
            // A space already follows the cursor, so the leading space of the text is dropped.
            val removeCount = if (!skipComposingUpdate && replace != null && afterText.isNotEmpty() && afterText.startsWith(" ")) {
                // Example: text " hi", replace "h", text after the cursor " x" gives emitText "hi"
                // and removeCount 1.
                emitText = emitText?.removePrefix(" ")
                1
            } else {
                Int.MAX_VALUE
            }
            WxHldService.callbackProxy?.commitTextWithRemoveCount(
                text = emitText,
                replace = replace,
                removeCount = removeCount,
                replaceComposing = false,
                lastWithComposingUpdate = !skipComposingUpdate,
            )
        }
    } else {
        val candidate = WxEngineMgr.selectedCandidate
        // A type-6 selected candidate commits without checking that beforeText ends with replace;
        // any other non-empty replace must match first.
        if (candidate != null && candidate.most_likely_type == 6 && !replace.isNullOrEmpty()) {
            WxHldService.callbackProxy?.commitTextByLastPending(
                text, replace, 0, CommitSource.EmitByEngine, true, false
            )
        } else if (!replace.isNullOrEmpty()) {
            if (beforeText.endsWith(replace)) {
                WxHldService.callbackProxy?.commitTextByLastPending(
                    text, replace, 0, CommitSource.EmitByEngine, true, false
                )
            } else {
                // On a mismatch the emitted text is dropped; it is only logged.
                WxElroDex.logUserClickData(WxEngineMgr.TAG) { "OnEmitInputToScreen2 beforeText:$beforeText text:$text replace:$replace" }
                Logger2.error(WxEngineMgr.TAG, "OnEmitInputToScreen beforeText.endsWith(replace) == false")
            }
        } else if (ImePendingInputMgr.isPendingInputToScreen() && !WxEngineMgr.isBufferEmpty()) {
            // The emitted text ends the pending input shown on screen.
            WxHldService.callbackProxy?.setComplexComposingText(
                text, true, 0,
                ComplexComposingTextExtraParams(PendingState.PendingInput, false),
            )
        } else {
            // Fallback when there is no replace and no pending input on screen: commit and select
            // under the current session tag.
            WxHldService.callbackProxy?.commitTextAndSelect(
                text, true, WxEngineMgr.getSessionTag(), false,
                CommitTextExtraParams(noFromEngine = false),
            )
        }
    }

    // English QWERTY empties the composing buffer. Other keyboards pass the net length change to
    // ClickWordManager: text of length 3 replacing 1 gives 2, and null counts as 0.
    if (ImeKeyboardSwitch.isEnglishQwertyActive()) {
        WxEngineMgr.composingBuffer.text = ""
        WxEngineMgr.composingBuffer.composingText = ""
        WxEngineMgr.composingBuffer.ready = false
    } else {
        ClickWordManager.INSTANCE.triggerByEmit((text?.length ?: 0) - (replace?.length ?: 0))
    }
    if (WxEngineMgr.isInHandwriteMode()) {
        WxEngineMgr.lastInputText = ""
    }
    // The top-candidate handling below runs only when bit 128 is set and bit 8 is clear.
    val autoFlag = flag and 128
    if (autoFlag == 128) { // 128 = 1 << 7
        if ((flag and 8) != 8) { // 8 = 1 << 3
            if (ImeKeyboardSwitch.isFindWordKeyboard(ImeKeyboardSwitch.currentKeyboardValue())) {
                ImeLogReporter.reportSceneWithDefaults(
                    action = FindWordsAction.find_words_action_input,
                    scene = ClickScene.find_words_scene_invalid,
                    value = 1L,
                )
            }
            // A failure reading candidateList is logged as fatal and treated as having no
            // candidate.
            val candidate = try {
                WxEngineMgr.candidateList.firstOrNull()
            } catch (e: Exception) {
                WxEngineMgr.fatal("OnEmitInputToScreen auto, ${e.message}")
                null
            }
            if (candidate != null) {
                // If the engine is not ready, the top candidate is committed. If it is ready, the
                // candidate is only reported as clicked, and only when its emitText equals the
                // emitted text.
                if (!WxEngineMgr.isReady()) {
                    WxEngineMgr.commitCandidate(candidate, null, false, 0, SystemClock.elapsedRealtime(), false, 1L, null)
                } else if (TextUtils2.isEqual(text, candidate.emitText)) {
                    ImeCandidateLogReportHelper.reportCandidateClick(candidate, 0)
                }
                // User-dictionary candidates are also reported as cloud clicks, typed by readiness
                // as read after any commit above.
                if (candidate.isFromUserDict()) {
                    ImeLogReporter.reportCloudCandidate(
                        type = ImeLogReporter.ExposeClickType.CLICK,
                        cloudCandidateType = if (WxEngineMgr.isReady()) {
                            ImeLogReporter.CloudCandidateType.CLOUD_MOST_LIKELY
                        } else {
                            ImeLogReporter.CloudCandidateType.CLOUD_INPUT
                        },
                        codeLength = candidate.emitText.length,
                        selectIndex = 0,
                        candidate = candidate,
                    )
                }
            }
        }
    }

    // Cleared on every emit, so the type-6 check above only applies to a selection made for this
    // emit.
    WxEngineMgr.selectedCandidate = null
    if (ImeKeyboardSwitch.isSpecialChineseStatus()) {
        ImeKeyboardSwitch.leaveSpecialChineseStatus(true)
    }
    if (HandWriteFindWordManager.isFindWordActive()) {
        // Sent last, after all state above has been reset, and only while handwriting find-word is
        // active.
        KeyManager.sendKeyEvent(24, null)
    }
}
