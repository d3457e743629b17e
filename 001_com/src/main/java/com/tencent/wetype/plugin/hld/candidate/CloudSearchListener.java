/*
 * Receives cloud LLM search results with an isFinal flag and a request reason, plus a helper that
 * fills in omitted arguments before calling the listener.
 */
package com.tencent.wetype.plugin.hld.candidate;

import com.tencent.wxhld.info.CloudLLMSearchResult;

public interface CloudSearchListener {
    void onCloudLLMSearchResult(CloudLLMSearchResult cloudLLMSearchResult, boolean isFinal, CandidateRequestReason candidateRequestReason);

    final class DefaultImpls {
        /**
         * Mask bit 2 defaults isFinal to false and bit 4 defaults the reason to Default; e.g. mask
         * 6 resets both, mask 0 forwards the arguments unchanged. A non-null handler throws.
         */
        public static void onCloudLLMSearchResult$default(CloudSearchListener cloudSearchListener, CloudLLMSearchResult cloudLLMSearchResult, boolean isFinal, CandidateRequestReason candidateRequestReason, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCloudLLMSearchResult");
            }
            if ((mask & 2) != 0) {
                isFinal = false;
            }
            if ((mask & 4) != 0) {
                candidateRequestReason = CandidateRequestReason.Default;
            }
            cloudSearchListener.onCloudLLMSearchResult(cloudLLMSearchResult, isFinal, candidateRequestReason);
        }
    }
}
