package syleren;

/** Stand-in for Kotlin's String.toIntOrNull. */
public final class h31 {
    public static Integer X(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
