/*
 * Creates a new NetworkInfo, applies the caller's configuration lambda to it, and submits it for
 * network login.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.NetworkInfo

internal suspend fun NetworkLoginCoroutine(config: NetworkInfo.() -> Unit) {
    WxhldApi.network_login(NetworkInfo().apply(config))
}
