package syleren;

/** Stand-in for Kotlin's EmptyCoroutineContext. */
public final class as implements cl {
    public static final as d = new as();

    @Override
    public Object l(Object initial, cx operation) {
        return initial;
    }

    @Override
    public cl t(cl other) {
        return other;
    }

    @Override
    public Object o(Object key) {
        return null;
    }
}
