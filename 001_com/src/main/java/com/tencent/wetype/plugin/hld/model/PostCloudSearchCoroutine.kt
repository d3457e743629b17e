/*
 * Starts a cloud general search on the engine and hands the request id to an optional callback.
 * When the engine is stopped, the callback gets -1 and no search is sent. Otherwise the new id is
 * logged and stored in offsetMap against its search type.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.coroutine.ViewScopes
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wxhld.info.CloudGeneralSearchParam
import app.log.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun postCloudSearchCoroutine(getReqId: ((Int) -> Unit)?, param: CloudGeneralSearchParam) {
    if (WxEngineMgr.isEngineStopped()) {
        getReqId?.invoke(-1)
        return
    }

    val cloudGeneralSearchType = param.cloudGeneralSearchType
    val reqId = EngineFacade.searchCloudGeneral(WxEngineMgr.getEngineId(), param)
    Logger2.info(
        WxEngineMgr.TAG,
        "postCloudSearch cloudGeneralSearchType:${param.cloudGeneralSearchType} scene:${param.scene}, " +
            "pos:${param.cursorPosition} candidateLimit:${param.candidateLimit} reqId:$reqId, recentId:${param.textRecommendParam.recentId}"
    )
    WxElroDex.logUserClickData(WxEngineMgr.TAG) { "postCloudSearch reqId:$reqId cloudGeneralSearchParam:$param" }
    WxEngineMgr.offsetMap[reqId] = cloudGeneralSearchType
    // The callback runs later on Dispatchers.Default in the app scope. By then offsetMap already
    // holds the id, and this function has returned without waiting for the callback.
    ViewScopes.appScope.launch(Dispatchers.Default) {
        getReqId?.invoke(reqId)
    }
}
