package syleren;

/**
 * Stand-in for a minified library class that is both an arrangement's alignment (its int) and the
 * holder of Kotlin's precondition helpers m and f, which throw.
 */
public final class z8 {
    public final int a;

    public z8(int alignment) {
        a = alignment;
    }

    public static void m(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void f(Object value, String message) {
        throw new IllegalStateException(message + value);
    }
}
