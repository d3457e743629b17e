package com.tencent.wetype.plugin.hld.sticker;

import android.graphics.Rect;

import app.result.d0_2;

public interface StickerTouchListener {
    void onStickerSelected(LocalExpressionCandidate candidate);

    boolean handleTouch(Rect rect, LocalExpressionCandidate candidate, bo.a_2<d0_2> callback);
}
