// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: the process the SDK was
// started in and the component config it measures under.
package fa;

import halley.InitParams;

public final class HalleyConfig {
    public static volatile String raftConfig = "halley";

    private HalleyConfig() {
    }

    public static void init(InitParams config, InitParams initParams, String process) {
        raftConfig = "halley(" + config.getAppId() + ")@" + process;
    }
}
