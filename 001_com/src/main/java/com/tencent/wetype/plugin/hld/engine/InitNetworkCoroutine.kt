/*
 * Suspending wrapper that hands a work directory path to WxhldApi network initialization.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

internal suspend fun InitNetworkCoroutine(workDir: String) {
    WxhldApi.init_network(workDir)
}
