// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: a url with the connect and
// read timeout its task uses; -1 takes the SDK's default of 15 seconds.
package kb;

public final class UrlTimeout {
    public final String url;
    public final int timeoutMs;

    public UrlTimeout(String url, long timeoutMs) {
        this.url = url;
        this.timeoutMs = timeoutMs > 0 ? (int) timeoutMs : 15000;
    }
}
