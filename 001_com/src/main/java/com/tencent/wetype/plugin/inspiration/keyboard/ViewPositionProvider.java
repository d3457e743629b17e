package com.tencent.wetype.plugin.inspiration.keyboard;

import android.view.View;

/**
 * Provides indexed access to views by their position.
 */
public interface ViewPositionProvider {

    /**
     * Return the view at the given position.
     *
     * @param position The index of the view to retrieve.
     * @param withInit Whether to initialize the view.
     * @return The view at the requested position.
     */
    View getViewByPosition(int position, boolean withInit);

    /** Top margin. */
    int getTopMargin();

    /**
     * Helper for calling getViewByPosition with an optional withInit, chosen through a bit mask.
     */
    final class DefaultImpls {
        /**
         * Calls {@link #getViewByPosition} with {@code withInit} defaulting to {@code true}
         * when bit 2 of {@code mask} is set.
         */
        public static View getViewByPosition$default(ViewPositionProvider provider, int position, boolean withInit, int mask, Object handler) {
            // A non-null handler is always rejected, so callers must pass null.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getViewByPosition");
            }
            // Only bit 2 of mask is read: mask 2 forces withInit to true, while mask 0 passes the
            // caller's withInit through.
            return provider.getViewByPosition(position, (mask & 2) != 0 ? true : withInit);
        }
    }
}
