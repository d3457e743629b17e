// Stand-in for the maker's performance-monitoring SDK: battery helpers, read from the sticky
// battery broadcast.
package com.tencent.matrix.batterycanary.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public final class BatteryCanaryUtil {
    private BatteryCanaryUtil() {
    }

    public static boolean isDeviceCharging(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }
}
