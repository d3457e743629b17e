// Stand-in for the maker's patch engine: its state for this app. There is no patch engine, so
// patching is off and every patch is reported back as rejected; the patch directory is the
// engine's usual one under the app's files.
package registry;

import android.content.Context;
import android.util.Log;

import app.patch.FilePatch;

import java.io.File;

public final class PluginRegistry {
    private static volatile PluginRegistry instance;

    private final Context context;

    private PluginRegistry(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PluginRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginRegistry.class) {
                if (instance == null) {
                    instance = new PluginRegistry(context);
                }
            }
        }
        return instance;
    }

    public boolean isPatchEnabled() {
        return false;
    }

    public boolean isPatchDisabled() {
        return !isPatchEnabled();
    }

    public boolean isSkipVersionCheck() {
        return false;
    }

    public PatchSettings getPatchSettings() {
        return null;
    }

    public File getPatchDir() {
        return new File(context.getFilesDir(), "tinker");
    }

    /** The patcher an app registers in place of the default one: none, as patching is off. */
    public FilePatch getCustomPatcher() {
        return null;
    }

    public PatchManager getPatchManager() {
        return (patchFile, code) -> Log.w("PluginRegistry", "patch " + patchFile + " rejected: " + code);
    }

    /** Told of each patch file that a check rejected, with the check's code. */
    public interface PatchManager {
        void applyPatch(File patchFile, int code);
    }
}
