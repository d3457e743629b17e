/*
 * Builds a fresh InitInfo, lets the caller's lambda fill it, then passes it to WxhldApi.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.InitInfo

internal suspend fun InitializeCoroutine(config: InitInfo.() -> Unit) {
    WxhldApi.initialize(InitInfo().apply(config))
}
