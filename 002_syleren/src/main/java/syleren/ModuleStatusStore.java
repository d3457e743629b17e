package syleren;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the hook module keeps its status: read reads it, markActive records that the hook runs (the
 * settings screen shown inside the keyboard app proves it).
 */
public final class ModuleStatusStore {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wetypehook_status", Context.MODE_PRIVATE);
    }

    public static ModuleStatus read(Context context) {
        SharedPreferences status = prefs(context);
        return new ModuleStatus(status.getBoolean("active", false), status.getLong("checked_at", 0L));
    }

    static void markActive(Context context) {
        prefs(context).edit().putBoolean("active", true).putLong("checked_at", System.currentTimeMillis()).apply();
    }
}
