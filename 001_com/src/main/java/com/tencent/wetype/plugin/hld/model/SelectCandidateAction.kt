/*
 * Handles the user's choice of a candidate. Candidates whose type is not 0 are refused, and only
 * the suffix is committed for them. Otherwise it records the selection, cancels the pending touch
 * trace, and works out the suffix to send. It then passes the text, id, suffix, auxiliary bytes
 * and up to ten display candidates to EngineFacade.updateDisplayCandidates. After that it commits
 * the candidate when the engine is not ready, or only reports the click when it is.
 * User-dictionary picks are reported separately. Engine state comes from the shared WxEngineMgr
 * object, and isNumberInputType feeds the English auto-space decision.
 */
package com.tencent.wetype.plugin.hld.model

import android.os.SystemClock
import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.hld.candidate.CandidateWithExtra
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.keyboard.model.report.ImeCandidateLogReportHelper
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.beltalio.ExceptionType
import app.log.StringUtils
import app.log.Logger2
import app.textinput.CommitTextExtraParams
import kotlin.math.min

suspend fun selectCandidateAction(
    candidate: CandidateWithExtra,
    suffix: String?,
    fromCandidateArea: Boolean,
    pressTime: Long,
    forceAddSpaceAfterCandidate: Boolean,
    candidateIndex: Int,
    lastExposureCandidate: CandidateWithExtra?,
    clickSource: Long
) {
    val f = WxEngineMgr

    // A stopped engine ends the call before anything is logged, reported or committed, including
    // the suffix.
    if (f.isEngineStopped()) return
    // A non-zero type is logged as an error and reported with the type as a number. It never
    // reaches the engine, and selectedCandidate stays unchanged.
    if (candidate.candidateType != 0) {
        Logger2.error(f.TAG, "onSelectCandidate candidate no engine generate!!!")
        ImeLogReporter.reportTypeEvent(
            ExceptionType.exception_candidate_no_engine_generate,
            candidate.candidateType.toLong()
        )
        // The suffix is committed only when it is non-null and non-empty; then the function
        // returns whatever the outcome.
        if (!suffix.isNullOrEmpty()) {
            WxHldService.callbackProxy
                ?.commitTextAndSelect(
                    suffix, true, WxEngineMgr.getSessionTag(), false,
                    CommitTextExtraParams(noFromEngine = false)
                )
        }
        return
    }

    // The selection is stored and hot spots are cleared before the engine is updated, so later
    // steps see this candidate as selected.
    WxEngineMgr.selectedCandidate = candidate
    f.clearHotSpots()

    val inputText = candidate.emitText
    val candidateFeatureID = candidate.id

    // The log message is built lazily from the emitted text, the id's byte count and the raw
    // suffix.
    WxElroDex.logUserClickData(
        f.TAG,
        SelectCandidateLogMessage(inputText, candidateFeatureID, suffix)
    )

    // This single elapsedRealtime value is shared by the info log, the pending click record and
    // the auxiliary bytes, so all three carry the same time.
    val timestampMs = SystemClock.elapsedRealtime()

    Logger2.info(
        f.TAG,
        "onSelectCandidate session_id:${f.getEngineId()}, newSuffix:${suffix.isNullOrEmpty()}, fromCandidateArea:$fromCandidateArea," +
                " candidateGenerateType:${candidate.candidateType}, iterator:${candidate.sourceIterator?.sceneType}, timestampMs:$timestampMs"
    )

    ImeClickReporter.beginPendingRecord(timestampMs, pressTime, f.getEngineId())

    val touchTrace = WxEngineMgr.engineCallback
    // With no engineCallback the touch cancel is skipped.
    if (touchTrace != null) {
        // English QWERTY, number and symbol keyboards cancel through transToText directly; every
        // other keyboard uses transToTextCoroutine.
        if (ImeKeyboardSwitch.isEnglishQwertyActive() || ImeKeyboardSwitch.isNumberKeyboard(ImeKeyboardSwitch.currentKeyboardValue()) || ImeKeyboardSwitch.isSymbolKeyboard()) {
            f.transToText(TouchEventType.Cancel, touchTrace)
        } else {
            WxEngineMgr.transToTextCoroutine(TouchEventType.Cancel, touchTrace)
        }
    }

    // Only the English QWERTY keyboard rewrites the suffix; any other keyboard passes it through
    // unchanged, even when it is null.
    val newSuffix = if (ImeKeyboardSwitch.isEnglishQwertyActive()) {
        val needAddSpaceAfterCandidate = run {
            // forceAddSpaceAfterCandidate wins outright. Otherwise a space is added only for picks
            // from the candidate area, in a non-number, non-email editor, for a candidate that is
            // not isSyllableNotFlagged, with ABC auto-space enabled.
            forceAddSpaceAfterCandidate ||
                    if (fromCandidateArea) {
                        !isNumberInputType() && !KeyboardLayoutHelper.isEmailType() &&
                                !candidate.isSyllableNotFlagged() && ImeSettingUtil.isEnableAutoSpaceAbcMode()
                    } else {
                        false
                    }
        }
        // The space goes before the suffix, e.g. space needed with suffix "," → " ,", and space
        // needed with an empty suffix → " ".
        val prefixSpaceIfNeeded = if (needAddSpaceAfterCandidate) " " else ""
        val suffixSpaceIfNeeded = if (StringUtils.isEmpty(suffix)) "" else suffix
        prefixSpaceIfNeeded + suffixSpaceIfNeeded
    } else {
        suffix
    }

    val textNeedSend = inputText
    val selectedIndex = candidateIndex

    // 选词时附带的展示候选（最多 10 个）
    val s = WxEngineMgr.candidateList.take(min(10, WxEngineMgr.candidateList.size))
        .let { WxElroDex.toDisplayCandidates(it) }
    // A null last exposure stays null and is passed on as such.
    val lastExposure = lastExposureCandidate?.let { WxElroDex.toDisplayCandidate(it) }

    // The auxiliary bytes carry the selected index and the shared timestamp.
    val candidateExtraInfo = WxElroDex.buildAuxiliaryBytesWithId(selectedIndex, timestampMs)

    EngineFacade.updateDisplayCandidates(
        f.getEngineId(),
        textNeedSend,
        candidateFeatureID,
        newSuffix,
        candidateExtraInfo,
        s,
        lastExposure,
    )

    // When the engine is not ready, surrounding text is fetched (null without a callback proxy)
    // and the candidate is committed; when it is ready, only the click is reported.
    if (f.isReady().not()) {
        val aroundText = WxHldService.callbackProxy?.getAroundTextAt(2000)
        f.commitCandidate(candidate, selectedIndex, aroundText, clickSource)
    } else {
        ImeCandidateLogReportHelper.reportCandidateClick(candidate, selectedIndex)
    }

    // For a user-dictionary candidate, isReady() chooses CLOUD_MOST_LIKELY over CLOUD_INPUT, and
    // the emitted text's length is reported.
    if (candidate.isFromUserDict()) {
        ImeLogReporter.reportCloudCandidate(
            ImeLogReporter.ExposeClickType.CLICK,
            if (f.isReady())
                ImeLogReporter.CloudCandidateType.CLOUD_MOST_LIKELY
            else
                ImeLogReporter.CloudCandidateType.CLOUD_INPUT,
            inputText.length,
            selectedIndex,
            candidate,
        )
    }
}

/** The editor takes numbers (phone, number and the like): no space goes after an English word. */
private fun isNumberInputType(): Boolean {
    // A missing proxy or editor info gives 0, which matches neither class, so the result is false.
    val inputType = WxHldService.callbackProxy?.currentInputEditorInfo?.inputType ?: 0
    // Masking keeps only the class bits, so a number editor with the decimal flag still counts as
    // TYPE_CLASS_NUMBER.
    return (inputType and android.text.InputType.TYPE_MASK_CLASS) == android.text.InputType.TYPE_CLASS_NUMBER ||
        (inputType and android.text.InputType.TYPE_MASK_CLASS) == android.text.InputType.TYPE_CLASS_PHONE
}
