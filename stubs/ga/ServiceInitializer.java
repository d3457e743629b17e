// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: starts the SDK's services; the
// only one here is the download manager's pool.
package ga;

import cb.DownloadManager;

public final class ServiceInitializer {
    private ServiceInitializer() {
    }

    public static void initialize() {
        DownloadManager.getInstance();
    }
}
