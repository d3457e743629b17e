// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: a task that cannot be created.
package fa;

public class HalleyException extends RuntimeException {
    public HalleyException(String message) {
        super(message);
    }
}
