/*
 * Defers WxhldApi.reset_user_dict until invoked, with no arguments or result.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

internal class ResetUserDictCall : Call<Unit> {
    override suspend fun invoke() {
        WxhldApi.reset_user_dict()
    }
}
