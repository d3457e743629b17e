/*
 * Callback receiving recommended text candidates with their source, a correction flag and a cloud
 * recommend position.
 */
package com.tencent.wetype.plugin.hld.candidate;

import com.tencent.wxhld.info.CloudTextRecommendPosition;

import java.util.List;

public interface TextRecommendListener {
    void onTextRecommend(List<? extends CandidateWithExtra> candidates, CandidateSource source, boolean isCorrect, CloudTextRecommendPosition position);
}
