/*
 * Submits handwriting points to the engine under the current engine id.
 */
package com.tencent.wetype.plugin.hld.model

import app.log.Logger2 as ImeLog
import com.tencent.wetype.plugin.hld.engine.EngineFacade
import com.tencent.wxhld.info.HandWritePoint

internal class TransToEngineHandWriteLambda(private val points: Array<HandWritePoint>) {
    suspend operator fun invoke() {
        // An empty point array is dropped without logging. When the engine is stopped, the points
        // are not submitted and an error with the engine config is logged instead.
        if (points.isNotEmpty()) {
            if (WxEngineMgr.isEngineStopped()) {
                ImeLog.error(
                    WxEngineMgr.TAG,
                    "transToEngine_HandWrite why no handwrite session??? " + WxEngineMgr.engineConfig
                )
            } else {
                EngineFacade.submitHandWriting(WxEngineMgr.getEngineId(), points)
            }
        }
    }
}
