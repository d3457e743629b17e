// Stand-in for the maker's performance-monitoring SDK: battery and screen events. It listens to
// the system broadcasts and tells each listener: every action by onStateChanged, and, to
// extended listeners, charging changes and level changes of BATTERY_POWER_GRADUATION percent.
package com.tencent.matrix.batterycanary;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unlike Matrix's delegate, this one never calls onAppLowEnergy, onBatteryFullCharged or
 * onBatteryTemperatureChanged, which Matrix's delegate also dispatches; extended listeners hear
 * only of level steps, charging changes and each action.
 */
public final class BatteryEventDelegate {
    private static int BATTERY_POWER_GRADUATION = 5;
    private static volatile BatteryEventDelegate instance;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final BatteryState state = new BatteryState();
    private int lastReportedPct = -1;

    private BatteryEventDelegate(Application application) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onEvent(intent);
            }
        }, filter);
    }

    public static boolean isInit() {
        return instance != null;
    }

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new BatteryEventDelegate(application);
        }
    }

    public static BatteryEventDelegate getInstance() {
        if (instance == null) {
            throw new IllegalStateException("call init first");
        }
        return instance;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void onEvent(Intent intent) {
        String action = intent.getAction();
        boolean wasCharging = state.charging;
        if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            state.charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            state.levelPct = scale > 0 ? intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0;
        } else if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            state.charging = true;
        } else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
            state.charging = false;
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
            state.screenOn = Intent.ACTION_SCREEN_ON.equals(action);
        }
        boolean levelStep = Intent.ACTION_BATTERY_CHANGED.equals(action)
                && Math.abs(state.levelPct - lastReportedPct) >= Math.max(1, BATTERY_POWER_GRADUATION);
        if (levelStep) {
            lastReportedPct = state.levelPct;
        }
        for (Listener listener : listeners) {
            listener.onStateChanged(action);
            if (listener instanceof Listener.ExListener) {
                Listener.ExListener ex = (Listener.ExListener) listener;
                if (wasCharging != state.charging) {
                    ex.onBatteryStateChanged(state, state.charging);
                }
                if (levelStep) {
                    ex.onBatteryPowerChanged(state, state.levelPct);
                }
                ex.onStateChanged(state, action);
            }
        }
    }

    public static final class BatteryState {
        volatile boolean charging;
        volatile boolean screenOn = true;
        volatile int levelPct;

        public boolean isCharging() {
            return charging;
        }

        public boolean isScreenOn() {
            return screenOn;
        }
    }

    public interface Listener {
        boolean onStateChanged(String event);

        boolean onAppLowEnergy(BatteryState state, long holdTime);

        interface ExListener extends Listener {
            boolean onBatteryFullCharged(BatteryState state);

            boolean onBatteryPowerChanged(BatteryState state, int levelPct);

            boolean onBatteryTemperatureChanged(BatteryState state, int temperature);

            boolean onBatteryStateChanged(BatteryState state, boolean isCharging);

            boolean onStateChanged(BatteryState state, String action);
        }
    }
}
