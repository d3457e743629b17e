/*
 * Callback receiving pending inputs with the composing string, its code, and flat and pending
 * flags.
 */
package com.tencent.wetype.plugin.hld.candidate;

import com.tencent.wxhld.info.PendingInput;

public interface PendingInputListener {
    void onPendingInput(PendingInput[] pendingInput, CharSequence composingStr, int composingCode, boolean isFlat, boolean isPending);
}
