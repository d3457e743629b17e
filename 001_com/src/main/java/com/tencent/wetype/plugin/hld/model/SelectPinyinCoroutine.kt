/*
 * Handles a pinyin syllable tap. Unless the engine is stopped, it clears hot spots, logs the click
 * and records an input event through EngineFacade. With no syllable it records an empty event.
 * With a syllable it first reports a syllable key event and then records the syllable's id,
 * length, text and press time.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.keyboard.model.report.ImeClickReporter
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import app.beltalio.KeyType

internal suspend fun selectPinyin(selectPinyinParam: WxEngineMgr.SelectPinyinParam) {
    val mgr = WxEngineMgr
    // A stopped engine returns before any hot spots are cleared or events are recorded.
    if (mgr.isEngineStopped()) return
    mgr.clearHotSpots()
    WxElroDex.logUserClickData(mgr.TAG) {
        "onSelectPinyin ${selectPinyinParam.syllable?.syllable}"
    }
    val syllable = selectPinyinParam.syllable
    // Without a syllable, the event has a null id, zero length, empty text and no timestamp.
    if (syllable == null) {
        EngineFacade.recordInputEvent(
            WxEngineMgr.getEngineId(),
            null, 0, "", null
        )
    } else {
        // The composing text length is read before recordInputEvent runs, together with the tap's
        // timestamp and press time.
        ImeClickReporter.recordKeyEvent(
            selectPinyinParam.timestampMs,
            selectPinyinParam.pressTime,
            KeyType.key_type_syllable,
            WxEngineMgr.composingBuffer.text.length,
            0L, 0L, 0L, 0L, mgr.getEngineId(), 0L
        )
        // The press timestamp is passed as bytes from WxElroDex.longToByteArray.
        EngineFacade.recordInputEvent(
            WxEngineMgr.getEngineId(),
            syllable.id,
            syllable.id_len,
            syllable.syllable,
            WxElroDex.longToByteArray(selectPinyinParam.timestampMs)
        )
    }
}
