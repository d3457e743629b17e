package com.tencent.wetype.plugin.inspiration.keyboard;

/**
 * Receives show and hide notifications, which carry no argument about their cause.
 */
public interface InputStateListener {

    void onShow();

    void onHide();
}
