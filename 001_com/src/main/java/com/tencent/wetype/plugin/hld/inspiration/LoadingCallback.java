/*
 * Reports the loading lifecycle of an inspiration request: start, finish with a rewrite candidate
 * or a text expansion result, or cancellation, each tagged with its mode. The nested helper lets
 * callers omit either result argument.
 */
package com.tencent.wetype.plugin.hld.inspiration;

public interface LoadingCallback {
    void onLoadingStarted(InspirationMode mode);

    void onLoadingFinished(InspirationMode mode, RewriteCandidateItem rewriteItem,
                           TextExpansionModel textExpansionModel);

    void onLoadingCancelled(InspirationMode mode);

    final class LoadingCallbackDefaults {
        /**
         * Bit 2 of defaultMask replaces rewriteItem with null and bit 4 replaces
         * textExpansionModel with null. For example, mask 6 passes both as null. A non-null marker
         * throws instead of calling the listener.
         */
        public static void onLoadingFinished$default(LoadingCallback loadingCallback, InspirationMode mode, RewriteCandidateItem rewriteItem, TextExpansionModel textExpansionModel, int defaultMask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onLoadingFinished");
            }
            loadingCallback.onLoadingFinished(mode, (defaultMask & 2) != 0 ? null : rewriteItem, (defaultMask & 4) != 0 ? null : textExpansionModel);
        }
    }
}
