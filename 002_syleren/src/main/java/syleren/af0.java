package syleren;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the hook module keeps its status: e reads it, g records that the hook runs (the settings
 * screen shown inside the keyboard app proves it).
 */
public final class af0 {
    static SharedPreferences a(Context context) {
        return context.getSharedPreferences("wetypehook_status", Context.MODE_PRIVATE);
    }

    public static ze0 e(Context context) {
        SharedPreferences status = a(context);
        return new ze0(status.getBoolean("active", false), status.getLong("checked_at", 0L));
    }

    static void g(Context context) {
        a(context).edit().putBoolean("active", true).putLong("checked_at", System.currentTimeMillis()).apply();
    }
}
