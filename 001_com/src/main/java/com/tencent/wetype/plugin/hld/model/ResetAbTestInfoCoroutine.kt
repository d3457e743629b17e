package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wxhld.info.AbTestExptInfo

/**
 * Body of `WxEngineMgr.resetCliAbTestInfo`: forwards [abTestExptInfo] to the engine.
 */
internal suspend fun WxEngineMgr.resetAbTestInfoCoroutine(abTestExptInfo: AbTestExptInfo) {
    // Forwards the config unchanged; no initialization check happens here.
    EngineFacade.applyAbTestConfig(abTestExptInfo)
}
