/*
 * Application class built on the RFix loader's base class. The constructor passes two fixed
 * strings to that base, and receiver registration switches to the flagged overload on API 33 and
 * later when React Native debugging is on.
 */
package com.tencent.wetype;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import app.ime.reactnative.ReactNativeConfig;

import com.tencent.rfix.loader.app.RFixApplication;

public final class HldApplication extends RFixApplication {
    public HldApplication() {
        super("com.tencent.wetype.HldApplicationLike", "com.tencent.wetype:hld");
    }

    @Override // android.content.ContextWrapper
    public Intent registerReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        // Both conditions must hold for the flag to be used; otherwise the platform's two-argument
        // default applies.
        if (Build.VERSION.SDK_INT < 33 || !ReactNativeConfig.INSTANCE.isDebugEnabled()) {
            return super.registerReceiver(broadcastReceiver, intentFilter);
        }
        // 4 is the receiver-not-exported flag
        return super.registerReceiver(broadcastReceiver, intentFilter, 4);
    }
}
