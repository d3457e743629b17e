/*
 * Decides, in landscape, whether the floating keyboard should open by itself because the docked
 * keyboard would leave too little screen. It adds the navigation bar height to the keyboard
 * height, subtracts that from the screen height and compares the remainder with the keyboard
 * block. A separate static flag records whether auto-show is enabled, and the landscape check does
 * not read it.
 */
package com.tencent.wetype.plugin.hld.floating;

import app.log.AppContext2;
import com.tencent.wetype.plugin.hld.utils.CandidateSettings;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import com.tencent.wetype.plugin.hld.utils.NavigationBarUtil;
import com.tencent.wetype.plugin.hld.utils.WxImeLogKt;

public final class FloatingAutoShow {

    public static final FloatingAutoShow INSTANCE = new FloatingAutoShow();

    private FloatingAutoShow() {
    }

    private static boolean autoShowEnabled;

    /**
     * Example: navigation bar 100 and keyboard 500 give 600. A screen height of 1080 leaves 480,
     * and 480/600 = 0.8 < 1 returns true. If the sum is 0, the float division yields Infinity or
     * NaN, and both compare false.
     */
    public final boolean shouldAutoShowLandscape() {
        int navBarHeight = NavigationBarUtil.INSTANCE.getNavigationBarHeight(AppContext2.getContext());
        int keyboardHeight = ImeSettingUtil.INSTANCE.getKeyboardHeight(null, null);
        int keyboardAllHeight = navBarHeight + keyboardHeight;
        int screenHeight = CandidateSettings.INSTANCE.getScreenHeight(true);
        int remainHeight = screenHeight - keyboardAllHeight;
        float ratio = (float) remainHeight / (float) keyboardAllHeight;
        boolean ifAutoShowFloatingByLandscapeSize = ratio < 1;

        WxImeLogKt.warnTag(FloatingKeyboardManager.INSTANCE.getTAG(), "ifAutoShowFloatingByLandscapeSize keyboardAllHeight[" + keyboardAllHeight + "] "
                + "keyboardHeight[" + keyboardHeight + "], navigationBarHeight[" + navBarHeight + "], screen[" + screenHeight + "]" + ", remainHeight:" + remainHeight
                + ", ratio:" + ratio + ", ifAutoShow:" + ifAutoShowFloatingByLandscapeSize);

        return ifAutoShowFloatingByLandscapeSize;
    }

    public final boolean getAutoShowEnabled() {
        return autoShowEnabled;
    }

    public final void setAutoShowEnabled(boolean z) {
        autoShowEnabled = z;
    }
}
