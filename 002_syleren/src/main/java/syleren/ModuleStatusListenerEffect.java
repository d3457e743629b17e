package syleren;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Effect of the settings screen in the module's own app (kind 14): the status state follows the
 * stored status while the screen is shown.
 */
public final class ModuleStatusListenerEffect implements yw {
    private final Context context;
    private final yg0 statusState;

    public ModuleStatusListenerEffect(int kind, Context context, yg0 statusState) {
        this.context = context;
        this.statusState = statusState;
    }

    @Override
    public Object k(Object scope) {
        SharedPreferences status = ModuleStatusStore.prefs(context);
        SharedPreferences.OnSharedPreferenceChangeListener listener =
                (preferences, key) -> statusState.setValue(ModuleStatusStore.read(context));
        status.registerOnSharedPreferenceChangeListener(listener);
        statusState.setValue(ModuleStatusStore.read(context));
        return (Runnable) () -> status.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
