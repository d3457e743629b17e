/*
 * Runs WxhldApi.cloud_general_search for one session with the given search parameters when
 * invoked, and returns the engine's Int result.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.CloudGeneralSearchParam

internal class CloudGeneralSearchCall(
    private val sessionId: Long,
    private val param: CloudGeneralSearchParam,
) : Call<Int?> {
    override suspend fun invoke(): Int {
        return WxhldApi.cloud_general_search(
            sessionId,
            param
        )
    }
}
