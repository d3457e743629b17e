// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: the SDK's platform. It has no
// scheduling server to reach, so starting it only logs.
package na;

import android.util.Log;

public final class PlatformLauncher {
    private static final PlatformLauncher instance = new PlatformLauncher();

    private PlatformRegistry registry;

    private PlatformLauncher() {
    }

    public static PlatformLauncher getInstance() {
        return instance;
    }

    public void attach(PlatformRegistry registry) {
        this.registry = registry;
    }

    public void start() {
        Log.i("HalleyPlatform", "started, registered: " + (registry != null && registry.platform == this));
    }
}
