/*
 * Logs the request together with the init state, and stores the re-init flag only after a
 * successful initialization; otherwise the request is dropped.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.Logger2

suspend fun setNeedReInitDictAction(reInit: Boolean) {
    Logger2.info(
        WxEngineMgr.TAG,
        "setNeedReInitDict reInit:$reInit mInitializeSuccess:${WxEngineMgr.mInitializeSuccess}"
    )
    if (WxEngineMgr.mInitializeSuccess) {
        WxEngineMgr.isNeedReInitDict = reInit
    }
}
