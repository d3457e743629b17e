/*
 * Callback with a single no-argument notice that a correction finished.
 */
package com.tencent.wetype.plugin.hld.correct;

public interface CorrectionCallback {
    void onFinish();
}
