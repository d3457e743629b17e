// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: holds the platform the SDK
// started.
package na;

public final class PlatformRegistry {
    private static final PlatformRegistry instance = new PlatformRegistry();

    public PlatformLauncher platform;

    private PlatformRegistry() {
    }

    public static PlatformRegistry getInstance() {
        return instance;
    }
}
