/*
 * Callback contract with one method per recommendation form: raw bytes, empty, image or text. Each
 * receives the candidate, keyboard type and version; the image and text forms also take a
 * Function0 that yields a String.
 */
package com.tencent.wetype.plugin.hld.recommend;

import android.graphics.Bitmap;

import com.tencent.wetype.plugin.hld.model.CloudWeReadCandidate;

import kotlin.jvm.functions.Function0;

public interface RecommendCallback {
    void onBytesRecommend(CloudWeReadCandidate cloudWeReadCandidate, int keyboardType, long version, byte[] payload);

    void onEmptyRecommend(CloudWeReadCandidate cloudWeReadCandidate, int keyboardType, long version);

    void onImageRecommend(CloudWeReadCandidate cloudWeReadCandidate, int keyboardType, long version, Bitmap image, Function0<String> onImageResult);

    void onTextRecommend(CloudWeReadCandidate cloudWeReadCandidate, int keyboardType, long version, Function0<String> onTextResult);
}
