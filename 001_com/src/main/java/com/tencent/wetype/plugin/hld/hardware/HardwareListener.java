/*
 * A no-argument callback fired when a hardware event occurs.
 */
package com.tencent.wetype.plugin.hld.hardware;

public interface HardwareListener {
    void onHardwareEvent();
}
