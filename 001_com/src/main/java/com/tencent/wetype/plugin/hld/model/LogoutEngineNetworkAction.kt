/*
 * Logs a warning through WxEngineMgr, then releases the engine through EngineFacade.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.utils.warn

suspend fun logoutEngineNetworkAction() {

    WxEngineMgr.warn("logoutEngineNetwork")

    EngineFacade.release()
}
