package com.tencent.wetype.plugin.hld.sticker;

import java.util.ArrayList;

/**
 * Interface for callbacks related to sticker loading and UI updates.
 */
public interface StickerLoadCallback {
    /**
     * Called when stickers are loaded.
     *
     * @param stickers A list of loaded LocalExpressionCandidate objects.
     * @param isEnd    Indicates whether this is the end of the sticker loading process.
     */
    void onStickersLoaded(ArrayList<LocalExpressionCandidate> stickers, Boolean isEnd);

    /**
     * Called when the loading state changes.
     *
     * @param isLoading True if loading is in progress, false otherwise.
     */
    void onLoadingChanged(boolean isLoading);
}
