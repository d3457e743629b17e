/*
 * Receives sticker selection and touch events; handleTouch gets the touched area, the candidate
 * and a no-argument callback, and returns a boolean.
 */
package com.tencent.wetype.plugin.hld.sticker;

import android.graphics.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface StickerTouchListener {
    void onStickerSelected(LocalExpressionCandidate candidate);

    boolean handleTouch(Rect rect, LocalExpressionCandidate candidate, Function0<Unit> callback);
}
