/*
 * Declares the callback for stroke-filter state changes, plus a static helper that fills in an
 * omitted default argument before forwarding to the listener.
 */
package com.tencent.wetype.plugin.hld.alternative.strokefilter;

public interface StrokeFilterListener {
    void onStrokeFilterStateChanged(StrokeFilterState state, boolean requestByKeyboardRoot, boolean isNewSearch);

    final class StrokeFilterDefaults {
        /**
         * Bit 4 in mask means isNewSearch was omitted, so it becomes false; e.g. mask 4 with
         * isNewSearch true still forwards false. A non-null handler is rejected with an exception.
         */
        public static void onStrokeFilterStateChanged(StrokeFilterListener listener, StrokeFilterState state, boolean requestByKeyboardRoot, boolean isNewSearch, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onStrokeFilterStateChanged");
            }
            if ((mask & 4) != 0) {
                isNewSearch = false;
            }
            listener.onStrokeFilterStateChanged(state, requestByKeyboardRoot, isNewSearch);
        }
    }
}
