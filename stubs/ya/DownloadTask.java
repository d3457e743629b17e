// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: one download, as its listener
// sees it.
package ya;

public interface DownloadTask {
    /** The file the download is written to. */
    String filePath();

    /** Percent received, 0 to 100. */
    int progress();

    /** Why the download failed; empty unless it failed. */
    String errorMessage();
}
