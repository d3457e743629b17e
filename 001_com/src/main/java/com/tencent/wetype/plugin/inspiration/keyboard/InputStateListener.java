package com.tencent.wetype.plugin.inspiration.keyboard;

/**
 * Receives the image preview card's save and send taps.
 */
public interface InputStateListener {

    void onSave();

    void onSend();
}
