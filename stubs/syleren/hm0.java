package syleren;

/** Stand-in for Kotlin's Pair. */
public final class hm0 {
    public final Object a;
    public final Object b;

    /**
     * Compares by identity, unlike Kotlin's Pair, whose equals compares both values.
     */
    public hm0(Object first, Object second) {
        a = first;
        b = second;
    }
}
