/*
 * Tracks the red-point badge for plus mode: whether it was enabled in settings, whether it is
 * pending, and whether tracking has been initialized. Pending updates are dropped until
 * setRedPointInitialized(true) is called.
 */
package com.tencent.wetype.plugin.hld.guide;

import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;

public final class RedPointState {

    public static final RedPointState INSTANCE = new RedPointState();

    private RedPointState() {
    }

    /**
     * INSTANCE is declared first, so it already exists when this initializer calls it. The setting
     * is read once, at class load, and not refreshed.
     */
    private static boolean redPointEnabled = INSTANCE.hasEnabledPlusRedPoint();
    private static boolean redPointPending;
    private static boolean redPointInitialized;

    public final boolean hasEnabledPlusRedPoint() {
        return ImeSettingUtil.INSTANCE.getBooleanSetting("ime_has_enable_plus_red_point", false);
    }

    /**
     * Before initialization the pending value is ignored, not queued.
     */
    public final void updateRedPointPending(boolean pending) {
        if (redPointInitialized) {
            redPointPending = pending;
        }
    }

    public final void setRedPointInitialized(boolean z) {
        redPointInitialized = z;
    }
}
