/*
 * Defers WxhldApi.add_user_history for one word until invoked and returns its Boolean.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi

internal class AddUserHistoryCall(
    private val word: String,
) : Call<Boolean> {
    override suspend fun invoke(): Boolean {
        return WxhldApi.add_user_history(word)
    }
}
