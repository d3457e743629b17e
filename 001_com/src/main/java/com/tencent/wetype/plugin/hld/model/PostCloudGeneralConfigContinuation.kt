/*
 * Sends a cloud general config request through the engine facade. It records the request's flag
 * under the returned request id. It then passes the id to an optional callback, either inline or
 * from a coroutine on Dispatchers.Default.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.Logger2
import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wxhld.info.GetCloudGeneralConfigParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * WxEngineMgr.postCloudGeneralConfig（发起云端通用配置请求，并回调 reqId）。
 */
internal suspend fun postCloudGeneralConfig(
    getReqId: ((Int) -> Unit)?,
    param: GetCloudGeneralConfigParam,
    immediatelyReqId: Boolean,
) {
    // When the engine is stopped, no request is sent and the callback receives -1.
    if (WxEngineMgr.isEngineStopped()) {
        getReqId?.invoke(-1)
        return
    }
    val pos = param.req_flag
    val reqId = EngineFacade.fetchCloudConfig(param)
    Logger2.debug(WxEngineMgr.TAG,
        "postCloudGeneralConfig reqType:${param.req_flag} reqId:$reqId"
    )
    // Stores req_flag keyed by reqId in the shared engineIntParams map; a duplicate reqId
    // overwrites the earlier entry.
    WxEngineMgr.engineIntParams[reqId] = pos
    // Otherwise, the callback runs later in appScope on Dispatchers.Default rather than on the
    // caller's thread.
    if (immediatelyReqId) {
        getReqId?.invoke(reqId)
    } else {
        ViewScopes.appScope.launch(Dispatchers.Default) {
            getReqId?.invoke(reqId)
        }
    }
}
