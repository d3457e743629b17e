package syleren;

/** Stand-in for Compose's precondition helper: throws with its message. */
public final class v10 {
    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
