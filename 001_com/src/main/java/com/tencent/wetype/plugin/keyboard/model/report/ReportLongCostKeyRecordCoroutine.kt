package com.tencent.wetype.plugin.keyboard.model.report

import app.log.DeviceInfo
import com.tencent.wetype.plugin.hld.model.WxEngineMgr
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import app.beltalio.DefaultKeyType
import app.beltalio.InputConfig2
import app.beltalio.KeyType

/**
 * Builds one wt_process_key_long_cost record from the caller's timings, then adds settings, device
 * info and the last suggested text. Timings are stored as given, with no unit conversion here.
 */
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

        // Settings and the last suggestion are read when this runs, not at key press. Sound state
        // is stored as 1L or 0L.
        val inputConfig = InputConfig2.newBuilder()
            .setNestedConfig(getRequest("wt_process_key_long_cost", timestamp = timestamp))
            .setKeyboardType(getSceneConfig())
            .setKeyType(keyType)
            .setInt64Field4(pressTime)
            .setInt64Field5(engineProcessTime)
            .setInt64Field6(getCandidateTime)
            .setInt64Field7(notifyToUIThreadTime)
            .setInt64Field8(keyboardWakeTime)
            .setInt64Field9(pendingInputLen.toLong())
            .setInt64Field10(clickIntervalTime)
            .setInt64Field11(if (ImeSettingUtil.isSoundEnabled()) 1L else 0L)
            .setInt64Field12(uiUpdateTime)
            .setLabel(WxEngineMgr.getLastSuggestedText())
            .setInt64Field14(clickDownHandleTime)
            .setHint("${DeviceInfo.getInfo()}&lang=${ImeSettingUtil.getKeyboardLanguage()}")
            .setInt64Field16(engineThreadOtherTime)
            .setInt64Field17(clickUpHandleTime)
            .setInt64Field18(isFirstClick)
            .setInt64Field19(sessionId)
            .setInt64Field20(iterator)
            .setInt64Field22(uniqueId)
            .setInt64Field23(thresholdTime)
            .setDefaultKeyType(subType)
            .setInt64Field25(ImeSettingUtil.getActivatedKeyboards().toLong())
        // This id must stay the same as the one passed to getRequest, so header and log agree.
        sendReport("wt_process_key_long_cost", inputConfig)
    }
