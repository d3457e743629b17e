/*
 * Creates an engine session only when the engine is currently stopped.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.Logger2

internal suspend fun createHandWriteSessionIfNot() {
    val model = WxEngineMgr
    val isCreatingUserDict = WxEngineMgr.isEngineStopped()
    // Logs the keyboard type and whether creation will run.
    Logger2.o(model.TAG, "createHandWriteSessionIfNot keyboardType:${WxEngineMgr.engineConfig.sessionConfig.keyboard_type}, execute = $isCreatingUserDict")
    if (isCreatingUserDict) {
        WxEngineMgr.createSessionImpl()
    }
}
