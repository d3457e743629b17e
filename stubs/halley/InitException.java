// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: init called without
// parameters.
package halley;

public class InitException extends RuntimeException {
    public InitException(String message) {
        super(message);
    }
}
