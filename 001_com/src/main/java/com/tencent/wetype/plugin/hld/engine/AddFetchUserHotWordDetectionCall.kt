/*
 * Wraps a WxhldApi.add_fetch_user_hot_word_detection request for one word as a deferred Call that
 * returns the engine's UserHotWordRecommend.
 */
package com.tencent.wetype.plugin.hld.engine

import com.tencent.wxhld.WxhldApi
import com.tencent.wxhld.info.UserHotWordRecommend

internal class AddFetchUserHotWordDetectionCall(
    private val word: String,
) : Call<UserHotWordRecommend?> {
    override suspend fun invoke(): UserHotWordRecommend {
        return WxhldApi.add_fetch_user_hot_word_detection(word)
    }
}
