/*
 * Single-method listener whose onResult receives a RecommendRequest.
 */
package com.tencent.wetype.plugin.hld.recommend;

public interface RecommendResultListener {
    void onResult(RecommendRequest request);
}
