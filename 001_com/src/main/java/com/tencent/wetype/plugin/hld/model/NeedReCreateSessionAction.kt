/*
 * Recreates the engine session only when the given predicate accepts the current engineConfig.
 */
package com.tencent.wetype.plugin.hld.model

suspend fun needReCreateSessionAction(needReCreate: (EngineSession) -> Boolean) {
    if (needReCreate(WxEngineMgr.engineConfig)) {
        WxEngineMgr.createSessionImpl()
    }
}
