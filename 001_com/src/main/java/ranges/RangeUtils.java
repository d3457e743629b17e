package ranges;

public final class RangeUtils {
    private RangeUtils() {
    }

    /** The value, held at most at [max]. */
    public static int coerce(int value, int max) {
        return Math.min(value, max);
    }
}
