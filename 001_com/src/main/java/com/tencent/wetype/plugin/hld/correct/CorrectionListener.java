/*
 * Listener with one no-argument method, called on a correction.
 */
package com.tencent.wetype.plugin.hld.correct;

public interface CorrectionListener {
    void onCorrect();
}
