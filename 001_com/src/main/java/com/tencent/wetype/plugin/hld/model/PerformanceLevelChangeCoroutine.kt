package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.engine.EngineFacade
import app.log.Logger2

/**
 * Body of the device performance level observer's `onChange`: hands the new level
 * to the engine once it is initialized.
 */
internal suspend fun WxEngineMgr.performanceLevelChangeCoroutine(newDevicePerformance: Int) {
    // Logged on every change, including ones that are not applied.
    Logger2.info(TAG, "resetDevicePerformance isInitializeSuccess:${isInitialized()}")
    // Before initialization, the new level is only logged, never applied.
    if (isInitialized()) {
        EngineFacade.switchInputMode(newDevicePerformance)
    }
}
