// Stand-in for the maker's patch engine: whether patching is blocked on this device. It is
// blocked while the engine is off, as it always is here.
package verify;

import android.content.Context;

import registry.PluginRegistry;

public final class PatchBlocker {
    private PatchBlocker() {
    }

    public static boolean isBlocked(Context context) {
        return PluginRegistry.getInstance(context).isPatchDisabled();
    }
}
