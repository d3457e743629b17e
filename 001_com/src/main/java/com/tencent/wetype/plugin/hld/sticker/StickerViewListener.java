/*
 * Notified when the sticker view is shown, hidden or reset.
 */
package com.tencent.wetype.plugin.hld.sticker;

public interface StickerViewListener {
    void onHide();

    void onReset();

    void onShow();
}
