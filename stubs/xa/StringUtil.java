// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: string checks.
package xa;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmptyString(String value) {
        return value == null || value.trim().isEmpty();
    }
}
