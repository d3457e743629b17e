// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: the app identity every part of
// the SDK reads (its context, for the default download directory).
package ga;

import halley.InitParams;

public final class CommonConfig {
    private static volatile InitParams current;

    private CommonConfig() {
    }

    public static void apply(InitParams params) {
        current = params;
    }

    public static InitParams get() {
        return current;
    }
}
