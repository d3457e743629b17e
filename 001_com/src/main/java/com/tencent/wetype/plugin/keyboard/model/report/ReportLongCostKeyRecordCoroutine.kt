/*
 * Reports a key press that took long to process, under log id wt_process_key_long_cost. The caller
 * supplies the measured timings and identifiers. The function adds the scene config, activated
 * keyboards, keyboard language, last suggested text, sound setting and device info, then builds
 * them into one InputConfig2 message and passes it to sendReport.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.log.DeviceInfo
import com.tencent.wetype.plugin.hld.model.WxEngineMgr as FusionDictHelper
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import app.beltalio.DefaultKeyType
import app.beltalio.KeyboardType2 as InputConfig
import app.beltalio.InputConfig2
import app.beltalio.KeyType

internal suspend fun ImeLogReporter.reportLongCostKeyRecordCoroutine(
        timestamp: Long,
        keyType: KeyType, 
        pressTime: Long,
        engineProcessTime: Long, 
        getCandidateTime: Long,
        notifyToUIThreadTime: Long, 
        keyboardWakeTime: Long,
        pendingInputLen: Int,
        clickIntervalTime: Long,
        uiUpdateTime: Long,
        clickDownHandleTime: Long,
        engineThreadOtherTime: Long,
        clickUpHandleTime: Long,
        isFirstClick: Long,
        sessionId: Long,
        iterator: Long,
        subType: DefaultKeyType,
        uniqueId: Long,
        thresholdTime: Long
    ) {

        // KeyboardType2 is imported as InputConfig, so this holds the scene config and is not the
        // InputConfig2 message built below.
        val keyboardType: InputConfig = getSceneConfig()
        // Keyboard settings and the last suggested text are read when this runs, not passed by the
        // caller, so they reflect state at that moment. Sound enabled is sent as 1 or 0.
        val inputConfig = InputConfig2.newBuilder()
            .setHeader(getRequest("wt_process_key_long_cost", timestamp = timestamp))
            .setKeyboardType(keyboardType)
            .setKeyType(keyType)
            .setPressTime(pressTime)
            .setEngineProcessTime(engineProcessTime)
            .setGetCandidateTime(getCandidateTime)
            .setNotifyToUiThreadTime(notifyToUIThreadTime)
            .setActivatedKeyboards(ImeSettingUtil.getActivatedKeyboards())
            .setKeyboardLanguage(ImeSettingUtil.getKeyboardLanguage())
            .setLastSuggestedText(FusionDictHelper.getLastSuggestedText())
            .setKeyboardWakeTime(keyboardWakeTime)
            .setPendingInputLen(pendingInputLen)
            .setClickIntervalTime(clickIntervalTime)
            .setSoundEnabled(if (ImeSettingUtil.isSoundEnabled()) 1L else 0L)
            .setDeviceInfo(DeviceInfo.getInfo())
            .setUiUpdateTime(uiUpdateTime)
            .setClickDownHandleTime(clickDownHandleTime)
            .setEngineThreadOtherTime(engineThreadOtherTime)
            .setClickUpHandleTime(clickUpHandleTime)
            .setIsFirstClick(isFirstClick)
            .setSessionId(sessionId)
            .setIterator(iterator)
            .setSubType(subType)
            .setUniqueId(uniqueId)
            .setThresholdTime(thresholdTime)
        // This log id must stay equal to the one given to getRequest above, or the header and
        // report name diverge.
        sendReport("wt_process_key_long_cost", inputConfig)
    }
