// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: the SDK-wide settings of the
// init.
package ga;

import halley.InitParams;

public final class SdkSettings {
    public static volatile InitParams config;

    private SdkSettings() {
    }
}
