package com.tencent.wetype.plugin.hld.sticker.customemoji.view;

/**
 * This interface defines the contract for handling callbacks related to custom emoji views.
 * It includes methods to handle emoji item binding and updates.
 */
public interface CustomEmojiViewCallback {

    /**
     * Passed only with onItemUpdated. onItemBound receives no load mode.
     */
    enum ViewLoadMode {
        Default, UseData
    }

    void onItemBound(CustomEmojiView customEmojiView);

    void onItemUpdated(CustomEmojiView customEmojiView, ViewLoadMode viewLoadMode);
}
