/*
 * Handles one touch on a key that types its own label: a press stores the trace in engineCallback,
 * a cancel clears it, and a release clears it, reports the key, commits the label through the
 * service callback proxy and flags the cost reporter. Events without a label are logged and
 * dropped, and other event types do nothing.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.resources.WxHldService
import com.tencent.wetype.plugin.keyboard.model.report.CloudInputType
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.keyboard.model.report.ImeEventCostReporter
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.beltalio.KeyType
import app.log.Logger2
import app.textinput.CommitTextExtraParams
import app.textinput.TouchTrace

/**
 * Body of `WxEngineMgr.transToText`.
 * For Down/Cancel it sets or clears the pending input; for Up it clears the pending input,
 * records the key event, commits `keyParam.label` and marks the first-input cost events.
 */
internal suspend fun WxEngineMgr.transToTextCoroutine(processType: TouchEventType, keyParam: TouchTrace) {
    Logger2.info(TAG, "transToText ${processType.value} currentKeyboardType ${ImeKeyboardSwitch.currentKeyboardValue()}")
    // The log text comes from TransToTextLogMessage, passed as a function rather than a built
    // string.
    WxElroDex.logUserClickData(TAG, TransToTextLogMessage(processType, keyParam))
    // Checked before the when, so a null label leaves engineCallback unchanged even on Up or
    // Cancel.
    if (keyParam.label == null) {
        Logger2.warn(TAG, "transToText text is null")
        return
    }
    when (processType) {
        TouchEventType.Down -> {
            engineCallback = keyParam
        }
        TouchEventType.Cancel -> {
            engineCallback = null
        }
        TouchEventType.Up -> {
            engineCallback = null
            // Recorded before the commit, tagged with the key type for keys that emit their own
            // text.
            ImeClickReporter.recordKeyEvent(
                keyParam.startTime,
                keyParam.elapsedMs,
                KeyType.key_type_self_emit,
                keyParam.flags,
                keyParam.sampleCount,
                keyParam.minTime,
                keyParam.eventTime,
                keyParam.maxTime,
                getEngineId(),
                0L,
            )
            // If callbackProxy is null nothing is committed, but the cost events below are still
            // marked.
            keyParam.label?.let { text ->
                WxHldService.callbackProxy?.commitTextAndSelect(
                    text,
                    true,
                    getSessionTag(),
                    false,
                    CommitTextExtraParams(noFromEngine = true),
                )
            }
            ImeEventCostReporter.markEventTypes(CloudInputType.FIRST_INPUT, CloudInputType.PENDING_UPDATE)
        }
        else -> {
        }
    }
}
