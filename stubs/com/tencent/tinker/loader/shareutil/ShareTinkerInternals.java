// Stand-in for the maker's patch engine: internal checks.
package com.tencent.tinker.loader.shareutil;

import android.content.Context;

public final class ShareTinkerInternals {
    private ShareTinkerInternals() {
    }

    public static boolean isNullOrNil(String value) {
        return value == null || value.isEmpty();
    }

    /** The stand-in has no switch of its own: patching is on unless the caller's checks say no. */
    public static boolean isTinkerEnableWithSharedPreferences(Context context) {
        return context != null;
    }

    /** True on a JIT-only (pre-ART, VM version 1.x) runtime, where patches are not applied. */
    public static boolean isVmJit() {
        String version = System.getProperty("java.vm.version");
        return version != null && version.startsWith("1.");
    }
}
