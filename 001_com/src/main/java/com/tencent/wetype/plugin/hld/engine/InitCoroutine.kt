/*
 * Logs an init message, then initializes the WxhldApi singleton with a null argument.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import app.log.Logger2

internal suspend fun InitCoroutine() {
    Logger2.info("EngineCallImpl", "init")
    WxhldApi.getInstance().init(null)
}
