/*
 * Sets one boolean session option, chosen by the integer option, on the engine when invoked.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

internal class SessionSetBoolOptionCall(
    private val sessionId: Long,
    private val option: Int,
    private val value: Boolean
): Call<Unit> {
    override suspend fun invoke() {
        WxhldApi.session_set_bool_option(sessionId, option, value)
    }
}
