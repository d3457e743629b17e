package com.tencent.wetype.plugin.inspiration.keyboard;

import com.tencent.wetype.plugin.hld.correct.CorrectItem;
import com.tencent.wetype.plugin.hld.correct.CorrectSession;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface CorrectListener {

    /**
     * Receives a correction callback with the correction session and item.
     */
    void onCorrect(CorrectSession session, CorrectItem item);
}
