// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: where the SDK would report its
// statistics. There is no statistics server; the settings are only kept.
package ya;

import halley.InitParams;

public final class ReportSettings {
    private static volatile InitParams current;

    private ReportSettings() {
    }

    public static void apply(InitParams params) {
        current = params;
    }
}
