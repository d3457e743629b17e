package syleren;

/** Stand-in for androidx.core's Preconditions.checkNotNull. */
public final class cu {
    public static Object p(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
