/*
 * Callback receiving a single user hot-word recommendation.
 */
package com.tencent.wetype.plugin.hld.candidate;

import com.tencent.wxhld.info.UserHotWordRecommend;

public interface HotWordListener {
    void onHotWordRecommend(UserHotWordRecommend wordInfo);
}
