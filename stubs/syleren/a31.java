package syleren;

/** Stand-in for Kotlin's string helpers: g0 trims, d0 removes a leading "#". */
public final class a31 {
    public static CharSequence g0(String text) {
        return text.trim();
    }

    public static String d0(String text) {
        return text.startsWith("#") ? text.substring(1) : text;
    }
}
