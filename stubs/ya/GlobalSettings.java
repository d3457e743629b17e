// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: the settings of the init that
// apply to every task.
package ya;

import halley.InitParams;

public final class GlobalSettings {
    public static volatile InitParams config;

    private GlobalSettings() {
    }
}
