/*
 * Reports this app's own network traffic as deltas. It adds up the transmit and receive byte
 * counters for the app's uid. On each periodic tick or foreground change, it sends the bytes used
 * since the last baseline, filed as Wi-Fi or mobile. refreshStartTraffic sets that baseline, and
 * report moves it forward after each send. The Wi-Fi flag used to classify a delta is the one
 * recorded on the previous call, not the current connection state.
 */
package com.tencent.wetype.plugin.keyboard.model.report;

import android.net.TrafficStats;

import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager;
import com.tencent.wetype.plugin.hld.utils.TagProvider;
import com.tencent.wetype.plugin.hld.utils.WxImeLogKt;

import app.log.AppContext2;
import app.log.StringUtils;
import app.beltalio.StatMetric;
import app.network.AppForegroundListener;
import app.network.NetworkUtil;

/* 输入法所有网络请求总流量上报 */
public final class NetworkTrafficReporter implements PeriodicReportScheduler.PeriodicReporter, TagProvider, AppForegroundListener {
    public static final NetworkTrafficReporter INSTANCE = new NetworkTrafficReporter();
    private static boolean isWifi;
    private static long lastTrafficBytes;
    /**
     * -1 means the uid has not been looked up yet; after the first lookup it is cached for later
     * calls.
     */
    private static int uid = -1;

    private NetworkTrafficReporter() {
    }

    @Override
    public String getTAG() {
        return "WxIme.NetworkTrafficReport";
    }

    static {
        PeriodicReportScheduler.INSTANCE.registerReporter(INSTANCE);
    }

    private final long getTrafficBytes() {
        try {
            if (uid == -1) {
                uid = AppContext2.getContext().getPackageManager().getApplicationInfo(KeyboardPaddingManager.INSTANCE.getPackageName(), 0).uid;
            }
            // These counters are cumulative, so only the difference between two readings is
            // meaningful.
            return TrafficStats.getUidTxBytes(uid) + TrafficStats.getUidRxBytes(uid);
        } catch (Throwable throwable) {
            // Any failure, including a package-not-found error from PackageManager, reaches the
            // caller unchanged through rethrow instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void report() {
        long trafficBytes = getTrafficBytes();
        boolean isWifiConnected = NetworkUtil.INSTANCE.isWifiConnected();
        long lastBytes = lastTrafficBytes;
        // Equal readings skip the send and leave the baseline where it is.
        if (trafficBytes != lastBytes) {
            long diff = trafficBytes - lastBytes;
            // A previous reading of 5000 followed by 8000 reports 3000 bytes. The delta goes in
            // the fourth argument for Wi-Fi and the fifth for mobile.
            if (isWifi) {
                ImeLogReporter.INSTANCE.reportSpecialEvent(StatMetric.network_all, 0L, null, diff, 0L);
            } else {
                ImeLogReporter.INSTANCE.reportSpecialEvent(StatMetric.network_all, 0L, null, 0L, diff);
            }
            lastTrafficBytes = trafficBytes;
            WxImeLogKt.warn(this, "report diff:" + diff + ", " + StringUtils.formatSize(diff) + ", isWifi:" + isWifi);
        }
        // Updated after the send, so the next delta is classified by the network seen now.
        isWifi = isWifiConnected;
    }

    public final void refreshStartTraffic() {
        lastTrafficBytes = getTrafficBytes();
        isWifi = NetworkUtil.INSTANCE.isWifiConnected();
        WxImeLogKt.warn(this, "refreshStartTrafficBytes mCurTraffic:" + lastTrafficBytes + ", isWifi:" + isWifi + ", " + StringUtils.formatSize(lastTrafficBytes));
    }

    @Override
    public void onChange(boolean foreground) {
        report();
    }

    // 将受检异常不加声明地原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
